package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.TextViews.MeasureTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocialWallPostDetailsActivity : KotlinBaseActivity() {

    private var preferencesService: PreferencesService = PreferencesService.getSharedPreferences()
    private val apiService: UserApiService = ServiceGenerator().userApi

    // Loads the workout shared in the post; a post without one just shows its description.
    private fun getWorkoutEnqueue(post: SocialWallPost?) {
        if (post?.sharedWorkout == null) {
            findViewById<MeasureTextView>(R.id.postDescription).visibility = View.VISIBLE
            return
        }
        findViewById<MeasureTextView>(R.id.postDescription).visibility = View.GONE

        // An empty key is sent when the shared workout has no key.
        val mCurrentWorkoutKey = post.sharedWorkout?.key ?: ""
        val scopeKey = preferencesService.currentUserKey
        val scope = Scope.ATHLETE_MODE

        // Offline, no request is made and the post content is not hidden.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
            setRefresh(false)
            return
        }
        setRefresh(true)
        // Content stays hidden behind the preload image until the request answers.
        findViewById<ScrollView>(R.id.postContent)?.visibility = View.GONE
        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.visibility = View.VISIBLE

        // The request runs on the io scheduler and results are delivered on the main thread;
        // bindToLifecycle drops them once the activity's lifecycle ends, so views are not touched
        // after that.
        apiService.workout(mCurrentWorkoutKey, scope, scopeKey)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    val response = result as WorkoutResponse
                    if (response.isSuccess) {
                        val workout = response.data!!
                        // The !! assertions assume a successful response always carries data and
                        // that a current user key is set; either being null throws inside the
                        // success handler.
                        sharedWorkoutSetup(workout, mCurrentWorkoutKey, scopeKey!!, scope, post)
                    } else {
                        // A failed lookup still reveals the post content, with a not-found notice
                        // in place of the workout, and hides the preload image.
                        findViewById<View>(R.id.postWorkoutNotFoundDivider)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.postWorkoutNotFound)?.visibility = View.VISIBLE
                        findViewById<ScrollView>(R.id.postContent)?.setVisibilityWithAnimation(View.VISIBLE)
                        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.visibility = View.GONE
                    }
                }, { error ->
                    setRefresh(false)
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
                    }
                }, { setRefresh(false) })
    }
}
