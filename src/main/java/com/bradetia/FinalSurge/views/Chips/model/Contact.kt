package com.bradetia.FinalSurge.views.Chips.model

import android.net.Uri

/**
 * The person a chip stands for: a user (by userKey) or a typed email address.
 */
class Contact(
    firstName: String?,
    lastName: String?,
    val userKey: String?,
    displayName: String,
    val emailAddress: String,
    avatarUri: Uri?
)
