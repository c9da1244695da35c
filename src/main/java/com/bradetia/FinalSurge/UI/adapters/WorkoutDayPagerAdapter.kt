/*
 * Drives a ViewPager with one page per day, up to the day of Config.endDate. Each page inflates
 * the day layout and hands its WorkoutDayLayoutView the day's date, the user's time format, the
 * scope pair and the fragment. instantiateItem returns the page view itself as its key, which is
 * why isViewFromObject compares by identity.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Main.WorkoutListFragment
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.views.WorkoutDayLayoutView

class WorkoutDayPagerAdapter(private val context: Context, private var mScope: String?, private var mScopeKey: String?
                             , private var mWorkoutListFragment: WorkoutListFragment?) : PagerAdapter() {
    /**
     * The page count is fixed at construction, so a later change to Config.endDate does not change
     * it.
     */
    private val itemCount: Int = Utils.daysPositionFromDate(Config.endDate)
    /**
     * This is read once, so a user must exist when the adapter is built; the non-null assertion
     * throws otherwise.
     */
    private val timeFormat = UserRepository().user!!.timeFormatString

    override fun getCount(): Int {
        return itemCount
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_workout_day_view, container, false) as ViewGroup
        container.addView(layout, 0)
        val itemDate = Utils.getDateByDayPosition(position)
        // Null scopes are passed on as empty strings.
        layout.findViewById<WorkoutDayLayoutView>(R.id.workoutDayView)?.setupData(timeFormat, itemDate,
                mScope ?: "", mScopeKey ?: "", mWorkoutListFragment)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ViewGroup)
    }

    /**
     * Pages that already exist keep their old scopes; only pages instantiated after this call
     * receive the new ones.
     */
    fun setupScopes(scope: String?, scopeKey: String){
        mScope = scope
        mScopeKey = scopeKey
    }
}
