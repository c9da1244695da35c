package com.bradetia.FinalSurge.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.util.Locale

/**
 * Formats a phone number while it is typed, in the style of the given country (for example
 * "2015550123" becomes "(201) 555-0123" for "us"). With internationalOnly the number is shown
 * with the country's calling code in front.
 */
class InternationalPhoneTextWatcher(
    context: Context,
    countryNameCode: String,
    private val countryPhoneCode: Int,
    private val internationalOnly: Boolean
) : TextWatcher {

    private val formatter: AsYouTypeFormatter =
        PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter(countryNameCode.uppercase(Locale.ROOT))
    /**
     * Set while the text is replaced below, so the watcher ignores its own change.
     */
    private var selfChange = false
    // Digits before the cursor when a separator (space, dash, bracket) was deleted; -1 otherwise.
    private var deletedSeparatorDigits = -1

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (selfChange) return
        // Deleting only a separator would be undone by the next format, so the digit before it is
        // removed instead.
        deletedSeparatorDigits = if (count == 1 && after == 0 && !s[start].isDigit()) {
            PhoneNumberUtil.normalizeDigitsOnly(s.subSequence(0, start)).length
        } else -1
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        var digits = PhoneNumberUtil.normalizeDigitsOnly(s)
        if (deletedSeparatorDigits > 0) {
            // At 0 the separator had no digit before it, for example "(", so nothing is removed.
            digits = digits.removeRange(deletedSeparatorDigits - 1, deletedSeparatorDigits)
        }
        deletedSeparatorDigits = -1
        val code = countryPhoneCode.toString()
        // The shown text starts with "+" and the code, so its digits begin with the code.
        // Stripping it keeps the code from doubling when it is put back in front.
        if (internationalOnly && digits.startsWith(code)) {
            digits = digits.substring(code.length)
        }

        val formatted = format(if (internationalOnly) "+$code$digits" else digits)
        selfChange = true
        s.replace(0, s.length, formatted)
        selfChange = false
    }

    private fun format(number: String): String {
        // The formatter keeps state, so it is reset and fed the whole number on every change.
        formatter.clear()
        var formatted = ""
        for (c in number) {
            // The result after the last character is the full format; an empty number gives "".
            formatted = formatter.inputDigit(c)
        }
        return formatted
    }
}
