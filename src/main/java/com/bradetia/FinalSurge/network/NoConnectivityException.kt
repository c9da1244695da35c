/*
 * An IOException for a missing network, whose message is always the localized msg_no_network text.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.extensions.localized

import java.io.IOException

open class NoConnectivityException : IOException {

    constructor()
    constructor(cause: Throwable) : super(cause)

    override val message: String?
        get() = localized("msg_no_network")

}
