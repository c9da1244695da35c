/*
 * Extension functions for Android views that load images through Glide, animate a view's
 * visibility, height, alpha and position, turn URLs in TextViews into tappable spans, draw a
 * workout route on a Mapbox map, and build rounded backgrounds. The signature-based Glide helpers
 * trim the URL only to skip blank input, can attach a low-resolution thumbnail request, and key
 * the cache with a caller-given signature, so a new signature forces a fresh load. The fade
 * helpers share the mutable top-level defaultDuration. Height changes all go through
 * animateHeightChange, which rewrites layoutParams.height on every frame; expand, collapse and
 * toggleHeight depend on it, and toggleHeight treats a layoutParams.height of 0 as closed. The
 * link helpers wrap matches in InternalURLSpan and install a TouchTextView touch listener so that
 * taps reach those spans.
 */
package com.bradetia.FinalSurge.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.URLSpan
import android.util.Pair
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.ColorUtils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.cache.GlideUrlCustomCacheKey
import com.bradetia.FinalSurge.models.ActiveLanguage
import com.bradetia.FinalSurge.models.DevicePoint
import com.bradetia.FinalSurge.models.MapDataLapPoint
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.GlideImageGetter
import com.bradetia.FinalSurge.util.GlideTranformations.FocusTransformation
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.InternalURLSpan
import com.bradetia.FinalSurge.views.TextViews.TouchTextView

import io.realm.RealmChangeListener
import io.realm.RealmResults

import java.util.Locale

import kotlin.math.roundToInt

import pl.droidsonroids.gif.GifImageView

/**
 * Passing this ViewGroup as the parent lets the layout's root resolve its layout params, but
 * attachToRoot is false, so the caller must still add the returned view.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * fitCenter with DownsampleStrategy.AT_MOST makes Glide decode the image at a reduced size that
 * does not exceed the target, which keeps large sources from being decoded at full resolution.
 */
fun ImageView.loadUrl(url: String) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().fitCenter().downsample(DownsampleStrategy.AT_MOST))
            .into(this)
}

/**
 * The receiver only supplies the context: the bitmap goes to the callback target, scaled with
 * fitCenter, and is never put into this view.
 */
fun ImageView.loadUrlCenterCrop (url: String, callback: SimpleTarget<Bitmap>) {
    Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions().fitCenter())
            .into(callback)
}

fun ImageView.loadImageCenterCrop(imageUrl: String) {
    Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions().fitCenter())
            .into(this)
}

fun ImageView.loadImageFillView(imageUrl: String) {
    Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions().centerCrop())
            .into(this)
}

/**
 * Same as the String overload, but the model is a Bitmap that is already in memory.
 */
fun ImageView.loadImageCenterCrop(image: Bitmap) {
    Glide.with(context)
            .load(image)
            .apply(RequestOptions().fitCenter())
            .into(this)
}

/**
 * The placeholder resource is shown in the view until the requested image is ready.
 */
fun ImageView.loadUrl(url: String?, placeholder:Int) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().fitCenter())
            .placeholder(placeholder)
            .into(this)
}

/**
 * The signature is the current time in milliseconds, so each call produces a new cache key, never
 * matches an earlier cached result, and loads the image again.
 */
fun ImageView.loadUrlWithoutCache(url: String?, placeholder:Int) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().fitCenter().signature(ObjectKey(System.currentTimeMillis())))
            .placeholder(placeholder)
            .into(this)
}

/**
 * A URL that is blank after trimming does nothing. The full image and the optional thumbnail share
 * the same signature, so changing sign invalidates both. DiskCacheStrategy.RESOURCE stores only
 * the decoded and transformed result on disk, not the original data.
 */
fun ImageView.loadUrl(url: String, urlMini: String, sign: String) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                .load(GlideUrlCustomCacheKey(url, ""))
                .apply(RequestOptions().signature(ObjectKey(sign)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        if (urlMini.isNotEmpty()) {
            request.thumbnail(Glide.with(context).load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign))))
        }
        request.into(this)
    }
}

/**
 * Loads a Drawable into a SimpleTarget instead of the view itself, so it can choose between a
 * cross-fade through setImageViewBackground when animate is true and a direct setImageDrawable.
 */
fun ImageView.loadUrlWithThumbnailAndSignature(url: String, urlMini: String, sign: String, animate: Boolean = false) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                        .asDrawable()
                        .load(GlideUrlCustomCacheKey(url, ""))
                        .apply(RequestOptions().signature(ObjectKey(sign)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        if (urlMini.isNotEmpty()) {
            request.thumbnail(Glide.with(context).asDrawable().load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign))))
        }
        request.into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (animate) {
                    setImageViewBackground(resource)
                } else {
                    setImageDrawable(resource)
                }
            }
        })
    }
}

/**
 * Uses a GIF-specific request and an ImageViewTarget subclass. The GifDrawable is started right
 * after it is set so it plays; a null resource clears the image and starts nothing.
 */
