/*
 * Groups three string constants, each holding its own name.
 */
package com.bradetia.FinalSurge.util

object IntentConstants {

    val PARAMETER_TITLE = "PARAMETER_TITLE"
    val PARAMETER_URL = "PARAMETER_URL"
    val PARAMETER_SHOW_COPY = "PARAMETER_SHOW_COPY"
}
