/*
 * Mutable holder of four text fields and a type that defaults to ARTICLE.
 */
package com.bradetia.FinalSurge.models

class ParsedSite {

    var title: String = ""
    var description: String = ""
    var url: String = ""
    var thumbnail: String = ""

    var type: ParsedSiteType = ParsedSiteType.ARTICLE

    /**
     * Url and thumbnail don't count.
     */
    fun isEmpty(): Boolean {
        return title.isEmpty() && description.isEmpty()
    }

    enum class ParsedSiteType
    {
        ARTICLE, VIDEO
    }
}
