/*
 * Tests the profile editor reached from the More menu header: the name, the picture (removing it,
 * or taking one with the camera), changing the email address, and the country picker of the phone
 * field. Each test signs in, opens the editor with openProfile and saves with the toolbar button,
 * then reads the stored profile from the server. Closing the editor, which removes the name field
 * from the screen, is the sign that a save has finished.
 */
package com.bradetia.FinalSurge.settings

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.StrictMode
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Other.EmailChangeActivity
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.views.CountryCodePickerView
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProfileTest : SettingsTest() {

    private fun openProfile(main: MainActivity) {
        main.findViewById<View>(R.id.action_more).performClick()
        idle()
        main.findViewById<View>(R.id.userDataContainer).performClick()
        // The name field shows the registered first name only after the profile has loaded, so
        // edits made before then could be overwritten.
        waitFor { main.findViewById<EditText?>(R.id.mName)?.text.toString() == "Ann" }
    }

    @Test
    fun editsTheNameFromTheMoreMenuHeader() {
        val main = signIn(email)
        openProfile(main)
        main.findViewById<EditText>(R.id.mName).setText("Anna")
        main.findViewById<View>(R.id.toolbar_action_add).performClick()
        // The save is done once the editor has closed and its name field is gone from the screen.
        waitFor { main.findViewById<View?>(R.id.mName) == null }
        val key = server.userKey(email)!!
        assertEquals("Anna", ServiceGenerator().userApi.getUserProfileRx(key).blockingFirst().data!!.firstName)
    }

    @Test
    fun aRemovedPictureStaysRemoved() {
        // Ann has uploaded a picture before she signs in on this device.
        ServiceGenerator().basicApi.registerUser(RegisterUser(email, "Secret12", "Ann", "Lee", null)).blockingFirst()
        // Signs in through the API, outside the app's screens, and stores the token so the upload
        // below is made as this user.
        XAppToken.sharedAppToken.saveToken(email, ServiceGenerator().basicApi.login(LoginUser(email, "Secret12", "", "", "", "")).blockingFirst().data!!.token!!)
        // A three-byte file is enough to give the account a picture URL before the app first loads
        // the profile.
        ServiceGenerator().getGetUploadApiService().profilePicUpload("png".toRequestBody(), MultipartBody.Part.createFormData("profilePic", "me.png", byteArrayOf(1, 2, 3).toRequestBody())).blockingFirst()
        val main = signIn(email)
        openProfile(main)
        main.findViewById<View>(R.id.profileImage).performClick()
        tapDialogText(text("action_remove_photo"))
        main.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { main.findViewById<View?>(R.id.mName) == null }
        assertNull(ServiceGenerator().userApi.getUserProfileRx(server.userKey(email)!!).blockingFirst().data!!.profilePicUrl)
        // Both the server and the locally stored profile must lose the URL, so an old picture
        // cannot come back from the cache.
        assertNull(ProfileRepository().profile!!.profilePicUrl)
    }

    @Test
    fun aPhotoFromTheCameraIsSavedAsThePicture() {
        val main = signIn(email)
        openProfile(main)
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA)
        // As the platform does for an app that targets Android 7 or later: a file Uri handed to another app throws.
        StrictMode::class.java.getMethod("enableDeathOnFileUriExposure").invoke(null)
        try {
            main.findViewById<View>(R.id.profileImage).performClick()
            tapDialogText(text("action_take_photo"))
        } finally {
            // Runs even if the tap throws, so later tests start without the penalty.
            StrictMode::class.java.getMethod("disableDeathOnFileUriExposure").invoke(null)
        }
        // The camera app writes its picture through the Uri it is given and answers with no data.
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        // The Uri the app put in EXTRA_OUTPUT must be one this app's content resolver can open for
        // writing.
        main.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            // A 40 by 30 bitmap saved as JPEG at quality 90 stands for the photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A null result intent matches a camera that wrote to EXTRA_OUTPUT, so the app must read
        // the picture from that Uri.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        main.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { main.findViewById<View?>(R.id.mName) == null }
        assertNotNull(ServiceGenerator().userApi.getUserProfileRx(server.userKey(email)!!).blockingFirst().data!!.profilePicUrl)
    }

    @Test
    fun anEmailChangeWithTheWrongPasswordIsRefusedAndCanBeRetried() {
        val main = signIn(email)
        openProfile(main)
        main.findViewById<View>(R.id.mEmail_layout).performClick()
        val change = next(main, EmailChangeActivity::class.java)
        change.findViewById<EditText>(R.id.mEmail).setText("new@example.com")
        change.findViewById<EditText>(R.id.mPassword).setText("Wrong123")
        change.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The password is not correct" }
        // The refused change leaves the server's address unchanged.
        assertEquals(email, serverSettings().email)
        change.findViewById<EditText>(R.id.mPassword).setText("Secret12")
        // A finger's tap: a view that is not clickable ignores it.
        val save = change.findViewById<View>(R.id.toolbar_action_add)
        val t = SystemClock.uptimeMillis()
        // DOWN and UP at the same point 50 ms apart form one tap. performClick would call the
        // listener even on a view that is not clickable, so real touches prove the button was
        // enabled again after the refusal.
        save.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        save.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor { serverSettings().email == "new@example.com" }
    }

    @Test
    fun pickingACountryKeepsTheEnteredNumber() {
        val picker = CountryCodePickerView(RuntimeEnvironment.getApplication())
        val field = EditText(RuntimeEnvironment.getApplication())
        picker.registerEditText(field)
        // The number is a plus sign, country code 1 and ten national digits.
        picker.setFormattedFullNumber("+12025550144")
        // The user picks the United Kingdom (code 44) from the country list.
        picker.onBottomDialogAction(0, 1, CountryCodePickerView.CCPCountry("GB", "44", "United Kingdom"))
        // Only the country code changes. The field keeps the ten national digits without the old
        // leading 1.
        assertEquals("2025550144", PhoneNumberUtil.normalizeDigitsOnly(field.text))
    }
}
