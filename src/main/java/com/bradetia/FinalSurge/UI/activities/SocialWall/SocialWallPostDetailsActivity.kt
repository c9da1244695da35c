package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.animateProgressChange
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.services.SocialWallPostImageUploadService
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.VideoUtils
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import org.greenrobot.eventbus.EventBus

class SocialWallPostDetailsActivity : KotlinBaseActivity() {
    //region Fields
    var post: SocialWallPost? = null
    /**
     * When true the post is expected to be fetched from the API rather than taken as it stands.
     */
    private var updatePostFromApi: Boolean = false
    private var user: User? = null


    private var preferencesService = PreferencesService.sharedPreferences
    private val apiService = ServiceGenerator().userApi
    private val videoUtils = VideoUtils()
    private var socialWallRepository = SocialWallRepository()

    /**
     * -1 marks an id that has not been set yet.
     */
    private var postId: Int = -1
    private var socialWallId: Int = -1

    // Tracks the image upload progress and hides the upload view when it ends
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras are ignored, so the view changes only when the upload
            // service sends data.
            if (intent.extras != null) {
                // Extract data included in the Intent
                val finished = intent.extras!!.getBoolean(SocialWallPostImageUploadService.FINISHED)
                val result = intent.extras!!.getInt(SocialWallPostImageUploadService.RESULT)

                // A failed upload is reported as finished with a negative result; the upload view
                // is collapsed and an error shown, and the progress bar is left untouched.
                if (finished && result < 0) {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    animateHeightChange(v, 0)

                    Helpers.showTopMessage(
                        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh),
                        localized("error_service_error")
                    )

                    // Returning here keeps the negative result from reaching the progress bar and
                    // skips the post reload meant for a successful upload.
                    return
                }

                val progress: ProgressBar = findViewById(R.id.uploadPostViewProgress)
                // On success the result is used as the progress value, so a finished upload
                // animates to its final value before the view collapses.
                animateProgressChange(progress, result)

                if (finished) {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    animateHeightChange(v, 0)

                    // Reloads the post after a successful upload so the new image appears.
                    getPostDetails(true)
                } else {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    // While the upload is running the view is kept at its full height; repeated
                    // broadcasts animate toward the same height.
                    animateHeightChange(v, resources.getDimensionPixelSize(R.dimen.social_wall_image_upload_view_height))
                }
            }
        }
    }
    //endregion

    //region Override Methods
    override fun onResume() {
        super.onResume()
        // The receiver is only registered while the activity is resumed, so progress broadcasts
        // sent while it is paused are not seen here.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter(
                SocialWallPostImageUploadService.IMAGE_UPLOAD_RECEIVER
            )
        )
    }

    override fun onPause() {
        // Unregistering before super.onPause pairs with the registration in onResume; each resume
        // registers it again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onPause()
    }

    override fun updateLocaleStrings() {
        // The pin label uses a safe call, unlike the other labels here, and depends on the current
        // post: "unpin" only when isPinned is true, otherwise "pin", including when the post is
        // not yet loaded.
        findViewById<TextView>(R.id.actionPostPin)?.apply {
            text = localized(if (post?.isPinned == true) "action_unpin" else "action_pin") + " " + localized("msg_post")
        }
        findViewById<TextView>(R.id.actionPostReport).text = localized("action_report") + " " + localized("msg_post")
        findViewById<TextView>(R.id.actionPostEdit).text = localized("action_edit") + " " + localized("msg_post")
        findViewById<TextView>(R.id.actionPostDelete).text = localized("action_delete") + " " + localized("msg_post")
        findViewById<TextView>(R.id.uploadPostViewStatus).text = localized("msg_social_wall_uploading")

        findViewById<TextView>(R.id.postRemovedText).text = localized("msg_selected_post_deleted")
        findViewById<TextView>(R.id.postReadMore).text = localized("msg_social_wall_read_more")

        findViewById<TextView>(R.id.postWorkoutNotFound).text = localized("msg_selected_post_deleted")
        findViewById<TextView>(R.id.workoutReadMore).text = localized("msg_social_wall_read_more")

        findViewById<TextView>(R.id.planned_label).text = localized("msg_planned")
        findViewById<TextView>(R.id.completed_label).text = localized("msg_completed")

        findViewById<TextView>(R.id.distance_label).text = localized("msg_distance")
        findViewById<TextView>(R.id.duration_label).text = localized("msg_duration")
        findViewById<TextView>(R.id.pace_label).text = localized("msg_pace")
        findViewById<TextView>(R.id.felt_label).text = localized("msg_how_felt")
        findViewById<TextView>(R.id.effort_label).text = localized("msg_perceived_effort")
        findViewById<TextView>(R.id.avg_hr_label).text = localized("msg_avg_hr")
        findViewById<TextView>(R.id.max_hr_label).text = localized("msg_max_hr")
        findViewById<TextView>(R.id.avg_power_label).text = localized("msg_avg_power")
        findViewById<TextView>(R.id.max_power_label).text = localized("msg_max_power")
        findViewById<TextView>(R.id.weighted_power_label).text = localized("msg_weighted_power")
        findViewById<TextView>(R.id.power30_label).text = localized("msg_avg_power30")
        findViewById<TextView>(R.id.intensity_label).text = localized("msg_intensity")
        findViewById<TextView>(R.id.power_var_label).text = localized("msg_power_variability")
        findViewById<TextView>(R.id.avg_cadence_label).text = localized("msg_avg_cadence")
        findViewById<TextView>(R.id.max_cadence_label).text = localized("msg_max_cadence")
        findViewById<TextView>(R.id.elevation_gain_label).text = localized("msg_elevation_gain")
        findViewById<TextView>(R.id.elevation_loss_label).text = localized("msg_elevation_loss")
        findViewById<TextView>(R.id.calories_label).text = localized("msg_calories_burned")
        findViewById<TextView>(R.id.rd_label).text = localized("msg_running_dynamics")
        findViewById<TextView>(R.id.avg_oscilation_label).text = localized("msg_avg_oscillation")
        findViewById<TextView>(R.id.avg_stride_label).text = localized("msg_avg_stride_length")
        findViewById<TextView>(R.id.avg_vr_label).text = localized("msg_avg_vertical_ratio")
        findViewById<TextView>(R.id.avg_ground_label).text = localized("msg_avg_ground_time")
        findViewById<TextView>(R.id.left_ground_label).text = localized("msg_avg_ground_balance")
        findViewById<TextView>(R.id.right_ground_label).text = localized("msg_max_ground_balance")
        findViewById<TextView>(R.id.form_power_label).text = localized("msg_max_ground_balance")
        findViewById<TextView>(R.id.leg_spring_label).text = localized("msg_leg_spring")

        // Likes text is rebuilt last so it follows the same locale as the labels above.
        initLikesText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //register event bus event
        EventBus.getDefault().register(this)

        // Set the main layout activity
        setActivity()
    }
    //endregion
}
