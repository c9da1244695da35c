/*
 * Holds a new user's email, password, first and last name and optional time zone as read-only
 * values.
 */
package com.bradetia.FinalSurge.requestModels

class RegisterUser(internal val email: String, internal val password: String, internal val first_name: String, internal val last_name: String, internal val time_zone: String?)
