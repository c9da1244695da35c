package com.bradetia.FinalSurge.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.bradetia.FinalSurge.models.ActiveLanguage
import com.bradetia.FinalSurge.models.AppLanguage
import com.bradetia.FinalSurge.models.Translation

import io.realm.Realm

import java.util.Locale

/**
 * The text of the downloaded language file (the Translation rows that LocaleManager stores) for
 * the key, or the key itself when the file has no such entry.
 */
fun localized(key: String?): String {
    // Opens the default Realm on each call. The value is read before close, because a managed
    // object can't be read after that.
    val realm = Realm.getDefaultInstance()
    val translation = realm.where(Translation::class.java).equalTo("key", key).findFirst()?.value
    realm.close()
    // A missing entry gives the key itself, and a null key gives "".
    return translation ?: key ?: ""
}

@JvmName("localizedKey")
fun String.localized(): String = localized(this)

val String.localized: String
    get() = localized(this)

/**
 * The English text for the key, as used for analytics screen names: the language file's text
 * while English is the active language, otherwise the key.
 */
fun localizedEn(key: String): String {
    val realm = Realm.getDefaultInstance()
    // If no language is stored, English is assumed.
    val locale = realm.where(ActiveLanguage::class.java).findFirst()?.locale
    realm.close()
    // For any other language the key itself is returned, not a translation.
    return if (locale == null || locale == AppLanguage.English.value) localized(key) else key
}

@JvmName("localizedEnKey")
fun String.localizedEn(): String = localizedEn(this)

/**
 * Initials of the first two words, upper-cased: "ann lee smith" gives "AL".
 */
fun String.abbreviation(): String =
    split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.substring(0, 1) }.uppercase(Locale.getDefault())

/**
 * Raises the first letter, except when the text begins with a link, which stays as typed.
 */
fun capitalizeIfNotStartsWithURL(text: String): String {
    val lower = text.lowercase(Locale.ROOT)
    if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")) return text
    return text.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}

@JvmName("capitalizeIfNotStartsWithURLText")
fun String.capitalizeIfNotStartsWithURL(): String = capitalizeIfNotStartsWithURL(this)

/**
 * The plain text of an HTML string: tags dropped and entities decoded.
 */
fun String.cleanHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

/**
 * A whole number loses its decimal part ("220.0" gives "220"); any other text is returned as it
 * is, so a blank string stays blank.
 */
fun getIntIfNeeded(value: String): String =
    value.toDoubleOrNull()?.takeIf { it % 1 == 0.0 }?.toLong()?.toString() ?: value

@JvmName("getIntIfNeededText")
fun String.getIntIfNeeded(): String = getIntIfNeeded(this)

/**
 * Each link is (opening marker regex, closing marker regex, url). The markers are removed from
 * the text, and the text they enclosed is mapped to its url, ready for TextView.setupLinks.
 */
fun prepareLinks(html_string: String, links: List<Triple<String, String, String>>): Pair<String, HashMap<String, String>> {
    val urls = HashMap<String, String>()
    var text = html_string
    for ((open, close, url) in links) {
        // The markers are regexes, so characters such as "(" must be escaped by the caller. The
        // match is lazy, stops at the first closing marker and doesn't cross line breaks. When the
        // same text is enclosed twice, the later url wins.
        text = Regex("$open(.*?)$close").replace(text) { match ->
            urls[match.groupValues[1]] = url
            // Returning the text from a lambda puts it in literally, so "$" and "\" in it aren't
            // read as group references.
            match.groupValues[1]
        }
    }
    return Pair(text, urls)
}

/**
 * Appends the text in the given colour and size, and in the given style (bold, italic).
 */
fun SpannableStringBuilder.append(context: Context, text: String, @ColorRes color: Int, @DimenRes size: Int,
                                  typefaceStyle: Int = Typeface.NORMAL): SpannableStringBuilder {
    // The spans cover only the newly appended text, from the old length to the new one.
    val start = length
    append(text)
    // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on these styles.
    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // getDimensionPixelSize gives pixels, and that is the unit AbsoluteSizeSpan uses by default.
    setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(size)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(StyleSpan(typefaceStyle), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
