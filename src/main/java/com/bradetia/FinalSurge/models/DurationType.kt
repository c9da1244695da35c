/*
 * Duration kinds, each paired with its uppercase string value.
 */
package com.bradetia.FinalSurge.models

enum class DurationType(val value: String) {

    Open("OPEN"), Distance("DISTANCE"), Time("TIME");

}
