/*
 * Backs a ViewPager gallery in which each page is a PhotoView that loads a full-size image URL
 * along with its thumbnail from imagesMini and the shared signature. Both setImagesList overloads
 * replace the two lists wholesale and call notifyDataSetChanged. A tap on a page reports its index
 * through itemClickListener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.loadUrlWithThumbnailAndSignature
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.views.PhotoView.PhotoView

class SocialWallGalleryAdapter(context: Context): PagerAdapter() {

    var mContext: Context?
    var mLayoutInflater: LayoutInflater
    /**
     * images and imagesMini are read at the same index in instantiateItem, and getCount counts
     * only images, so imagesMini needs at least as many entries.
     */
    var images: MutableList<String> = mutableListOf()
    var imagesMini: MutableList<String> = mutableListOf()
    /**
     * The signature is read when a page is created, so a change affects only pages instantiated
     * afterwards.
     */
    var signature: String = ""
    var itemClickListener: (Int) -> Unit = {}

    init {
        mContext = context
        mLayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return images.size
    }

    fun setItemClick(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    fun setImagesList(list: List<String>, listMini: List<String>) {
        images.clear()
        images.addAll(list)
        imagesMini.clear()
        imagesMini.addAll(listMini)
        notifyDataSetChanged()
    }

    fun setImagesList(post: SocialWallPost) {
        images.clear()
        images.addAll(post.getImagesWithoutGpsMap(true))
        imagesMini.clear()
        imagesMini.addAll(post.imagesMiniWithoutGpsMap)
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page is keyed by its inflated view, which instantiateItem returns and destroyItem
        // removes.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView = mLayoutInflater.inflate(R.layout.layout_photo_view_loader, container, false)

        itemView?.findViewById<PhotoView>(R.id.imageView)?.loadUrlWithThumbnailAndSignature(
            images[position], imagesMini[position], signature, true)

        itemView?.findViewById<PhotoView>(R.id.imageView)?.setOnClickListener {
            // The property is read at tap time, so calling setItemClick after pages exist still
            // takes effect.
            itemClickListener.invoke(position)
        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
