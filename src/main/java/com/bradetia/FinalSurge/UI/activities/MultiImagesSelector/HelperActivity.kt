package com.bradetia.FinalSurge.UI.activities.MultiImagesSelector

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.util.Helpers

/**
 * Base of the image selector: asks for read access to the device's pictures and reports the
 * answer through permissionGranted, or hides the screen's views when it is refused.
 */
open class HelperActivity : KotlinBaseActivity() {

    private var view: View? = null

    /**
     * The view that the refusal message is shown on.
     */
    fun setView(view: View?) {
        this.view = view
    }

    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted()
        } else {
            // The answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result, which a cancelled request gives, counts as refused.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted()
            } else {
                hideViews()
                Helpers.showTopMessage(view, "Permission error")
            }
        }
        // Other request codes only reach the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Empty by default; a subclass loads its images here.
     */
    open fun permissionGranted() {

    }

    /**
     * Empty by default; a subclass hides its content here on refusal.
     */
    open fun hideViews() {

    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1000
    }
}
