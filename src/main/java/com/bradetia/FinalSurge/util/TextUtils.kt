/*
 * Escapes and unescapes the five XML special characters, turning null into an empty string, and
 * builds an InputFilter that strips spaces from typed or pasted text. Escape and unescape undo
 * each other only because of the order of their replacements.
 */
package com.bradetia.FinalSurge.util

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

class TextUtils {
    companion object {
        /**
         * The ampersand is replaced first so the entities added by later steps are not escaped
         * again; for example "<" becomes "&lt;" and not "&amp;lt;".
         */
        fun escapeXMLChars(str: String?): String {
            if (str != null) {
                return str
                    .replace("&".toRegex(), "&amp;")
                    .replace("'".toRegex(), "&apos;")
                    .replace("\"".toRegex(), "&quot;")
                    .replace("<".toRegex(), "&lt;")
                    .replace(">".toRegex(), "&gt;")
            } else {
                return ""
            }
        }

        fun unescapeXMLChars(str: String?): String {
            if (str != null) {
                // The ampersand must be replaced last; otherwise "&amp;lt;" would become "&lt;"
                // and then "<", unescaping the text twice.
                return str
                    .replace("&apos;".toRegex(), "'")
                    .replace("&quot;".toRegex(), "\"")
                    .replace("&lt;".toRegex(), "<")
                    .replace("&gt;".toRegex(), ">")
                    .replace("&amp;".toRegex(), "&")
            } else {
                return ""
            }
        }

        /**
         * The returned filter removes only the space character, not tabs or newlines. Returning
         * null tells the framework to keep the input unchanged, so text without spaces keeps its
         * original form and spans.
         */
        fun noWhiteSpaceFilter(): InputFilter {
            return object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    val sb = StringBuilder(end - start)
                    // notSkip turns false once any space is seen, and that alone decides whether a
                    // replacement is returned.
                    var notSkip = true
                    // Example: inserting "a b" with start 0 and end 3 builds "ab", and notSkip
                    // ends false, so "ab" replaces the typed text.
                    for (i in start..end - 1) {
                        val c = source?.get(i)
                        if (c?.toString() == " ") {
                            notSkip = false
                        } else {
                            sb.append(c)
                        }
                    }
                    // Spaces were removed: return the filtered text, keeping spans when present
                    if (!notSkip) {
                        if (source is Spanned) {
                            val sp = SpannableString(sb)
                            android.text.TextUtils.copySpansFrom(
                                source,
                                start,
                                sb.length,
                                null,
                                sp,
                                0
                            )
                            return sp
                        } else {
                            return sb
                        }
                    }
                    return null
                }
            }
        }
    }
}