fun GifImageView.loadUrlWithGif(url: String) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                .asGif()
                .load(GlideUrlCustomCacheKey(url, ""))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        request.into(object : ImageViewTarget<GifDrawable>(this) {
            override fun setResource(resource: GifDrawable?) {
                setImageDrawable(resource)
                resource?.start()
            }
        })
    }
}

/**
 * Same request shape as the Drawable overload, but decoded as a Bitmap and handed to the caller's
 * target; this view only supplies the context.
 */
fun ImageView.loadUrlWithThumbnailAndSignature(url: String, urlMini: String, sign: String, callback: SimpleTarget<Bitmap>) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                .asBitmap()
                .load(GlideUrlCustomCacheKey(url, ""))
                .apply(RequestOptions().signature(ObjectKey(sign)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        if (urlMini.isNotEmpty()) {
            request.thumbnail(Glide.with(context).asBitmap().load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign))))
        }
        request.into(callback)
    }
}

/**
 * Decodes at half the target size (sizeMultiplier 0.5), bypasses the memory cache and turns off
 * Glide's default animation. A FocusTransformation is added only when a focus point is given and
 * it is not plain centre crop; otherwise the bitmap is used untransformed.
 */
fun ImageView.loadUrlWithFocusCrop(url: String, urlMini: String, sign: String, focus: SocialWallPostAttachmentFocusPoint?) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                        .asBitmap()
                        .load(GlideUrlCustomCacheKey(url, ""))
                        .apply(RequestOptions()
                        .signature(ObjectKey(sign))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                     )
        // For example, a null focus or one whose isCenterCrop() returns true leaves the request
        // without any transform.
        if (focus != null && !focus.isCenterCrop())
                request.apply(RequestOptions().transform(FocusTransformation(focus)))
        if (urlMini.isNotEmpty())
                request.thumbnail(Glide.with(context).asBitmap().load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign))))
        request.into(object : SimpleTarget<Bitmap>() {
                 override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                         setImageBitmap(resource)
                 }
        })
    }
}

/**
 * Cancels any pending Glide load for this view and releases its resource; call it before reusing
 * the view for another image.
 */
fun ImageView.clearGlide() {
    Glide.with(context)
            .clear(this)
}

/**
 * Uses the explicit context argument rather than the view's. It decodes in RGB_565, which uses 2
 * bytes per pixel instead of 4; it applies no focus transform, and only the thumbnail is
 * centre-cropped.
 */
fun ImageView.loadUrlWithFocusCrop(context: Context, url: String, urlMini: String, sign: String) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                .load(GlideUrlCustomCacheKey(url, ""))
                .apply(RequestOptions().signature(ObjectKey(sign)).format(DecodeFormat.PREFER_RGB_565))
        if (urlMini.isNotEmpty()) {
            request.thumbnail(Glide.with(context).load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign)).centerCrop()))
        }
        request.into(this)
    }
}

/**
 * DiskCacheStrategy.DATA caches the original downloaded bytes instead of the transformed result.
 * The bitmap is delivered to the callback, not to this view.
 */
fun ImageView.loadUrlWithThumbnailAndSignatureCrop(url: String, urlMini: String, sign: String, animate: Boolean = false, callback: SimpleTarget<Bitmap>) {
    val urlHd = url.trim()
    if (urlHd.isNotEmpty()) {
        val request = Glide.with(context)
                .asBitmap()
                .load(GlideUrlCustomCacheKey(url, ""))
                .apply(RequestOptions().signature(ObjectKey(sign)).diskCacheStrategy(DiskCacheStrategy.DATA))
        if (urlMini.isNotEmpty())
                request.thumbnail(Glide.with(context).asBitmap().load(GlideUrlCustomCacheKey(urlMini, "")).apply(RequestOptions().signature(ObjectKey(sign))))
        request.into(callback)
    }
}

/**
 * Skips the memory cache, so every call decodes the file again instead of reusing an earlier
 * in-memory result for the same path.
 */
fun ImageView.loadUrlFromDevice(url: String) {
    val urlX = url.trim()
    if(urlX.isNotEmpty())
        Glide.with(context)
                     .asBitmap()
                     .load(url)
                     .apply(RequestOptions().skipMemoryCache(true).fitCenter())
                     .into(this)
}

fun ImageView.loadUrlFromDevice(url: String, callback: SimpleTarget<Bitmap>) {
    val urlX = url.trim()
    if(urlX.isNotEmpty())
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().skipMemoryCache(true))
                .into(callback)
}

/**
 * Writes into centerOfAllFaces the mean centre of all detected faces, normalised to 0..1 of the
 * bitmap's width and height. It falls back to (0.5, 0.5) when the detector is unavailable or finds
 * no face. The receiver only supplies the context.
 */
