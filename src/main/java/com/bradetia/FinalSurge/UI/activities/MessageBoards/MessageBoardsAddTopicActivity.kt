/*
 * Lets the user write a new message-board topic, or edit an existing one, and sends it to the
 * server. launch packs the board key, an edit flag and the topic as JSON into the intent, and
 * onCreate reads them back. In edit mode onCreate fills the form from the topic and stores its
 * subject plus text in topicData as a baseline. Text watchers enable submit only while both fields
 * have text. Close and back compare the form with that baseline before leaving. saveTopic sends a
 * create or update request, then signals other screens and closes.
 */
package com.bradetia.FinalSurge.UI.activities.MessageBoards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.TopicCreateRequest
import com.bradetia.FinalSurge.requestModels.TopicUpdateRequest
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_message_board_add_topic.*

import org.greenrobot.eventbus.EventBus

class MessageBoardsAddTopicActivity :
    KotlinBaseActivity(),
    PopupBottomDialogFragment.PopupDialogFragmentListener {
    companion object {

        /**
         * The extra keys here must match the ones onCreate reads. topic is expected to be a
         * MessageBoardTopic serialized to JSON, and it is only read when editMode is true.
         */
        fun launch(context: Context, boardKey: String, editMode: Boolean = false, topic: String? = null) {
            val intent = Intent(context, MessageBoardsAddTopicActivity::class.java)
            intent.putExtra("BOARD_KEY", boardKey)
            intent.putExtra("EDIT_MODE_KEY", editMode)
            intent.putExtra("TOPIC_JSON_KEY", topic)
            context.startActivity(intent)
        }
    }
    override fun getLayoutResource(): Int {
        return R.layout.activity_message_board_add_topic
    }
    private lateinit var boardKey: String
    private var editMode: Boolean = false
    private var topic: MessageBoardTopic? = null
    private var topicKey: String? = null
    private val apiService: UserApiService = ServiceGenerator().userApi

    // Subject and text as loaded, compared on close to detect unsaved changes
    private var topicData: String = ""

    override fun updateLocaleStrings() {
        btnClose?.text = localized("action_cancel")
        subject_title?.text = localized("msg_subject")
        subject?.hint = localized("prompt_enter_subject")
        message_label?.text = localized("msg_message")
        text?.hint = localized("prompt_enter_message")
        notifyLabel?.text = localized("msg_message_board_topic_notify")
        screenTitle?.text = localized(if (editMode) "msg_edit_topic" else "msg_start_new_topic")
        btnSubmit?.text = localized(if (editMode) "action_save" else "action_submit")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing board key becomes an empty string, so the lateinit field is always set before
        // saveTopic uses it.
        boardKey = intent.getStringExtra("BOARD_KEY") ?: ""
        editMode = intent.getBooleanExtra("EDIT_MODE_KEY", false)

        if (editMode) {
            val topicJSON = intent.getStringExtra("TOPIC_JSON_KEY")

            if (topicJSON != null) {
                topic = Gson().fromJson(topicJSON, MessageBoardTopic::class.java)
                topicKey = topic?.key
                subject.setText(topic?.subject)
                text.setText(topic?.text)
                subscribeCheck.isChecked = topic?.isSubscribed ?: false

                // Baseline for checkForChanges. For a new topic it stays empty, so typing anything
                // into either field triggers the discard prompt. For example, subject "Hi" and
                // text "there" give "Hithere".
                topicData = topic?.subject + topic?.text
            }
        }

        // Runs after editMode is read, because the screen title and the submit label depend on it.
        updateLocaleStrings()
        updateSendButtonStatus()

        btnClose.setOnClickListener { checkForChanges() }
        btnSubmit.setOnClickListener { saveTopic() }

        notifyLabel?.setOnClickListener {
            subscribeCheck.isChecked = !subscribeCheck.isChecked
        }

        // Focuses the subject and opens the keyboard as soon as the screen appears.
        subject.showKeyboard()
        subject.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSendButtonStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // The subject wraps onto new lines instead of scrolling sideways, growing up to three
        // lines.
        subject?.setHorizontallyScrolling(false);
        subject?.setMaxLines(3);

        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    scrollMessageCounter.visibility = View.GONE
                    scrollMessageCounter.text = ""
                } else {
                    // Characters left out of 2000
                    scrollMessageCounter.visibility = View.VISIBLE
                    // Example: a 150-character message shows 1850.
                    scrollMessageCounter.text = (2000 - s.toString().length).toString()
                }
                updateSendButtonStatus()
            }
        })
    }

    /**
     * Back goes through the same unsaved-changes check as the close button.
     */
    override fun onBackPressed() {
        checkForChanges()
    }

    override fun onPopupAction(action: Int, value: String?) {
        // Only the accept action closes the screen. Any other action leaves the form open with its
        // contents.
        if (action == AppConfig.MENU_ACCEPT) finishActivityWithAnimation()
    }

    private fun checkForChanges() {
        // When nothing changed, this calls the base class onBackPressed directly. Calling the
        // override instead would loop back into this method.
        if (topicData != subject.text.toString() + text.text.toString()) showDiscardMessage()
        else super.onBackPressed()
    }

    private fun showDiscardMessage() {
        PopupBottomDialogFragment
            .configCancelAcceptModal(
                localized("msg_cancel_changes"),
                "",
                localized("action_no"),
                localized("action_yes")
            )
            .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun updateSendButtonStatus() {
        val subjectValue = subject.text.toString()
        val textValue = text.text.toString()
        // A field holding only spaces counts as non-empty.
        changeSendButtonStatus(!subjectValue.isEmpty() && !textValue.isEmpty())
    }

    private fun changeSendButtonStatus(enabled: Boolean) {
        btnSubmit.isEnabled = enabled
    }

    private fun saveTopic() {
        showProgress(true)

        val subjectValue: String = subject.text.toString()
        val textValue: String = text.text.toString()

        // In edit mode the local topic is updated first, so the EventBus event posted on success
        // carries the new values. Edit mode needs the topic JSON extra: without it topicKey is
        // null and the !! throws.
        val observable: Observable<out Response> = if (editMode) {
            topic?.subject = subjectValue
            topic?.text = textValue
            topic?.isSubscribed = subscribeCheck.isChecked
            apiService.topicUpdate(
                TopicUpdateRequest(
                    boardKey,
                    topicKey!!,
                    subjectValue,
                    textValue,
                    subscribeCheck.isChecked
                )
            )
        } else {
            apiService.topicCreate(
                TopicCreateRequest(
                    boardKey,
                    subjectValue,
                    textValue,
                    subscribeCheck.isChecked
                )
            )
        }

        // The request runs on the IO scheduler and results arrive on the main thread. The error
        // and completion callbacks both hide progress. If the server reports failure, completion
        // hides progress and the form stays open for another try.
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if (it.isSuccess) {
                        subject.setText("")
                        text.setText("")

                        if (editMode) {
                            // topic is non-null here, because topicKey came from topic and already
                            // passed its !! check.
                            EventBus.getDefault().post(
                                MessageEvent(MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC, topic!!)
                            )
                        } else {
                            // A new topic is signalled through a shared flag instead of an event.
                            Helpers.messageBoardUpdateFlag = true
                        }

                        // Closes through the base class, skipping the discard check even though
                        // the fields were just cleared.
                        super.onBackPressed()
                    }
                },
                { showProgress(false) },
                { showProgress(false) }
            )
    }
}
