/*
 * Shows a stored library workout, looked up by key in WorkoutLibraryRepository, with the date
 * passed in. setupFragment must run before the view is created, since onViewCreated reads the key,
 * date and delay it stores. The steps are added later by a delayed call to setupBuilder, which
 * embeds a StructuredWorkoutBuilderFragment as a child. When shown as a dialog it fills the
 * screen, and closing it calls onDetailsClose.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.util.DateUtils
import org.joda.time.DateTime
import java.util.Date

/**
 * Shows one stored library workout as it would be planned on the given date: its name, activity
 * type, description and, for a structured workout, its steps. The listener hears when it closes.
 */
class LibraryWorkoutDetailsFragment : KotlinBaseFragment() {

    interface LibraryWorkoutDetailsListener {
        fun onDetailsClose()
    }

    private var listener: LibraryWorkoutDetailsListener? = null
    /**
     * The current time until setupFragment replaces it.
     */
    private var workoutDate: Date = Date()
    private var workoutKey: String = ""
    private var scope: String = ""
    /**
     * With 0 the builder step still runs as a separate post after onViewCreated returns.
     */
    private var animationDelay: Long = 0

    /**
     * The builder steps are added animationDelay ms after the view, so the dialog can open first.
     */
    fun setupFragment(workoutDate: Date, workoutKey: String, scope: String, scopeKey: String, animationDelay: Int) {
        this.workoutDate = workoutDate
        this.workoutKey = workoutKey
        this.scope = scope
        this.animationDelay = animationDelay.toLong()
    }

    fun setListener(listener: LibraryWorkoutDetailsListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library_workout_details, container, false)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then this does nothing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun updateLocaleStrings() {
        requireView().findViewById<TextView>(R.id.toolbar_title)?.text = localized("msg_workout_details")
        requireView().findViewById<TextView>(R.id.descriptionLabel)?.text = localized("msg_description")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing workout shows the empty view and never posts the builder step.
        val workout = WorkoutLibraryRepository().getWorkoutLibraryWorkout(workoutKey)
        if (workout == null) {
            showEmptyView(true)
            return
        }
        showEmptyView(false)

        requireView().findViewById<TextView>(R.id.workoutName)?.text = workout.name
        requireView().findViewById<TextView>(R.id.workoutDate)?.text = DateUtils.formatCoachDate(DateTime(workoutDate))
        // Example: type "Run" with subtype "Tempo" reads "Run - Tempo"; an empty or null subtype
        // reads just "Run".
        requireView().findViewById<TextView>(R.id.workoutType)?.text =
                listOfNotNull(workout.activityTypeName, workout.activitySubTypeNam?.takeIf { it.isNotEmpty() }).joinToString(" - ")

        val description = workout.description
        requireView().findViewById<LinearLayout>(R.id.descriptionLayout)?.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.workoutDescription)?.text = description

        Handler(Looper.getMainLooper()).postDelayed({ setupBuilder(workout) }, animationDelay)
    }

    /**
     * A structured workout shows the steps of its first target option.
     */
    private fun setupBuilder(workout: WorkoutLibraryWorkout) {
        // The delayed post can run after the fragment is removed, when requireView would throw.
        if (!isAdded) return
        val builderObject = workout.structuredWorkout?.targetOptions?.firstOrNull()
        // A workout without a structured part or any target option hides the builder area.
        requireView().findViewById<LinearLayout>(R.id.builderLayout)?.visibility = if (builderObject == null) View.GONE else View.VISIBLE
        if (builderObject == null) return

        val fragment = StructuredWorkoutBuilderFragment()
        fragment.setupData(builderObject, null, scope, true)
        // Allows state loss because the delayed call can run after the activity has saved its
        // state.
        childFragmentManager.beginTransaction()
                .replace(R.id.builderContainer, fragment)
                .commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears of the close before the base dismissal runs.
        listener?.onDetailsClose()
        super.onDismiss(dialog)
    }
}