fun ImageView.detectFaceCenter(bitmap: Bitmap, centerOfAllFaces: PointF) {

        // Detection runs on a mutable RGB_565 copy, so the caller's bitmap is left untouched and
        // only the copy is recycled below.
        val theBitmap = bitmap.copy(Bitmap.Config.RGB_565, true)

        // Tracking is off and fast mode is on because a single still frame is analysed.
        val detector = FaceDetector.Builder(context).setTrackingEnabled(false).setMode(FaceDetector.FAST_MODE).build()

        // When the detector cannot run yet, the centre of the image is reported instead.
        if (!detector.isOperational) {centerOfAllFaces.set(0.5F, 0.5F); return}

        val imgWidth = theBitmap.width
        val imgHeight = theBitmap.height

        val frame = Frame.Builder().setBitmap(theBitmap).build()
        val faces = detector.detect(frame)

        // The detected faces already hold their positions, so the detector and the copied bitmap
        // can be freed before the sums are computed.
        detector.release()
        theBitmap.recycle()

        val size = faces.size()

        if (size > 0) {
                var sumOfFacesX = 0f
                var sumOfFacesY = 0f
                for (i in 0 until size) {
                        val thisFace = faces.valueAt(i)
                        val center = PointF()
                        // A face position is its top-left corner, so adding half the width and
                        // half the height gives the face's centre.
                        center.set((thisFace.position.x + thisFace.width / 2), (thisFace.position.y + thisFace.height / 2))
                        sumOfFacesX += center.x
                        sumOfFacesY += center.y
                }

                // The mean centre is divided by the image size. For example, on a 200x100 bitmap
                // with face centres at (40, 20) and (120, 60), the mean is (80, 40) and the result
                // is (0.4, 0.4).
                centerOfAllFaces.set(((sumOfFacesX / size.toFloat()) / imgWidth.toFloat()).toFloat(), ((sumOfFacesY / size.toFloat()) / imgHeight.toFloat()).toFloat())

                return

        } else {
                centerOfAllFaces.set(0.5F, 0.5F)
        }
}

/**
 * Default fade duration in milliseconds for the setVisibilityWithAnimation overloads. It is a
 * mutable global, so changing it affects every later call that does not pass a duration.
 */
var defaultDuration: Int = 300

//******** View Animations

fun View.setVisibilityWithAlpha(visible: Boolean) {
        // Applies the same end states that the fade animations reach, alpha 1 with VISIBLE or
        // alpha 0 with INVISIBLE, immediately and without animating.
        if(visible) {
                alpha = 1f
                visibility = View.VISIBLE
        } else {
                alpha = 0f
                visibility = View.INVISIBLE
        }
}

/**
 * Fades with the shared default duration and no start delay.
 */
fun View.setVisibilityWithAnimation(visibility: Int) {
        setVisibilityWithAnimation(visibility, defaultDuration, 0)
}

fun View.setVisibilityWithAnimationWithDelay(visibility: Int, delay: Long) {
        setVisibilityWithAnimation(visibility, defaultDuration, delay.toLong())
}

fun View.setVisibilityWithAnimationWithDuration(visibility: Int, duration: Int) {
        setVisibilityWithAnimation(visibility, duration, 0)
}

/**
 * Runs when the visibility would change, and always when the target is VISIBLE, so showing a view
 * that is already visible fades it in again from alpha 0. For a show, the view becomes visible at
 * alpha 0 only when the animation starts (after the delay) and then fades to 1. For a hide, the
 * view fades to 0 and the new visibility is applied only at the end, so a GONE view keeps its
 * space during the fade. If the hide is cancelled, the visibility is not changed.
 */
fun View.setVisibilityWithAnimation(visibility: Int, duration: Int, delay: Long) {

        if (getVisibility() != visibility || visibility == View.VISIBLE) {

                if (visibility == View.VISIBLE) {

                        // The listener is set on the view's shared ViewPropertyAnimator and stays
                        // there, so a later animate() call on this view that sets no listener of
                        // its own will run it too.
                        animate().setStartDelay(delay)
                                 .setDuration(duration.toLong())
                                 .alpha(1.0f)
                                 .setListener(object : Animator.AnimatorListener {
                                         override fun onAnimationStart(animation: Animator) {
                                                 setAlpha(0.0f)
                                                 setVisibility(visibility)
                                         }

                                         override fun onAnimationEnd(animation: Animator) {}

                                         override fun onAnimationCancel(animation: Animator) {}

                                         override fun onAnimationRepeat(animation: Animator) {}
                                 })

                } else {

                        animate().setStartDelay(delay)
                                 .setDuration(duration.toLong())
                                 .alpha(0.0f)
                                 .setListener(object : Animator.AnimatorListener {

                                         override fun onAnimationStart(animation: Animator) {}

                                         override fun onAnimationEnd(animation: Animator) {
                                                 setAlpha(0.0f)
                                                 setVisibility(visibility)
                                         }

                                         override fun onAnimationCancel(animation: Animator) {}

                                         override fun onAnimationRepeat(animation: Animator) {}
                                 })
                }
        }
}

