/*
 * Shows the user's connected services in a dismissible list and keeps it in step with the server
 * and with the local health-app connection record. updateServices rebuilds the list from the
 * cached user's connectedServices plus two locally made entries, then creates a new adapter whose
 * tap handler picks an activity, an in-app web view or a browser for each item. A Realm change
 * listener set up in onViewCreated pushes the HealthApp.SamsungHealth connected flag into
 * whichever adapter is current. Swipe-to-refresh and each resume after the first fetch settings,
 * save them and rebuild the list; opening and dismissing each post an EventBus message.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.Health.HealthSamsungActivity
import com.bradetia.FinalSurge.UI.adapters.ConnectedAppsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ConnectedService
import com.bradetia.FinalSurge.models.HealthAppConnection
import com.bradetia.FinalSurge.models.HealthAppConnection.HealthApp
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.SettingsResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.WebViewHelper
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults

import org.greenrobot.eventbus.EventBus

class ConnectedAppsFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    private var userRepository = UserRepository()
    private var baseRepository = BaseDataRepository()
    private val apiService = ServiceGenerator().userApi
    /**
     * Lets the first onResume skip the server refresh, because onViewCreated has just built the
     * list from cached data.
     */
    private var firstStart = true

    /**
     * Replaced with a new list on every updateServices call rather than cleared, so each rebuilt
     * adapter gets its own list.
     */
    private var connectedServices = mutableListOf<ConnectedService>()
    var adapter: ConnectedAppsListAdapter? = null

    override fun updateLocaleStrings() {
        setTitle("msg_connected_apps".localized())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()

        // The flag is cleared before the opened event is posted, so listeners see it already
        // reset.
        AppConfig.showNoConnectedAppsDetectedInfo = false
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_OPENED_CONNECTED_APPS))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_connected_apps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.list_view)?.let {
            it.layoutManager = LinearLayoutManager(context)
        }

        updateServices()

        view.findViewById<DelayedSwipeRefreshLayout>(R.id.data_refresh)?.setupCallback(this)

        view.findViewById<ImageView>(R.id.actionCancel)?.setOnClickListener {
            dismiss()
        }

        appConectionResults =
            baseRepository.getHealthAppConnections(userRepository.user?.userKey ?: "", HealthApp.SamsungHealth)
        // Reads only the first result: if there is one, its connected flag (null counts as false)
        // is sent to the adapter; if the results are empty, the entry is marked disconnected. If
        // the adapter is still null, the update is skipped.
        appConectionResultsChangeListener = RealmChangeListener<RealmResults<HealthAppConnection>>{ results ->
            val connection = results.firstOrNull()
            connection?.let {
                adapter?.updateHealthAppStatus(HealthApp.SamsungHealth, it.connected ?: false) ?: return@RealmChangeListener

            } ?: adapter?.updateHealthAppStatus(HealthApp.SamsungHealth, false)

        }
        // The results and the listener are held in fields so the listener stays attached to this
        // query for the fragment's lifetime.
        appConectionResults?.addChangeListener(appConectionResultsChangeListener)
    }

    private fun initAdapter() {
        // The callback gets the tapped position and is rebuilt with each new adapter.
        adapter = ConnectedAppsListAdapter(context, connectedServices) {
            // The offline check comes before any navigation, so no screen opens without a
            // connection.
            if (!Helpers.isNetworkConnected(context)) {
                requireView().findViewById<RecyclerView>(R.id.list_view)?.let { view->
                    Helpers.showNoInternetFoundMessage(view)
                }
                return@ConnectedAppsListAdapter
            }

            adapter?.items?.get(it)?.let{
                // healthApp takes priority over the URL fields; only the SamsungHealth name
                // launches an activity, and any other health-app name does nothing.
                if (it.healthApp != null) {
                    if (it.healthApp == HealthApp.SamsungHealth.name)
                        HealthSamsungActivity.launch(context)
                } else if (it.iconUrl != null) {
                    requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.data_refresh)?.showRefresh(true)
                    // Items reaching this branch or the browser branch must have a non-null
                    // manageUrl and name.
                    WebViewHelper.showWebView(context, it.manageUrl!!, it.name!!) {
                        // Hide the refresh indicator shortly after the web view closes
                        Handler().postDelayed({
                            requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.data_refresh)?.showRefresh(false)
                        }, 500)
                    }
                } else {
                    BrowserActivity.launchBrowserScreen(context, it.name!!, it.manageUrl!!)
                }
            }
        }
        // requireView means this may only run while the fragment has a view; the previous adapter
        // is replaced.
        requireView().findViewById<RecyclerView>(R.id.list_view)?.adapter = adapter
    }

    private fun updateServices() {
        // The list is empty when there is no cached user or no services, so the two local entries
        // below are always the last rows.
        connectedServices = userRepository.user?.connectedServices?.toMutableList() ?: mutableListOf()

        // Samsung Health is linked on the device rather than on the server; the health-app query
        // below sets its connected state.
        val samsungHealth = ConnectedService()
        samsungHealth.name = "Samsung Health"
        // The enum name is stored so the tap handler can match it against
        // HealthApp.SamsungHealth.name.
        samsungHealth.healthApp = HealthApp.SamsungHealth.name
        connectedServices.add(samsungHealth)

        // Extra entry that opens the full list of connected apps in the browser
        val data = ConnectedService()
        // Starts as not connected; with iconUrl null and no healthApp, a tap goes to
        // BrowserActivity.
        data.connected = false
        data.name = getString(R.string.msg_view_all_connected_apps)
        data.iconUrl = null
        data.manageUrl = "https://www.app-vendor.example/ConnectedApps?app=android"
        connectedServices.add(data)

        // The adapter is created only after both local entries are added, so it sees the full
        // list.
        initAdapter()
    }

    override fun onSwipeRefresh() {
        updateUserSettings()
    }

    override fun onResume() {
        super.onResume()

        if (firstStart) {
            firstStart = false
        } else {
            updateUserSettings()
        }
    }

    private fun updateUserSettings() {
        if (!Helpers.isNetworkConnected(context)) {
            requireView().findViewById<RecyclerView>(R.id.list_view)?.let {
                Helpers.showNoInternetFoundMessage(it)
            }
            return
        }

        // The request runs on the io scheduler and results come back on the main thread; the
        // disposable is kept so onDestroyView can cancel it.
        settingsDisposable = apiService.settings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<SettingsResponse> {
                // Only a successful response is saved and rebuilds the list, but the refresh
                // indicator is hidden in both cases.
                if (it.isSuccess) {
                    val data = it.data

                    val repository = UserRepository()
                    repository.save(data!!, context)

                    updateServices()
                }
                requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.data_refresh)?.showRefresh(false)
            }, Consumer<Throwable> {
                // The error path uses the nullable view, so it does nothing instead of throwing if
                // the view is already gone.
                view?.findViewById<DelayedSwipeRefreshLayout>(R.id.data_refresh)?.showRefresh(false)
            })
    }

    private var settingsDisposable: Disposable? = null

    override fun onDestroyView() {
        // Disposing before the view is torn down stops the success callback, which calls
        // requireView, from running without a view.
        settingsDisposable?.dispose()
        super.onDestroyView()
    }

    private var appConectionResults: RealmResults<HealthAppConnection>? = null
    private var appConectionResultsChangeListener: RealmChangeListener<RealmResults<HealthAppConnection>>? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after the base dismissal so listeners can reload connected-app state once the
        // dialog is gone.
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_CONNECTED_APPS))
    }
}
