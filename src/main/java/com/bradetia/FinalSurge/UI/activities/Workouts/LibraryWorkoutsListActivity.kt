/*
 * Lets the user browse workouts saved in workout libraries, narrow them by library, by search text
 * and by an activity type/subtype chip, and add one to the calendar on the date passed in the
 * launching intent. The data comes from live Realm results that the repositories expose. Listeners
 * registered 50 ms after onCreate rebuild the list when stored workouts change, and a
 * component-update record switches a loading state while libraries, workouts or athlete settings
 * refresh. Library, search and chip changes all run through filterData, which feeds
 * getLibraryItems into updateFiltersAndData. Saving goes saveWorkout, then an optional
 * target-selection popup answered in onPopupAction, then continueSaveWorkout, which ends with
 * RESULT_OK.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.ActivityTypeHorizontalListAdapter
import com.bradetia.FinalSurge.UI.adapters.AddWorkoutLibraryAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.ActivitySubTypeFilterFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary.LibraryWorkoutDetailsFragment
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDelay
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.FilterActivitySubType
import com.bradetia.FinalSurge.models.FilterActivityType
import com.bradetia.FinalSurge.models.TypeSubtypeFilterItem
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.requestModels.TargetPrefUpdateRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * Implements the listener interface of each dialog or view it opens, so their results come back
 * here: library choice, popup actions (target pick and delete confirmation), pull-to-refresh,
 * subtype filter choice and closing of the details sheet.
 */
