/*
 * Shows a bottom sheet that either edits one profile value or picks one entry from a list, and
 * reports the result to a listener supplied by the caller. A caller builds the fragment with
 * configModal, may attach the current value with setData, then calls show. The config and data are
 * kept in fields and read later in onCreateView and onViewCreated. onCreateView picks a layout
 * from the config's type and input type. onViewCreated then wires the views that layout contains,
 * looking each one up by id and skipping any id the layout lacks. Edits report through BUTTON_TAP
 * with the entered value, list picks report through ITEM_SELECT with the chosen item, and both
 * then dismiss the sheet.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.BottomDialogListAdapter
import com.bradetia.FinalSurge.UI.adapters.CountryCodesListAdapter
import com.bradetia.FinalSurge.UI.adapters.TimeZoneListAdapter
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.AbstractListModel
import com.bradetia.FinalSurge.models.TimeZone
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.validation.ValidationService
import com.bradetia.FinalSurge.validation.ValidationServiceType
import com.bradetia.FinalSurge.views.CountryCodePickerView
import com.bradetia.FinalSurge.views.CountryCodePickerView.CCPCountry
import com.bradetia.FinalSurge.views.SegmentedControlView
import java.util.Locale

class BottomDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Fragment tag that show passes to the FragmentManager; every instance uses the same tag.
         */
        const val TAG = "TAG"

        /**
         * The config lives in a plain field, not in arguments, so it is lost if the system
         * recreates the fragment and the dialog is then dismissed without showing content.
         */
        fun configModal(config: BottomDialogConfig): BottomDialogFragment {
            // The new fragment has no arguments Bundle, so everything it needs comes from the
            // assigned config and from a later setData call.
            val fragment = BottomDialogFragment()
            fragment.mConfig = config
            return fragment
        }
    }

    /**
     * Chooses the layout family. EditProfile uses an input layout picked by input type, and the
     * other three share the list layout with the timeZonesList RecyclerView.
     */
    enum class BottomDialogType {
        EditProfile,
        SelectTimeZone,
        SelectListItem,
        SelectCountryCodeList
    }

    /**
     * Within EditProfile, Segment and Phone get their own layouts, and every other value uses the
     * edit-text layout. Email also switches the keyboard type and shows a title and description.
     * Date, TimeZone and List have no dedicated handling here, so they fall through to plain text
     * behaviour.
     */
    enum class BottomDialogInputType {
        Text,
        Segment,
        Phone,
        Date,
        TimeZone,
        List,
        Email
    }

    /**
     * Read-only settings for one sheet. Only the fields that match the chosen type are read:
     * segmentButtons for Segment input, timeZones for SelectTimeZone, listData for SelectListItem,
     * and anyListData for SelectCountryCodeList. inputHint serves as the field hint, as part of
     * the button label, and as the list title for SelectListItem.
     */
    data class BottomDialogConfig(
        val type: BottomDialogType,
        val listener: BottomDialogListener?,
        val menuId: Int,
        val inputType: BottomDialogInputType = BottomDialogInputType.Text,
        val inputHint: String = "Input",
        val segmentButtons: List<SegmentedControlView.Button>? = null,
        val timeZones: List<TimeZone>? = null,
        val listData: List<AbstractListModel>? = null,
        val searchEnabled: Boolean = false,
        val searchContainString: Boolean = false,
        val anyListData: List<Any>? = null,
        val description: String? = null
        )

    /**
     * Receives the action code (AppConfig.BUTTON_TAP or AppConfig.ITEM_SELECT), the config's
     * menuId so one listener can tell several sheets apart, and the value or item picked.
     */
    interface BottomDialogListener {
        fun onBottomDialogAction(action: Int, menuId: Int, data: Any? = null);
    }

    /**
     * Set by configModal and cleared in onDestroy. While it is null, onCreateView finds no layout
     * and dismisses, and the click handlers skip the listener call.
     */
    private var mConfig: BottomDialogConfig? = null
    /**
     * Current value supplied through setData. It is read as a String for edits, list items and
     * country abbreviations, and as a TimeZone for time zone selection. A value of another type is
     * treated as "nothing selected".
     */
    private var mData: Any? = null

    /**
     * Builds the dialog with the theme from getTheme, so the sheet's look comes from
     * R.style.BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Adjusts the window (animation, a 30% dim, light system bars) and then inflates the layout
     * chosen from the config.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
        dialog?.window?.setWindowAnimations(R.style.PopAnimationFromBottom)
        dialog?.window?.setDimAmount(0.3f)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // On API 26 and later this assignment replaces the value set just above, adding the light
        // navigation bar flag to the light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog?.window?.decorView?.systemUiVisibility = ( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }

        // For example, EditProfile with inputType Phone gives fragment_bottom_dialog_edit_phone,
        // while EditProfile with Email or Text gives fragment_bottom_dialog_edit_text. A null
        // config gives 0.
        val layoutId = when(mConfig?.type) {
            BottomDialogType.EditProfile -> {
                when(mConfig?.inputType) {
                    BottomDialogInputType.Segment -> R.layout.fragment_bottom_dialog_segment
                    BottomDialogInputType.Phone -> R.layout.fragment_bottom_dialog_edit_phone
                    else -> R.layout.fragment_bottom_dialog_edit_text
                }
            }
            BottomDialogType.SelectTimeZone -> R.layout.fragment_bottom_dialog_list_items
            BottomDialogType.SelectListItem -> R.layout.fragment_bottom_dialog_list_items
            BottomDialogType.SelectCountryCodeList -> R.layout.fragment_bottom_dialog_list_items
            else -> 0
        }

        // With no layout to show, the sheet dismisses itself at once. Returning null leaves
        // onViewCreated uncalled, so none of the wiring below runs.
        if (layoutId == 0) {
            dismissAllowingStateLoss()
            return null
        }

        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Closes the sheet after a delay instead of at once.
     */
    private fun closeDialog() {

        // The delay is the rippleStandart integer resource in milliseconds, which lets the close
        // button's touch feedback finish first. The isAdded check drops the close if the fragment
        // was already removed during the wait.
        Handler().postDelayed({
            if (isAdded) {
                // The keyboard is hidden through the list view, which exists only in the list
                // layouts. In the edit layouts the lookup returns null and only the dismiss runs.
                requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                    hideKeyboard()
                }
                dismissAllowingStateLoss()
            }
        }, resources.getInteger(R.integer.rippleStandart).toLong())
    }

    /**
     * Clears the background of the container that holds this fragment's view, so the sheet's own
     * rounded layout background shows through instead of a rectangle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var view = view?.parent as? View
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Wires the inflated layout. The same set of ids is tried for every type, and the safe-call
     * lookups make ids that a given layout lacks into no-ops.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Steps that apply the config to common views. All of them are skipped when no config is
        // set.
        mConfig?.also { c ->

            requireView().findViewById<TextInputLayout>(R.id.inputLayout)?.apply {
                hint = c.inputHint
            }

            requireView().findViewById<EditText>(R.id.input)?.apply {
                hint = c.inputHint
            }

            // For example, an inputHint of "Email" gives the label "Update Email".
            requireView().findViewById<Button>(R.id.btnUpdateInput)?.apply {
                text = "Update ${c.inputHint}"
            }

            requireView().findViewById<Button>(R.id.btnUpdateSegment)?.apply {
                text = "Update ${c.inputHint}"
            }

            // The search field shows only when searchEnabled is set. The empty-list branches below
            // hide it again regardless.
            requireView().findViewById<EditText>(R.id.searchView)?.apply {
                visibility = if (c.searchEnabled) View.VISIBLE else View.GONE
            }

            // Toggling is turned off before the buttons are set, so the control acts as a single
            // choice.
            if (c.inputType == BottomDialogInputType.Segment) {
                requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.apply {
                    disableToggle()
                }
                requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.apply {
                    // segmentButtons must be non-null whenever inputType is Segment. The !! throws
                    // a NullPointerException if it is null.
                    setButtons(c.segmentButtons!!)
                }
            }

            // Email input reuses the edit-text layout but removes the top margin and shows a fixed
            // title, an optional HTML description and an email keyboard.
            if (c.inputType == BottomDialogInputType.Email) {
                val layout = requireView().findViewById<LinearLayout>(R.id.mainLayout)

                // This cast requires mainLayout to sit inside a RelativeLayout. The changed params
                // object is then assigned back so the layout pass picks up the new margin.
                val params = layout.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = 0
                requireView().findViewById<LinearLayout>(R.id.mainLayout).layoutParams = params

                requireView().findViewById<TextView>(R.id.titleView).apply {
                    text = "Notifications & Reminders"
                }
                requireView().findViewById<TextView>(R.id.titleView).visible()

                // The description view is shown only when a description was given, so a null
                // description leaves it hidden.
                c.description?.also { d ->
                    requireView().findViewById<TextView>(R.id.descriptionView)?.apply {
                        setupHTMLText(d)
                    }
                    requireView().findViewById<TextView>(R.id.descriptionView)?.visible()
                }

                requireView().findViewById<EditText>(R.id.input)?.apply {
                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }

            }


        }

        // The listener is never removed, so it runs on every layout pass. Each time it sets the
        // sheet back to expanded with a peek height of 0 and skipCollapsed. The sheet therefore
        // opens fully and, when dragged down, hides instead of stopping at a collapsed height.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val dialog = dialog as BottomSheetDialog
                val view = dialog.findViewById<View>(R.id.design_bottom_sheet)
                // design_bottom_sheet is the container that BottomSheetDialog creates. The !!
                // assumes it is there whenever a layout pass happens.
                val behavior = BottomSheetBehavior.from(view!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                behavior.skipCollapsed = true
            }
        })

        // The close icon goes through the delayed closeDialog, while item picks and update buttons
        // call dismiss directly.
        requireView().findViewById<ImageView>(R.id.close_popup)?.apply {
            setOnClickListener {
                closeDialog()
            }
        }

        requireView().findViewById<TextView>(R.id.dialogTitle)?.apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.dialogSubTitle)?.apply {
            visibility = View.GONE
        }

        // Both lookups target the same buttonList RecyclerView. When the layout has no such view,
        // both are no-ops.
        requireView().findViewById<RecyclerView>(R.id.buttonList)?.apply {
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(R.id.buttonList)?.apply {
            layoutManager = LinearLayoutManager(this@BottomDialogFragment.context, RecyclerView.VERTICAL, false)
        }

        // Type-specific wiring. Only one branch runs, and the list branches may return early.
        when(mConfig?.type) {
            BottomDialogType.EditProfile -> {

                (mData as? String)?.also { data ->

                    requireView().findViewById<EditText>(R.id.input)?.apply {
                        setText(data)
                    }
                    requireView().findViewById<EditText>(R.id.input)?.apply {
                        // The cursor is placed at the end of the pre-filled text. For example,
                        // "Jane" puts it at index 4.
                        setSelection(data.length)
                    }

                    // The carrier number field is registered with the picker before the full
                    // number is set, so that setFormattedFullNumber has a field to split the
                    // number into.
                    requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.apply {
                        registerEditText(requireView().findViewById<EditText>(R.id.carrierNumber))
                    }

                    requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.apply {
                        setFormattedFullNumber(data)
                    }

                    requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.apply {
                        setFragmentManager(childFragmentManager)
                    }
                }

                // The plain field and the carrier number field both re-run validateInput on each
                // change, which keeps the update buttons' enabled state current.
                requireView().findViewById<EditText>(R.id.input)?.apply {
                    onChange {
                        validateInput()
                    }
                }

                requireView().findViewById<EditText>(R.id.carrierNumber)?.apply {
                    onChange {
                        validateInput()
                    }
                }

                // Runs once before any edit, so a pre-filled value (or an empty field) sets the
                // button state from the start.
                validateInput()

                // Null data and an empty string both select "Male". For example, setData("") ends
                // up as setActiveControl("Male"), while setData("Female") passes "Female" through.
                if (mConfig?.inputType == BottomDialogInputType.Segment) {
                    val selected = (mData as? String) ?: "Male"
                    requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.apply {
                        this.setActiveControl(when {
                            selected.isEmpty() -> "Male"
                            else -> selected
                        })
                    }
                }

                // Each input layout has its own update button, so only the button that matches the
                // current input type gets a handler. The three handlers share the same body.
                when(mConfig?.inputType) {
                    BottomDialogInputType.Segment -> {
                        requireView().findViewById<Button>(R.id.btnUpdateSegment)?.apply {
                            setOnClickListener {
                                // The input type is read again at tap time. If onDestroy has
                                // already cleared the config, this falls to the text branch, and
                                // the listener call below is then skipped.
                                val input = when(mConfig?.inputType) {
                                    BottomDialogInputType.Segment -> {
                                        requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.getActiveControl()?.value
                                    }
                                    BottomDialogInputType.Phone -> {
                                        requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.getFormattedFullNumber()
                                    }
                                    else -> {
                                        requireView().findViewById<EditText>(R.id.input)?.text.toString()
                                    }
                                }
                                mConfig?.apply {
                                    // Sends BUTTON_TAP with the config's menuId and the value read
                                    // from the active control, which may be null if the control
                                    // has no active entry.
                                    listener?.onBottomDialogAction(AppConfig.BUTTON_TAP, this.menuId, input)
                                }
                                // The sheet closes right after the listener returns. The listener
                                // runs first, while the fragment is still attached.
                                dismiss()
                            }
                        }
                    }
                    BottomDialogInputType.Phone -> {
                        requireView().findViewById<Button>(R.id.btnUpdatePhone)?.apply {
                            setOnClickListener {
                                // Phone input reports the picker's formatted full number, built
                                // from the country code and the carrier number field.
                                val input = when(mConfig?.inputType) {
                                    BottomDialogInputType.Segment -> {
                                        requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.getActiveControl()?.value
                                    }
                                    BottomDialogInputType.Phone -> {
                                        requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.getFormattedFullNumber()
                                    }
                                    else -> {
                                        requireView().findViewById<EditText>(R.id.input)?.text.toString()
                                    }
                                }
                                mConfig?.apply {
                                    listener?.onBottomDialogAction(AppConfig.BUTTON_TAP, this.menuId, input)
                                }
                                dismiss()
                            }
                        }
                    }
                    else -> {
                        requireView().findViewById<Button>(R.id.btnUpdateInput)?.apply {
                            setOnClickListener {
                                // For Text, Email and any other input type, the value is the plain
                                // input's current text.
                                val input = when(mConfig?.inputType) {
                                    BottomDialogInputType.Segment -> {
                                        requireView().findViewById<SegmentedControlView>(R.id.segmentedControl)?.getActiveControl()?.value
                                    }
                                    BottomDialogInputType.Phone -> {
                                        requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.getFormattedFullNumber()
                                    }
                                    else -> {
                                        requireView().findViewById<EditText>(R.id.input)?.text.toString()
                                    }
                                }
                                mConfig?.apply {
                                    listener?.onBottomDialogAction(AppConfig.BUTTON_TAP, this.menuId, input)
                                }
                                dismiss()
                            }
                        }
                    }
                }

            }
            // Shows the time zone list with the current zone highlighted and scrolled into view. A
            // tap reports the TimeZone and closes the sheet. This branch adds no search filtering.
            BottomDialogType.SelectTimeZone -> {

                requireView().findViewById<TextView>(R.id.timeZonesTitle)?.apply {
                    text = "prompt_time_zone".localized()
                }

                // Null when no data was given or when the data is not a TimeZone. No row then
                // matches, and selectedTimeZone?.key passes null to the adapter.
                var selectedTimeZone = mData as? TimeZone
                // A missing timeZones list becomes an empty list, which gives an empty
                // RecyclerView; unlike the other list types, no no-data message is shown.
                val timeZones = mConfig?.timeZones ?: mutableListOf()
                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                    this.layoutManager = layoutManager
                }

                requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                    // The adapter receives the selected key so it can mark the matching row. A
                    // click sends ITEM_SELECT with the tapped TimeZone and dismisses.
                    adapter = TimeZoneListAdapter(timeZones, selectedTimeZone?.key ,object : TimeZoneListAdapter.ClickListener {
                        override fun onItemClicked(item: TimeZone) {
                            mConfig?.apply {
                                listener?.onBottomDialogAction(AppConfig.ITEM_SELECT, menuId, item)
                            }
                            dismiss()
                        }
                    })
                }

                // Finds the index of the first zone whose key matches. The position == -1 guard
                // keeps the first match if keys repeat, and the value stays -1 when nothing
                // matches.
                var position = -1

                timeZones.forEachIndexed { index, t ->
                    if (position == -1 && t.key == selectedTimeZone?.key) {
                        position = index
                    }
                }

                // -1 is RecyclerView.NO_POSITION, so with no match no scroll target is set and the
                // list starts at its top.
                layoutManager.scrollToPosition(position)


                // The divider under the title is hidden while the first row is fully visible, and
                // it appears once that row scrolls partly out of view.
                requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            requireView().findViewById<View>(R.id.timeZonesDivider)?.apply {
                                visibility = when(layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                    true -> View.GONE
                                    false -> View.VISIBLE
                                }
                            }
                        }
                    })
                }

            }
            // Shows the country code list, which can be searched by country name. A tap reports
            // the CCPCountry, hides the keyboard and closes the sheet.
            BottomDialogType.SelectCountryCodeList -> {

                requireView().findViewById<TextView>(R.id.timeZonesTitle)?.apply {
                    text = "msg_country_code".localized()
                }

                val selectedCountry = mData as? String
                // anyListData is declared as List<Any>. Because of type erasure, the cast checks
                // only that the value is a List and not its element type. A null list becomes an
                // empty list.
                val countryCodes = when {
                    mConfig?.anyListData != null -> mConfig?.anyListData
                    else -> null
                } as? List<CCPCountry> ?: mutableListOf()

                // An empty list shows the no-data message and hides the search field. The return
                // leaves onViewCreated entirely, which is fine because this is the last step.
                when {
                    countryCodes.isEmpty() -> {
                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<EditText>(R.id.searchView)?.apply {
                            visibility = View.GONE
                        }
                        return
                    }
                    else -> {
                        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            this.layoutManager = layoutManager
                        }

                        val adapter = CountryCodesListAdapter(countryCodes, selectedCountry, object : CountryCodesListAdapter.ClickListener {
                            override fun onItemClicked(item: CCPCountry) {
                                mConfig?.apply {
                                    listener?.onBottomDialogAction(AppConfig.ITEM_SELECT, menuId, item)
                                }
                                // The search field may still hold keyboard focus when a row is
                                // tapped, so the keyboard is closed before dismissing.
                                requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                    hideKeyboard()
                                }
                                dismiss()
                            }
                        })

                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            this.adapter = adapter
                        }

                        // The match uses the country's abbreviaton against the String from
                        // setData. The first match wins, and -1 means no initial scroll.
                        var position = -1

                        countryCodes.forEachIndexed { index, t ->
                            if (position == -1 && t.abbreviaton == selectedCountry) {
                                position = index
                            }
                        }

                        layoutManager.scrollToPosition(position)


                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    requireView().findViewById<View>(R.id.timeZonesDivider)?.apply {
                                        visibility = when (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                            true -> View.GONE
                                            false -> View.VISIBLE
                                        }
                                    }
                                }
                            })
                        }

                        // The whole list is filtered again on each edit, always starting from the
                        // full countryCodes list. Results replace the adapter's items through
                        // filterItems.
                        requireView().findViewById<EditText>(R.id.searchView)?.apply {
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(editable: Editable?) {

                                    when {
                                        // Clearing the query restores the full list and hides the
                                        // no-data message.
                                        editable.toString().isEmpty() -> {
                                            requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                visibility = View.VISIBLE
                                            }
                                            requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                visibility = View.GONE
                                            }
                                            adapter.filterItems(countryCodes)
                                        }
                                        else -> {
                                            // The query and the names are both lowercased with
                                            // Locale.ROOT, so the match ignores case and does not
                                            // depend on the device language.
                                            val query = editable.toString().toLowerCase(Locale.ROOT)
                                            val filteredList = countryCodes.filter {
                                                val searchStr = when {
                                                    // searchContainString picks substring matching over
                                                    // prefix matching. For example, the query "land"
                                                    // matches "Finland" only in substring mode, while
                                                    // "fin" matches it in both modes.
                                                    mConfig?.searchContainString == true -> {
                                                        return@filter it.name.toLowerCase(Locale.ROOT).contains(query)
                                                    }
                                                    else -> it.name.toLowerCase(Locale.ROOT).startsWith(query)
                                                }
                                                return@filter searchStr
                                            }.toMutableList()
                                            when {
                                                // With no matches the list is hidden and the no-data
                                                // message is shown. The adapter keeps its previous
                                                // items, and they reappear when a later query
                                                // matches again.
                                                filteredList.isEmpty() -> {
                                                    requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                        visibility = View.GONE
                                                    }
                                                    requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                        visibility = View.VISIBLE
                                                    }
                                                }
                                                else -> {
                                                    requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                        visibility = View.VISIBLE
                                                    }
                                                    requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                        visibility = View.GONE
                                                    }
                                                    adapter.filterItems(filteredList)
                                                }
                                            }
                                        }
                                    }

                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                                }
                            })
                        }
                    }
                }


            }
            // Shows a generic AbstractListModel list titled with inputHint, with the same search,
            // scroll and divider behaviour as the country list. A tap reports the item.
            BottomDialogType.SelectListItem -> {

                requireView().findViewById<TextView>(R.id.timeZonesTitle)?.apply {
                    text = mConfig?.inputHint
                }

                // The selection is compared with each item's id, not its label.
                val selectedItem = mData as? String

                // A null listData is treated like an empty one and leads to the no-data branch
                // below.
                val listData = mConfig?.listData ?: emptyList()

                when {
                    listData.isEmpty() -> {
                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<EditText>(R.id.searchView)?.apply {
                            visibility = View.GONE
                        }
                        // This early return ends onViewCreated, just as in the country code
                        // branch.
                        return
                    }
                    else -> {
                        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            this.layoutManager = layoutManager
                        }

                        // A click sends ITEM_SELECT with the tapped AbstractListModel and
                        // dismisses without hiding the keyboard.
                        val adapter = BottomDialogListAdapter(listData, selectedItem, object : BottomDialogListAdapter.ClickListener {
                            override fun onItemClicked(item: AbstractListModel) {
                                mConfig?.apply {
                                    listener?.onBottomDialogAction(AppConfig.ITEM_SELECT, menuId, item)
                                }
                                dismiss()
                            }
                        })

                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            this.adapter = adapter
                        }

                        var position = -1

                        // The first item whose id equals the selected string decides the initial
                        // scroll. The position stays -1 when nothing matches.
                        listData.forEachIndexed { index, t ->
                            if (position == -1 && t.id == selectedItem) {
                                position = index
                            }
                        }

                        layoutManager.scrollToPosition(position)


                        requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    requireView().findViewById<View>(R.id.timeZonesDivider)?.apply {
                                        visibility = when (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                            true -> View.GONE
                                            false -> View.VISIBLE
                                        }
                                    }
                                }
                            })
                        }

                        requireView().findViewById<EditText>(R.id.searchView)?.apply {
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(editable: Editable?) {

                                    when {
                                        editable.toString().isEmpty() -> {
                                            requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                visibility = View.VISIBLE
                                            }
                                            requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                visibility = View.GONE
                                            }
                                            // Resets the adapter to the full, unfiltered listData.
                                            adapter.filterItems(listData)
                                        }
                                        else -> {
                                            val query = editable.toString().toLowerCase(Locale.ROOT)
                                            // Filters by label using the same rules as the country
                                            // search: lowercase with Locale.ROOT, then substring
                                            // or prefix matching depending on searchContainString.
                                            val filteredList = listData.filter {
                                                val searchStr = when {
                                                    mConfig?.searchContainString == true -> {
                                                        return@filter it.label.toLowerCase(Locale.ROOT).contains(query)
                                                    }
                                                    else -> it.label.toLowerCase(Locale.ROOT).startsWith(query)
                                                }
                                                return@filter searchStr
                                            }.toMutableList()
                                            when {
                                                // No match shows the no-data message. The earlier
                                                // results stay in the adapter while it is hidden.
                                                filteredList.isEmpty() -> {
                                                    requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                        visibility = View.GONE
                                                    }
                                                    requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                        visibility = View.VISIBLE
                                                    }
                                                }
                                                else -> {
                                                    requireView().findViewById<RecyclerView>(R.id.timeZonesList)?.apply {
                                                        visibility = View.VISIBLE
                                                    }
                                                    requireView().findViewById<TextView>(R.id.noDataMessage)?.apply {
                                                        visibility = View.GONE
                                                    }
                                                    adapter.filterItems(filteredList)
                                                }
                                            }
                                        }
                                    }

                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                                }
                            })
                        }
                    }
                }

            }

            else -> {}
        }

    }

    /**
     * Sets each update button's enabled state from its own input. Any view missing from the
     * current layout is skipped.
     */
    private fun validateInput() {

        requireView().findViewById<TextInputLayout>(R.id.inputLayout)?.apply {
            // The field is validated as Email only for Email input, and as Text otherwise.
            // showError = false keeps the error text hidden, so invalid input only disables the
            // button.
            val isValid = ValidationService.validateField(this, when(mConfig?.inputType) {
                BottomDialogInputType.Email -> ValidationServiceType.Email
                else -> ValidationServiceType.Text
            }, showError = false)
            requireView().findViewById<Button>(R.id.btnUpdateInput)?.apply {
                isEnabled = isValid
            }
        }

        // The phone button is enabled only while the picker reports a valid full number.
        requireView().findViewById<CountryCodePickerView>(R.id.ccp)?.apply {
            requireView().findViewById<Button>(R.id.btnUpdatePhone)?.apply {
                isEnabled = isValidFullNumber()
            }
        }

    }

    /**
     * Returns this so it can be chained after configModal. It must be called before the view is
     * created, because mData is read only in onViewCreated.
     */
    fun setData(data: Any?): BottomDialogFragment {
        mData = data
        return this
    }

    /**
     * Shows the sheet only while this instance has no dialog yet, so a second call after the
     * dialog exists is ignored.
     */
    fun show(manager: FragmentManager) {
        if (dialog == null) {
            super.show(manager, TAG)
        }
    }

    /**
     * Clearing the config means any delayed or late callback sees null and skips the listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mConfig = null
    }

    /**
     * Supplies the theme that onCreateDialog reads through the theme property.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
