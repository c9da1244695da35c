/*
 * Contract for list entries that expose an identifier, a display label and a description.
 */
package com.bradetia.FinalSurge.models

interface AbstractListModel {
    val id: String
    val label: String
    val desc: String
}