class LibraryWorkoutsListActivity : KotlinBaseActivity(),
    SelectLibraryFragment.SelectWorkoutLibraryListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener,
    DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface,
    ActivitySubTypeFilterFragment.DialogListener,
    LibraryWorkoutDetailsFragment.LibraryWorkoutDetailsListener
{

    companion object {
        /**
         * The date travels as epoch milliseconds and onCreate turns it back into a Date. The scope
         * and scopeKey are passed on unchanged to the API calls and child screens.
         */
        fun intentToStart(
            context: Context,
            date: Date,
            scope: String,
            scopeKey: String
        ): Intent {
            val intent = Intent(context, LibraryWorkoutsListActivity::class.java)
            intent.putExtra(EXTRA_DATE, date.time)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            return intent
        }

        var EXTRA_SELECTED_ITEM = "SELECTED_WORKOUT_LIBRARY"
        /**
         * These three keys are written by intentToStart and read back in onCreate.
         */
        var EXTRA_DATE = "EXTRA_DATE"
        var EXTRA_PARAM_SCOPE = "EXTRA_PARAM_SCOPE"
        var EXTRA_PARAM_SCOPE_KEY = "EXTRA_PARAM_SCOPE_KEY"
    }

    // Live query of the component-update record for the current scope key. Its listener drives
    // showLoading, and onDestroy removes it.
    private var componentUpdateResults: RealmResults<ComponentUpdate>? = null
    private var componentUpdateResultsChangeListener: RealmChangeListener<RealmResults<ComponentUpdate>>? =
        null
    // Kept as a field so that closeSelectedItem and onPopupAction can dismiss the sheet later.
    private var workoutDetailsFragment: LibraryWorkoutDetailsFragment? = null
    internal val libraryRep: WorkoutLibraryRepository = WorkoutLibraryRepository()
    // Live results for every library workout. getLibraryItems copies them out of Realm and then
    // filters them by library and by the active chip.
    private var workoutLibraryWorkoutResults: RealmResults<WorkoutLibraryWorkout>? = null
    private var workoutLibraryWorkoutChangeListener: RealmChangeListener<RealmResults<WorkoutLibraryWorkout>>? =
        null
    // Read only to fill the library picker opened from the toolbar title. Its change listener has
    // an empty body.
    private var workoutLibraryResults: RealmResults<WorkoutLibrary>? = null
    private var workoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>? =
        null
    internal var libraryAdapter: AddWorkoutLibraryAdapter? = null
    private var typesAdapter: ActivityTypeHorizontalListAdapter? = null
    private val baseRep = BaseDataRepository()
    private val apiService = ServiceGenerator().userApi

    // Null means all libraries. onWorkoutLibrarySelect stores a library whose key is null or empty
    // as null.
    private var selectedLibrary: WorkoutLibrary? = null
    // Cleared and regrouped from the visible workouts each time updateFiltersAndData runs with
    // clearFilter true.
    private var activityTypes: MutableList<FilterActivityType> = mutableListOf()
    // The workout whose details or actions are in progress. saveWorkout also sets it before
    // showing the target popup, so that onPopupAction can find it.
    private var selectedLibraryWorkout: WorkoutLibraryWorkout? = null
    // Holds the current time until onCreate reads the date extra.
    private var workoutDate: Date = Date()
    // Empty when the launching intent lacks the extra. Both scope values are sent with every API
    // call this screen makes.
    private var mCurrentScope: String = "";
    private var mCurrentScopeKey: String = "";
    // Search text only filters the list while this is true, and the back button closes the search
    // before it leaves the screen.
    private var isSearchActive = false
    // Re-read from baseRep after a target preference update, and whenever a component update
    // reports that athlete settings are not updating. saveWorkout reads it to decide whether to
    // ask for a target.
    private var sportSettings: List<AthleteSportSettings> = listOf()

    // Called by the details sheet when it closes, so that no row stays expanded.
    override fun onDetailsClose() {
        libraryAdapter?.closeAllItems()
    }

    // Remembers the tapped workout and opens its details sheet. The sheet gets the calendar date,
    // the workout key (empty if null) and the scope, and it reports back through this activity's
    // listener methods.
    fun startWorkoutDetails(item: WorkoutLibraryWorkout) {
        selectedLibraryWorkout = item
        workoutDetailsFragment = LibraryWorkoutDetailsFragment()
        workoutDetailsFragment?.setupFragment(
            workoutDate,
            selectedLibraryWorkout?.key ?: "",
            mCurrentScope,
            mCurrentScopeKey,
            500
        )
        workoutDetailsFragment?.setListener(this)
        workoutDetailsFragment?.show(supportFragmentManager, workoutDetailsFragment?.tag)
    }

    // The key is read before the field is set to null, so the adapter clears the correct row.
    private fun closeSelectedItem() {
        libraryAdapter?.clearSelection(selectedLibraryWorkout?.key)
        selectedLibraryWorkout = null
        workoutDetailsFragment?.dismiss()
    }

    // Handles popup results. For a target pick, the chosen target is saved on the server as the
    // athlete's preference for the workout's sport, using the sport name in lower case, and then
    // the save continues. MENU_ACCEPT removes the selected workout.
    override fun onPopupAction(action: Int, extra: String?) {
        // The extra holds the chosen target.
        if (action == PopupBottomDialogFragment.WORKOUT_TARGET_SELECT) {
            val workout = selectedLibraryWorkout
            // Without a selected workout or a non-empty target there is nothing to save, so the
            // result is ignored.
            if (workout == null || extra == null || extra.isEmpty()) return
            workoutDetailsFragment?.dismiss()
            showProgress(true)

            // The request runs on a new thread and the result is handled on the main thread. On
            // success, sportSettings is re-read so later saves see the new preference.
            apiService.activityTargetPreferenceUpdate(
                mCurrentScopeKey,
                workout.workoutSport().name.lowercase(Locale.getDefault()),
                TargetPrefUpdateRequest(arrayListOf(extra))
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    sportSettings = baseRep.athleteBuilderSettings

                    // Saves the workout captured before the request was made, not the current
                    // field value.
                    continueSaveWorkout(workout)

                    showProgress(false)
                }) { throwable ->
                    if (throwable is NoConnectivityException) {
                        // show no internet message
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.toolbar_layout))
                    } else {
                        // handle other errors
                        showSnackbar(throwable.localizedMessage ?: "")
                    }
                    // On any error the spinner is hidden and the workout is not saved.
                    showProgress(false)
                }
        } else if (action == AppConfig.MENU_ACCEPT) {
            removeLibraryWorkout()
        }
    }

    // While a search is open, the first back press only closes the search. A second press leaves
    // the screen.
    override fun onBackPressed() {
        if (isSearchActive) {
            closeSearchView()
            return
        }
        super.onBackPressed()
    }

    // Detaches all three Realm listeners, so no change callback reaches this activity after it is
    // destroyed.
    override fun onDestroy() {
        workoutLibraryWorkoutResults?.removeAllChangeListeners()
        workoutLibraryResults?.removeAllChangeListeners()
        componentUpdateResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_structured_workout_library_list
    }

    // The search hint names the selected library, or the localized "all libraries" text when none
    // is chosen.
    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.no_items)?.text = localized("msg_workouts_not_found")
        findViewById<TextView>(R.id.no_items_exists)?.text = localized("msg_no_workouts_saved_to_library")
        findViewById<EditText>(R.id.searchView)?.let {
            val libraryName = selectedLibrary?.name ?: localized("msg_all_libraries")
            it.hint = localized("msg_search_in") + libraryName
        }
    }

    // Asks the server for fresh data on locale changes after the first one. The initial call, with
    // isInit set, skips the refresh.
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        if (!isInit) onSwipeRefresh()
    }

    // Called from the library picker and, with a null fragment, from showLoading. After storing
    // the library it clears the selection and refilters with type chips reset.
    override fun onWorkoutLibrarySelect(
        library: WorkoutLibrary?,
        fragment: SelectLibraryFragment?
    ) {
        selectedLibrary = if (library != null && !library.key.isNullOrEmpty()) library else null;
        closeSelectedItem()
        filterData()
        fragment?.dismiss()
    }

    // An edit that returns RESULT_TYPE true reloads the edited workout through the repository,
    // re-expands its row and scrolls to it. Any other successful edit clears the selection. A
    // successful copy requests a server refresh.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AppConfig.REQUEST_CODE_LIBRARY_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra(LibraryWorkoutEditActivity.RESULT_TYPE, false)) {
                    selectedLibraryWorkout?.key?.let { libraryRep.getWorkoutLibraryWorkout(it) }
                    libraryAdapter?.expandItemByKey()
                    libraryAdapter?.expandedPosition?.let { position ->
                        findViewById<RecyclerView>(R.id.listView)?.layoutManager?.scrollToPosition(position)
                    }
                } else {
                    closeSelectedItem()
                }
            }
        }
        if (requestCode == AppConfig.REQUEST_CODE_LIBRARY_COPY) {
            if (resultCode == Activity.RESULT_OK) {
                onSwipeRefresh()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // Only asks the repository to update workouts for the scope key. The list itself changes here
    // only through the Realm listeners registered in initListeners.
    override fun onSwipeRefresh() {
        libraryRep.updateWorkoutLibraryWorkoutList(mCurrentScopeKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // A missing date extra reads as 0, which is the Unix epoch.
            workoutDate = DateTime(intent.getLongExtra(EXTRA_DATE, 0)).toDate()
        }
        mCurrentScope = intent.getStringExtra(EXTRA_PARAM_SCOPE) ?: ""
        mCurrentScopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY) ?: ""

        // Adapters and Realm listeners are created 50 ms later. Until then libraryAdapter and
        // typesAdapter are null, and the safe calls on them in filtering and loading do nothing.
        Handler().postDelayed({
            initAdapters()
            initListeners()
        }, 50)

        findViewById<DelayedSwipeRefreshLayout>(R.id.listContainer)?.setupCallback(this);

        findViewById<ImageView>(R.id.actionSearchWorkouts)?.setOnClickListener {
            openSearchView()
        }

        // Each text change clears the selection and runs filterData, which also resets the type
        // chips.
        findViewById<EditText>(R.id.searchView)?.onChange {
            closeSelectedItem();
            filterData()
        }

        findViewById<ImageView>(R.id.actionSearchClose)?.setOnClickListener {
            closeSearchView()
        }

        // Any change of scroll state hides the keyboard.
        findViewById<RecyclerView>(R.id.listView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                findViewById<RecyclerView>(R.id.listView)?.let { it.hideKeyboard() }
            }

        })

        // The picker lists the default "all" library first, then unmanaged copies of the stored
        // libraries. The preselected entry is the current library, or that default entry.
        findViewById<TextView>(R.id.toolbar_title)?.setOnClickListener {
            val list = mutableListOf<WorkoutLibrary>()
            list.add(WorkoutLibrary().getDefaultWorkoutLibrary())
            workoutLibraryResults?.let { list.addAll(it.realm.copyFromRealm(it)) }
            val modal = SelectLibraryFragment.configModal(selectedLibrary ?: list.firstOrNull(),list)
                .setListener(this)
            modal.show(supportFragmentManager)
        }

        // Goes through onBackPressed, so while a search is open this press only closes the search
        // and the screen stays.
        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            onBackPressed()
        }
    }

    // The confirmation reports to this activity, so the user's answer arrives in onPopupAction.
    fun showDeleteWorkoutDialog() {

        val dialog = PopupBottomDialogFragment
            .configCancelAcceptModal(
                localized("msg_delete_library_workout"),
                localized("msg_library_workout_delete_alert"),
                localized("action_cancel"),
                localized("action_delete")
            )
            .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
            .setListener(this)
        dialog.show(supportFragmentManager)

    }

    // The key is copied before closeSelectedItem clears the field. On success the spinner is
    // hidden and the list is refreshed from the server.
    private fun removeLibraryWorkout() {
        if (selectedLibraryWorkout != null && selectedLibraryWorkout?.key != null) {

            val workoutKey = selectedLibraryWorkout!!.key ?: ""
            closeSelectedItem()

            showProgress(true)

            apiService.workoutLibraryWorkoutDelete(workoutKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    showProgress(false)
                    onSwipeRefresh()
                }, { throwable ->
                    //TODO : Handle errors!
                    showProgress(false)
                }, {
                    closeSelectedItem()
                })

        }
    }

    private fun loadAthleteSportSettings() {
        baseRep.updateAthleteBuilderSettings(mCurrentScopeKey)
    }

    // Shows the search bar after a 200 ms animation delay and runs filterData so the "not found"
    // view can appear. Focus and the keyboard come after 500 ms, once that delay has passed.
    private fun openSearchView() {
        closeSelectedItem()
        isSearchActive = true
        findViewById<EditText>(R.id.searchView)?.let {
            val libraryName = selectedLibrary?.name ?: localized("msg_all_libraries")
            it.hint = localized("msg_search_in") + " $libraryName"
        }
        findViewById<RelativeLayout>(R.id.searchViewContainer)?.let { it.setVisibilityWithAnimationWithDelay(View.VISIBLE,200) }
        filterData()
        Handler().postDelayed({
                findViewById<EditText>(R.id.searchView)?.isFocusable = true
                findViewById<EditText>(R.id.searchView)?.requestFocus()
                findViewById<EditText>(R.id.searchView)?.requestFocusFromTouch()
            findViewById<EditText>(R.id.searchView)?.let { showKeyboard(it) }
        }, 500)
    }

    // isSearchActive is cleared before the text is emptied, so any refiltering that follows runs
    // without search.
    private fun closeSearchView() {
        closeSelectedItem()
        isSearchActive = false
        findViewById<ImageView>(R.id.actionSearchWorkouts)?.let { it.hideKeyboard() }
        findViewById<RelativeLayout>(R.id.searchViewContainer)?.let { it.setVisibilityWithAnimation(View.GONE) }
        findViewById<EditText>(R.id.searchView)?.setText("")
    }

    // While loading, the pull-to-refresh spinner shows, the list hides and taps on search, title
    // and both adapters are disabled. When loading ends, the current library is re-applied through
    // onWorkoutLibrarySelect, which refilters the list and resets the chips.
    private fun showLoading(show: Boolean) {
        findViewById<DelayedSwipeRefreshLayout>(R.id.listContainer)?.showRefresh(show)
        findViewById<ImageView>(R.id.actionSearchWorkouts)?.isEnabled = !show
        findViewById<TextView>(R.id.toolbar_title)?.isEnabled = !show
        typesAdapter?.toggleAdapterItems(!show)
        libraryAdapter?.toggleAdapterItems(!show)

        if (!show) {
            onWorkoutLibrarySelect(selectedLibrary, null);
        } else {
            findViewById<View>(R.id.noWorkoutsFound)?.visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.listView)?.let { it.setVisibilityWithAnimation(if (!show) View.VISIBLE else View.GONE) }
    }

    // Each live result is kept in a field so that onDestroy can remove its listeners.
    private fun initListeners() {

        componentUpdateResults = baseRep.getComponentUpdate(mCurrentScopeKey);
        val componentUpdateResultsChangeListener = RealmChangeListener<RealmResults<ComponentUpdate>>() { change ->
            Log.i("Component Update", change.toString())
            val item = change.firstOrNull()
            if (item != null) {
                // Loading shows while any of the three updates runs. For example, a record with
                // only athlete settings updating still disables the list.
                val show = item.isUpdatingWorkoutLibraries || item.isUpdatingWorkoutLibrariesWorkouts || item.isUpdatingAthleteSettings
                showLoading(show)

                if (show) {
                    closeSelectedItem()
                }
                // Settings are copied only after their update has finished, so a half-refreshed
                // set is not read.
                if (!item.isUpdatingAthleteSettings) {
                    sportSettings = baseRep.athleteBuilderSettings
                }
            }
        }
        this.componentUpdateResultsChangeListener = componentUpdateResultsChangeListener
        componentUpdateResults?.addChangeListener(this.componentUpdateResultsChangeListener!!)

        workoutLibraryWorkoutResults = libraryRep.getWorkoutLibraryWorkoutsList()
        // Any change to stored workouts rebuilds the list from getLibraryItems, which applies the
        // currently selected chip. The chips are then rebuilt from that result.
        val workoutLibraryWorkoutChangeListener = RealmChangeListener<RealmResults<WorkoutLibraryWorkout>>() { change ->
            updateFiltersAndData(getLibraryItems())
        }
        this.workoutLibraryWorkoutChangeListener = workoutLibraryWorkoutChangeListener
        workoutLibraryWorkoutResults?.addChangeListener(this.workoutLibraryWorkoutChangeListener!!)

        workoutLibraryResults = libraryRep.getWorkoutLibraryList()
        val workoutLibraryChangeListener = RealmChangeListener<RealmResults<WorkoutLibrary>> { }
        this.workoutLibraryChangeListener = workoutLibraryChangeListener
        workoutLibraryResults?.addChangeListener(this.workoutLibraryChangeListener!!)
    }

    // With clearFilter true, the chips are cleared first, so the result reflects only the library
    // and the search, and the chips are regrouped from it. Chip taps pass false, so the selected
    // chip applies and the chips are kept. The "not found" view shows only in search mode when the
    // adapter list is empty.
    private fun filterData(clearFilter: Boolean = true) {
        if (clearFilter) typesAdapter?.clearFilters()
        closeSelectedItem()
        updateFiltersAndData(getLibraryItems(), clearFilter)
        val noItemsView = findViewById<View>(R.id.noWorkoutsFound) ?: return
        val itemsCount = libraryAdapter?.items
        val show = isSearchActive && itemsCount != null && itemsCount.isEmpty()
        noItemsView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateFiltersAndData(items: List<WorkoutLibraryWorkout>, clearFilter: Boolean = true) {
        val searchText = findViewById<EditText>(R.id.searchView)?.text.toString()
        // A workout matches when the search text appears, ignoring case, in its name, description,
        // type name, subtype name or code. For example, "tempo" matches the name "Easy Tempo" or
        // the code "TEMPO1".
        val listData = if (isSearchActive && searchText.isNotEmpty()) {
            items.filter {(it.name?.contains(searchText,true) ?: false)
                    || (it.description?.contains(searchText,true) ?: false)
                     || it.activityTypeName.contains(searchText,true)
                     || (it.activitySubTypeNam?.contains(searchText,true) ?: false)
                     || (it.code?.contains(searchText,true) ?: false)
                }
        } else {
            items
        }

        libraryAdapter?.items = listData.toMutableList()
        libraryAdapter?.notifyDataSetChanged()

        // Chips are rebuilt only on a reset with at least one result, so an empty result keeps the
        // previous chips.
        if (clearFilter && listData.isNotEmpty()) {
            activityTypes.clear()

            // Groups the visible workouts into one entry per type key, with subtypes unique by
            // key. For example, workouts (A,x), (A,x), (A,y) and (B,no subtype) give A with [x,y]
            // and B with [].
            for (item in listData) {
                val key = item.activityTypeKey
                val subKey = item.activitySubTypeKey
                var type = activityTypes.firstOrNull { it.activityTypeKey == key }
                if (type == null) {
                    type = FilterActivityType(key, item.activityTypeName)
                    if (subKey != null) {
                        type.subTypes.add(FilterActivitySubType(subKey, item.activitySubTypeNam ?: ""))
                    }
                    activityTypes.add(type)
                } else {
                    if (subKey != null && type.subTypes.firstOrNull { it.subTypeKey == subKey } == null) {
                        type.subTypes.add(FilterActivitySubType(subKey, item.activitySubTypeNam ?: ""))
                    }
                }
            }

            // Each type gets an "All" subtype with an empty key at the front. getLibraryItems
            // treats an empty key as the whole type, and a type whose only subtype is "All" is
            // applied without opening the modal.
            for (type in activityTypes) {
                type.subTypes.add(0,FilterActivitySubType("", localized("msg_status_all")))
            }

            val filterTypes = arrayListOf<TypeSubtypeFilterItem>()

            for (type in activityTypes) {
                val item = TypeSubtypeFilterItem(type)
                filterTypes.add(item)
            }

            val list = sortTypesList(filterTypes)

            // In coach mode, an item built with TypeSubtypeFilterItem(true) is placed before the
            // sorted types.
            if (AppConfig.isCoachModeActive()) {
                val item = TypeSubtypeFilterItem(true)
                list.add(0,item)
            }

            typesAdapter?.list = list
            typesAdapter?.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.toolbar_title)?.text = selectedLibrary?.name ?: localized("msg_all_libraries")
        // The "no workouts saved" layout shows only outside search, and the search icon is hidden
        // whenever the list is empty.
        findViewById<LinearLayout>(R.id.mNoItemLayout)?.visibility = if (!isSearchActive && listData.isEmpty()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.actionSearchWorkouts)?.visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
    }

    // Orders system types by identity 1, 2 and 3 (the first match of each), then the other system
    // types above 3 in their existing order, then non-system types by ascending identity. For
    // example, system identities [3,5,1,1] and custom [9,4] give [1,3,5,4,9]; the second 1 is not
    // kept.
    private fun sortTypesList(list: ArrayList<TypeSubtypeFilterItem>): ArrayList<TypeSubtypeFilterItem> {

        val sortedList = ArrayList<TypeSubtypeFilterItem>()
        val systemList = list.filter{it.type.isSystemType}
        systemList.firstOrNull{it.type.identity == 1}?.let { sortedList.add(it) }
        systemList.firstOrNull{it.type.identity == 2}?.let { sortedList.add(it) }
        systemList.firstOrNull{it.type.identity == 3}?.let { sortedList.add(it) }
        sortedList.addAll(systemList.filter{it.type.identity > 3})
        sortedList.addAll(list.filterNot{it.type.isSystemType}.sortedBy { it.type.identity })
        return sortedList
    }

    // Editing and copying use different request codes, so onActivityResult can tell which one
    // returned. A null workout opens nothing.
    fun openLibraryWorkoutEdit(workout: WorkoutLibraryWorkout? = selectedLibraryWorkout, isCopy: Boolean = false) {
        if (workout != null) {
            val key = workout.key
            val intent = LibraryWorkoutEditActivity.intentToStart(this, key ?: "", mCurrentScope, mCurrentScopeKey,isCopy)
            val requestCode = if (isCopy) AppConfig.REQUEST_CODE_LIBRARY_COPY else AppConfig.REQUEST_CODE_LIBRARY_EDIT
            startActivityForResult(intent, requestCode);
        }
    }

    private fun initAdapters() {

        findViewById<RecyclerView>(R.id.listView)?.setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.listView)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val libraryAdapterClickListener = LibraryWorkoutsListClickListener(this)

        libraryAdapter = AddWorkoutLibraryAdapter(this, ArrayList(), workoutDate, libraryAdapterClickListener)
        findViewById<RecyclerView>(R.id.listView)?.adapter = libraryAdapter

        findViewById<RecyclerView>(R.id.typesList)?.setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.typesList)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val clickListener = object : ActivityTypeHorizontalListAdapter.ClickListener {
            override fun onItemClicked(item: TypeSubtypeFilterItem) {
                // A type whose only subtype is "All" is applied at once. Other types open the
                // subtype modal, whose choice comes back in onItemSelected.
                if (item.type.subTypes.count() == 1) {
                    val subItem = item.type.subTypes.first()
                    subItem.isSelected = true
                    onItemSelected(subItem, item.type, null)
                    return
                }
                val modal = ActivitySubTypeFilterFragment.configModal(item.type,null)
                    .setListener(this@LibraryWorkoutsListActivity)
                modal.show(supportFragmentManager)
            }

            // Clears the active chip and refilters while keeping the chip list.
            override fun onButtonClicked(item: TypeSubtypeFilterItem) {
                removeActiveFilter()
                filterData(false)
            }
        }

        typesAdapter = ActivityTypeHorizontalListAdapter(this, mCurrentScope, mutableListOf(), !AppConfig.isCoachModeActive(), clickListener)
        findViewById<RecyclerView>(R.id.typesList)?.adapter = typesAdapter
    }

    // Only the first selected entry is cleared. Its own, type and subtype flags are all reset,
    // because getLibraryItems matches on any of them.
    private fun removeActiveFilter() {
        val index = typesAdapter?.list?.indexOfFirst { it.isSelected } ?: return
        if (index >= 0) {
            typesAdapter?.list?.get(index)?.isSelected = false
            typesAdapter?.list?.get(index)?.type?.isSelected = false
            typesAdapter?.list?.get(index)?.subType?.isSelected = false
            typesAdapter?.notifyItemChanged(index)
        }
    }

    // Keeps at most one active chip: the old one is cleared, then this type's chip takes the
    // chosen subtype and its selection state. The chip is scrolled into view after 100 ms, and the
    // list is refiltered without rebuilding the chips.
    override fun onItemSelected(
        item: FilterActivitySubType,
        type: FilterActivityType,
        fragment: ActivitySubTypeFilterFragment?
    ) {
        removeActiveFilter()
        typesAdapter?.list?.let { list ->
            val index = list.indexOfFirst { it.type.activityTypeKey == type.activityTypeKey }
            typesAdapter?.list?.get(index)?.isSelected = item.isSelected
            typesAdapter?.list?.get(index)?.subType = item

            typesAdapter?.notifyItemChanged(index)

            Handler().postDelayed({
                findViewById<RecyclerView>(R.id.typesList)?.smoothScrollToPosition(index)
            },100)
        }

        filterData(false);
        fragment?.dismiss()
    }

    // Returns unmanaged copies restricted to the selected library's key. When any chip is
    // selected, a workout is kept if its subtype key equals the chip's subtype key, or if the chip
    // has no subtype or an empty one and the type keys match. For example, a chip for type A with
    // "All" keeps A's workouts, while a chip for A with subtype x keeps only A workouts of subtype
    // x.
    private fun getLibraryItems(): List<WorkoutLibraryWorkout> {
        var listData = mutableListOf<WorkoutLibraryWorkout>()
        val results = workoutLibraryWorkoutResults
        if (results != null) {
            val library = selectedLibrary
            listData = results.realm.copyFromRealm(
                if (library != null) results.filter { it.wlibKey == library.key } else results
            ).toMutableList()

            val selectedTypes = typesAdapter?.list?.filter { it.isSelected || it.type.isSelected || (it?.subType?.isSelected ?: false) }
            if ((selectedTypes?.count() ?: 0) > 0) {
                var filteredList = listData.filter{item ->
                    (selectedTypes?.any{it?.subType?.subTypeKey == item?.activitySubTypeKey || (it?.subType == null || it?.subType?.subTypeKey?.isEmpty() ?: false) && it?.type?.activityTypeKey == item?.activityTypeKey}!!) }.toMutableList()
                listData = filteredList
            }
        }

        return listData
    }
    // A structured workout with more than one target option asks for a target only when the
    // athlete's settings for its sport exist and have no target preferences. For example, two
    // options and an entry for that sport with an empty target list open the popup. One option, or
    // no settings entry for the sport, saves directly.
    fun saveWorkout(workout: WorkoutLibraryWorkout? = selectedLibraryWorkout) {
        if (workout == null) return;

        if (workout.hasStructuredWorkout == true) {
            val targetOptions = workout.structuredWorkout?.targetOptions?.size ?: 0
            if (targetOptions > 1){

                val tag = workout.workoutSport().name.lowercase(Locale.getDefault())
                val targetPref = sportSettings.firstOrNull{it ->
                    it.sport == tag && (it.targetPreferences == null || it.targetPreferences?.targets?.isEmpty() == true) }
                if (targetPref != null) {
                    // The workout is kept so that onPopupAction can save it after the
                    // chosen target is stored.
                    selectedLibraryWorkout = workout
                    val dialog = PopupBottomDialogFragment
                        .configLibraryTargetSelectModal(workout, mCurrentScope)
                        .setListener(this)
                        .setRequestCode(PopupBottomDialogFragment.WORKOUT_TARGET_SELECT)
                    dialog.show(supportFragmentManager)
                } else {
                    continueSaveWorkout(workout)
                }

                return
            }
        }

        continueSaveWorkout(workout)
    }

    // Sends the library workout to be copied onto the calendar date in short string form. A
    // success with a new key records it in AppConfig and closes the screen. A success without a
    // key, or a failed response, shows a message and keeps the screen open.
    fun continueSaveWorkout(workout: WorkoutLibraryWorkout) {
        val dateStr = DateUtils.getShortDateStringFromDate(workoutDate)

        closeSelectedItem()

        showProgress(true)

        apiService.workoutSaveFromLibrary(mCurrentScope, mCurrentScopeKey, workout.wlibKey, workout.key, dateStr)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    if (response.newWorkoutKey != null) {
                        AppConfig.lastAddedWorkoutKey = response.newWorkoutKey ?: ""
                        finishWorkoutUpdate()
                    } else {
                        showProgress(false)
                        showSnackbar(localized("msg_error"))
                    }
                } else {
                    showProgress(false)
                    showSnackbar(response.errorDescription)
                }
            }, { throwable ->
                if (throwable is NoConnectivityException) {
                    // show no internet message
                    Helpers.showNoInternetFoundMessage(findViewById(R.id.toolbar_layout))
                } else {
                    // handle other errors
                    showSnackbar(throwable.localizedMessage ?: "")
                }
                showProgress(false)
            })
    }

    // Starts the workout-list and dot refreshes for that single day, since start and end are the
    // same, then returns RESULT_OK and closes.
    private fun finishWorkoutUpdate() {
        val dateTime = DateTime(workoutDate)
        Helpers.startWorkoutListUpdate(this, dateTime, dateTime, mCurrentScope, mCurrentScopeKey,true)
        Helpers.startWorkoutDotsUpdate(this, dateTime, dateTime, mCurrentScope, mCurrentScopeKey)
        setResult(Activity.RESULT_OK)
        finishActivityWithAnimation()
    }

}
