/*
 * Lists the current user's coaches as one settings section built from mUser's coach list, and
 * opens a coach's info screen when one is tapped. It registers with the default EventBus while the
 * activity lives, so settings-fetch and coach-update messages call redrawSettings on the main
 * thread. With no coaches, a no-coaches panel shows instead.
 */
package com.bradetia.FinalSurge.UI.activities.Settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Other.CoachInfoActivity
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.SettingsListView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsMyCoachesActivity : BaseSettingsActivity() {
    /**
     * The single section starts with no items; setupSettings fills its settings with one item per
     * coach.
     */
    override var settings = listOf(
            SettingsListView.SettingsListModel("coaches",
                "",  null, emptyList())
    )

    private val titleKey = "msg_my_coaches"
    override val title: String
        get() = titleKey

    override fun getLayoutResource(): Int
        = R.layout.activity_settings_my_coaches

    override fun setupSettings() {
        findViewById<TextView>(R.id.no_data_text)?.text = localized("msg_no_coaches")
        val coaches: MutableList<SettingsListAdapter.SettingsItem> = mutableListOf()
        // Each item keeps the coach's list index, userKey and the Coach itself as data, which
        // onSettingTap reads back; if mUser or its coaches is null, the list stays empty.
        mUser?.coaches?.forEachIndexed { index, coach ->
            coaches.add(SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.Coach, index, "title_primary_sport", coach.userKey, coach ))
        }
        settings.firstOrNull()?.settings = coaches
        findViewById<TextView>(R.id.no_data_title_view)?.visibility = View.GONE
        findViewById<ImageView>(R.id.icon)?.visibility = View.GONE
        // Example: two coaches hide the panel, zero coaches show it.
        findViewById<LinearLayout>(R.id.noCoachesFound)?.visibility = if (coaches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onSettingTap(item: SettingsListAdapter.SettingsItem) {
        // Only items whose data is a Coach react; any other tap does nothing.
        when (val data = item.data) {
            is Coach -> CoachInfoActivity.launchCoachInfo(this, data.userKey)
        }
    }

    override fun getValueForCode(fragment: EditComplexValueFragment, code: Int?): String? {
        // This screen edits no complex values, so every code yields null.
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_SETTINGS_GET -> redrawSettings()
            MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES -> redrawSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Saving a setting needs no follow-up on this screen.
     */
    override fun onUserSettingSaved(code: Int?) {
    }
}
