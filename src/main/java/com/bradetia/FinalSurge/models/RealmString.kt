package com.bradetia.FinalSurge.models

import io.realm.RealmObject
import io.realm.annotations.RealmClass

// Wraps a single string value as a Realm object
@RealmClass
open class RealmString : RealmObject()
{
    /**
     * Nullable, so an unset wrapper can be stored.
     */
    var string: String? = null
}
