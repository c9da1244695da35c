/*
 * As an object it is a single stateless instance, shared by every caller.
 */
package com.bradetia.FinalSurge.extensions

/**
 * Empty callback that does nothing when invoked; passes where a function is required.
 */
internal object SetupHtmlTextOnTapNoOp : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
    }
}
