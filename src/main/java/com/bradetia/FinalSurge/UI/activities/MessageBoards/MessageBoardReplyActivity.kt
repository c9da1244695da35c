/*
 * Lets the user write a reply to a message board topic or, when a post is passed in, edit that
 * post's text. onCreate reads the board key, the topic and the optional post from Gson JSON intent
 * extras. Whether a post is present decides the title, the API call and what happens after
 * success. Submitting calls the user API on an IO thread and then announces the result on
 * EventBus: an edited post is posted directly, while a new reply first fetches the refreshed topic
 * and posts that. Closing with unsaved text asks first through a bottom popup, and its accept
 * action finishes the screen.
 */
package com.bradetia.FinalSurge.UI.activities.MessageBoards

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.MessageBoardPost
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.TopicReplyRequest
import com.bradetia.FinalSurge.requestModels.TopicUpdateRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MessageBoardReplyActivity: KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {


    private var apiService: UserApiService = ServiceGenerator().userApi
    private var post: MessageBoardPost? = null
    private lateinit var boardKey: String
    private lateinit var topic: MessageBoardTopic
    override fun updateLocaleStrings() {

        // Depends on post, so it must run after onCreate has parsed the post extra, as the call at
        // the end of onCreate does.
        findViewById<TextView>(R.id.screenTitle)?.text = localized(if (post == null) "msg_start_new_post" else "msg_edit_post")
        findViewById<EditText>(R.id.postText).hint = localized("prompt_post_reply")
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_message_board_reply
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty string when the extra is absent.
        boardKey = intent.getStringExtra("BOARD_KEY") ?: ""
        // The topic's subject is displayed, and its key is used for both the reply and the refresh
        // calls.
        topic = Gson().fromJson(intent.getStringExtra("TOPIC_JSON_KEY"), MessageBoardTopic::class.java)

        findViewById<TextView>(R.id.topicSubject).text = topic.subject

        // Only a present post extra switches the screen into edit mode and prefills the field.
        if(null != intent.getStringExtra("POST_JSON_KEY")){
            post = Gson().fromJson(intent.getStringExtra("POST_JSON_KEY"), MessageBoardPost::class.java)
            // The text is set before the watcher is attached, so it triggers no button update; the
            // explicit call at the end of onCreate covers that.
            findViewById<EditText>(R.id.postText).setText(post?.text)
        }

        findViewById<EditText>(R.id.postText)?.showKeyboard()
        findViewById<EditText>(R.id.postText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSendButtonStatus()
            }
        })

        findViewById<TextView>(R.id.btnClose).setOnClickListener {
            checkForChanges()
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            savePost()
        }

        updateLocaleStrings()
        updateSendButtonStatus()
    }

    override fun onBackPressed() {
        checkForChanges()
    }

    /**
     * Only the accept action closes the screen; any other choice keeps the unsaved text on screen.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if(action == AppConfig.MENU_ACCEPT){
            finishActivityWithAnimation()
        }
    }

    /**
     * Leaves at once when the field is empty or matches the post's text, and asks first otherwise.
     * For example, a new reply "Hi" differs from the null post text and brings up the prompt,
     * while an unchanged edit closes directly.
     */
    private fun checkForChanges() {
        val newText = findViewById<EditText>(R.id.postText).text.toString()
        if(newText.isNotEmpty()){
            if(newText != post?.text){
                return showDiscardMessage()
            }
        }
        // Calls the superclass directly, since this class's onBackPressed leads back here.
        super.onBackPressed()
    }

    private fun showDiscardMessage(){
        PopupBottomDialogFragment.configCancelAcceptModal(
                localized("msg_cancel_changes"),
                "",
                localized("action_no"),
                localized("action_yes")
        ).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).setListener(this@MessageBoardReplyActivity).show(supportFragmentManager)
    }

    private fun updateSendButtonStatus(){
        // The button is enabled only while the field holds at least one character.
        changeSendButtonStatus(findViewById<EditText>(R.id.postText).text.toString().isNotEmpty())
    }

    private fun changeSendButtonStatus(enabled: Boolean){
        findViewById<TextView>(R.id.btnSubmit).isEnabled = enabled
    }

    private fun savePost(){
        showProgress(true)

        // Captured before the request, so the result handler takes the branch that matches the
        // call actually sent.
        val isEditing = post != null

        val newText = findViewById<EditText>(R.id.postText).text.toString()

        (if(isEditing) apiService.topicUpdate(TopicUpdateRequest(boardKey = boardKey, topicKey = post!!.key, subject = "", text = newText, subscribe = false)) else apiService.topicReply(TopicReplyRequest(boardKey,topic.key,newText)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A response that is not a success leaves the screen open with the text
                    // intact.
                    if(it.isSuccess){
                        if(isEditing){
                            // The edited text goes into post only once saved, so after a failed
                            // update closing still asks before discarding it.
                            post?.text = newText
                            // The event carries the post with its new text, so listeners can show
                            // the edit.
                            finishActivityWithAnimation()
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_POST, post!!))
                        }else{
                            // A new reply does not close here; the topic is fetched again first,
                            // so listeners receive it as the server now returns it.
                            getTopicDetails()
                        }
                    }
                },{
                    // On an error, its message is shown as a toast and the screen stays open for
                    // another try.
                    ToastUtil.show(it.localizedMessage)
                    showProgress(false)
                },{
                    showProgress(false)
                })
    }

    private fun getTopicDetails(){
        showProgress(true)

        apiService.topicDetails(boardKey, topic.key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if(it.isSuccess){
                        it.data?.let {
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC, it))
                        }
                    }
                    // Finishes whether or not the details response succeeded; only an error keeps
                    // the screen open.
                    finishActivityWithAnimation()
                },{
                    showProgress(false)
                },{
                    showProgress(false)
                })
    }

}
