/*
 * Uploads a social wall post's images in a background service and reports progress and results
 * through local broadcasts and bus events. The static starter packs the upload list, wall and post
 * ids and flags into an intent. The handler stores the list and sends one multipart request built
 * from four part lists, each keyed by the image index. Byte-counting request bodies feed per-file
 * percentages into a shared map whose average is broadcast. A successful upload then triggers a
 * second call that marks the post finished.
 */
package com.bradetia.FinalSurge.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bradetia.FinalSurge.extensions.getBitmapBytes
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.models.SocialWallPostImageUploads
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.SocialWallPostUploadImageResponse
import com.bradetia.FinalSurge.services.ImageUploadService.CountingRequestBody
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ImageUtils
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class SocialWallPostImageUploadService : IntentService("SocialWallPostImageUploadService") {

    /**
     * These key strings must match the literals used by startImageUpload, which writes the extras
     * under the same names.
     */
    private val BUNDLE = "BUNDLE"
    private val INTENT_KEY_WALL_ID = "INTENT_KEY_WALL_ID"
    private val INTENT_KEY_POST_ID = "INTENT_KEY_POST_ID"
    private val INTENT_KEY_IS_URL = "INTENT_KEY_IS_URL"
    private val INTENT_KEY_IS_NEW_POST = "INTENT_KEY_IS_NEW_POST"

    /**
     * Set by onHandleIntent before uploadImage runs, and read by all four part builders.
     */
    private var imageUploads : SocialWallPostImageUploads? = null

    private var intent: Intent? = null

    /**
     * Built once per service instance and shared by the upload call and the finish call.
     */
    private var apiService: UserApiService = ServiceGenerator().userApi

    /**
     * Intents without the bundle extra are ignored, so no start event or broadcast is sent for
     * them.
     */
    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            if (intent.hasExtra(BUNDLE)) {

                this.intent = intent
                // The `!!` cannot fail here, because hasExtra(BUNDLE) was checked just above.
                imageUploads = intent.getBundleExtra(BUNDLE)!!.getParcelable("INTENT_KEY_IMAGE_UPLOADS")
                val isFromUrl = intent.getBooleanExtra(INTENT_KEY_IS_URL,false)
                val wallId = intent.getIntExtra(INTENT_KEY_WALL_ID,0)
                val postId = intent.getIntExtra(INTENT_KEY_POST_ID,0)
                val isNewPost = intent.getBooleanExtra(INTENT_KEY_IS_NEW_POST,false)

                // This start event is posted before any network work begins.
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_START_SOCIAL_WALL_IMAGE_UPLOAD))

                uploadImage(wallId,postId,isNewPost,isFromUrl)
            }
        }
    }

    /**
     * Holds the last per-file percentage seen by any counting body, not the averaged value.
     */
    var lastProgress = 0

    /**
     * Maps file name to percent sent. Two uploads with the same file name share one entry.
     */
    var progressHash: HashMap<String, Int> = HashMap()

    private fun uploadImage(wallId: Int, postId: Int, isNewPost:Boolean, isUrl: Boolean) {

        // Sends an unfinished broadcast with 0 so receivers can reset their progress.
        publishResults(false, 0)

        // The four part builders run here, on the calling thread, before the request starts.
        // subscribeOn moves the request to the io scheduler and observeOn delivers callbacks on
        // the main thread.
        apiService.socialWallPostUploadImage(wallId, postId, createFileParts(isUrl), createExtensionsParts(), createGPSParts(), createJsonConfigParts())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ handleResponse(it, postId, wallId, isNewPost) }, this::handleError)
    }

    //the response from api
    private fun handleResponse(response: SocialWallPostUploadImageResponse, postId: Int, wallId: Int, isNewPost: Boolean) {

        // When data is present, finished is broadcast twice: once with the attachments and again
        // from the finish call's completion handler.
        if (response.isSuccess) {

            val attachmentsList = arrayListOf<SocialWallPostAttachment>()
            if (response.data != null) {
                attachmentsList.addAll(response.data!!)

                publishResults(true, 100, attachmentsList, postId)
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_STOP_SOCIAL_WALL_IMAGE_UPLOAD))
            }

            // Notify backend, upload finished.
            apiService.socialWallPostCreateFinished(wallId, postId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                                if (it.isSuccess) {

                                    // Let listeners add the new post to the list.
                                    if (isNewPost) {
                                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM))
                                    }
                                }
                                else {
                                    ToastUtil.show(it.errorDescription)
                                }
                            },
                            {
                                // Errors of the finish call are ignored.
                            },
                            {
                                publishResults(true, 100)
                                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_STOP_SOCIAL_WALL_IMAGE_UPLOAD))
                            })
        }
        else {
            publishResults(true, 100)
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_STOP_SOCIAL_WALL_IMAGE_UPLOAD))
            ToastUtil.show(response.errorDescription)
        }
    }

    /**
     * A result of -1 marks failure. No stop event is posted on this path.
     */
    private fun handleError(error: Throwable) {
        publishResults(true, -1)
    }

    private fun createFileParts(isFromUrl: Boolean): List<MultipartBody.Part> {

        val parts = arrayListOf<MultipartBody.Part>()

        imageUploads?.uploads?.forEach {

            // URL sources and GPS map images send their path as a text field, for example index 0
            // gives "Image1Url". Other images send the file bytes under "Image1".
            if (isFromUrl || it.isGPSMap) {
                parts.add(MultipartBody.Part.createFormData("Image${it.index+1}Url", it.path))
            } else {
                val file = File(it.path)
                val requestBody = createCountingRequestBody(file)

                // If the image cannot be resized, its file part is left out. Its extension, GPS
                // and JSON parts are still sent.
                if (requestBody != null) {
                    val part = MultipartBody.Part.createFormData("Image${it.index+1}", file.name, requestBody)
                    parts.add(part)
                }
            }
        }

        return parts
    }

    /**
     * Resizes the image to Constants.SOCIAL_WALL_IMAGE_UPLOAD_SIZE and sends the compressed bytes
     * instead of the original file. It returns null when resizing yields no bitmap.
     */
    private fun createCountingRequestBody(file: File): RequestBody? {

        val bitmap = ImageUtils.resizeBitmap(file, Constants.SOCIAL_WALL_IMAGE_UPLOAD_SIZE, true)

        if (bitmap != null) {

            val compressedUploadBitmap = getBitmapBytes(bitmap)
            val requestBody = compressedUploadBitmap.toRequestBody("image/*".toMediaTypeOrNull())

            // Registering the file at 0 before any bytes are written keeps it in the average from
            // the start.
            progressHash[file.name] = 0

            return CountingRequestBody(requestBody, object : CountingRequestBody.Listener {
                override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {

                    // For example, 512 of 2048 bytes gives 25.
                    val progress = (1.0 * bytesWritten / contentLength * 100).toInt()

                    progressHash[file.name] = progress

                    if (progress != lastProgress) {
                        if (progressHash.keys.isNotEmpty()) {
                            // Integer average over all registered files. For example, files at 25
                            // and 50 give 75 / 2 = 37.
                            publishResults(false, progressHash.values.sum() / progressHash.size)
                        }
                    }

                    lastProgress = progress
                }
            })
        }
        return null
    }

    /**
     * Adds one extension field per upload, for example "Image1Ext", with keys matching the file
     * part indices.
     */
    private fun createExtensionsParts(): List<MultipartBody.Part> {

        val parts = arrayListOf<MultipartBody.Part>()

        imageUploads?.uploads?.forEach {
            parts.add(MultipartBody.Part.createFormData("Image${it.index+1}Ext", it.extension))
        }
        return parts
    }

    /**
     * Sends each image's GPS-map flag as the text "true" or "false".
     */
    private fun createGPSParts(): List<MultipartBody.Part> {

        val parts = arrayListOf<MultipartBody.Part>()

        imageUploads?.uploads?.forEach {
            parts.add(MultipartBody.Part.createFormData("Image${it.index+1}GpsMap", it.isGPSMap.toString()))
        }
        return parts
    }

    /**
     * Sends each image's config string under "ImageNJSON".
     */
    private fun createJsonConfigParts(): List<MultipartBody.Part> {

        val parts = arrayListOf<MultipartBody.Part>()

        imageUploads?.uploads?.forEach {
            parts.add(MultipartBody.Part.createFormData("Image${it.index+1}JSON", it.config))
        }
        return parts
    }

    /**
     * All progress and completion reporting goes through this method. Receivers listen for
     * IMAGE_UPLOAD_RECEIVER and read FINISHED and RESULT.
     */
    fun publishResults(finish: Boolean, result: Int, attachments: ArrayList<SocialWallPostAttachment>? = null, postId: Int = 0) {
        val broadcastIntent = Intent(IMAGE_UPLOAD_RECEIVER)
        broadcastIntent.putExtra(FINISHED, finish)
        broadcastIntent.putExtra(RESULT, result)

        // The post id is added only when attachments are present, so a plain progress broadcast
        // carries neither extra.
        if (attachments != null) {
            broadcastIntent.putExtra(POST_ID, postId)
            broadcastIntent.putParcelableArrayListExtra(ATTACHMENTS, attachments)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
    }

    companion object {
        /**
         * The extra names are written as literals that must stay equal to the service's private
         * key fields.
         */
        fun startImageUpload(context: Context, wallId: Int, postId: Int, uploads: SocialWallPostImageUploads,
                             isFromUrl: Boolean = false, isNewPost: Boolean = false) {

            val intent = Intent(context, SocialWallPostImageUploadService::class.java)

            val intentBundle = Bundle()
            intentBundle.putParcelable("INTENT_KEY_IMAGE_UPLOADS", uploads)
            intent.putExtra("BUNDLE", intentBundle)
            intent.putExtra("INTENT_KEY_WALL_ID", wallId)
            intent.putExtra("INTENT_KEY_POST_ID", postId)
            intent.putExtra("INTENT_KEY_IS_URL", isFromUrl)
            intent.putExtra("INTENT_KEY_IS_NEW_POST", isNewPost)

            Helpers.startService(context, intent)
        }

        /**
         * These public keys name the extras in the broadcast intent that receivers read.
         */
        val ATTACHMENTS = "ATTACHMENTS"
        val POST_ID = "POST_ID"
        val RESULT = "RESULT"
        val FINISHED = "FINISHED"
        val IMAGE_UPLOAD_RECEIVER = "IMAGE_UPLOAD_RECEIVER"
    }
}
