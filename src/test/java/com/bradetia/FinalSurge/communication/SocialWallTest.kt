/*
 * Tests the social wall against the test server, on wall 1 unless a stored wall id is given.
 * openWall signs ann in, seeds Bob's post and selects the wall tab in the bottom bar. Each test
 * then acts through the UI and reads the result back through the wall API. openWall also sets main
 * and postId, which the helpers and tests use afterwards, so it runs first in every test that
 * needs them. The UserApiService.post extension creates a post in two calls and returns its id.
 */
package com.bradetia.FinalSurge.communication

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallAddPostActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallLastWorkoutsActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostCommentsActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostDetailsActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostLikesActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter
import com.bradetia.FinalSurge.UI.fragments.SocialWall.SocialWallFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCreateDataRequest
import com.bradetia.FinalSurge.services.PreferencesService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class SocialWallTest : CommsTest() {

    /**
     * Set by openWall; the activity whose fragments and started activities the tests look through.
     */
    private lateinit var main: MainActivity
    /**
     * Id of Bob's post from the latest openWall; details reads that post.
     */
    private var postId = 0

    /**
     * Posting is a two-call transaction: the create call returns the new post's id, and
     * socialWallPostCreateFinished with wall 1 and that id completes it. The returned id is
     * non-null, or !! fails the test.
     */
    private fun UserApiService.post(text: String): Int {
        val id = socialWallPostCreateTransaction(SocialWallPostCreateDataRequest().apply { socialWallId = 1; this.text = text }).blockingFirst().socialWallPostId
        socialWallPostCreateFinished(1, id).blockingFirst()
        return id!!
    }

    /** Bob has posted on the community wall (id 1), Ann perhaps too; Ann opens the wall tab (last on the wall [storedWallId], if given). */
    private fun openWall(annPost: String? = null, storedWallId: Int? = null): SocialWallFragment {
        // The stored wall id is written before signIn so that it is in place when the wall tab
        // opens. openWall still waits for Bob's post on wall 1, so an id of a wall the user lacks
        // must lead back to that wall.
        storedWallId?.let { PreferencesService.getSharedPreferences().setKey("socialWallId", it) }
        main = signIn()
        // ann's post, if one is asked for, is created before Bob's, so Bob's is the newer one.
        annPost?.let { ServiceGenerator().userApi.post(it) }
        postId = asBob { it.post("Easy 10k today") }
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_social_wall
        lateinit var wall: SocialWallFragment
        // Keeps the fragment in wall once found and polls until it shows Bob's post.
        waitTicking { main.supportFragmentManager.fragments.filterIsInstance<SocialWallFragment>().firstOrNull()?.also { wall = it }?.view?.texts()?.contains("Easy 10k today") == true }
        return wall
    }

    private fun post(wall: SocialWallFragment, text: String): View {
        val list = wall.requireView().findViewById<RecyclerView>(R.id.socialWallList)
        // Only rows currently laid out are searched; first throws if none shows the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts().contains(text) }
    }

    /**
     * Server-side details of Bob's post on wall 1, as seen by the signed-in user.
     */
    private fun details() = ServiceGenerator().userApi.socialWallPostDetails(1, postId).blockingFirst().data!!

    @Test
    fun feedShowsBobsPostAndItIsLiked() {
        val wall = openWall()
        post(wall, "Easy 10k today").findViewById<View>(R.id.actionLike).performClick()
        // hasUserLiked must turn true for the signed-in user once the like reaches the server.
        waitTicking { details().hasUserLiked() }
    }

    @Test
    fun menusOfAListWithNoLinearLayoutCloseWithoutFailing() {
        // The adapter is built on an empty list with a no-op callback and only closeAllMenus is
        // called; the test passes if nothing throws.
        SocialWallListAdapter(mutableListOf()) { _, _, _, _ -> }.closeAllMenus()
    }

    @Test
    fun wallLastShownButNoLongerTheUsersOpensTheFirstWall() {
        openWall(storedWallId = 99)
    }

    @Test
    fun postIsWritten() {
        val wall = openWall()
        wall.requireView().findViewById<View>(R.id.actionAdd).performClick()
        // The add button opens a chooser; its "msg_post" entry is found by text in any of main's
        // fragments.
        waitTicking { main.supportFragmentManager.fragments.any { it.view?.texts()?.contains("msg_post".localized()) == true } }
        tapText(main.supportFragmentManager.fragments.first { it.view?.texts()?.contains("msg_post".localized()) == true }.requireView(), "msg_post".localized())
        val add = next(main, SocialWallAddPostActivity::class.java)
        add.findViewById<EditText>(R.id.postDescription).setText("Tempo done")
        add.findViewById<View>(R.id.actionPublish).performClick()
        waitTicking { add.isFinishing }
        val texts = ServiceGenerator().userApi.socialWallPostList(1, null, null, null).blockingFirst().data!!.map { it.text }
        // Newest first: the new post comes before Bob's.
        assertEquals(listOf("Tempo done", "Easy 10k today"), texts)
    }

    @Test
    fun postIsOpenedAndCommented() {
        val wall = openWall()
        post(wall, "Easy 10k today").findViewById<View>(R.id.postDescription).performClick()
        val details = next(main, SocialWallPostDetailsActivity::class.java)
        waitTicking { details.window.decorView.texts().contains("Easy 10k today") }
        details.findViewById<View>(R.id.actionViewComments).performClick()
        val comments = next(details, SocialWallPostCommentsActivity::class.java)
        // The comments have loaded once the empty list invites a first comment.
        waitTicking { comments.findViewById<View>(R.id.beFirstToComment).isShown }
        comments.findViewById<EditText>(R.id.commentEditText).setText("Nice pace")
        comments.findViewById<View>(R.id.actionPostComment).performClick()
        waitTicking { ServiceGenerator().userApi.socialWallPostCommentList(1, postId).blockingFirst().data?.map { it.text } == listOf("Nice pace") }
    }

    @Test
    fun ownPostIsDeletedOnceTheUndoNoticeEnds() {
        val wall = openWall(annPost = "Mine")
        waitTicking { wall.requireView().texts().contains("Mine") }
        // The check waits on the server list, not the screen, so the deletion must reach the API
        // while Bob's post stays.
        post(wall, "Mine").findViewById<View>(R.id.actionPostDelete).performClick()
        waitTicking { ServiceGenerator().userApi.socialWallPostList(1, null, null, null).blockingFirst().data!!.map { it.text } == listOf("Easy 10k today") }
    }

    @Test
    fun recentWorkoutIsShared() {
        val wall = openWall()
        // An hour-long run of 3600 seconds saved as ann's workout; the recent list shows it as
        // 1:00:00.
        val run = SaveWorkoutRequest(Date()).apply { name = "Easy run"; activity!!.setActivityType("1", "Run"); activity!!.duration = 3600.0 }
        val key = ServiceGenerator().userApi.saveWorkout("USER", ann, run).blockingFirst().newWorkoutKey
        wall.requireView().findViewById<View>(R.id.actionAdd).performClick()
        waitTicking { main.supportFragmentManager.fragments.any { it.view?.texts()?.contains("msg_recent_workouts".localized()) == true } }
        // The same chooser as for a plain post, this time with its recent-workouts entry.
        tapText(main.supportFragmentManager.fragments.first { it.view?.texts()?.contains("msg_recent_workouts".localized()) == true }.requireView(), "msg_recent_workouts".localized())
        val recent = next(main, SocialWallLastWorkoutsActivity::class.java)
        waitTicking { recent.window.decorView.texts().contains("1:00:00") }
        tapText(recent.window.decorView, "Share")
        waitTicking { recent.isFinishing }
        // Back on the main screen, which opens the post with the workout.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        val add = next(main, SocialWallAddPostActivity::class.java)
        waitTicking { add.window.decorView.texts().contains("Run completed") }
        add.findViewById<View>(R.id.actionPublish).performClick()
        waitTicking { add.isFinishing }
        // The newest post must carry the key of the saved workout.
        assertEquals(key, ServiceGenerator().userApi.socialWallPostList(1, null, null, null).blockingFirst().data!!.first().sharedWorkout?.key)
    }

    @Test
    fun postLikesAreListed() {
        val wall = openWall()
        // Bob likes his own post before ann opens it, so the counter has a like to show.
        asBob { it.socialWallPostLikeCreate(1, postId).blockingFirst() }
        post(wall, "Easy 10k today").findViewById<View>(R.id.postDescription).performClick()
        val details = next(main, SocialWallPostDetailsActivity::class.java)
        waitTicking { details.findViewById<View>(R.id.likesCounter).isShown }
        details.findViewById<View>(R.id.likesCounter).performClick()
        val likes = next(details, SocialWallPostLikesActivity::class.java)
        // Passes once a name starting with "Bob" is listed among the likes.
        waitTicking { likes.window.decorView.texts().any { it.startsWith("Bob") } }
    }
}
