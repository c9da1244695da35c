/*
 * Shows a chart full screen, using data that ChartsFragment keeps in a static field, and closes
 * itself when the device turns back to portrait. onCreate sets up the chart view, the close button
 * and an OrientationManager that reports to this activity. onDestroy disables that manager, so
 * enabling and disabling it follow the activity's lifecycle.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.hardware.SensorManager
import android.os.Bundle
import android.widget.ImageView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.ChartsFragment
import com.bradetia.FinalSurge.managers.OrientationManager
import com.bradetia.FinalSurge.views.ChartFullView

//#region Public class FullChartsActivity: KotlinBaseActivity, OrientationListener
class FullChartsActivity : KotlinBaseActivity(), OrientationManager.OrientationListener {
    /**
     * If this layout lacks chartFullView or actionClose, the safe calls in onCreate skip those
     * views instead of crashing.
     */
    override fun getLayoutResource(): Int {return R.layout.activity_full_charts}

    override fun updateLocaleStrings() {}

    //#region OrientationListener implementation
    override fun onOrientationChange(screenOrientation: OrientationManager.ScreenOrientation?) {
        // Both portrait variants close the screen; landscape or any other orientation keeps it
        // open.
        if (screenOrientation != null) {
            when(screenOrientation) {
                OrientationManager.ScreenOrientation.PORTRAIT ->
                    finishActivityWithAnimation()
                OrientationManager.ScreenOrientation.REVERSED_PORTRAIT ->
                    finishActivityWithAnimation()
                else -> {
                }
            }
        }
    }
    //#endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //#region Prepare the chart full view
        val data = ChartsFragment.chartFullViewData
        val chartFullView: ChartFullView? = findViewById(R.id.chartFullView)
        chartFullView?.setup(data)
        //#endregion
        //#region Navigation events
        val actionClose: ImageView? = findViewById(R.id.actionClose)
        actionClose?.setOnClickListener { onBackPressed() }
        //#endregion

        //#region Orientation manager
        orientationManager = OrientationManager(this, SensorManager.SENSOR_DELAY_NORMAL, this)
        orientationManager?.enable()
        //#endregion
    }

    //#region Lifecycle
    override fun onDestroy() {
        // Disabled before super.onDestroy so orientation callbacks stop before teardown finishes.
        orientationManager?.disable()
        super.onDestroy()
    }
    //#endregion

    //#region Private variables
    private var orientationManager: OrientationManager? = null
    //#endregion
}
//#endregion
