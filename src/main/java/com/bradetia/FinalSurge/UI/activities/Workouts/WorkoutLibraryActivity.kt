/*
 * Shows a pick-list of library workouts and returns the one the user taps to the calling screen.
 * The caller gets an Intent from intentToStart, which parks the workout list in the private
 * DataHolder object; onCreate reads it back, collects the distinct activity types and fills two
 * spinners and a RecyclerView. The left spinner picks an activity type and the right one a
 * subtype, where entry 0 means all subtypes. Each selection moves the picked entry to index 0 of
 * its parallel name and key lists, so the filters and icon always read index 0.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaredrummler.materialspinner.MaterialSpinner
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.AddWorkoutLibraryAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout

import java.util.ArrayList
import java.util.Date

class WorkoutLibraryActivity() : KotlinBaseActivity() {
    /**
     * Full list from DataHolder; every spinner entry and list row is derived from it, and it stays
     * empty when no data was handed over.
     */
    private var mLibraryWorkoutList: List<WorkoutLibraryWorkout> = ArrayList()
    /**
     * Distinct activity type keys in first-appearance order, kept in step with mActivityTypeName
     * by spinnerItemExchange.
     */
    private val mActivityTypeKeys: MutableList<String> = ArrayList()
    /**
     * Subtype keys for the current type; index 0 is the placeholder paired with the "all" label in
     * mActivitySubTypeName.
     */
    private val mActivitySubTypeKeys: MutableList<String> = ArrayList()
    private val mActivityTypeName: MutableList<String> = ArrayList()
    private val mActivitySubTypeName: MutableList<String> = ArrayList()
    private val listItemKeys: MutableList<String> = ArrayList()
    /**
     * Rows handed to the adapter, cleared and refilled on each initAdapter call.
     */
    private val listLibrary: MutableList<WorkoutLibraryWorkout> = ArrayList()

    // The selected entry is swapped to index 0 so the first key always holds the current selection
    private val leftSpinner: MaterialSpinner.OnItemSelectedListener<String> = MaterialSpinner.OnItemSelectedListener<String> { spinner, i, l, s ->
        if (i != 0) {
            // The order matters: the swap must come first because the icon, the subtype list and
            // the rows all read key index 0, and initRightSpinner must run before initAdapter so
            // the subtype spinner is back on "all".
            Companion.spinnerItemExchange(mActivityTypeName, mActivityTypeKeys, i)
            val leftSpinner = findViewById<MaterialSpinner>(R.id.mActivityTypeNameSpinner)
            leftSpinner.setSelectedIndex(0)
            setSpinnerWorkoutIcon()
            initRightSpinner()
            initAdapter(true)
        }
    }
    private val rightSpinner: MaterialSpinner.OnItemSelectedListener<String> = MaterialSpinner.OnItemSelectedListener<String> { spinner, i, l, s ->
        if (i != 0) {
            // Passing false makes initAdapter filter on both the chosen type and this subtype,
            // unless the swapped-in entry is the "all" label.
            Companion.spinnerItemExchange(mActivitySubTypeName, mActivitySubTypeKeys, i)
            val rightSpinner = findViewById<MaterialSpinner>(R.id.mActivitySubTypeNamSpinner)
            rightSpinner.setSelectedIndex(0)
            initAdapter(false)
        }
    }

    /**
     * Sends the tapped workout back under EXTRA_SELECTED_ITEM; setResult is called before
     * onBackPressed so the result is set when the activity closes.
     */
    fun confirmWorkoutLibrary(item: WorkoutLibraryWorkout) {
        val data = Intent()
        data.putExtra(EXTRA_SELECTED_ITEM, item)
        setResult(RESULT_OK, data)
        onBackPressed()
    }

    /**
     * Sets the screen title and the empty-list message from localized string keys.
     */
    override fun updateLocaleStrings() {
        title = localized("msg_add_from_library")
        val no_items = findViewById<TextView>(R.id.no_items)
        no_items.text = localized("msg_no_items_in_this_library")
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actions_right = findViewById<RelativeLayout>(R.id.toolbar_actions_right)
        actions_right.visibility = View.GONE
        toggleToolbarAction(findViewById<RelativeLayout>(R.id.toolbar_actions_left), findViewById<ImageView>(R.id.toolbar_action_cancel))
        // The list comes from static memory, not from the Intent extras, so intentToStart must
        // have run before this activity starts.
        if (DataHolder.hasData()) {
            mLibraryWorkoutList = DataHolder.getData()
        }
        // Example: workouts with type keys run, bike, run give mActivityTypeKeys = [run, bike], so
        // run is selected first.
        if (mLibraryWorkoutList.size != 0) {
            for (i in 0 until mLibraryWorkoutList.size) {
                if (!mActivityTypeKeys.contains(mLibraryWorkoutList[i].activityTypeKey)) {
                    mActivityTypeKeys.add(mLibraryWorkoutList[i].activityTypeKey)
                }
            }
            // The left spinner must be filled before the right one, because initRightSpinner and
            // the icon both depend on mActivityTypeKeys[0].
            initLeftSpinner()
            initRightSpinner()
            setSpinnerWorkoutIcon()
            initAdapter(true)
            val leftSpinner = findViewById<MaterialSpinner>(R.id.mActivityTypeNameSpinner)
            // Listeners are attached only after the first fill, so the setup calls do not trigger
            // a reload.
            leftSpinner.setOnItemSelectedListener(this.leftSpinner)
            val rightSpinner = findViewById<MaterialSpinner>(R.id.mActivitySubTypeNamSpinner)
            rightSpinner.setOnItemSelectedListener(this.rightSpinner)
        } else {
            // With no workouts the spinners are hidden and only the empty-library message is
            // shown.
            val spinnerLayout = findViewById<RelativeLayout>(R.id.mSpinnerLayout)
            spinnerLayout.visibility = View.GONE
            val noItemLayout = findViewById<LinearLayout>(R.id.mNoItemLayout)
            noItemLayout.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            // Cancel reports RESULT_CANCELED so the caller can tell it apart from a picked
            // workout.
            setResult(RESULT_CANCELED)
            onBackPressed()
        }
    }

    private fun initAdapter(isFromLeftSpinnerCalled: Boolean) {
        if (!listItemKeys.isEmpty()) {
            listItemKeys.clear()
        }
        if (!listLibrary.isEmpty()) {
            listLibrary.clear()
        }
        // The type-only filter is used after a type change or when the subtype spinner shows the
        // localized "all" label; the check compares displayed text, so it relies on that label
        // matching the string set in initRightSpinner.
        if (isFromLeftSpinnerCalled || (findViewById<View>(R.id.mActivitySubTypeNamSpinner) as MaterialSpinner).getText().toString() == localized("msg_status_all")) {
            for (k in mLibraryWorkoutList.indices) {
                if (mLibraryWorkoutList[k].activityTypeKey == mActivityTypeKeys[0]) {
                    listItemKeys.add(mLibraryWorkoutList[k].activityTypeKey)
                    listLibrary.add(mLibraryWorkoutList[k])
                }
            }
        } else {
            // Subtype filter: only workouts whose type and subtype both match index 0 are kept;
            // workouts with a null subtype never appear here.
            for (k in mLibraryWorkoutList.indices) {
                if (mLibraryWorkoutList[k].activitySubTypeKey != null) {
                    if (mLibraryWorkoutList[k].activitySubTypeKey == mActivitySubTypeKeys[0] && mLibraryWorkoutList[k].activityTypeKey == mActivityTypeKeys[0]) {
                        val subTypeKey = mLibraryWorkoutList[k].activitySubTypeKey
                        if (subTypeKey != null) {
                            listItemKeys.add(subTypeKey)
                        }
                        listLibrary.add(mLibraryWorkoutList[k])
                    }
                }
            }
        }
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.setHasFixedSize(true)
        // A new layout manager and adapter are built on every call, so the RecyclerView always
        // shows the freshly rebuilt listLibrary.
        val layoutManager = LinearLayoutManager(this@WorkoutLibraryActivity)
        findViewById<RecyclerView>(R.id.listView).layoutManager = layoutManager
        val mAdapter = AddWorkoutLibraryAdapter(
                this@WorkoutLibraryActivity,
                listLibrary,
                Date(),
                object : AddWorkoutLibraryAdapter.ClickListener {
                    override fun onItemClicked(item: WorkoutLibraryWorkout, action: AddWorkoutLibraryAdapter.ClickAction) {
                        confirmWorkoutLibrary(item)
                    }
                }
        )
        findViewById<RecyclerView>(R.id.listView).adapter = mAdapter
    }

    private fun initLeftSpinner() {
        for (k in mActivityTypeKeys.indices) {
            val key = mActivityTypeKeys[k]
            // Names are looked up from the first workout that carries each key.
            val value = getActivityTypeNameByKey(key)
            if (value != null) {
                mActivityTypeName.add(value)
            }
        }
        val leftSpinner = findViewById<MaterialSpinner>(R.id.mActivityTypeNameSpinner)
        leftSpinner.setItems(mActivityTypeName)
    }

    /**
     * Scans the list for the first workout with this type key and returns its name; an unmatched
     * key returns an empty string.
     */
    private fun getActivityTypeNameByKey(key: String): String? {
        for (k in mLibraryWorkoutList.indices) {
            if (key == mLibraryWorkoutList[k].activityTypeKey) {
                return mLibraryWorkoutList[k].activityTypeName
            }
        }
        return ""
    }

    /**
     * Same lookup as getActivityTypeNameByKey, but matched on the subtype key and returning
     * activitySubTypeNam.
     */
    private fun getActivitySubTypeNameByKey(key: String): String? {
        for (k in mLibraryWorkoutList.indices) {
            if (key == mLibraryWorkoutList[k].activitySubTypeKey) {
                return mLibraryWorkoutList[k].activitySubTypeNam
            }
        }
        return ""
    }

    /**
     * Rebuilds the subtype lists for the type at mActivityTypeKeys[0]. Example: for type run with
     * workouts of subtype easy, tempo, easy, keys become ["", easy, tempo] and names become [all,
     * easy-name, tempo-name].
     */
    private fun initRightSpinner() {
        if (!mActivitySubTypeKeys.isEmpty()) {
            mActivitySubTypeKeys.clear()
        }
        if (!mActivitySubTypeName.isEmpty()) {
            mActivitySubTypeName.clear()
        }
        // Placeholder key matching the "all" entry at index 0
        mActivitySubTypeKeys.add("")
        for (i in mLibraryWorkoutList.indices) {
            if (mLibraryWorkoutList[i].activitySubTypeKey != null) {
                if (mLibraryWorkoutList[i].activityTypeKey == mActivityTypeKeys[0]) {
                    if (!mActivitySubTypeKeys.contains(mLibraryWorkoutList[i].activitySubTypeKey)) {
                        val subTypeKey = mLibraryWorkoutList[i].activitySubTypeKey
                        if (subTypeKey != null) {
                            mActivitySubTypeKeys.add(subTypeKey)
                        }
                    }
                }
            }
        }
        mActivitySubTypeName.add(localized("msg_status_all"))
        // Starts at 1 to skip the placeholder key, whose name slot is already taken by the "all"
        // label.
        for (k in 1 until mActivitySubTypeKeys.size) {
            val key = mActivitySubTypeKeys[k]
            val value = getActivitySubTypeNameByKey(key)
            if (value != null) {
                mActivitySubTypeName.add(value)
            }
        }
        val rightSpinner = findViewById<MaterialSpinner>(R.id.mActivitySubTypeNamSpinner)
        rightSpinner.setItems(mActivitySubTypeName)
        val temp = findViewById<MaterialSpinner>(R.id.mActivitySubTypeNamSpinner)
        // Resets the selection to "all" so initAdapter's text check picks the type-only filter.
        temp.setSelectedIndex(0)
    }

    /**
     * Every workout of the selected type sets the icon in turn, so the last match in list order
     * wins; each matching workout's activityTypeIcon must be non-null or the !! throws.
     */
    private fun setSpinnerWorkoutIcon() {
        for (k in mLibraryWorkoutList.indices) {
            if (mLibraryWorkoutList[k].activityTypeKey == mActivityTypeKeys[0]) {
                findViewById<ImageView>(R.id.mActivityTypeIcon).setImageResource(getIconResId(mLibraryWorkoutList[k].activityTypeIcon!!))
            }
        }
    }

    /**
     * Maps a numeric icon code to a drawable; any code not listed, such as 10, keeps the
     * workout_custom_other default.
     */
    private fun getIconResId(icon: Int): Int {
        var iconResId = R.drawable.workout_custom_other
        when (icon) {
            1 -> iconResId = R.drawable.workout_run
            2 -> iconResId = R.drawable.workout_bike
            3 -> iconResId = R.drawable.workout_swim
            4 -> iconResId = R.drawable.workout_cross_training
            5 -> iconResId = R.drawable.workout_strength
            6 -> iconResId = R.drawable.workout_rest
            7 -> iconResId = R.drawable.workout_recovery
            8 -> iconResId = R.drawable.workout_other
            9 -> iconResId = R.drawable.workout_transition
            11 -> iconResId = R.drawable.workout_type_walk
        }
        return iconResId
    }

    override fun onDestroy() {
        // The holder is cleared only when the activity is really finishing; a configuration-change
        // destroy keeps it so the recreated activity can load the same list.
        if (isFinishing) {
            DataHolder.setData(null)
        }
        super.onDestroy()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_workout_library_list
    }

    // Hands the list from intentToStart over to onCreate; it is cleared when the activity finishes
    private object DataHolder {
        private var mObjectList: List<WorkoutLibraryWorkout>? = null

        fun hasData(): Boolean {
            return mObjectList != null
        }

        fun getData(): List<WorkoutLibraryWorkout> {
            val temp = mObjectList
            // This throws if it is called without data, so callers check hasData() first. The data
            // stays in place, so the activity can read it again after it is recreated.
            return temp!!
        }

        fun setData(objectList: List<WorkoutLibraryWorkout>?) {
            mObjectList = objectList
        }
    }

    companion object {
        /**
         * Result extra key; the caller must read the selected workout with this same key.
         */
        var EXTRA_SELECTED_ITEM = "SELECTED_WORKOUT_LIBRARY"

        fun intentToStart(context: Context, list: List<WorkoutLibraryWorkout>): Intent {
            val i = Intent(context, WorkoutLibraryActivity::class.java)
            // Stores a copy of the list, so later changes to the caller's list do not reach this
            // screen.
            DataHolder.setData(list.toMutableList())
            return i
        }

        /**
         * Swaps index 0 with position in both lists at once, keeping name and key pairs aligned.
         * Example: names [Run, Bike, Swim], keys [r, b, s], position 2 gives [Swim, Bike, Run] and
         * [s, b, r]; position 0 changes nothing, and both listeners skip that case.
         */
        fun spinnerItemExchange(mActivityTypeName: MutableList<String>, mActivityTypeKeys: MutableList<String>, position: Int) {
            var temp = mActivityTypeName[0]
            mActivityTypeName[0] = mActivityTypeName[position]
            mActivityTypeName[position] = temp
            temp = mActivityTypeKeys[0]
            mActivityTypeKeys[0] = mActivityTypeKeys[position]
            mActivityTypeKeys[position] = temp
        }
    }
}
