/*
 * Turns an activity result from a camera or gallery pick into a downscaled, upright Bitmap.
 * getImageFromResultWithAspectRatio picks the source file and hands it to resizeBitmap.
 * resizeBitmap reads the image bounds first and gets a sample size from calculateInSampleSize. It
 * then decodes the image, scales it to fit a targetSize square and rotates it by the photo's
 * orientation. Failures come back as null rather than as thrown exceptions.
 */
package com.bradetia.FinalSurge.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.bradetia.FinalSurge.extensions.getPhotoOrientation
import com.bradetia.FinalSurge.extensions.rotateBitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.math.roundToInt

class ImageUtils {

    companion object {

        private const val TEMP_IMAGE_NAME = "tempImage"
        private const val TAG = "ImagePicker"

        /**
         * Returns null for any result code other than RESULT_OK. When the intent is null or
         * carries no data, isCamera stays true and the shared temp file is read.
         */
        fun getImageFromResultWithAspectRatio(context: Context, resultCode: Int, imageReturnedIntent: Intent?): Bitmap? {
            Log.d(TAG, "getImageFromResult, resultCode: $resultCode")
            var bm: Bitmap? = null
            val imageFile = getTempFile(context)
            if (resultCode == Activity.RESULT_OK) {
                var isCamera = true
                if (imageReturnedIntent != null && imageReturnedIntent.data != null) {
                    val action = imageReturnedIntent.data!!.toString()
                    // The pick counts as a camera capture only when the returned URI's text
                    // contains the temp file's path; any other URI is treated as a gallery pick.
                    isCamera = action.contains(imageFile.toString(), ignoreCase = false)
                }
                val selectedImage: Uri? = if (isCamera) {
                    Uri.fromFile(imageFile) // from camera
                } else {
                    imageReturnedIntent!!.data // from gallery
                }
                try {
                    val sourceFile = File(selectedImage!!.path)

                    // Constants.SOCIAL_WALL_IMAGE_UPLOAD_SIZE is the side of the square the image
                    // must fit inside, keeping its aspect ratio.
                    bm = resizeBitmap(sourceFile, Constants.SOCIAL_WALL_IMAGE_UPLOAD_SIZE, true)

                } catch (e: Exception) {
                    // Any exception here, including a null path, gives a null bitmap.
                    bm = null
                }
            }
            return bm
        }

        private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var image = image
            if (maxHeight > 0 && maxWidth > 0) {
                var width = image.width
                var height = image.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

                var finalWidth = maxWidth
                var finalHeight = maxHeight
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
                return image
            } else {
                return image
            }
        }

        private fun getTempFile(context: Context): File {
            // The name is fixed, so every call addresses the same file; the camera is expected to
            // write there and the result handler reads it back.
            val imageFile = File(context.externalCacheDir, TEMP_IMAGE_NAME)
            imageFile.parentFile!!.mkdirs()
            return imageFile
        }


        private fun decodeBitmap(context: Context, theUri: Uri): Bitmap {
            var outBitmap: Bitmap? = null
            val options = BitmapFactory.Options()
            // Decode at full size without scaling
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            options.inSampleSize = 1
            options.inJustDecodeBounds = false
            options.inScaled = false

            var fileDescriptor: AssetFileDescriptor? = null
            try {
                fileDescriptor = context.contentResolver.openAssetFileDescriptor(theUri, "r")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            outBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor!!.fileDescriptor, null, options)
            Log.d(TAG, options.inSampleSize.toString() + " sample method bitmap ... " + outBitmap!!.width + " " + outBitmap!!.height)
            return outBitmap
        }


        @Suppress("unused")
        fun resizeBitmap(file : File, targetSize: Int, filter: Boolean) : Bitmap? {
            try {
                // The stream is read twice because the bounds-only decode consumes it, so a second
                // stream is opened for the pixel decode.
                val inputStream = file.inputStream()

                // get the reported roatation of the photo by its exif information
                val rotation = file.getPhotoOrientation()

                val options = BitmapFactory.Options()
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, null, options)
                val targetH = options.outHeight
                val targetW = options.outWidth
                inputStream.close()

                // The sample size only trims memory during decoding; the final size is set below
                // from the original bounds.
                options.inSampleSize = calculateInSampleSize(options, targetSize, targetSize)
                options.inJustDecodeBounds = false

                val inputStream2 = file.inputStream()
                var original = BitmapFactory.decodeStream(inputStream2, null, options)
                inputStream2.close()

                // The scale fits the longer side to targetSize. For example, 4000x3000 with target
                // 1024 gives min(0.256, 0.341) = 0.256, so the result is 1024x768.
                val resizeScale = (targetSize.toFloat().div(targetW.toFloat())).coerceAtMost(targetSize.toFloat().div(targetH.toFloat()))       // Calculate resize scale
                val targetWidth = (targetW.toFloat() * resizeScale).roundToInt()
                val targetHeight = (targetH.toFloat() * resizeScale).roundToInt()
                // The scale uses the original bounds rather than the decoded bitmap's size, so the
                // output size does not depend on the sample size chosen.
                original = Bitmap.createScaledBitmap(original!!, targetWidth, targetHeight, filter)

                // Rotation is skipped when the orientation reads as zero, avoiding an extra bitmap
                // copy.
                if( rotation != 0f)
                    original = original.rotateBitmap( rotation )

                return original
            } catch (e: Exception) {
                return null
            }
        }


        /**
         * Calculate an inSampleSize for use in a [BitmapFactory.Options] object when decoding
         * bitmaps using the decode* methods from [BitmapFactory]. The value is the rounded ratio
         * of the image's shorter side to the matching requested dimension, or 1 if the image
         * already fits.
         *
         * @param options An options object with out* params already populated (run through a decode*
         * method with inJustDecodeBounds==true
         * @param reqWidth The requested width of the resulting bitmap
         * @param reqHeight The requested height of the resulting bitmap
         * @return The value to be used for inSampleSize
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options,
                                reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val (height: Int, width: Int) = options.run { outHeight to outWidth }

            var inSampleSize = 1

            // Sampling applies when either side exceeds its request. For example, an 800x600 image
            // against 1024 keeps a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
            // For example, 4000x3000 against 1024: width is greater, so 3000/1024 = 2.93 rounds to
            // 3.
            inSampleSize = if( width > height ) (height.toFloat() / reqHeight.toFloat()).roundToInt() else (width.toFloat() / reqWidth.toFloat()).roundToInt()
            }
            return inSampleSize
        }

    }
}
