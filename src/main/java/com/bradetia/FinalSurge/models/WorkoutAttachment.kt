/*
 * Stores an attachment record that Realm persists and Gson fills from the JSON keys named in the
 * SerializedName annotations, and that Android can pass between components as a Parcelable. The
 * helper checks classify the attachment from its type id, download URL and download name.
 * getVideoUrl builds an embeddable player link for YouTube and Vimeo ids, or returns the direct
 * download URL for Drive and Dropbox videos. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.Locale

@RealmClass
open class WorkoutAttachment(
        var key: String? = null,
        var name: String? = null,
        var description: String? = null,
        var tags: RealmList<WorkoutAttachmentTag>? = null,
        var type: WorkoutAttachmentType? = null,
        @SerializedName("display_name")
        var displayName: String? = null,
        @SerializedName("url_data")
        var urlData: String? = null,
        @SerializedName("download_size")
        var downloadSize: Int? = null,
        @SerializedName("download_name")
        var downloadName: String? = null,
        @SerializedName("download_url")
        var downloadUrl: String? = null,
        @SerializedName("thumbnail_url_small")
        var thumbnailSmall: String? = null,
        @SerializedName("thumbnail_url_large")
        var thumbnailLarge: String? = null,
        @SerializedName("order_by")
        var orderBy: Int? = null,
        @SerializedName("embed_code")
        var embedCode: String? = null
) : RealmObject(), Parcelable {

    /**
     * Codes compared with type?.id in the checks below; isHostedFile matches only File (4), so an
     * attachment whose id is Pdf (41) is not treated as hosted.
     */
    enum class PreviewType(val value: Int) {
        Text(1),
        Image(2),
        ImageRemote(3),
        ImageGif(31),
        File(4),
        Pdf(41),
        FileRemote(5),
        YouTube(6),
        Vimeo(7),
        GoogleDriveVideo(8),
        DropBoxVideo(9)
    }

    /**
     * Host fragments that isDropboxFile and isGoogleDriveFile search for inside the lowercased
     * download URL.
     */
    enum class FileType(val value: String) {
        DropBox("dropbox.com"),
        GoogleDrive("drive.google.com"),
        Other("")
    }


    /**
     * True when either the download URL or the download name ends in .pdf, ignoring case.
     * Locale.ROOT keeps lowercasing independent of the device language. A URL with a query string
     * after .pdf fails the URL test and falls back to the name.
     */
    fun isPDF(): Boolean {
        if (this.downloadUrl?.toLowerCase(Locale.ROOT)?.endsWith(".pdf") == true)
            return true
        if (this.downloadName?.toLowerCase(Locale.ROOT)?.endsWith(".pdf") == true)
            return true

        return false
    }

    fun isGifImage(): Boolean {
        if (this.downloadUrl?.toLowerCase(Locale.ROOT)?.endsWith(".gif") == true)
            return true
        if (this.downloadName?.toLowerCase(Locale.ROOT)?.endsWith(".gif") == true)
            return true

        return false
    }

    val isText: Boolean
        get() {
            // Also true whenever description is null, whatever the type, so a missing description
            // makes any attachment count as text.
            return this.type?.id == PreviewType.Text.value || this.description == null
        }

    fun showOnlyBottomBar(): Boolean {
        return this.description == null
    }

    val isDropboxFile: Boolean
        get() = this.downloadUrl?.toLowerCase(Locale.ROOT)?.contains(FileType.DropBox.value) == true

    val isGoogleDriveFile: Boolean
        get() = this.downloadUrl?.toLowerCase(Locale.ROOT)?.contains(FileType.GoogleDrive.value) == true

    fun isHostedFile(): Boolean = this.type?.id == PreviewType.File.value

    /**
     * A null size counts as 0, so this needs both a positive size and a non-null URL.
     */
    fun canDownload(): Boolean = (this.downloadSize ?: 0) > 0 && this.downloadUrl != null

    /**
     * A null type gives a null id, which is not in the list, so the result is false.
     */
    val isVideo: Boolean
        get() = listOf(
                PreviewType.Vimeo.value,
                PreviewType.YouTube.value,
                PreviewType.DropBoxVideo.value,
                PreviewType.GoogleDriveVideo.value
        ).contains(this.type?.id)

    /**
     * With YouTube and urlData "abc", autoPlay gives .../embed/abc?autoplay=1&mute=1. Vimeo
     * appends with & because its URL already has a query. Returns null when type or urlData is
     * null.
     */
    fun getVideoUrl(autoPlay: Boolean = false): String? {
        return when (this.type?.id) {
            PreviewType.YouTube.value -> {
                this.urlData?.let { vid ->
                    var url = "https://www.youtube.com/embed/$vid"
                    if (autoPlay)
                        url += "?autoplay=1&mute=1"
                    url
                }
            }
            PreviewType.Vimeo.value -> {
                this.urlData?.let { vid ->
                    var url = "https://player.vimeo.com/video/$vid?transparent=0&responsive=1"
                    if (autoPlay)
                        url += "&autoplay=1&muted=1"
                    url
                }
            }
            PreviewType.GoogleDriveVideo.value, PreviewType.DropBoxVideo.value -> this.downloadUrl
            else -> null
        }
    }


    /**
     * Reads fields in the order writeToParcel writes them. Tags come back as a plain List and are
     * copied into a new RealmList, or stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            (parcel.readValue(WorkoutAttachmentTag::class.java.classLoader) as? List<WorkoutAttachmentTag>)?.let { RealmList<WorkoutAttachmentTag>().apply { addAll(it) } },
            parcel.readParcelable(WorkoutAttachmentType::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(description)
        // writeValue accepts null and boxed values, matching the readValue casts so null tags and
        // sizes survive the round trip.
        parcel.writeValue(tags)
        parcel.writeParcelable(type, flags)
        parcel.writeString(displayName)
        parcel.writeString(urlData)
        parcel.writeValue(downloadSize)
        parcel.writeString(downloadName)
        parcel.writeString(downloadUrl)
        parcel.writeString(thumbnailSmall)
        parcel.writeString(thumbnailLarge)
        parcel.writeValue(orderBy)
        parcel.writeString(embedCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutAttachment> {
        override fun createFromParcel(parcel: Parcel): WorkoutAttachment {
            return WorkoutAttachment(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