/**
 * Animates from the current measured height to the target by writing layoutParams.height and
 * requesting layout on each frame; for example, 0 to 240 px over 500 ms. It is skipped when the
 * heights already match unless force is true, and in that case action never runs. Once it
 * finishes, layoutParams.height stays at a fixed pixel value rather than WRAP_CONTENT. action runs
 * only when the animation ends.
 */
fun View.animateHeightChange(height: Int, duration: Long, force: Boolean = false, action: () -> Unit = {}) {

        if(measuredHeight != height || force){

                val valueAnimator = ValueAnimator.ofInt(measuredHeight, height)
                valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                                val value = animator.animatedValue as Int
                                val layoutParams = this@animateHeightChange.layoutParams
                                layoutParams.height = value
                                this@animateHeightChange.layoutParams = layoutParams
                                this@animateHeightChange.requestLayout()
                        }
                })

                valueAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                                action()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {

                        }
                })

                valueAnimator.duration = duration
                valueAnimator.start()
        }
}

/**
 * Uses 500 ms and no force, so it does nothing when the view already has that measured height.
 */
fun View.animateHeightChange(height: Int) {
        animateHeightChange(height, 500)
}

/**
 * Drives alpha from startAlpha to endAlpha. With repeat, one reversed repeat plays the animation
 * forward and then back, so it lasts twice the duration and ends at startAlpha; for example, 0 to
 * 1 over 300 ms fades in and then out over 600 ms.
 */
fun View.animateAlphaChange(startAlpha: Float, endAlpha: Float, duration: Long, repeat: Boolean) {

        val objectAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        if (repeat) {
                objectAnimator.repeatCount = 1
                objectAnimator.repeatMode = ValueAnimator.REVERSE
        }
        objectAnimator.duration = duration
        objectAnimator.addUpdateListener { this@animateAlphaChange.alpha = objectAnimator.animatedValue as Float }
        objectAnimator.start()
}

fun View.hideKeyboard() {
        // Asks the input method manager to hide the keyboard for this view's window, with no extra
        // flags.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Every click schedules the action 200 ms later on the Handler's looper. Clicks are not filtered,
 * so three quick taps run the action three times.
 */
fun View.setOnClickAction(void: () -> Unit) { setOnClickListener(object: View.OnClickListener {
    override fun onClick(view: View) {
        Handler().postDelayed({ void() }, 200)
    }
}) }

/**
 * Uses the view's enabled flag as a lock: after a click is accepted, the view is disabled for
 * skipDurationMillis. With the 750 ms default, a click at 0 ms runs the action and clicks before
 * 750 ms are ignored. The lock starts at once even when clickDelay postpones the action. Setting
 * up the listener enables the view, overriding any earlier disabled state.
 */
fun View.onClickThrottled(skipDurationMillis: Long = 750L, clickDelay: Long = 0L, action: () -> Unit) {
        isEnabled = true
        setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                        if (isEnabled) {

                                if (clickDelay > 0) {
                                        Handler().postDelayed( { action() }, clickDelay )
                                } else action()

                                isEnabled = false
                                Handler().postDelayed({ isEnabled = true}, skipDurationMillis)
                        }
                }
        })
}

fun ProgressBar.animateProgressChange(progress: Int) {
        // ObjectAnimator sets the "progress" property through setProgress, animating from the
        // current value to the target with the animator's default duration.
        val animation: ObjectAnimator = ObjectAnimator.ofInt(this, "progress", progress)
        animation.interpolator = LinearInterpolator()
        animation.start()
}

fun View.animateScaleChange()  {

    // The view scales from 0 to full size about its centre and then, through one reversed repeat,
    // back down, for 600 ms in total. A view animation changes only how the view is drawn, not its
    // layout; the view is made visible and opaque right after the animation starts.
    val scale = ScaleAnimation(0F, 1F, 0F, 1F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F)
    scale.duration = 300
    scale.repeatMode = Animation.REVERSE
    scale.repeatCount = 1
    startAnimation(scale)
    visibility = View.VISIBLE
    alpha = 1F
}

/**
 * With no existing background, the new one is set directly. Otherwise the old and new backgrounds
 * cross-fade over 300 ms. On later calls, an existing TransitionDrawable becomes the first layer
 * of a new one, so the layers nest.
 */
fun View.setViewBackground(bg: Drawable) {
        if (background == null) {
                background = bg
        } else {
                val td = TransitionDrawable(arrayOf(background, bg))
                td.isCrossFadeEnabled = true
                background = td
                td.startTransition(300)
        }
}

/**
 * Checks the view's background, not its current image: with no background the drawable is set
 * directly, otherwise the image slot cross-fades from the background drawable to the new one over
 * 400 ms.
 */
fun ImageView.setImageViewBackground(bg: Drawable) {

        if (background == null) {
                setImageDrawable(bg)
        } else {
                val td = TransitionDrawable(arrayOf(background, bg))
                td.isCrossFadeEnabled = true
                setImageDrawable(td)
                td.startTransition(400)
        }
}

//******** TextView Functions

