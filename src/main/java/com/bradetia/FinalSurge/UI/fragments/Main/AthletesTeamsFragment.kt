/*
 * Hosts a two-page coach screen: an athletes list at position 0 and a team calendar at position 1,
 * paged by a ViewPager and labelled by a TabLayout. onActivityCreated builds the adapter, binds
 * the tabs to it, and only then sets localized tab texts and re-tap handlers, because tabs exist
 * only once the pager has an adapter. The toolbar's more button opens a popup, and the chosen
 * action returns through onPopupAction to start a management activity. refreshFragments and the
 * retry button reload both pages when online, and otherwise show the no-internet view.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.ManageAthletesActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.ManageTeamsActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.AthletesFragment
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.TeamCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.listeners.DoubleClickListener
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.ViewPagers.TrackingViewPager

class AthletesTeamsFragment : KotlinBaseFragment(), PopupDialogFragment.PopupDialogFragmentListener {

    private var parentActivity: MainActivity? = null

    /**
     * Created in setupViewPager and nulled in onDestroy, so callers must tolerate null.
     */
    var adapter: ViewPagerAdapter? = null

    /**
     * Only the two coach actions are handled; any other action code, and the value, are ignored.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.COACH_ACTION_MANAGE_ATHLETES) {
            startActivity(Intent(context, ManageAthletesActivity::class.java))
        } else if (action == AppConfig.COACH_ACTION_MANAGE_TEAMS) {
            startActivity(Intent(context, ManageTeamsActivity::class.java))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_athletes_teams, container, false)
    }

    override fun updateLocaleStrings() {
        requireView().findViewById<TextView>(R.id.toolbar_title)?.text = localized("title_athletes_and_teams")
        requireView().findViewById<TextView>(R.id.no_internet_label).text = localized("msg_no_internet_found")
        requireView().findViewById<TextView>(R.id.check_connection_label).text = localized("msg_check_connection_or_try_again")
        requireView().findViewById<TextView>(R.id.placeholder_retry).text = localized("action_retry")

        // The array's entries are localization keys, looked up by tab index in tabIconInit. It
        // needs at least as many entries as there are tabs, or the lookup throws.
        val stringArray = resources.getStringArray(R.array.athletesTeamsTabText)
        tabIconInit(stringArray.toList())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A non-null host that is not a MainActivity makes this cast throw.
        parentActivity = activity as MainActivity?

        requireView().findViewById<TextView>(R.id.placeholder_retry)?.setOnClickListener {
            refreshFragments(false)
        }

//         Setup View Pager
        setupViewPager(requireView().findViewById(R.id.viewPager))
        // setupWithViewPager builds the tabs from the adapter's pages. So it must run after
        // setupViewPager and before tabIconInit, which needs those tabs.
        requireView().findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<TrackingViewPager>(R.id.viewPager)?.currentItem = 0

        requireView().findViewById<ImageView>(R.id.toolbar_action_more)?.setOnClickListener {
            moreAction()
        }

        val stringArray = resources.getStringArray(R.array.athletesTeamsTabText)
        tabIconInit(stringArray.toList())
    }

    private fun tabIconInit(tabText: List<String>) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The TabLayout's first child is taken as the strip that holds one view per tab. If it is
        // not a LinearLayout, the tab texts are still set but no re-tap listeners are attached.
        val tabStrip = tabLayout.getChildAt(0)
        val tabs: LinearLayout? = when (tabStrip) {
            is LinearLayout -> tabStrip
            else -> null
        }

        for (i in 0 until tabLayout.tabCount) {
            if (tabLayout.getTabAt(i) != null) {
                val tb = tabLayout.getTabAt(i)
                // tabText[i] is a localization key, not display text.
                tb?.text = localized(tabText[i])

                if (tabs != null) {
                    tabs.getChildAt(i)?.setOnClickListener(object : DoubleClickListener() {
                        override fun onSingleClick(v: View) {
                            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
                            // Acts only when the tab is already selected, so tapping the current
                            // tab scrolls its page back to the top; this handler does nothing for
                            // a tab that is not selected.
                            if (tab != null && tab.isSelected) {
                                // Any page other than AthletesFragment is cast to
                                // TeamCalendarFragment, which matches the two pages added in
                                // setupViewPager.
                                when (val activeFragment = adapter?.getCurrentListFragment(i)) {
                                    is AthletesFragment -> {
                                        activeFragment.scrollToTop()
                                    }
                                    else -> {
                                        (activeFragment as TeamCalendarFragment).scrollToTop()
                                    }
                                }
                            }
                        }
                        override fun onDoubleClick(v: View) {
                            // Do nothing
                        }
                    })
                }
            }
        }
    }

    /**
     * Index 0 is the athletes page and 1 is the team calendar, as set in setupViewPager.
     */
    fun setViewPagerItem(index: Int) {
        requireView().findViewById<TrackingViewPager>(R.id.viewPager)?.currentItem = index
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the toolbar's right-side action container and the more button to the host
        // activity's toggleToolbarAction.
        mActivity?.toggleToolbarAction(
            requireView().findViewById(R.id.toolbar_actions_right),
            requireView().findViewById(R.id.toolbar_action_more)
        )
    }

    private fun moreAction() {
        // With this fragment as listener, the chosen action comes back to onPopupAction.
        val popupForm = PopupDialogFragment.configModal()
            .setListener(this)
            .setRequestCode(PopupDialogFragment.ATHLETES_TEAMS)

        // requireFragmentManager throws if the fragment is not attached at that moment.
        popupForm.show(requireFragmentManager())
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        // The child fragment manager makes the pages nested fragments of this one.
        adapter = ViewPagerAdapter(childFragmentManager)
        adapter?.addFrag(AthletesFragment(), 0)
        adapter?.addFrag(TeamCalendarFragment(), 1)
        viewPager?.adapter = adapter
    }

    fun refreshFragments(isFromMailbox: Boolean) {
        // With no network, neither page is touched and only the placeholder is shown.
        if (!Helpers.isNetworkConnected(context)) {
            showNoInternetView(true)
        } else {
            // Pages not yet added are skipped rather than refreshed, and only the athletes page
            // receives isFromMailbox.
            val athletesFragment = adapter?.getItem(0) as? AthletesFragment
            if (athletesFragment != null && athletesFragment.isAdded) {
                athletesFragment.refreshFragment(isFromMailbox)
            }

            val teamCalendarFragment = adapter?.getItem(1) as? TeamCalendarFragment
            if (teamCalendarFragment != null && teamCalendarFragment.isAdded) {
                teamCalendarFragment.loadCalendarList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This only shows the placeholder; a restored connection does not hide it here.
        if (!Helpers.isNetworkConnected(context)) {
            showNoInternetView(true)
        }
    }

    override fun onDestroy() {
        // Drops the activity reference and the adapter's cached pages before the base teardown.
        parentActivity = null
        adapter?.clearAdapterItems()
        adapter = null
        super.onDestroy()
    }

    inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {
        /**
         * Walks the tabs to find the selected one and returns the outer adapter's page at that
         * index, or null when no tab is selected. As in the tap handler, any page that is not an
         * AthletesFragment is cast to TeamCalendarFragment.
         */
        val activeFragment: Any?
            get() {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
                for (i in 0 until tabLayout.tabCount) {
                    if (tabLayout.getTabAt(i) != null) {
                        val tb = tabLayout.getTabAt(i)
                        if (tb != null && tb.isSelected) {
                            val frag = adapter?.getCurrentListFragment(i)
                            if (frag is AthletesFragment) {
                                return frag
                            } else {
                                return frag as TeamCalendarFragment
                            }
                        }
                    }
                }
                return null
            }

        /**
         * Same as getItem for that position; the result is typed Any?, so callers check its type.
         */
        fun getCurrentListFragment(position: Int): Any? {
            return this.getItem(position)
        }
    }
}
