/*
 * Shows a modal list picker in one of four modes: activity type with sub type, equipment, route,
 * or saved location. A companion config overload builds the fragment, sets its mode and listener,
 * and turns the input list into selection indexes or DetailedItem rows; show then adds it under
 * FRAGMENT_TAG. onViewCreated attaches one of three inner BaseAdapter classes, which read the
 * fragment's list and selection fields directly, so each tap updates an index field and calls
 * notifyDataSetChanged to repaint. Activity type mode uses two stacked lists, toggled by the title
 * and sub title views, and updateTitleViews keeps their text and styles in step. OK passes the
 * selected key or keys to the mode's listener, or dismisses when no listener is set.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ActivitySubType
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.Equipment
import com.bradetia.FinalSurge.models.Route
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.util.Measurements

/**
 * Dialog showing a set of items (ListViews) used to retrieve the selected values.
 * The mode decides which item set is shown.
 */
class DialogListFragment : EventListenerDialogFragment(), AdapterView.OnItemClickListener {

    /**
     * Exposes the code stored by setRequestCode; it stays 0 unless that is called.
     */
    val requestCode: Int get() {
        return mRequestCode
    }

    /**
     * Sets a request code for the fragment
     */
    fun setRequestCode(requestCode: Int): DialogListFragment {
        // Returns this so the call can be chained onto a config result, e.g.
        // config(...).setRequestCode(5).show(manager).
        this.mRequestCode = requestCode
        return this
    }

    private var mRequestCode: Int = 0
    /**
     * Holds one of the MODE_ constants, set only by config; every when in this class branches on
     * it.
     */
    private var mMode: Int = 0

    /**
     * Rows for the equipment, route and saved location modes, built once by the set...List helpers
     * and read by DetailedItemAdapter.
     */
    private var mDetailedItems: List<DetailedItem>? = null
    /**
     * Position in mDetailedItems of the highlighted row; 0 is the None row for equipment and
     * route, and -1 means no row for saved locations.
     */
    private var mSelectedDetailedItemIndex: Int = 0

    private var mActivityTypeListener: OnActivityTypeInteractionListener? = null
    private var mActivityTypes: List<ActivityType>? = null
    /**
     * -1 means no activity type is chosen: ActivityTypeAdapter.getItem returns null for it, and
     * the sub type adapter then has no sub types to show.
     */
    private var mSelectedActivityTypeIndex: Int = -1
    /**
     * Position in the sub type list, where 0 is the None entry and sub type k of the type's list
     * sits at k + 1.
     */
    private var mSelectedActivitySubTypeIndex: Int = 0

    private var mEquipmentListener: OnEquipmentInteractionListener? = null
    private var mEquipmentDialogTitle: String? = null
    private var mSavedLocationListener: OnSavedLocationInteractionListener? = null
    private var mRouteListener: OnRouteInteractionListener? = null

