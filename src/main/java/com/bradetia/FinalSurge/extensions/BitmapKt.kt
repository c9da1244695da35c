package com.bradetia.FinalSurge.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.exifinterface.media.ExifInterface

import com.bradetia.FinalSurge.util.ImagePicker

import java.io.File

fun getBitmapBytes(bitmap: Bitmap): ByteArray = ImagePicker.getBitmapBytes(bitmap)

/**
 * The rotation in degrees that the photo's EXIF orientation asks for; 0 when it has none.
 */
fun File.getPhotoOrientation(): Float {
    // A photo with no orientation tag counts as normal. Flipped and transposed orientations also
    // give 0.
    return when (ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
}

fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    // Returns a new bitmap with filtering on, and a 90 or 270 degree turn swaps its width and
    // height.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Saves the bitmap as a JPEG named after name in the cache folder and gives its path, or null
 * when it can't be written.
 */
fun Bitmap.writeToFile(context: Context, name: String): String? {
    return try {
        // Writing again with the same name overwrites the earlier file.
        val file = File(context.cacheDir, "$name.jpg")
        // Saved at full JPEG quality, and use closes the stream even when the write fails.
        file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}
