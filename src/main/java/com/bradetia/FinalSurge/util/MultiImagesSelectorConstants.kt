package com.bradetia.FinalSurge.util

/**
 * Extras and handler message codes of the multi-image selector. limit holds the number of images
 * the open selector accepts.
 */
object MultiImagesSelectorConstants {
    const val INTENT_EXTRA_LIMIT = "limit"
    const val INTENT_EXTRA_SELECTED_IMAGES = "selectedImages"
    const val INTENT_EXTRA_IMAGES = "images"

    const val DEFAULT_MULIT_IMAGE_SELECTOR_LIMIT = 10

    const val PERMISSION_GRANTED = 1001
    const val FETCH_STARTED = 2001
    const val FETCH_COMPLETED = 2002
    const val ERROR = 2005

    /**
     * Shared and mutable: a value set for one selector stays until something sets it again.
     */
    var limit: Int = DEFAULT_MULIT_IMAGE_SELECTOR_LIMIT
}
