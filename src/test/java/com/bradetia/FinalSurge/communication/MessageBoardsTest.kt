/*
 * Exercises the message boards UI against the test server on the board keyed "general". openBoards
 * seeds Bob's topic and opens the boards fragment from More. Each test then drives clicks, waits
 * with waitTicking and reads the board, topic or reply state back through the API. topics,
 * subscribed and topic do that reading. topicMenu and tapMenuEntry open a thread and pick a
 * localized entry from whichever fragment currently shows it.
 */
package com.bradetia.FinalSurge.communication

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardReplyActivity
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsAddTopicActivity
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.MessageBoards.MessageBoardsFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.TopicCreateRequest
import com.bradetia.FinalSurge.requestModels.TopicReplyRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageBoardsTest : CommsTest() {

    /** Bob has started a topic on the first board; Ann opens the boards from More. */
    private fun openBoards(): MessageBoardsFragment {
        val main = signIn()
        asBob { it.topicCreate(TopicCreateRequest("general", "Hill repeats", "How many?", false)).blockingFirst() }
        val boards = openFromMore(main, R.drawable.message_boards) as MessageBoardsFragment
        waitTicking { boards.requireView().texts().contains("Hill repeats") }
        return boards
    }

    /**
     * Subjects of the board's topics in the order the API returns them; topicIsStarted compares
     * them as a set.
     */
    private fun topics() = ServiceGenerator().userApi.boardTopicList("general", 0, 1).blockingFirst().data!!.data.map { it.subject }

    /**
     * first throws if the general board is missing from the list, so a missing board fails the
     * wait rather than reading as unsubscribed.
     */
    private fun subscribed() = ServiceGenerator().userApi.messageBoardList().blockingFirst().data!!.first { it.key == "general" }.isSubscribed

    @Test
    fun boardListsTopicsAndIsSubscribedThenUnsubscribed() {
        val boards = openBoards()
        // Subscribing takes two steps: the button opens a bottom popup, and its localized entry
        // confirms.
        boards.requireView().findViewById<View>(R.id.btnSubscribe).performClick()
        tapText(popup(boards.childFragmentManager), "action_subscribe".localized())
        // Besides the server flag, the wait needs the fragment's currentBoard updated and the
        // popup closed. Without that, the next press could act on the old state or tap into the
        // closing popup.
        waitTicking { subscribed() && boards.currentBoard?.isSubscribed == true && boards.childFragmentManager.fragments.none { it is PopupBottomDialogFragment } }
        // The same button now unsubscribes.
        boards.requireView().findViewById<View>(R.id.btnSubscribe).performClick()
        tapText(popup(boards.childFragmentManager), "action_unsubscribe".localized())
        waitTicking { !subscribed() }
    }

    @Test
    fun topicIsAnswered() {
        val boards = openBoards()
        tapText(boards.requireView(), "Hill repeats")
        val thread = next(boards.requireActivity(), MessageBoardsDetailsActivity::class.java)
        waitTicking { thread.window.decorView.texts().contains("How many?") }
        thread.findViewById<View>(R.id.btnReply).performClick()
        val reply = next(thread, MessageBoardReplyActivity::class.java)
        reply.findViewById<EditText>(R.id.postText).setText("Eight")
        reply.findViewById<View>(R.id.btnSubmit).performClick()
        waitTicking { reply.isFinishing }
        // single() fails if the board holds more than one topic, so replying must not have added a
        // topic.
        val topic = ServiceGenerator().userApi.boardTopicList("general", 0, 1).blockingFirst().data!!.data.single()
        assertEquals(listOf("Eight"), ServiceGenerator().userApi.topicRepliesList("general", topic.key, 0, 1).blockingFirst().data!!.data.map { it.text })
    }

    @Test
    fun ownReplyIsEditedAndAFailedEditAsksBeforeItIsDiscarded() {
        val boards = openBoards()
        // ann's reply is posted through the API before the thread opens, so it is hers and offers
        // Edit.
        ServiceGenerator().userApi.topicReply(TopicReplyRequest("general", topic("Hill repeats").key, "Eight")).blockingFirst()
        tapText(boards.requireView(), "Hill repeats")
        val thread = next(boards.requireActivity(), MessageBoardsDetailsActivity::class.java)
        // Waits for the old text, long-presses the last row showing it, and picks Edit from the
        // menu. It then sets the new text on the reply screen without submitting.
        fun editReply(from: String, to: String): MessageBoardReplyActivity {
            waitTicking { thread.window.decorView.texts().contains(from) }
            val list = thread.findViewById<RecyclerView>(R.id.detailsList)
            (0 until list.childCount).map { list.getChildAt(it) }.last { from in it.texts() }.performLongClick()
            tapMenuEntry(thread, "action_edit")
            return next(thread, MessageBoardReplyActivity::class.java).apply { findViewById<EditText>(R.id.postText).setText(to) }
        }
        val saved = editReply("Eight", "Nine")
        saved.findViewById<View>(R.id.btnSubmit).performClick()
        waitTicking { saved.isFinishing }
        // The second edit starts from "Nine", so the first edit must have reached the thread.
        val refused = editReply("Nine", "Ten")
        // The reply is deleted meanwhile (on another device), so the server refuses the edit.
        ServiceGenerator().userApi.topicDelete("general", ServiceGenerator().userApi.topicRepliesList("general", topic("Hill repeats").key, 0, 1).blockingFirst().data!!.data.single().key).blockingFirst()
        // After the refused submit, pressing back must bring up a popup rather than close the
        // screen; popup is the check here.
        refused.findViewById<View>(R.id.btnSubmit).performClick()
        refused.onBackPressed()
        popup(refused.supportFragmentManager)
    }

    @Test
    fun topicIsStarted() {
        val boards = openBoards()
        boards.requireView().findViewById<View>(R.id.btnAddPost).performClick()
        val add = next(boards.requireActivity(), MessageBoardsAddTopicActivity::class.java)
        add.findViewById<EditText>(R.id.subject).setText("Race week")
        add.findViewById<EditText>(R.id.text).setText("Taper tips?")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        waitTicking { add.isFinishing }
        // Compared as a set, so the order the server lists topics in does not matter.
        assertEquals(setOf("Race week", "Hill repeats"), topics().toSet())
    }

    @Test
    fun searchFindsTopicsOfTheBoard() {
        val boards = openBoards()
        asBob { it.topicCreate(TopicCreateRequest("general", "Tempo pacing", "Even splits?", false)).blockingFirst() }
        boards.requireView().findViewById<View>(R.id.btnSearch).performClick()
        // No Enter is sent: typing alone fills searchList, and the lowercase query must still find
        // "Tempo pacing" and leave out "Hill repeats".
        boards.requireView().findViewById<EditText>(R.id.searchView).setText("tempo")
        waitTicking { boards.requireView().findViewById<View>(R.id.searchList).texts().let { "Tempo pacing" in it && "Hill repeats" !in it } }
    }

    /** Opens the thread of this topic and picks an entry of its menu. */
    private fun topicMenu(boards: MessageBoardsFragment, subject: String, entry: String): MessageBoardsDetailsActivity {
        tapText(boards.requireView(), subject)
        val thread = next(boards.requireActivity(), MessageBoardsDetailsActivity::class.java)
        waitTicking { thread.window.decorView.texts().contains(subject) }
        // btnMore opens the thread's menu.
        thread.findViewById<View>(R.id.btnMore).performClick()
        tapMenuEntry(thread, entry)
        return thread
    }

    /**
     * The menu can be any fragment in the activity, so it is found by its localized entry text.
     * The wait is needed because the menu appears only after the click.
     */
    private fun tapMenuEntry(thread: MessageBoardsDetailsActivity, entry: String) {
        waitTicking { thread.supportFragmentManager.fragments.any { it.view?.texts()?.contains(entry.localized()) == true } }
        tapText(thread.supportFragmentManager.fragments.first { it.view?.texts()?.contains(entry.localized()) == true }.requireView(), entry.localized())
    }

    /**
     * single with a predicate throws if no topic, or more than one topic, has that subject.
     */
    private fun topic(subject: String) = ServiceGenerator().userApi.boardTopicList("general", 0, 1).blockingFirst().data!!.data.single { it.subject == subject }

    @Test
    fun othersTopicIsReportedFromItsMenu() {
        topicMenu(openBoards(), "Hill repeats", "action_report")
        // ann reports Bob's topic, and the server's isReported flag for it is polled.
        waitTicking { ServiceGenerator().userApi.topicDetails("general", topic("Hill repeats").key).blockingFirst().data!!.isReported }
    }

    @Test
    fun ownTopicIsEditedFromItsMenu() {
        val boards = openBoards()
        ServiceGenerator().userApi.topicCreate(TopicCreateRequest("general", "Mine", "Draft", false)).blockingFirst()
        // The topic is created after the list has loaded, so onSwipeRefresh reloads the list
        // before "Mine" can be tapped.
        boards.onSwipeRefresh()
        waitTicking { boards.requireView().texts().contains("Mine") }
        val thread = topicMenu(boards, "Mine", "action_edit")
        val edit = next(thread, MessageBoardsAddTopicActivity::class.java)
        edit.findViewById<EditText>(R.id.text).setText("Final")
        edit.findViewById<View>(R.id.btnSubmit).performClick()
        // Passes once the server holds the edited text for the topic.
        waitTicking { topic("Mine").text == "Final" }
    }
}
