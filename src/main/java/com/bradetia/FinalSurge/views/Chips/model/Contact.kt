package com.bradetia.FinalSurge.views.Chips.model

import android.net.Uri

/**
 * The person a chip stands for: a user (by userKey) or a typed email address.
 */
class Contact(
    val firstName: String?,
    val lastName: String?,
    val userKey: String?,
    val displayName: String,
    val emailAddress: String,
    val avatarUri: Uri?
)
