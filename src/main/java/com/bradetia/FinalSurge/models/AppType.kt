/*
 * Branding variants the app can run as, listed by enum constant.
 */
package com.bradetia.FinalSurge.models

enum class AppType {
    FinalSurge,
    IronMan,
    RNR
}
