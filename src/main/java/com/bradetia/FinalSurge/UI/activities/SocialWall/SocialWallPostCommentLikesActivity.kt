/*
 * Shows the list of users who liked one comment on a social wall post. onCreate reads the wall,
 * post and comment ids from the intent, sets up the list and its adapter, then calls
 * getPostCommentLikes, which fetches the likes and passes them through sortCurrentUserToTop into
 * the adapter. The shared "updateComment" preference is cleared on every open and set to true only
 * when the server reports the comment as invalid. The adapter must exist before the fetch, because
 * the success callback updates it.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallLikeListAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.SocialWallLikeListResponse
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_social_wall_post_comment_likes.*

class SocialWallPostCommentLikesActivity : KotlinBaseActivity() {

    private val apiService: UserApiService = ServiceGenerator().userApi

    // -1 marks a missing id; getPostCommentLikes returns without a request if any of the three ids
    // is -1 or lower.
    private var postId: Int = -1
    private var socialWallId: Int = -1
    private var socialWallPostCommentId: Int = -1
    // Starts empty and is handed to the adapter; later results reach the screen through
    // adapter.updateItems, not by reassigning this field.
    private var items: MutableList<SocialWallPostUser> = emptyList<SocialWallPostUser>().toMutableList()
    private var adapter: SocialWallLikeListAdapter? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_post_comment_likes
    }

    override fun updateLocaleStrings() {
        this.screenTitle.text = localized("msg_comment_liked_by")
        this.beFirstToLike.text = localized("msg_be_first_to_like_post")
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset before any request so a stale true from an earlier visit does not survive this
        // one.
        AppConfig.preferencesService.setKey("updateComment", false)

        postId = intent.getIntExtra("postId", -1)
        socialWallId = intent.getIntExtra("socialWallId", -1)
        socialWallPostCommentId = intent.getIntExtra("socialWallPostCommentId", -1)

        swipeRefresh.disableSwipe()
        listLikes?.apply {
            layoutManager = LinearLayoutManager(this@SocialWallPostCommentLikesActivity, RecyclerView.VERTICAL, false)
        }
        // The click callback ignores its first and third arguments and runs its body 200 ms after
        // the click.
        adapter = SocialWallLikeListAdapter(this@SocialWallPostCommentLikesActivity,listLikes, items, { _, type, _ ->
            Handler().postDelayed({
                // Item clicks currently trigger no action
                when (type) {
                    SocialWallLikeListAdapter.ClickType.Item -> {
                    }
                }
            },200)

        })
        listLikes.adapter = adapter

        getPostCommentLikes()
    }

    ///-----------Api Methods-----------///
    private fun getPostCommentLikes(){
        // With all three ids missing (the -1 default from the intent), no request is made and the
        // list stays empty.
        if (postId <= -1 || socialWallId <= -1 || socialWallPostCommentId <= -1) return

        // When offline, the spinner is never left on; a message is shown and no request is made.
        if (!Helpers.isNetworkConnected(this@SocialWallPostCommentLikesActivity)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        setRefresh(true)
        apiService.socialWallPostCommentLikeList(socialWallId,postId,socialWallPostCommentId)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val commentLikes = it as SocialWallLikeListResponse
                if (commentLikes.isSuccess) {
                    // A null data field leaves the current list and the empty-state label
                    // unchanged.
                    commentLikes.data?.let { likes ->
                        this.adapter?.updateItems(sortCurrentUserToTop(likes as MutableList<SocialWallPostUser>))
                    }
                } else if (commentLikes.errorDescription == Constants.ERROR_INVALID_COMMENT){
                    // Only this error code produces a message; any other unsuccessful response is
                    // ignored silently.
                    Helpers.showTopMessage(this.swipeRefresh, localized("msg_social_wall_comment_not_found"), false)
                    AppConfig.preferencesService.setKey("updateComment", true)
                }
            },
                {
                    // The error path must clear the spinner itself, since the completion callback
                    // does not run after an error.
                    setRefresh(false)
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                },
                {
                    setRefresh(false)
                })
    }

    // Moves the current user's like to index 0 and toggles the empty-state label. The search
    // starts at index 1 because a match at index 0 is already on top, and only the first match is
    // moved. Example: [A, B, me] becomes [me, A, B]. A one-item list is returned as is, and only
    // an empty list shows the label.
    private fun sortCurrentUserToTop(likes: MutableList<SocialWallPostUser>) :  MutableList<SocialWallPostUser>{
        beFirstToLike.visibility = View.GONE
        if (likes.size > 1) {
            for (i in 1 until likes.size) {
                if (likes[i].key == PreferencesService.getSharedPreferences().currentUserKey) {
                    likes[i].let {
                        likes.remove(it)
                        likes.add(0, it)
                    }
                    break
                }
            }
            return likes
        } else if (likes.isEmpty() && likes.size == 0) {
            beFirstToLike.visibility = View.VISIBLE
        }
        return likes
    }

    // Posts to the UI thread, so it can be called from any thread.
    private fun setRefresh(visibility: Boolean) {
        runOnUiThread {
            swipeRefresh.showRefresh(visibility)
        }
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate; commentId becomes
         * "socialWallPostCommentId".
         */
        fun startScreen(context: Context, postId: Int, wallId: Int, commentId: Int) {
            val i = Intent(context, SocialWallPostCommentLikesActivity::class.java)
            i.putExtra("postId", postId)
            i.putExtra("socialWallId", wallId)
            i.putExtra("socialWallPostCommentId", commentId)
            context.startActivity(i)
        }
    }
}
