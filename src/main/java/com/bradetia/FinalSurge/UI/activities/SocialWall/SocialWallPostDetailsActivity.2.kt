package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.responseModels.SocialWallPostDetailsResponse
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SocialWallPostDetailsActivity : KotlinBaseActivity() {
    var post:SocialWallPost? = null
    private var updatePostFromApi = false
    private var user:User? = null
    private val apiService = ServiceGenerator().userApi
    private var socialWallRepository = SocialWallRepository()
    private var postId = -1
    private var socialWallId = -1

    private fun setActivity(){

        //user avatar
        user = userRepository.user
        findViewById<TextView>(R.id.uploadPostViewFullName)?.text = user?.fullName
        if (user?.mediumProfileImage.isNullOrEmpty()){
            findViewById<CircleImageView>(R.id.uploadPostViewAvatar).setImageResource(R.drawable.round_gray_icon_sized)
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).visibility = View.VISIBLE
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).text = user?.userAbbreviation
        }else{
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).visibility = View.GONE
            (findViewById<CircleImageView>(R.id.uploadPostViewAvatar) as ImageView).loadUrl(user?.mediumProfileImage, R.drawable.round_gray_icon_sized)
        }

        //post extras
        postId = intent.getIntExtra("postId", -1)
        // Unlike postId, a missing socialWallId is not checked. The -1 default is sent to the API
        // as it is.
        socialWallId = intent.getIntExtra("socialWallId", -1)
        updatePostFromApi = intent.getBooleanExtra("updatePostFromApi", false)
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.disableSwipe()

        // A missing postId extra defaults to -1, which leads straight to the empty screen without
        // a request.
        if (postId >= 0) {
            post = socialWallRepository.getSocialWallPost(postId)
            // cached posts are reused only when they are known to be unpinned
            if (post == null || updatePostFromApi || post?.isPinned != false) {
                getPostDetails()
            }else {
                setupPostData()
            }
        }else {
            showEmptyScreen()
        }
    }

    private fun updatePostDetailsView(){
        getPostDetails()
    }

    private fun getPostDetails(updateMainList: Boolean = false){
        // Checked before the spinner starts, so going offline never leaves the refresh indicator
        // spinning.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
            setRefresh(false)
            return
        }

        setRefresh(status = true)
        apiService.socialWallPostDetails(socialWallId, postId)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                val response = result as SocialWallPostDetailsResponse
                if (response.isSuccess && response.data != null) {
                    post = response.data
                    // The server copy overwrites the cached one before display, so later cache
                    // reads match what is shown.
                    socialWallRepository.save(post!!)

                    // When the post has a shared workout, the spinner stays on here, but the
                    // completion callback still turns it off after this success.
                    if (post?.sharedWorkout == null){
                        setRefresh(false)
                    }

                    if (updateMainList){
                        // Only posted when a caller asks for it. The call from setActivity uses
                        // the default false, so opening the screen never updates the list.
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post as Any))
                    }
                    setupPostData()
                }else {
                    showEmptyScreen()
                }

            }, {error: Throwable ->
                setRefresh(false)
                // Other errors only stop the spinner. The screen keeps whatever it showed before,
                // and no empty screen is shown.
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
                }
            }, {
                setRefresh(false)
            })
    }

    private fun showEmptyScreen(){
        findViewById<RelativeLayout>(R.id.postDetailsContainer)?.visibility = View.GONE
        findViewById<TextView>(R.id.postRemovedText)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.screenTitle).text = localized("msg_post")
        findViewById<ImageView>(R.id.actionMenu)?.visibility = View.GONE

        setRefresh(status = false)
        // The removal event carries the id of the post held before the failed fetch. If no cached
        // post was loaded, nothing is broadcast and only the empty screen shows.
        post?.id?.let { id ->
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST, id as Any))
        }
    }


}