    /**
     * Kept from onCreateView so the adapters can inflate rows; they are only asked for views after
     * that call.
     */
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * Uses the single-argument setTextAppearance from API 23 (M) on, and the older Context-taking
     * overload below it.
     */
    private fun setTextAppearance(textView: TextView, styleId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(styleId)
        } else {
            textView.setTextAppearance(
                activity,
                styleId
            )
        }
    }

    /**
     * Refreshes the title bar for the current mode. In activity type mode it shows either a prompt
     * or the chosen type plus "- sub type", and gives the active style to whichever of the two
     * views matches the list on screen.
     */
    private fun updateTitleViews() {
        when (mMode) {
            MODE_SELECT_ACTIVITY_TYPE -> {
                val listView = requireView().findViewById<ListView>(R.id.itemsView)
                val actAdapter = listView.adapter as ActivityTypeAdapter

                val subItemsView = requireView().findViewById<ListView>(R.id.subItemsView)
                val actSubAdapter = subItemsView.adapter as ActivitySubTypeAdapter

                var canFocusSub = false
                // No type chosen yet: the title becomes the prompt, the sub title is cleared and
                // both use the plain style.
                if (mSelectedActivityTypeIndex <= -1) {
                    requireView().findViewById<TextView>(R.id.titleView).text =
                        localized("msg_activity_type")

                    requireView().findViewById<TextView>(R.id.subTitleView).text = null

                    this.setTextAppearance(requireView().findViewById<TextView>(R.id.titleView), R.style.DialogListFragmentTitle)

                    this.setTextAppearance(requireView().findViewById<TextView>(R.id.subTitleView), R.style.DialogListFragmentTitle)
                } else {
                    // The sub title counts as focused only while the sub type list is visible,
                    // which onItemClick and the title click handlers switch.
                    canFocusSub = subItemsView.visibility == View.VISIBLE

                    // The index is at least 0 here, so getItem returns a type and the !! below
                    // holds while the index is within mActivityTypes.
                    val actType =
                        actAdapter.getItem(mSelectedActivityTypeIndex) as ActivityType?

                    requireView().findViewById<TextView>(R.id.titleView).text = actType!!.activityTypeName


                    // Index 0 (None), or a type without sub types, makes getItem return null,
                    // which falls through to the msg_none text.
                    val actSubType =
                        actSubAdapter.getItem(mSelectedActivitySubTypeIndex) as ActivitySubType?
                    if (actSubType != null) {
                        requireView().findViewById<TextView>(R.id.subTitleView).text =
                            "- " + actSubType.subTypeName
                    } else {
                        requireView().findViewById<TextView>(R.id.subTitleView).text =
                            "- " + localized("msg_none")
                    }

                    // Exactly one of title and sub title gets the active style: with the sub list
                    // visible the sub title is active and the type title is plain, and the reverse
                    // otherwise.
                    setTextAppearance(
                        requireView().findViewById<TextView>(R.id.titleView),
                        if (canFocusSub) R.style.DialogListFragmentTitle else R.style.DialogListFragmentActiveTitle
                    )

                    setTextAppearance(
                        requireView().findViewById<TextView>(R.id.subTitleView),
                        if (canFocusSub) R.style.DialogListFragmentActiveTitle else R.style.DialogListFragmentTitle
                    )
                }
            }
            MODE_SELECT_EQUIPMENT -> {
                val titleView = requireView().findViewById<TextView>(R.id.titleView)
                titleView.setText(mEquipmentDialogTitle)
            }
            // These two modes use a fixed localized title, while equipment mode uses the title
            // passed to config.
            MODE_SELECT_ROUTE, MODE_SELECT_SAVED_LOCATION ->
                requireView().findViewById<TextView>(R.id.titleView).setText(if (mMode == MODE_SELECT_ROUTE) localized("msg_routes") else localized("msg_saved_locations"))
        }
    }

    /**
     * Builds equipment rows with a None row first, skips retired items, and points the selection
     * at the row whose key matches case-insensitively, else at None.
     */
    private fun setEquipmentList(equipmentList: List<Equipment>, selectedEquipmentKey: String?) {
        mSelectedDetailedItemIndex = 0
        val items = ArrayList<DetailedItem>()
        items.add(DetailedItem()) //None
        for (equipment in equipmentList) {
            if (!equipment.isRetired)
                items.add(DetailedItem(equipment))
            // Uses items.size - 1 after the add, so the index is the row just appended; e.g. with
            // None and two active items, matching the second gives index 2. A retired match adds
            // no row and leaves the selection unchanged.
            if (!equipment.isRetired && equipment.equipmentKey.equals(selectedEquipmentKey, ignoreCase = true)) mSelectedDetailedItemIndex = items.size - 1
        }
        this.mDetailedItems = items
    }

    /**
     * Same as setEquipmentList but every route is kept; with no match the selection stays on the
     * None row at 0.
     */
    private fun setRouteList(routeList: List<Route>, selectedRouteKey: String?) {
        mSelectedDetailedItemIndex = 0
        val items = ArrayList<DetailedItem>()
        items.add(DetailedItem()) //None
        for (route in routeList) {
            items.add(DetailedItem(route))
            if (route.routeKey.equals(selectedRouteKey, ignoreCase = true)) mSelectedDetailedItemIndex = items.size - 1
        }
        this.mDetailedItems = items
    }

    /**
     * Saved locations get no None row and start with no selection (-1), so OK does nothing until a
     * row is tapped; entries whose isEmpty is true are left out.
     */
    private fun setSavedLocationList(locationList: List<SavedLocation>) {
        mSelectedDetailedItemIndex = -1 // None
        val items = ArrayList<DetailedItem>()
        for (location in locationList) {
            if (!location.isEmpty)
                items.add(DetailedItem(location))
        }
        this.mDetailedItems = items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflater is kept for the adapters' getView calls.
        mLayoutInflater = inflater
        val view = inflater.inflate(R.layout.dialog_list_fragment, container, false)
        // Hides the dialog window's own title, since the layout supplies its own title views;
        // Window.requestFeature has to run before the dialog's content view is set.
        if (dialog != null && dialog!!.window != null) dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches the adapters for the mode; each adapter reads the fragment's fields, so the
        // data from config must already be in place.
        when (mMode) {
            MODE_SELECT_ACTIVITY_TYPE -> {
                //set adapter
                val listView = requireView().findViewById<ListView>(R.id.itemsView)
                listView.adapter = ActivityTypeAdapter()
                listView.onItemClickListener = this

                val subListView = requireView().findViewById<ListView>(R.id.subItemsView)
                // The sub type list starts INVISIBLE rather than GONE, so it keeps its space in
                // the layout; onItemClick and the title clicks toggle it against the type list.
                subListView.visibility = View.INVISIBLE
                subListView.adapter = ActivitySubTypeAdapter()
                subListView.onItemClickListener = this
            }
            MODE_SELECT_EQUIPMENT,
            MODE_SELECT_ROUTE,
            MODE_SELECT_SAVED_LOCATION -> {
                //set adapter for detailed items
                val itemsView = requireView().findViewById<ListView>(R.id.itemsView)
                itemsView.adapter = DetailedItemAdapter()
                itemsView.onItemClickListener = this
                // Single-list modes hide the sub list and sub title entirely and always show the
                // title in the active style.
                requireView().findViewById<ListView>(R.id.subItemsView).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.subTitleView).visibility = View.GONE
                this.setTextAppearance(requireView().findViewById<TextView>(R.id.titleView), R.style.DialogListFragmentActiveTitle)
            }
        }

        // Runs after the adapters are attached, because updateTitleViews casts and reads them.
        updateTitleViews()

        requireView().findViewById<TextView>(R.id.dialog_cancel_action).text = localized("action_cancel")
        requireView().findViewById<TextView>(R.id.dialog_confirm_action).text = localized("action_ok")

        // events
        requireView().findViewById<TextView>(R.id.titleView).setOnClickListener(View.OnClickListener {
            onTitleViewClick()
        })
        requireView().findViewById<TextView>(R.id.subTitleView).setOnClickListener(View.OnClickListener {
            onSubTitleViewClick()
        })
        requireView().findViewById<TextView>(R.id.dialog_confirm_action)
            .setOnClickListener(View.OnClickListener {
                onConfirmClick()
            })
        requireView().findViewById<TextView>(R.id.dialog_cancel_action)
            .setOnClickListener(View.OnClickListener {
                onCancelClick()
            })
    }

    /**
     * In activity type mode, tapping the title brings the type list back in place of the sub list;
     * other modes ignore the tap.
     */
    private fun onTitleViewClick() {
        when (mMode) {
            MODE_SELECT_ACTIVITY_TYPE -> {
                requireView().findViewById<ListView>(R.id.itemsView) .visibility = View.VISIBLE
                requireView().findViewById<ListView>(R.id.subItemsView).visibility = View.INVISIBLE
                updateTitleViews()
            }
        }
    }

    /**
     * Shows the sub type list in place of the type list even if the chosen type has no sub types,
     * in which case that list has zero rows.
     */
    private fun onSubTitleViewClick() {
        when (mMode) {
            MODE_SELECT_ACTIVITY_TYPE -> {
                requireView().findViewById<ListView>(R.id.itemsView) .visibility = View.INVISIBLE
                requireView().findViewById<ListView>(R.id.subItemsView).visibility = View.VISIBLE
                updateTitleViews()
            }
        }
    }

    /**
     * Hands the current selection to the mode's listener. No branch dismisses when a listener is
     * set; each callback receives the fragment, which it can use to dismiss the dialog.
     */
    private fun onConfirmClick() {
        if (mSelectedActivitySubTypeIndex < 0) return
        when (mMode) {
            MODE_SELECT_EQUIPMENT -> if (mEquipmentListener != null) {
                val itemsView = requireView().findViewById<ListView>(R.id.itemsView)
                val itemsAdapter = itemsView.adapter as DetailedItemAdapter
                // For equipment and route the index is never below 0, so a row is always read;
                // confirming the None row passes an empty key.
                val selectedItem = itemsAdapter.getItem(mSelectedDetailedItemIndex) as DetailedItem
                mEquipmentListener!!.onEquipmentConfirm(this@DialogListFragment, selectedItem.key)
            } else {
                dismiss()
            }
            MODE_SELECT_ROUTE -> if (mRouteListener != null) {
                val itemsView = requireView().findViewById<ListView>(R.id.itemsView)
                val itemsAdapter = itemsView.adapter as DetailedItemAdapter
                val selectedItem = itemsAdapter.getItem(mSelectedDetailedItemIndex) as DetailedItem
                mRouteListener!!.onRouteConfirm(this@DialogListFragment, selectedItem.key)
            } else {
                dismiss()
            }
            MODE_SELECT_SAVED_LOCATION -> if (mSavedLocationListener != null) {
                val itemsView = requireView().findViewById<View>(R.id.itemsView) as ListView
                val itemsAdapter = itemsView.adapter as DetailedItemAdapter
                // With no row tapped yet (index -1), OK does nothing and the dialog stays open.
                if (mSelectedDetailedItemIndex > -1) {
                    val selectedItem = itemsAdapter.getItem(mSelectedDetailedItemIndex) as DetailedItem
                    mSavedLocationListener!!.onSavedLocationConfirm(
                        this@DialogListFragment,
                        selectedItem.key
                    )
                }
            } else {
                dismiss()
            }
            MODE_SELECT_ACTIVITY_TYPE -> if (mActivityTypeListener != null) {
                val listView = requireView().findViewById<ListView>(R.id.itemsView)
                val listAdapter = listView.adapter as ActivityTypeAdapter
                val subListView = requireView().findViewById<ListView>(R.id.subItemsView)
                val subListAdapter = subListView.adapter as ActivitySubTypeAdapter
                // Index -1 makes getItem return null, so activityTypeKey is null when no type was
                // picked.
                val activityType =
                    listAdapter.getItem(mSelectedActivityTypeIndex) as ActivityType?
                val activityTypeKey = activityType?.activityTypeKey

                // Sub index 0, or a type without sub types, gives null; e.g. index 2 over sub
                // types [A, B] returns B and its key.
                val activitySubType =
                    subListAdapter.getItem(mSelectedActivitySubTypeIndex) as ActivitySubType?
                val activitySubTypeKey = activitySubType?.subTypeKey

                mActivityTypeListener!!.onActivityTypeConfirm(
                    this@DialogListFragment,
                    activityTypeKey,
                    activitySubTypeKey
                )
            } else {
                dismiss()
            }
            else -> dismiss()
        }
    }

    /**
     * Closes without calling any listener.
     */
    private fun onCancelClick() {
        dismiss()
    }

    /**
     * Records the tapped position and repaints the affected list so getView redraws the highlight.
     */
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, l: Long) {
        when (mMode) {
            MODE_SELECT_EQUIPMENT,
            MODE_SELECT_ROUTE,
            MODE_SELECT_SAVED_LOCATION -> {
                mSelectedDetailedItemIndex = position
                (requireView().findViewById<ListView>(R.id.itemsView).adapter as BaseAdapter).notifyDataSetChanged()
            }
            MODE_SELECT_ACTIVITY_TYPE -> {
                val listView = requireView().findViewById<ListView>(R.id.itemsView)
                val listAdapter = listView.adapter as ActivityTypeAdapter

                val subListView = requireView().findViewById<ListView>(R.id.subItemsView)
                val subListAdapter = subListView.adapter as ActivitySubTypeAdapter

                // Both ListViews share this listener, so the AdapterView argument tells which list
                // was tapped.
                if (adapterView == requireView().findViewById<ListView>(R.id.itemsView)) {
                    // Picking a different type resets the sub selection to None (0), while tapping
                    // the same type again keeps the earlier sub choice.
                    if (mSelectedActivityTypeIndex != position) {
                        mSelectedActivitySubTypeIndex = 0
                        mSelectedActivityTypeIndex = position
                        listAdapter.notifyDataSetChanged()
                    }

                    // With sub types, the sub list is reset with scrollTo(0, 0) and shown in place
                    // of the type list; otherwise the type list stays and the sub index is set to
                    // None.
                    val subTypes = mActivityTypes!![position].subTypes
                    if (subTypes != null && subTypes.isNotEmpty()) {
                        requireView().findViewById<ListView>(R.id.subItemsView).scrollTo(0,0)
                        requireView().findViewById<ListView>(R.id.subItemsView).visibility = View.VISIBLE
                        requireView().findViewById<ListView>(R.id.itemsView).visibility = View.INVISIBLE
                    } else {
                        mSelectedActivitySubTypeIndex = 0
                    }

                    // The sub adapter derives its rows from mSelectedActivityTypeIndex, so this
                    // notify reloads the list for the new type.
                    subListAdapter.notifyDataSetChanged()

                } else if (adapterView == requireView().findViewById<ListView>(R.id.subItemsView)) {
                    // position counts in the shifted sub list, so 0 here is None.
                    mSelectedActivitySubTypeIndex = position
                    subListAdapter.notifyDataSetChanged()
                }
                updateTitleViews()
            }
        }
    }

    //region Adapters

    private inner class DetailedItemAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return if (mDetailedItems != null)
                mDetailedItems!!.size
            else
                0
        }

        /**
         * Assumes the list is set; getCount reports 0 while it is null, so the ListView asks for
         * no items then.
         */
        override fun getItem(i: Int): Any {
            return mDetailedItems!![i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Reuses the recycled row when one is given, so each call sets every text, visibility and
         * style to clear what the previous row left.
         */
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view

            if (view == null) {
                view = mLayoutInflater!!.inflate(
                    R.layout.dialog_list_detailed_item,
                    viewGroup,
                    false
                )
            }
            val item = mDetailedItems!![i]
            val txtEmptyView = view!!.findViewById<TextView>(R.id.item_empty_title_view)
            val txtTitleView = view.findViewById<TextView>(R.id.item_title_view)
            txtTitleView.text = item.title

            val txtDetailView = view.findViewById<TextView>(R.id.item_detail_view)
            txtDetailView.text = item.details

            val txtSubDetailView = view.findViewById<TextView>(R.id.item_sub_detail_view)
            txtSubDetailView.text = item.subDetails
            // Rows whose key is empty show the empty placeholder text in place of title and
            // details.
            val isNone = item.key.isEmpty()
            txtEmptyView.visibility = if (isNone) View.VISIBLE else View.INVISIBLE
            txtTitleView.visibility = if (isNone) View.INVISIBLE else View.VISIBLE
            txtDetailView.visibility = if (isNone) View.INVISIBLE else View.VISIBLE
            txtSubDetailView.visibility = if (isNone) View.INVISIBLE else View.VISIBLE

            // The highlight follows mSelectedDetailedItemIndex, and -1 matches no row.
            if (i == mSelectedDetailedItemIndex) {
                setTextAppearance(txtTitleView, R.style.DialogListFragmentDetailedSelectedTitle)
                setTextAppearance(txtEmptyView, R.style.DialogListFragmentDetailedSelectedTitle)
                view.setBackgroundColor(resources.getColor(R.color.borderLight))
            } else {
                setTextAppearance(txtTitleView, R.style.DialogListFragmentDetailedTitle)
                setTextAppearance(txtEmptyView, R.style.DialogListFragmentDetailedTitle)
                view.setBackgroundColor(resources.getColor(R.color.white))
            }

            return view
        }
    }

    /**
     * Rows for activity types, with the row at mSelectedActivityTypeIndex highlighted.
     */
    private inner class ActivityTypeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return if (mActivityTypes != null)
                mActivityTypes!!.size
            else
                0
        }

        /**
         * Returns null for negative positions, which lets callers pass -1 for no type.
         */
        override fun getItem(i: Int): Any? {
            return if (i < 0)
                null
            else
                mActivityTypes!![i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {

            var view = view

            if (view == null) {
                view = mLayoutInflater!!.inflate(
                    R.layout.dialog_list_simple_text_item,
                    viewGroup,
                    false
                )
            }

            val item = mActivityTypes!![i]
            val txtSimpleTextView = view!!.findViewById<TextView>(R.id.item_simple_text)

            txtSimpleTextView.text = item.activityTypeName

            if (i == mSelectedActivityTypeIndex) {
                setTextAppearance(txtSimpleTextView, R.style.DialogListFragmentSimpleTextSelectedItem)
                view.setBackgroundColor(resources.getColor(R.color.borderLight))
            } else {
                setTextAppearance(txtSimpleTextView, R.style.DialogListFragmentSimpleTextItem)
                view.setBackgroundColor(resources.getColor(R.color.white))
            }

            return view
        }
    }

    private inner class ActivitySubTypeAdapter : BaseAdapter() {
        /**
         * Computed on each access from the selected type, so it changes as soon as
         * mSelectedActivityTypeIndex does; it is null while no type is chosen.
         */
        internal val subTypes: List<ActivitySubType>?
            get() = if (mSelectedActivityTypeIndex < 0)
                null
            else
                mActivityTypes!![mSelectedActivityTypeIndex].subTypes

        // position 0 is the "none" entry, so sub types are shifted by one
        override fun getCount(): Int {
            val subTypes = subTypes
            // E.g. two sub types give 3 rows, while an empty or null list gives 0, so no None row
            // is shown either.
            return if (subTypes == null || subTypes.isEmpty()) 0 else subTypes.size + 1
        }

        override fun getItem(i: Int): Any? {
            val subTypes = subTypes
            // Position 0 and out-of-range positions return null; e.g. with [A, B], 1 gives A and 3
            // gives null.
            return if (subTypes == null || i <= 0 || i > subTypes.size)
                null
            else
                subTypes[i - 1]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {

            var view = view

            if (view == null) {
                view = mLayoutInflater!!.inflate(
                    R.layout.dialog_list_simple_text_item,
                    viewGroup,
                    false
                )
            }

            val item = getItem(i) as ActivitySubType?
            val txtSimpleTextView = view!!.findViewById<TextView>(R.id.item_simple_text)

            // A null item is the None row at position 0.
            if (item != null)
                txtSimpleTextView.text = item.subTypeName
            else
                txtSimpleTextView.text = localized("msg_none")

            if (i == mSelectedActivitySubTypeIndex) {
                setTextAppearance(txtSimpleTextView, R.style.DialogListFragmentSimpleTextSelectedItem)
                view.setBackgroundColor(resources.getColor(R.color.borderLight))
            } else {
                setTextAppearance(txtSimpleTextView, R.style.DialogListFragmentSimpleTextItem)
                view.setBackgroundColor(resources.getColor(R.color.white))
            }

            return view
        }
    }

    /**
     * Flattened row model for the single-list modes; key is what OK passes to the listener, and an
     * empty key marks the None row.
     */
    private inner class DetailedItem {
        val key: String
        val title: String
        val details: String?
        val subDetails: String?

        constructor(key: String = "", title: String = "", details: String? = null, subDetails: String? = null) {
            // All defaults together give the None row: empty key and title, and no details.
            this.key = key
            this.title = title
            this.details = details
            this.subDetails = subDetails
        }

        constructor(equipment: Equipment) {
            this.key = equipment.equipmentKey!!
            this.title = equipment.equipmentName!!

            // details reads "brand model", e.g. brand B and model M give "B M"; a missing model
            // becomes empty text and a missing brand leaves only the model.
            var details: String? = if (equipment.equipmentModel != null) equipment.equipmentModel else ""
            val brand = equipment.equipmentBrand
            if (brand?.brandName != null) details = String.format("%s %s", brand.brandName, details)
            this.details = details

            var subDetails = ""
            // The stored distance is converted from m into the alert unit, which falls back to m
            // when unset; e.g. a converted 12.34 with an alert of 500 formats as "12.3 / 500.0 "
            // followed by the unit's description.
            val distance = equipment.equipmentDistance
            if (distance != null) {
                val distanceAlert = equipment.equipmentAlertDistance
                val alertDistanceUnit = equipment.equipmentAlertDistanceUnit ?: Measurements.Distance.m.name
                val calculatedDistance = Measurements.calculateDistance(
                    distance,
                    Measurements.Distance.m.name,
                    alertDistanceUnit
                )
                // Without an alert distance, only the converted distance and the unit are shown.
                if (distanceAlert != null)
                    subDetails = String.format(
                        "%.1f / %.1f %s",
                        calculatedDistance,
                        distanceAlert,
                        Measurements.Distance.nameOf(alertDistanceUnit).description
                    )
                else
                    subDetails = String.format(
                        "%.1f %s",
                        calculatedDistance,
                        Measurements.Distance.nameOf(alertDistanceUnit).description
                    )
            }
            // Stays empty text when the equipment has no distance.
            this.subDetails = subDetails
        }

        constructor(route: Route) {
            this.key = route.routeKey!!
            this.title = route.routeName!!
            var details: String? = null
            // Details need both distance and unit; toInt truncates the distance, so 5.7 shows as
            // "5" before the unit description.
            if (route.routeDistance != null && route.routeDistanceUnit != null) {
                details = String.format(
                    "%d %s",
                    route.routeDistance!!.toInt(),
                    Measurements.Distance.nameOf(route.routeDistanceUnit!!).description
                )
            }
            this.details = details
            this.subDetails = null
        }

        constructor(location: SavedLocation) {
            // Only the key and full name are used; details is null and subDetails is given that
            // same null details value.
            this.key = location.key!!
            this.title = location.fullName
            this.details = null
            this.subDetails = details
        }
    }

    //endregion Adapters

    fun show(manager: FragmentManager) {
        // Uses FRAGMENT_TAG, the class name, so callers can find the dialog again with
        // findFragmentByTag.
        this.show(manager, FRAGMENT_TAG)
    }

    companion object {
        val FRAGMENT_TAG: String = DialogListFragment::class.java.name

        /**
         * The mode values only need to differ from each other; they are only compared.
         */
        private const val MODE_SELECT_ACTIVITY_TYPE = 10000
        private const val MODE_SELECT_EQUIPMENT = 10010
        private const val MODE_SELECT_ROUTE = 10020
        private const val MODE_SELECT_SAVED_LOCATION = 10030

        /**
         * Activity type mode: resolves the selected keys to list indexes case-insensitively,
         * leaving -1 and 0 (None) when a key is null or unmatched.
         */
        fun config(
            activityTypes: List<ActivityType>?, selectedActivityTypeKey: String?,
            selectedActivitySubTypeKey: String?,
            listener: OnActivityTypeInteractionListener
        ): DialogListFragment {
            val f = DialogListFragment()
            f.mMode = MODE_SELECT_ACTIVITY_TYPE
            f.mActivityTypes = activityTypes
            f.mActivityTypeListener = listener
            f.mSelectedActivityTypeIndex = -1
            f.mSelectedActivitySubTypeIndex = 0
            if (selectedActivityTypeKey != null) {
                val types =
                    activityTypes ?: ArrayList<ActivityType>()
                var i = -1
                val count = types.size
                // The pre-increment loop from -1 visits 0 to count - 1 and stops at the first
                // match.
                while (++i < count) {
                    if (types[i].activityTypeKey.equals(
                            selectedActivityTypeKey,
                            ignoreCase = true
                        )
                    ) {
                        f.mSelectedActivityTypeIndex = i
                        break
                    }
                }
                // Sub types are looked up only under a matched type.
                if (selectedActivitySubTypeKey != null && f.mSelectedActivityTypeIndex >= 0) {
                    val subTypes =
                        types[f.mSelectedActivityTypeIndex].subTypes
                    if (subTypes != null && subTypes.isNotEmpty()) {
                        i = -1
                        val subCount = subTypes.size
                        while (++i < subCount) {
                            if (subTypes[i]!!.subTypeKey.equals(
                                    selectedActivitySubTypeKey,
                                    ignoreCase = true
                                )
                            ) {
                                // Stored as i + 1 because position 0 of the sub list is None; e.g.
                                // a match at subTypes[1] selects position 2.
                                f.mSelectedActivitySubTypeIndex = i + 1
                                break
                            }
                        }
                    }
                }
            }
            return f
        }

        /**
         * Equipment mode; the title is shown as given and the rows are built at once.
         */
        fun config(
            equipmentList: List<Equipment>,
            selectedEquipmentKey: String,
            dialogTitle: String,
            listener: OnEquipmentInteractionListener
        ): DialogListFragment {
            val f = DialogListFragment()
            f.mMode = MODE_SELECT_EQUIPMENT
            f.mEquipmentListener = listener
            f.mEquipmentDialogTitle = dialogTitle
            f.setEquipmentList(equipmentList, selectedEquipmentKey)
            return f
        }

        /**
         * Route mode; it takes no title, and updateTitleViews uses the localized msg_routes text.
         */
        fun config(
            routeList: List<Route>, selectedRouteKey: String,
            listener: OnRouteInteractionListener
        ): DialogListFragment {
            val f = DialogListFragment()
            f.mMode = MODE_SELECT_ROUTE
            f.mRouteListener = listener
            f.setRouteList(routeList, selectedRouteKey)
            return f
        }

        /**
         * Saved location mode, which takes no pre-selected key.
         */
        fun config(
            locationList: List<SavedLocation>,
            listener: OnSavedLocationInteractionListener
        ): DialogListFragment {
            val f = DialogListFragment()
            f.mMode = MODE_SELECT_SAVED_LOCATION
            f.mSavedLocationListener = listener
            f.setSavedLocationList(locationList)
            return f
        }
    }

    interface OnActivityTypeInteractionListener {
        /**
         * Called after the user presses OK action. If nothing is selected then null values will be received
         * @param fragment           the calling dialog
         * @param activityTypeKey    activityTypeKey if selected or null
         * @param activitySubTypeKey activitySubTypeKey if (any) selected or null
         */
        fun onActivityTypeConfirm(
            fragment: DialogListFragment,
            activityTypeKey: String?,
            activitySubTypeKey: String?
        )
    }

    /**
     * equipmentKey is empty text when the None row is confirmed.
     */
    interface OnEquipmentInteractionListener {
        /**
         * Called after the user presses OK action.
         * @param fragment     the calling dialog
         * @param equipmentKey the selected equipment key
         */
        fun onEquipmentConfirm(fragment: DialogListFragment, equipmentKey: String)
    }

    interface OnSavedLocationInteractionListener {
        /**
         * Called after the user presses OK action with a location selected.
         * @param fragment    the calling dialog
         * @param locationKey the selected location key
         */
        fun onSavedLocationConfirm(fragment: DialogListFragment, locationKey: String)
    }

    /**
     * routeKey is empty text when the None row is confirmed.
     */
    interface OnRouteInteractionListener {
        /**
         * Called after the user presses OK action.
         * @param fragment the calling dialog
         * @param routeKey the selected route key
         */
        fun onRouteConfirm(fragment: DialogListFragment, routeKey: String)
    }
}