fun TextView.shortenLinks(textString:String, onTap :() -> Unit = {}) {

        // Collects every URL found by Patterns.WEB_URL, replaces each in the text with a shortened
        // form, and links each shortened form to a browser launch for the full URL. A URL longer
        // than 25 characters keeps its first 15 and last 5 characters around "...", so a
        // 40-character URL becomes 23 characters. A URL found twice maps to the same key, and the
        // later listener replaces the earlier one.
        val linksList = ArrayList<String>()
        val m = Patterns.WEB_URL.matcher(textString)
        while (m.find())
                linksList.add(m.group())

        val linkMap = HashMap<String, View.OnClickListener>()
        var text = textString

        for (url in linksList) {

                var shortenedUrl = url

                if (url.length > 25) {
                        shortenedUrl = url.substring(0, 15) + "..." + url.substring(url.length - 5)
                }

                // String.replace changes every occurrence of the URL, not only the first.
                text = text.replace(url, shortenedUrl)

                linkMap[shortenedUrl] = View.OnClickListener {
                        var theUrl = url
                        if (!(theUrl.toLowerCase().startsWith("http://") || theUrl.toLowerCase().startsWith("https://"))) {
                                theUrl = "http://" + theUrl
                        }
                        AdvancedBrowserActivity.launchBrowserScreen(context, url, theUrl)
                }
        }

        val spannableString = SpannableString(text)

        for (entry in linkMap.entries) {

                // Starts the search at the first occurrence; when the key is absent, startIndex is
                // -1 and the loop never runs.
                var startIndex = text.indexOf(entry.key, ignoreCase = false)
                var offset = startIndex
                while (startIndex >= 0) {

                        // Each pass searches from one character past the previous match, so every
                        // occurrence of the shortened text gets its own span, and the loop ends
                        // when indexOf returns -1.
                        startIndex = text.indexOf(entry.key, offset, ignoreCase = false)
                        val endIndex = startIndex + entry.key.length
                        offset = startIndex + 1
                        if (startIndex >= 0) {
                                val theClick = entry.value
                                spannableString.setSpan(InternalURLSpan(
                                        object : View.OnClickListener {
                                                override fun onClick(view: View) { theClick.onClick(view)}}), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                }
        }

        // TouchTextView receives the touch events and routes taps on spans to their listeners;
        // long taps do nothing here.
        setOnTouchListener(TouchTextView(spannableString, onLongTap = {}, onTap = onTap))
        setText(spannableString)
}

/**
 * Maps link text (the key) to a target URL (the value). It reads the text that is already in the
 * view, so setText must happen before this call. Only the first occurrence of each key is linked,
 * and keys that do not appear are skipped. The key also serves as the browser screen's title.
 */
fun TextView.setupLinks(links: HashMap<String, String>) {

        val theText = getText()

        val spannableString = SpannableString(theText)

        for (entry in links.entries) {

                val key = entry.key
                val value = entry.value

                val theClick = View.OnClickListener {
                        var url = value
                        if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                                url = "http://" + url
                        }
                        BrowserActivity.launchBrowserScreen(context, key, url)
                }

                val startIndex = theText.indexOf(key, ignoreCase = false)
                val endIndex = startIndex + key.length

                if (startIndex >= 0) {
                        spannableString.setSpan(InternalURLSpan(theClick), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }

        setOnTouchListener(TouchTextView(spannableString))
        setText(spannableString)
}


//******** HTML Text Functions

private fun getUrlLinkAction(context: Context, url: String, title: String? = null) : View.OnClickListener {
        // The scheme check lowercases with Locale.ROOT so that locale-specific case rules cannot
        // change the comparison; the title falls back to the URL when none is given.
        val action = View.OnClickListener {
                        var theUrl = url
                        if (!(theUrl.toLowerCase(Locale.ROOT).startsWith("http://") || theUrl.toLowerCase(Locale.ROOT).startsWith("https://"))) {
                                theUrl = "http://" + theUrl
                        }
                        AdvancedBrowserActivity.launchBrowserScreen(context, title ?: url, theUrl, false)
        }
        return action
}

/**
 * Parses htmlText (null counts as empty) with compact mode on API 24 and later. When requested, a
 * GlideImageGetter loads the images. Anchor links are then swapped for InternalURLSpan, and bare
 * URLs in the plain text are linked as well.
 */
fun TextView.setupHTMLText(htmlText: String?, useImageGetter: Boolean = false, onLongTap: () -> Unit = {}, onTap:() -> Unit = {}) {

        val imageGetter = if (useImageGetter) GlideImageGetter(context, this) else null

        // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions use the legacy
        // fromHtml overload.
        val resultHtml = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                         Html.fromHtml(htmlText ?: "", Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
                else Html.fromHtml(htmlText ?: "", imageGetter, null)

        val spannable = SpannableStringBuilder(resultHtml)
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        for (span in urlSpans) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val spanflags = spannable.getSpanFlags(span)
                val displayUrl = spannable.subSequence(start, end).toString()
                // The replacement span covers the same range with the same flags as the anchor;
                // its anchor text becomes the browser title, and span.url is the address that is
                // opened.
                spannable.setSpan(InternalURLSpan(getUrlLinkAction(context, span.url, displayUrl)), start, end, spanflags)
                spannable.removeSpan(span)
        }

        // The matcher scans the text produced from the HTML, so URLs written as plain text are
        // found too.
        val webUrlMatcherX = Patterns.WEB_URL.matcher(spannable)

        while (webUrlMatcherX.find()) {

                val displayUrl = webUrlMatcherX.group()
                val start = webUrlMatcherX.start()
                val end = webUrlMatcherX.end()
                // A match that starts right after '@' is skipped, so the host part of an email
                // address is not linked.
                if (start != 0 && spannable[start - 1] == '@') continue
                // getSpans returns every span that overlaps the match, so a URL that sits inside
                // an anchor already converted above is not linked a second time.
                var spans = spannable.getSpans(start, end, InternalURLSpan::class.java)
                if ((spans?.size ?: 0) == 0) {
                        spannable.setSpan(InternalURLSpan(getUrlLinkAction(context, displayUrl)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }

        // The touch listener receives the same spannable that becomes the text, so tap positions
        // map onto these spans.
        setOnTouchListener(TouchTextView(spannable, onLongTap, onTap))
        text = spannable
}

/**
 * Sets the text to localized(localeString) at once and registers a Realm listener that sets it
 * again whenever the active-language results change.
 */
fun TextView.setLocaleString(localeString: String) {

        val activeLanguage = BaseDataRepository().getActiveLanguage()
        // The listener updates the text whenever the active language changes. Each call adds one
        // more listener to the results.
        val changeListener = RealmChangeListener<RealmResults<ActiveLanguage>> {
                text = localized(localeString)
         }

          // With null results no listener is added, and the text is set only once.
          activeLanguage?.addChangeListener(changeListener)
          text = localized(localeString)
}

//*******EditText Functions
fun EditText.onChange(cb: (String) -> Unit) {
        // The callback gets the full text after every edit. A null Editable would arrive as the
        // string "null", because Kotlin's toString on null gives that. Each call adds another
        // watcher and none is ever removed.
        this.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) { cb(s.toString()) }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
}

/**
 * For EditText receivers, Kotlin picks this overload over View.showKeyboard because its receiver
 * type is more specific. It focuses the field and puts the cursor at the end of the text.
 */
fun EditText.showKeyboard() {
        requestFocus()
        setSelection(text.length)

        // The keyboard request waits 100 ms so the focus request can take effect first;
        // showSoftInput has no effect on a view that lacks input focus.
        Handler().postDelayed(object: Runnable {
                override fun run() {
                        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT)
                }
        }, 100)
}

//*******Common View Functions
fun View.gone() {
    // GONE removes the view from layout, while invisible() below keeps its space.
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Animates translationY, which is an offset from the view's laid-out position rather than an
 * absolute coordinate, from its current value to y. It does nothing when the offset is already y.
 */
fun View.animatePositionChange(y: Float, duration: Long) {

        if (translationY != y) {
                val valueAnimator = ValueAnimator.ofFloat(translationY, y)
                valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                                val value = animator.animatedValue as Float
                                this@animatePositionChange.translationY = value
                        }
                })

                valueAnimator.duration = duration
                valueAnimator.start()
        }
}

/**
 * Same as animatePositionChange, but for translationX.
 */
fun View.animatePositionXChange(x: Float, duration: Long) {

        if (translationX != x) {
                val valueAnimator = ValueAnimator.ofFloat(translationX, x)
                valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                                val value = animator.animatedValue as Float
                                this@animatePositionXChange.translationX = value
                        }
                })

                valueAnimator.duration = duration
                valueAnimator.start()
        }
}

