/*
 * Bundles login email and password with four strings describing the device, all read-only and set
 * at construction.
 */
package com.bradetia.FinalSurge.requestModels

class LoginUser(
    internal val email:String,
    internal val password:String,
    internal val deviceManufacturer:String,
    internal val deviceModel:String,
    internal val deviceOperatingSystem:String,
    internal val deviceUniqueIdentifier:String
)
