package com.bradetia.FinalSurge.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Builds the camera and gallery intents for picking one picture and reads the result back. The
 * camera writes, through the app's FileProvider, into the same temp file that ImageUtils reads, so
 * both helpers see the capture.
 */
object ImagePicker {

    private const val TEMP_IMAGE_NAME = "tempImage"
    private const val IMAGE_MAX_SIZE = 1024

    fun getPhotoIntent(context: Context): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", getTempFile(context)))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return intent
    }

    fun getGalleryIntent(context: Context): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * The picked picture: the gallery's Uri, or the temp file when the result carries no data,
     * which is how the camera answers. Null when the pick was cancelled.
     */
    fun getFileFormat(context: Context, resultCode: Int, data: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) return null
        return data?.data ?: Uri.fromFile(getTempFile(context))
    }

    /**
     * Decodes the picked picture scaled to at most IMAGE_MAX_SIZE on its longer side and turned
     * upright. A gallery picture is copied into the temp file first.
     */
    fun getImageFromResult(context: Context, resultCode: Int, data: Intent?): Bitmap? {
        val uri = getFileFormat(context, resultCode, data) ?: return null
        val imageFile = getTempFile(context)
        try {
            if (uri != Uri.fromFile(imageFile)) {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    imageFile.outputStream().use { output -> input.copyTo(output) }
                }
            }
        } catch (e: Exception) {
            return null
        }
        return ImageUtils.resizeBitmap(imageFile, IMAGE_MAX_SIZE, true)
    }

    /**
     * The file path behind the Uri: a file Uri's own path, or the media store's path for a gallery
     * item; null when neither is known.
     */
    fun getRealPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == "file") return uri.path

        val projection = arrayOf(MediaStore.Images.Media.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }

    fun getBitmapBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    private fun getTempFile(context: Context): File {
        val imageFile = File(context.externalCacheDir, TEMP_IMAGE_NAME)
        imageFile.parentFile?.mkdirs()
        return imageFile
    }
}