/**
 * Walks the hierarchy depth-first and sets the same flag on every descendant. Earlier per-child
 * states are not remembered, so re-enabling also enables children that were disabled before.
 */
fun View.setEnabledRecursively(enabled: Boolean) {

        this.setEnabled(enabled)

        if (this is ViewGroup) {
                (0 until childCount)
                        .map { getChildAt(it) }
                        .forEach { it.setEnabledRecursively(enabled) }
        }
}

//******* Map Functions
fun MapView.setupMap(dataPoints: List<DevicePoint>) : Boolean {

        // Keeps only points that have both latitude and longitude. It returns false without
        // touching the map when none remain, and otherwise returns true at once, while the drawing
        // happens asynchronously once the map is ready.
        val latLngList = ArrayList<LatLng>()
        val lapNumbers = ArrayList<Int>()
        val lapDataPoints: MutableList<MapDataLapPoint> = ArrayList()

        for (devicePoint in dataPoints) {
                if ((devicePoint.latitude != null) && (devicePoint.longitude != null)) {

                        val latLng = LatLng(devicePoint.latitude!!, devicePoint.longitude!!)
                        latLngList.add(latLng)

                        // The first located point of each lap number above 0 becomes a marker
                        // whose index is the lap number minus 1. Laps 1, 1, 2, 3 give markers 0, 1
                        // and 2 at the first point of each lap; points with lap 0 never create a
                        // marker.
                        if ((devicePoint.lapNumber > 0) && !lapNumbers.contains(devicePoint.lapNumber)) {
                                lapNumbers.add(devicePoint.lapNumber)
                                lapDataPoints.add(MapDataLapPoint(devicePoint.lapNumber - 1, latLng))
                        }
                }
        }

        if (latLngList.size == 0) return false

        this.getMapAsync ( object : OnMapReadyCallback {

            override fun onMapReady(mapboxMap: MapboxMap) {

                    // When there are lap markers, index -1 marks the last point of the route as
                    // the finish.
                    if (lapDataPoints.size > 0) lapDataPoints.add(MapDataLapPoint(-1, latLngList[latLngList.size - 1]))

                    val features = java.util.ArrayList<Feature>()

                    for (dataPoint in lapDataPoints) {

                            val point = Feature.fromGeometry(Point.fromLngLat(dataPoint.coordinate.longitude, dataPoint.coordinate.latitude))
                            // ICON_ID holds the marker index and selects the start ("0") or end
                            // ("-1") image in the start/stop layer.
                            point.addStringProperty("ICON_ID", dataPoint.lapNumber.toString())
                            // LAP_NUMBER is empty for indices 0 and -1, which sorts them into the
                            // start/stop source; lap markers are labelled with their index, so the
                            // marker for lap 3 shows "2".
                            point.addStringProperty("LAP_NUMBER", if (dataPoint.lapNumber > 0) dataPoint.lapNumber.toString() else "")
                            features.add(point)
                    }

                    val style = Style.Builder().fromUri("mapbox://styles/mapbox/streets-v11")

                    val mapPinDrawable = ContextCompat.getDrawable(context, R.drawable.workout_map_lap_pin)
                    val mapPinStartDrawable = ContextCompat.getDrawable(context, R.drawable.workout_map_lap_pin_start)
                    val mapPinEndDrawable = ContextCompat.getDrawable(context, R.drawable.workout_map_lap_pin_end)

                    // These image ids must match iconImage("PIN") and the ICON_ID values "0" and
                    // "-1" that the start/stop layer reads.
                    val pins = arrayOf(Pair("PIN", mapPinDrawable), Pair("0", mapPinStartDrawable), Pair("-1", mapPinEndDrawable))
                    style.withDrawableImages(*pins)

                    val lapFeatures = ArrayList<Feature>()
                    // Features with a non-empty LAP_NUMBER, meaning index 1 and above, go into the
                    // lap-pin source.
                    for (feature in features)
                        if (feature.getStringProperty("LAP_NUMBER").isNotEmpty())
                             lapFeatures.add(feature)

                    style.withSource(
                        GeoJsonSource("SOURCE_ID", FeatureCollection.fromFeatures(lapFeatures))
                    )

                    val startStopFeatures = ArrayList<Feature>()
                    // The remaining features, the start at index 0 and the finish at -1, go into a
                    // separate source drawn without labels.
                    for (feature in features)
                        if (feature.getStringProperty("LAP_NUMBER").isEmpty())
                            startStopFeatures.add(feature)

                    style.withSource(
                        GeoJsonSource("SOURCE_ID_START_STOP", FeatureCollection.fromFeatures(startStopFeatures))
                    )

                    mapboxMap.setStyle(style, object : Style.OnStyleLoaded { override fun onStyleLoaded(style: Style) {

                                // The route line follows every located point in input order, two
                                // pixels wide, in the theme's activated colour.
                                val lineManager = LineManager(this@setupMap, mapboxMap, style)
                                lineManager.create(
                                          LineOptions()
                                          .withLatLngs(latLngList)
                                          .withLineColor(ColorUtils.colorToRgbaString(Helpers.getColor(context, R.color.colorControlActivated)))
                                          .withLineWidth(2f)
                                )

                            // Every lap marker uses the same pin image. Pins may overlap, but
                            // labels that would collide are hidden because text overlap is off.
                            // The text offset is in ems, so -1.5 places the number above the pin.
                            style.addLayer(SymbolLayer("ICON_LAYER_ID", "SOURCE_ID").withProperties(
                                                       iconImage("PIN"),
                                                       iconOffset(arrayOf(0f, -10f)),
                                                       iconIgnorePlacement(false),
                                                       iconAllowOverlap(true),
                                                       textField(Expression.get("LAP_NUMBER")),
                                                       textColor(ContextCompat.getColor(context, R.color.primaryText)),
                                                       textSize(10F),
                                                       textIgnorePlacement(false),
                                                       textAllowOverlap(false),
                                                       textOffset(arrayOf(0f, -1.5f))
                            ))

                            // The icon is chosen per feature from ICON_ID, so the start and finish
                            // markers show different pins.
                            style.addLayer(SymbolLayer("ICON_LAYER_START_STOP", "SOURCE_ID_START_STOP").withProperties(
                                                       iconImage(Expression.get("ICON_ID")),
                                                       iconIgnorePlacement(false),
                                                       iconAllowOverlap(true)
                            ))

                            // A camera fit needs at least two points to form bounds, so a route
                            // with a single point keeps the style's default camera.
                            if (latLngList.size > 1) {

                                    val latLngBounds = LatLngBounds.Builder().includes(latLngList).build()
                                    // The 100 dp padding is converted to pixels; at a density of 3
                                    // it becomes 300 px.
                                    val padding = (100 * Helpers.getDensity(context)).roundToInt()
                                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding)

                                    mapboxMap.animateCamera(cameraUpdate)
                            }
                    }})
                }
        })

        return true
}

