/*
 * A horizontally scrolling RecyclerView that shows a post's images through a ScrollGalleryAdapter.
 * Each updateImages call builds a new adapter from the post, using whatever includeGpsMaps and
 * signature hold at that moment, so their setters must run before updateImages. Taps reach the
 * caller through listener.
 */
package com.bradetia.FinalSurge.views.ScrollGallery

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.util.Helpers

class ScrollGallery(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {
    var mAdapter: ScrollGalleryAdapter? = null
    var images = mutableListOf<String>()
    var imagesMini = mutableListOf<String>()
    var signature = ""
    var post: SocialWallPost? = null
    /**
     * Screen width in pixels; the adapter sizes each item as a fraction of it.
     */
    val itemWidth: Int = context.resources.displayMetrics.widthPixels
    var includeGpsMaps = true
    val itemHeight: Int = context.resources.getDimensionPixelSize(R.dimen.social_wall_gallery_image_height)
    /**
     * The adapter's wrapping lambda reads this field at tap time, so setupListener works even
     * after the adapter exists.
     */
    var listener: (index: Int) -> Unit = { _ -> }
    var haveMap = false

    init {
        init()
    }

    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    private fun init() {
        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The null check keeps a single adapter when a secondary constructor calls init again
        // after the init block. At construction post is null, so this first adapter is empty.
        if (mAdapter == null) {
            mAdapter = ScrollGalleryAdapter(post, includeGpsMaps, signature, itemWidth, itemHeight, { index ->
                listener.invoke(index)
            })
            this.adapter = mAdapter
        }
    }

    /**
     * Only stored here; it affects the next adapter that updateImages builds.
     */
    fun updateIncludeGpsMaps(include: Boolean) {
        includeGpsMaps = include
    }

    fun updateSignature(sign: String) {
        signature = sign
    }

    fun setupListener(listener1: (index: Int) -> Unit) {
        listener = listener1
    }

    /**
     * These are this view's lists; the adapter keeps its own lists built from the post.
     */
    fun clearGallery() {
        images.clear()
        imagesMini.clear()

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Detaches the adapter, so later notify calls reach nothing until updateImages(post) runs.
     */
    fun clear() {
        mAdapter = null
        adapter = null
    }

    fun updateImages(list: List<String>, listMini: List<String>) {
        images.clear()
        images.addAll(list)

        imagesMini.clear()
        imagesMini.addAll(listMini)

        // The adapter takes its items from post rather than from list, so a new adapter is built
        // only when a post is already set.
        if (post != null) {
            mAdapter = ScrollGalleryAdapter(post!!, includeGpsMaps, signature, itemWidth, itemHeight, { index ->
                listener.invoke(index)
            })
            adapter = mAdapter
        }

        mAdapter?.notifyDataSetChanged()

        // With a map in front, start on the second item so the map peeks in from the left
        if (haveMap && images.size > 1) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, Helpers.convertDpToPx(context, 21.5F))
        }
    }

    fun updateImages(post: SocialWallPost) {
        this.post = post

        images.clear()
        imagesMini.clear()

        if (includeGpsMaps) {
            images.addAll(post.getImages(false))
            imagesMini.addAll(post.imagesMini)
        } else {
            images.addAll(post.getImagesWithoutGpsMap())
            imagesMini.addAll(post.imagesMiniWithoutGpsMap)
        }

        mAdapter = null
        mAdapter = ScrollGalleryAdapter(post, includeGpsMaps, signature, itemWidth, itemHeight, { index ->
            listener.invoke(index)
        })
        adapter = mAdapter

        mAdapter?.notifyDataSetChanged()

        // With a map in front, start on the second item so the map peeks in from the left
        if (haveMap && images.size > 1) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, Helpers.convertDpToPx(context, 21.5F))
        }
    }

    fun updateView() {
        mAdapter?.notifyDataSetChanged()
    }
}
