/*
 * Keeps the user's Profile in the default Realm through one instance opened when the repository is
 * created and released only by close. Writes wrap begin and commit transactions around that same
 * instance.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.Profile
import com.bradetia.FinalSurge.util.Measurements
import io.realm.Realm
import io.realm.kotlin.where

class ProfileRepository {
    private val mRealm: Realm = Realm.getDefaultInstance()

    val profile: Profile?
        get() = mRealm.where<Profile>().findFirst()

    fun clear() {
        val profiles = mRealm.where<Profile>().findAll()
        mRealm.beginTransaction()
        profiles?.deleteAllFromRealm()
        mRealm.commitTransaction()
    }

    fun save(profile: Profile) {
        mRealm.beginTransaction()
        mRealm.copyToRealmOrUpdate(profile)
        mRealm.commitTransaction()
    }

    fun saveGender(profile: Profile?, isMale: Boolean) {
        mRealm.beginTransaction()
        // When profile is null, nothing is written, but the empty transaction is still committed.
        profile?.let { mRealm.copyToRealmOrUpdate(it.apply {
            gender = (if (isMale) Measurements.Gender.Male else Measurements.Gender.Female).value
        }) }
        mRealm.commitTransaction()
    }

    fun close() {
        mRealm.close()
    }
}