//******* Border Functions
fun View.setBorderRadius(context: Context, radius: Float, color: Int = R.color.white) {

        // color is a colour resource id, not an ARGB value. The radius is given in dp and
        // converted to pixels. The new shape replaces the whole background.
        val radiusX = Helpers.convertDpToPx(context, radius)
        val shape = GradientDrawable()
        shape.setColor(context.resources.getColor(color))
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = radiusX.toFloat()
        background = shape
}

fun View.setRoundBorderedCorner(context: Context, radius: Float, width: Int, color: Int = R.color.black) {

          // Only the radius is converted from dp; the stroke width is used as given in pixels, and
          // the fill is transparent, so only the outline shows.
          val radiusX = Helpers.convertDpToPx(context, radius)
          val shape = GradientDrawable()
          shape.setColor(Color.TRANSPARENT)
          shape.shape = GradientDrawable.RECTANGLE
          shape.cornerRadius = radiusX.toFloat()
          shape.setStroke(width, context.resources.getColor(color))
          background = shape
}

//******* Misc Functions
fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> = this.map { if(block(it)) newValue else it }

fun View.toggleVisibility() {
        // A visible view fades out to GONE, and any other state, including INVISIBLE, fades in to
        // VISIBLE, with the shared default duration.
        setVisibilityWithAnimation(
                if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        )
}

