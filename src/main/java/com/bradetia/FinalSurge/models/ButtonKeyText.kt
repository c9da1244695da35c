/*
 * Describes one button by its key and changeable text, with optional icon, subtext, state flags
 * and action code.
 */
package com.bradetia.FinalSurge.models

class ButtonKeyText(val key: String,var text: String,val icon: Int? = null,
                    val subText: String? = null,val disabled: Boolean? = null,
                    val action: Int? = null , val active:Boolean? = null)
