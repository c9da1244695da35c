/*
 * Builds a help screen on top of BaseSettingsActivity from one untitled section holding two
 * OpenScreen items, tagged with the companion ids. onSettingTap maps a tapped id either to an
 * in-app browser page or to starting SupportRequestActivity. The remaining overrides return null
 * or do nothing.
 */
package com.bradetia.FinalSurge.UI.activities.More

import android.content.Intent
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.UI.activities.Settings.BaseSettingsActivity
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.views.SettingsListView

class HelpActivity : BaseSettingsActivity() {

    /**
     * The title getter returns this key string as is, with no lookup done here.
     */
    private val titleKey = "msg_help_support"

    override var settings: List<SettingsListView.SettingsListModel> = listOf(
            SettingsListView.SettingsListModel("", "", null,
                    listOf(
                            SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, HelpActivity.ITEM_SEARCH, "msg_search_help_articles", null),
                            SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, HelpActivity.ITEM_CONTACT_US, "msg_contact_support", null)
                    )
            )
    )

    override fun onSettingTap(item: SettingsListAdapter.SettingsItem) {

        // The two checks are separate ifs, but the ids 0 and 1 differ, so at most one branch runs
        // per tap; any other id does nothing.
        if (item.id == HelpActivity.ITEM_SEARCH) {
            AdvancedBrowserActivity.launchBrowserScreen(this, "msg_search_help_articles", "https://support.example/", false)
        }

        if (item.id == HelpActivity.ITEM_CONTACT_US) {
            val intent = Intent(this, SupportRequestActivity::class.java)
            startActivity(intent)
        }
    }

    override fun getValueForCode(fragment: EditComplexValueFragment, code: Int?): String? {
        return null
    }

    override fun onUserSettingSaved(code: Int?) {

    }

    override fun setupSettings() {

    }

    override val title: String get() {
        return titleKey
    }

    override fun getLayoutResource(): Int
        = R.layout.activity_help

    companion object {
        /**
         * These ids are private to the class but are read both when the settings list is built and
         * when a tap is handled.
         */
        private val ITEM_SEARCH = 0;
        private val ITEM_CONTACT_US = 1;
    }
}
