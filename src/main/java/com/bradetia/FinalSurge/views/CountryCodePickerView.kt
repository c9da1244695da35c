/*
 * A phone-number input widget that shows a flag and dialing code beside an EditText, with a bottom
 * dialog for choosing the country. At construction it inflates its layout and loads the country
 * list from a raw XML resource. It also wires the flag to open the dialog, whose choice returns
 * through onBottomDialogAction. Callers must set a FragmentManager before the dialog can open, and
 * register an EditText before a number can be shown, formatted or validated. Picking a country and
 * setting a full number both pass through updateViews, which strips the dialing code, swaps the
 * formatting watcher and refreshes the code and flag.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.emoji.widget.EmojiTextView
import androidx.fragment.app.FragmentManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Modals.BottomDialogFragment
import com.bradetia.FinalSurge.extensions.hideKeyboard

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.IOException
import java.util.Locale

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class CountryCodePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), BottomDialogFragment.BottomDialogListener {

    private var phoneEditText: EditText? = null
    private var formattingTextWatcher: InternationalPhoneTextWatcher? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Sorted by name, with preferred countries moved to the front, and handed to the dialog as its
     * list data.
     */
    private var countriesList: MutableList<CCPCountry> = ArrayList()

    private val defaultLanguage = "en"
    private val preferredCountries: ArrayList<String> = arrayListOf("US")
    /**
     * Supplies the initial flag, and is the last fallback in setFormattedFullNumber; until a
     * country is chosen, activeCountry stays null and the code text is left unset.
     */
    private var defaultCountry: CCPCountry = CCPCountry("US", "1", "United States")
    private var activeCountry: CCPCountry? = null
    private var phoneUtil: PhoneNumberUtil
    var TAG = "CCP"

    init {
        inflate(context, R.layout.view_country_code_picker, this)
        countriesList = loadDataFromXML(context, defaultLanguage)
        findViewById<EmojiTextView>(R.id.flag)?.text = defaultCountry.flagEmoji
        findViewById<RelativeLayout>(R.id.flagContainer)?.setOnClickListener {
            this.hideKeyboard()
            val config = BottomDialogFragment.BottomDialogConfig(
                BottomDialogFragment.BottomDialogType.SelectCountryCodeList,
                this,
                1,
                BottomDialogFragment.BottomDialogInputType.List,
                searchEnabled = true,
                anyListData = countriesList
            )
            // With no FragmentManager set, a click only hides the keyboard. The current
            // abbreviation is passed in, or null before any selection.
            mFragmentManager?.let { manager ->
                BottomDialogFragment.configModal(config).setData(activeCountry?.abbreviaton)
                    .show(manager)
            }
        }
        phoneUtil = PhoneNumberUtil.createInstance(context)
    }

    override fun onBottomDialogAction(action: Int, menuId: Int, data: Any?) {
        this.hideKeyboard()
        // Dialog results that are not a CCPCountry are ignored.
        if (data is CCPCountry) {
            activeCountry = data
            // The text already typed is re-run through detectCarrierNumber, so a leading code
            // matching the new country is dropped.
            updateViews(phoneEditText?.text.toString())
        }
    }

    //region methods
    fun setFragmentManager(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
    }

    fun registerEditText(editText: EditText?) {
        phoneEditText = editText
    }

    fun getFormattedFullNumber(): String {
        return try {
            "+" + phoneUtil.format(getEnteredPhoneNumber(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).substring(1);
        } catch (e: NumberParseException) {
            Log.e(TAG, "getFullNumber: Could not parse number");
            // On a parse failure, this falls back to getFullNumber, which parses again and,
            // failing that, joins the code and raw digits.
            getFullNumberWithPlus();
        }
    }

    fun setFormattedFullNumber(fullNumber: String) {
        // The country comes from the number's prefix first, then the current choice, then the
        // default.
        activeCountry = getCountryForNumber(fullNumber) ?: activeCountry ?: defaultCountry
        updateViews(fullNumber)
    }

    fun isValidFullNumber(): Boolean {
        return try {
            val phoneNumber = phoneEditText?.text.toString()
            if (phoneNumber.isNotEmpty())
                // The field holds only the national part, so the active country's code is put in
                // front before parsing. An empty field counts as invalid.
                phoneUtil.isValidNumber(phoneUtil.parse("+${activeCountry?.code}" + phoneNumber, activeCountry?.abbreviaton))
            else false
        } catch (e: NumberParseException) {
            false
        }
    }
    //endregion

    //region private methods
    private fun updateViews(fullNumber: String) {
        // The text is set before the watcher swap, because updateFormattingTextWatcher reads it
        // back and reformats it.
        phoneEditText?.setText(detectCarrierNumber(fullNumber, activeCountry))
        updateFormattingTextWatcher()
        findViewById<TextView>(R.id.code)?.text = "+${activeCountry?.code}"
        findViewById<EmojiTextView>(R.id.flag)?.text = activeCountry?.flagEmoji
    }

    private fun detectCarrierNumber(fullNumber: String?, country: CCPCountry?): String? {
        if (country != null && !fullNumber.isNullOrEmpty()) {
            // The code is dropped only where the number starts with it, after an optional '+'.
            // With code "1", "+15551234" becomes "5551234". If the number does not start with the
            // code, the text is returned unchanged.
            val codeIndex = if (fullNumber.startsWith("+")) 1 else 0
            var output = fullNumber
            if (fullNumber.startsWith(country.code, codeIndex)) {
                val endOfCountryCode = codeIndex + country.code.length
                output = fullNumber.substring(endOfCountryCode)
            }
            return output
        }
        return fullNumber
    }

    private fun updateFormattingTextWatcher() {
        if (phoneEditText != null && activeCountry != null) {
            // Only digits are kept, so formatting characters added by the previous country's
            // watcher are dropped.
            val raw = PhoneNumberUtil.normalizeDigitsOnly(phoneEditText?.text.toString())
            // The old watcher is removed first, so only the new one formats the field.
            formattingTextWatcher?.let { phoneEditText?.removeTextChangedListener(it) }
            formattingTextWatcher = InternationalPhoneTextWatcher(
                context,
                activeCountry!!.abbreviaton,
                activeCountry!!.code.toInt(),
                false
            )
            phoneEditText?.addTextChangedListener(formattingTextWatcher)
            // Clearing and then setting the raw digits makes the new watcher format from scratch.
            // The cursor then goes to the end.
            phoneEditText?.setText("")
            phoneEditText?.setText(raw)
            phoneEditText?.setSelection(phoneEditText?.text.toString().length)
        } else if (phoneEditText == null) {
            Log.v(TAG, "updateFormattingTextWatcher: EditText not registered ");
        } else {
            Log.v(TAG, "updateFormattingTextWatcher: selected country is null ");
        }
    }
    //endregion

    //region  private methods - countries and numbers
    private fun getFullNumberWithPlus(): String {
        return "+" + getFullNumber()
    }

    private fun getFullNumber(): String {
        return try {
            val phoneNumber: Phonenumber.PhoneNumber = getEnteredPhoneNumber()
            // E164 yields e.g. "+12015550123"; dropping the first character leaves "12015550123".
            val fullNumber: String = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            fullNumber.substring(1);
        } catch (e: NumberParseException) {
            Log.e(TAG, "getFullNumber: Could not parse number");
            // For example, code "1" and field text "201-555" give "1201555".
            activeCountry?.code + PhoneNumberUtil.normalizeDigitsOnly(phoneEditText?.text.toString())
        }
    }

    private fun getEnteredPhoneNumber(): Phonenumber.PhoneNumber {
        val raw = PhoneNumberUtil.normalizeDigitsOnly(phoneEditText?.text.toString())
        // The digits carry no '+', so libphonenumber reads them as a national number of the active
        // country's region.
        return phoneUtil.parse(raw, activeCountry?.abbreviaton)
    }

    private fun getCountryForCode(code: String): CCPCountry? {
        // The first match in list order wins. Where countries share a code, the preferred ones sit
        // at the front and win.
        for (country in countriesList) {
            if (country.code == code) {
                return country
            }
        }
        return null
    }

    private fun getCountryForNumber(fullNumber: String?): CCPCountry? {
        fullNumber?.let {

            val input = fullNumber.trim { it <= ' ' }
            if (input.isNotEmpty()) {
                // skip the leading '+'
                val startIndex = if (input[0] != '+') 0 else 1

                // only check if chunk have a country code associated.
                if (startIndex <= input.length)
                    // Prefixes grow one character at a time, starting from the empty one, and the
                    // shortest prefix matching a code wins. "+15551234" checks "" and then "1",
                    // returning the first country with code "1".
                    for (i in startIndex..input.length) {
                        val code = input.substring(startIndex, i)
                        val country = getCountryForCode(code)
                        if (country != null) return country
                    }
            }
        }
        return null
    }

    private fun loadDataFromXML(context: Context, language: String): MutableList<CCPCountry> {
        val countriesList: MutableList<CCPCountry> = ArrayList()
        try {
            //create a list of countries
            var xmlParser = XmlPullParserFactory.newInstance().newPullParser()
            // With the default language, this opens the raw resource named "ccp_en".
            xmlParser.setInput(context.resources.openRawResource(context.resources
                .getIdentifier("ccp_${language.toLowerCase(Locale.ROOT)}", "raw", context.packageName)), "UTF-8")
            var eventType = xmlParser.eventType
            var name: String? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = xmlParser.name
                // One entry is added per country element, once its closing tag is reached. The ISO
                // code is upper-cased so the flag mapping and preferred-country matching see
                // capitals.
                if ((eventType == XmlPullParser.END_TAG) && (name == "country")) {
                    val isoCode: String = xmlParser.getAttributeValue(null, "name_code").uppercase(Locale.ROOT)
                    val countryCode: String = xmlParser.getAttributeValue(null, "phone_code")
                    val countryName: String = xmlParser.getAttributeValue(null, "name")
                    countriesList.add(CCPCountry(isoCode, countryCode, countryName))
                }
                eventType = xmlParser.next()
            }
        } catch (e: XmlPullParserException) {
            // Errors are only printed; whatever was parsed before the failure is still sorted and
            // returned, possibly an empty list.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
        }

        if (countriesList.size > 1) {
            countriesList.sortBy {
                it.name
            }
        }

        // move preferred countries to the top of the list
        preferredCountries?.let {
            // Each preferred country is moved to index 0 in turn, so the last one listed ends up
            // first. With only "US", the United States heads the list.
            it.forEach { preferredAbbreviation ->
                var country: CCPCountry? = countriesList.firstOrNull { savedCountry ->
                    savedCountry.abbreviaton == preferredAbbreviation
                }
                if (country != null) {
                    countriesList.remove(country!!)
                    countriesList.add(0, country!!)
                }
            }
        }

        return countriesList
    }
    //endregion

    //region country model
    class CCPCountry(var abbreviaton: String, var code: String, var name: String) {

        /**
         * Maps each of the first two letters to its Unicode regional-indicator symbol, and the
         * pair renders as a flag. "US" gives 'U' (0x55) - 0x41 + 0x1F1E6 = 0x1F1FA and 'S' gives
         * 0x1F1F8. This needs at least two characters in abbreviaton, and fewer throws; only
         * upper-case A–Z map onto the indicator range.
         */
        val flagEmoji: String
            get() {
                var flag = ""
                val offset = 0x1F1E6
                val asciiOffset = 0x41
                val firstChar =
                    Character.codePointAt(abbreviaton, 0) - asciiOffset + offset
                val secondChar =
                    Character.codePointAt(abbreviaton, 1) - asciiOffset + offset
                flag =
                    (String(Character.toChars(firstChar))
                            + String(Character.toChars(secondChar)))

                return flag
            }
    }
    // endregion
}
