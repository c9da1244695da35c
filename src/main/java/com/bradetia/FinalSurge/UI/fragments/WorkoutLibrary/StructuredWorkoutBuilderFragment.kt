/*
 * Displays one structured workout. setupData stores the builder object, sport settings, scope and
 * an info flag, and updateBuilderData turns that stored state into a step layout, a chart and an
 * optional header whenever the locale changes. setupData has to run before that locale change
 * reaches updateBuilderData; while the builder is still null, nothing is drawn. Separately,
 * onViewCreated queues a chart refresh that runs after the view exists.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.views.UserFullNameView
import com.bradetia.FinalSurge.views.WorkoutBuilder.WorkoutBuilderChart
import com.bradetia.FinalSurge.views.WorkoutBuilderLayout

class StructuredWorkoutBuilderFragment : KotlinBaseFragment() {
    private var workoutBuilderObject: WorkoutBuilderObject? = null
    private var sportSettings: AthleteSportSettings? = null
    private var scope: String? = null
    private var showBuilderInfo = false
    override fun updateLocaleStrings() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_structured_workout_builder, container, false)
    }

    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        updateBuilderData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns off nested scrolling for the steps scroll view, so it does not join nested-scroll
        // gestures with the parent.
        requireView().findViewById<NestedScrollView>(R.id.workoutBuilderSteps)?.isNestedScrollingEnabled = false
    }

    /**
     * Inside apply, steps, sport, name and target are read from the stored WorkoutBuilderObject;
     * the whole body is skipped while no builder is set.
     */
    private fun updateBuilderData() {
        workoutBuilderObject?.apply {
            val sportType = sport
            // Team controls appear only in coach mode with a selected team whose key is non-empty.
            val teamControlsVisible = AppConfig.isCoachModeActive() && !AppConfig.selectedCoachTeam.teamKey.isNullOrEmpty()
            val workoutBuilderLayout = WorkoutBuilderLayout(context)
            
            // Missing steps become an empty list and a missing sport becomes an empty string, so
            // setup always receives non-null values.
            workoutBuilderLayout.setup(steps ?: mutableListOf(), sportSettings, sportType ?: "", teamControlsVisible)
            // The container is cleared first, so each locale change replaces the previous layout
            // instead of stacking another copy.
            requireView().findViewById<LinearLayout>(R.id.builder_container).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.builder_container).addView(workoutBuilderLayout)
            
            /** Setup chart **/
            requireView().findViewById<WorkoutBuilderChart>(R.id.workoutBuilderChart)?.apply {
                setup (
                    workoutBuilderObject?.steps?.toList() ?: listOf(),
                    sportSettings,
                    workoutBuilderObject!!.workoutSport(),
                    target ?: ""
                )
            }

            /** Setup data **/
            if (showBuilderInfo) {
                // The header shows the workout name, the step count from calcStepsCount and the
                // user view set up from scope; with showInfo false it is GONE and takes no space.
                requireView().findViewById<RelativeLayout>(R.id.builderData)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.builderTitle)?.text = name
                requireView().findViewById<TextView>(R.id.stepsCounter)?.text = calcStepsCount()
                requireView().findViewById<UserFullNameView>(R.id.athleteView)?.setupUserData(scope)
            } else requireView().findViewById<RelativeLayout>(R.id.builderData)?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is posted, so it runs on a later pass of the UI loop, after the view has
        // been attached.
        requireView().findViewById<WorkoutBuilderChart>(R.id.workoutBuilderChart)?.post {
            requireView().findViewById<WorkoutBuilderChart>(R.id.workoutBuilderChart)?.updateView()
        }
    }

    /**
     * showInfo defaults to true, so callers hide the header only by passing false.
     */
    fun setupData(builder: WorkoutBuilderObject, sportSettings: AthleteSportSettings?, scope: String, showInfo: Boolean = true) {
        this.workoutBuilderObject = builder
        // A null sportSettings is replaced by a default AthleteSportSettings, so the layout and
        // chart never receive null settings.
        this.sportSettings = sportSettings ?: AthleteSportSettings()
        this.scope = scope
        showBuilderInfo = showInfo
    }

    /**
     * Returns an empty title when no builder has been set or its target is null.
     */
    fun getPageTitle(): String = workoutBuilderObject?.target ?: ""

}