fun View.expand(closure: () -> Unit) {

        // Measures at the parent's exact width (or the view's own width without a parent) and with
        // an unspecified height, which yields the content's natural height as the target.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: width, View.MeasureSpec.EXACTLY)
        measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = measuredHeight

        // Collapse to zero height before animating open.
        layoutParams?.height = 0
        // MeasureSpec.AT_MOST used as a whole spec carries size 0, so this measure lets the
        // animation start from the collapsed measured height; force makes it run even if that
        // height already equals the target. Natural height 240 animates from 0 to 240 over 500 ms,
        // and then the closure runs.
        measure(widthSpec, View.MeasureSpec.AT_MOST)

        animateHeightChange(targetHeight, 500, true, closure)
}

fun View.collapse() {
        // The animation ends with layoutParams.height at 0, which toggleHeight reads as closed; it
        // does nothing when the measured height is already 0.
        animateHeightChange(0)
}

fun View.toggleHeight(scrollContainer: NestedScrollView, arrow: ImageView, autoscroll: Boolean = true, toggleFinished: (Boolean) -> Unit) {

        // Any height other than 0, including WRAP_CONTENT and MATCH_PARENT, counts as open, so the
        // first toggle on a wrap-content view collapses it.
        val open = layoutParams.height != 0

        if (open) {
                collapse()
        } else {
                expand {

                        if(autoscroll) {
                                // After the expansion finishes, the scroll is posted so it runs
                                // after the next layout, and the container then scrolls to the
                                // view's top over 500 ms.
                                scrollContainer.post {
                                        val rect = Rect()
                                        // The empty Rect starts at the origin, so after conversion
                                        // rect.top is the view's top edge in the scroll
                                        // container's coordinates.
                                        scrollContainer.offsetDescendantRectToMyCoords(this@toggleHeight, rect)
                                        ObjectAnimator.ofInt(scrollContainer, "scrollY", rect.top).setDuration(500).start()
                                }
                        }
                }
        }

        // The arrow shows up when the view was open and is now collapsing, and down when it is
        // expanding.
        arrow.setImageDrawable(ContextCompat.getDrawable(context,
                if(open) R.drawable.workout_arrow_up
                else R.drawable.workout_arrow_down
        ))

        // The new open state is reported at once, before the height animation has finished.
        toggleFinished(!open)
}

/**
 * Scrolls smoothly by the distance between the bottom of the last child plus bottom padding and
 * the bottom of the visible area. With a child bottom of 2000, padding 20, scrollY 500 and height
 * 1000, the delta is 520; a negative delta scrolls up.
 */
fun ScrollView.scrollToBottom() {
        val lastChild = getChildAt(childCount - 1)
        val bottom = lastChild.bottom + paddingBottom
        val delta = bottom - (scrollY + height)
        smoothScrollBy(0, delta)
}
