/*
 * A top-anchored, full-width dialog that shows a received mailbox message and lets the user type
 * and send a reply. A caller gets an instance from config, which carries the message, and displays
 * it with showFragment. On each start, if the network is reachable, setupView fills in the sender,
 * date, subject, body and avatar, and wires the editor, counter, send button and scroll listener.
 * The editor's text drives the remaining-character counter and the send button's state.
 * sendReplyMessage posts the reply, shows the top loading indicator and, on success, closes the
 * hosting MailboxDetailsActivity.
 */
package com.bradetia.FinalSurge.UI.fragments.Mailbox

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.extensions.convertToMailboxTime
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.listeners.ScrollConditionListener
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.MailboxMessageReplyRequest
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReplyMessageFragment : KotlinBaseDialogFragment() {

	/**
	 * Used as the fragment tag when showFragment adds this dialog to the FragmentManager.
	 */
	val TAG = "REPLY_MESSAGE_DIALOG"
	/**
	 * This is built when the fragment is constructed, and sendReplyMessage dereferences it with
	 * !!.
	 */
	private val apiService: UserApiService? = ServiceGenerator().userApi
	/**
	 * Starts as an empty MailboxMessage and is replaced only through config, which sets it on the
	 * new instance that config returns.
	 */
	private var mailboxMessage = MailboxMessage()
	private var scrollConditionListener: ScrollConditionListener? = null

	fun showFragment(manager: FragmentManager) {
		show(manager, TAG)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Shows the dialog without a frame and uses the app theme. setStyle only has an effect
		// when it is called before the dialog is created, which is why it is here in onCreate.
		setStyle(STYLE_NO_FRAME, R.style.AppTheme)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_mailbox_reply_message, container, false)

		// The safe calls skip this step when there is no dialog window yet, for example when the
		// fragment is not being shown as a dialog.
		dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationFade

		return view
	}

	override fun onLocaleChange(isInit: Boolean) {
		super.onLocaleChange(isInit)

		// Every lookup goes through view!!, so this must only run after onCreateView has returned
		// a view. Both editors get the same hint.
		view!!.findViewById<TextView>(R.id.actionSend).text = localized("action_reply")
		view!!.findViewById<TextView>(R.id.receiverFullName).text = localized("msg_to_me")
		view!!.findViewById<TextView>(R.id.emailType).text = localized("msg_inbox")
		view!!.findViewById<TextView>(R.id.viewCalendar).text = localized("msg_view_calendar")
		view!!.findViewById<TextView>(R.id.viewVitals).text = localized("msg_view_vitals")
		view!!.findViewById<TextView>(R.id.viewHistory).text = localized("msg_view_history")
		view!!.findViewById<TextView>(R.id.message_label).text = localized("msg_message")
		view!!.findViewById<EditText>(R.id.scrollMessage).hint = localized("prompt_enter_message")
		view!!.findViewById<TextView>(R.id.message2_label).text = localized("msg_message")
		view!!.findViewById<TextView>(R.id.bottomMessage).hint = localized("prompt_enter_message")
	}

	override fun onStart() {
		super.onStart()
		val dialog = dialog
		// The window's attributes are read, changed and then assigned back, because it is the
		// assignment that applies the new width and gravity to the window.
		var params: WindowManager.LayoutParams? = dialog?.window?.attributes
		params?.width = WindowManager.LayoutParams.MATCH_PARENT
		params?.gravity = Gravity.TOP
		dialog?.window?.attributes = params as WindowManager.LayoutParams

		//Hiding Fragment if connection failed
		if (!Helpers.isNetworkConnected(activity as MailboxDetailsActivity)) {
			// When offline, the "no internet" message is shown in itemContent, the loader is
			// stopped and the swipe container is hidden. setupView is skipped, so no listeners are
			// wired.
			Helpers.showNoInternetFoundMessage(view!!.findViewById(R.id.itemContent))
			setRefresh(false)
			view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).visibility = View.INVISIBLE
		} else {
			view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).visibility = View.VISIBLE
			setupView()
		}
	}

	/**
	 * This is an instance method, but it returns a fresh fragment that carries the message and
	 * leaves the receiver unchanged. A typical call is
	 * ReplyMessageFragment().config(msg).showFragment(manager).
	 */
	fun config(mailboxMessage: MailboxMessage): ReplyMessageFragment {
		val fragment: ReplyMessageFragment = ReplyMessageFragment()
		fragment.mailboxMessage = mailboxMessage

		return fragment
	}

	private fun setupView() {
		// The send button starts disabled while the editor is empty.
		updateSendButtonStatus()
		view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer)
				.setupCallback(activity as MailboxDetailsActivity)
		// The swipe gesture is turned off, so the container serves only as the top loading
		// indicator used by setRefresh.
		view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).disableSwipe()

		setAvatar(mailboxMessage, view!!.findViewById(R.id.emailAbbreviature), view!!.findViewById(R.id.userAvatar))
		setText(mailboxMessage, view!!.findViewById(R.id.subject), view!!.findViewById(R.id.message))
		view!!.findViewById<TextView>(R.id.date).text = mailboxMessage.timestamp?.convertToMailboxTime()
		view!!.findViewById<TextView>(R.id.senderFullName).text = mailboxMessage.from?.name

		(activity as MailboxDetailsActivity?)!!.showKeyBoardInReply(view!!.findViewById(R.id.scrollMessage))
		// Tapping the collapsed bottom bar, or its text, expands the inline editor again and asks
		// the activity to show the keyboard.
		view!!.findViewById<LinearLayout>(R.id.bottomMessageTextLayout).setOnClickListener { v -> setVisibilityBottomBar(false) }
		view!!.findViewById<TextView>(R.id.bottomMessage).setOnClickListener { v -> setVisibilityBottomBar(false) }

		// The counter shows MESSAGE_TEXT_MAX_LENGTH minus the current length, so with 3 characters
		// typed it reads the limit minus 3. Empty text hides and clears the counter instead.
		view!!.findViewById<EditText>(R.id.scrollMessage).onChange() {
			if (it.isEmpty()) {
				view!!.findViewById<TextView>(R.id.scrollMessageCounter).visibility = View.GONE
				view!!.findViewById<TextView>(R.id.scrollMessageCounter).text = ""
			} else {
				view!!.findViewById<TextView>(R.id.scrollMessageCounter).visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.scrollMessageCounter).text = (Constants.MESSAGE_TEXT_MAX_LENGTH - it.length).toString()
			}
			updateSendButtonStatus()
		}
		// The keyboard is hidden before the request starts.
		view!!.findViewById<TextView>(R.id.actionSend).setOnClickListener(View.OnClickListener {
			view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).hideKeyboard()
			sendReplyMessage()
		})

		// The toolbar title shows the subject only once the reader has scrolled past the message,
		// and it is cleared otherwise.
		scrollConditionListener = object : ScrollConditionListener {
			override fun onScrollConditionIssued() {
				view!!.findViewById<TextView>(R.id.screenTitle).text = mailboxMessage.subject
			}

			override fun onScrollConditionFailed() {
				view!!.findViewById<TextView>(R.id.screenTitle).text = ""
			}
		}

		val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
			override fun onScrollChanged() {
				// Because the Rect starts at (0,0,0,0), offsetDescendantRectToMyCoords leaves
				// rect.bottom equal to the message view's top inside itemContent. For example,
				// with the message at 300, a scrollY of 301 shows the subject.
				val rect = Rect()
				view!!.findViewById<LinearLayout>(R.id.itemContent).offsetDescendantRectToMyCoords(
						view!!.findViewById(R.id.message), rect)
				if (view!!.findViewById<ScrollView>(R.id.detailsScrollView).scrollY > rect.bottom) {
					scrollConditionListener?.onScrollConditionIssued()
				} else {
					scrollConditionListener?.onScrollConditionFailed()
				}
			}
		}

		// This is a view-tree listener, so it fires for any scroll in the dialog's view tree and
		// then checks detailsScrollView's scrollY.
		view!!.findViewById<ScrollView>(R.id.detailsScrollView).getViewTreeObserver().addOnScrollChangedListener(scrollListener)
	}

	/**
	 * A null or empty image URL falls back to initials taken from the first two
	 * whitespace-separated name parts, so "first second third" gives "fs". A blank name leaves the
	 * text empty. The image is cleared and a gray round background is used.
	 */
	private fun setAvatar(item: MailboxMessage, emailAbbreviation: TextView, userAvatar: CircleImageView) {
		if (item.from?.profileImageUrl.isNullOrEmpty()) {
			emailAbbreviation.visibility = View.VISIBLE
			val parts = item.from?.name?.trim()?.split("\\s+".toRegex())
			if (item.from != null && item.from!!.name != null) {
				// Initials of the first two name parts
				emailAbbreviation.text = parts!!.take(2).mapNotNull { it.firstOrNull() }.joinToString("")
			}
			userAvatar.setImageResource(0)
			userAvatar.setBackgroundResource(R.drawable.round_gray_icon_sized)
		} else {
			emailAbbreviation.visibility = View.GONE
			emailAbbreviation.text = ""
			item.from?.profileImageUrl?.let { url -> userAvatar.loadUrl(url) }
		}
	}

	/**
	 * String.plus turns the parsed subject into plain text, so the subject loses its HTML styling.
	 * The body keeps its spans. API 24 and later use FROM_HTML_MODE_LEGACY, and older versions use
	 * the deprecated overload.
	 */
	private fun setText(item: MailboxMessage, textSubject: TextView, textMessage: TextView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textSubject.text = "RE: ".plus(Html.fromHtml(item.unescapedSubject, Html.FROM_HTML_MODE_LEGACY))
			textMessage.text = Html.fromHtml(item.unescapedText, Html.FROM_HTML_MODE_LEGACY)
		} else {
			@Suppress("DEPRECATION")
			textSubject.text = "RE: ".plus(Html.fromHtml(item.unescapedSubject))
			@Suppress("DEPRECATION")
			textMessage.text = Html.fromHtml(item.unescapedText)
		}
	}

	/**
	 * Passing true collapses the editor into the bottom bar and copies both the typed text and the
	 * counter into it. Passing false hides the bar and re-shows the editor with the keyboard.
	 */
	fun setVisibilityBottomBar(isVisible: Boolean) {
		if (isVisible) {
			view!!.findViewById<LinearLayout>(R.id.mailBoxBottomBar).visibility = View.VISIBLE
			view!!.findViewById<LinearLayout>(R.id.scrollEditTextLayout).visibility = View.GONE
			view!!.findViewById<TextView>(R.id.bottomMessage).text = view!!.findViewById<EditText>(R.id.scrollMessage).text
			view!!.findViewById<TextView>(R.id.bottomMessageCounter).text = view!!.findViewById<TextView>(R.id.scrollMessageCounter).text
		} else {
			view!!.findViewById<LinearLayout>(R.id.mailBoxBottomBar).visibility = View.GONE
			view!!.findViewById<LinearLayout>(R.id.scrollEditTextLayout).visibility = View.VISIBLE
			(activity as MailboxDetailsActivity?)!!.showKeyBoardInReply(view!!.findViewById(R.id.scrollMessage))
		}
	}

	private fun updateSendButtonStatus() {
		val finalText = view!!.findViewById<EditText>(R.id.scrollMessage).text.toString()

		// Any non-empty text enables sending, including text made only of whitespace.
		val sendButtonStatus = finalText.length > 0
		changeSendButtonStatus(sendButtonStatus)
	}

	private fun changeSendButtonStatus(isEnabled: Boolean) {
		view!!.findViewById<TextView>(R.id.actionSend).isEnabled = isEnabled
		view!!.findViewById<TextView>(R.id.actionSend).isClickable = isEnabled
	}

	private fun sendReplyMessage() {
		// Connectivity is checked again here, since it may have dropped after onStart.
		if (!Helpers.isNetworkConnected(activity as MailboxDetailsActivity)) {
			Helpers.showNoInternetFoundMessage(view!!.findViewById(R.id.itemContent))
			setRefresh(false)
			return
		}
		setRefresh(true)

		// The request carries the message key and the editor text. bindToLifecycle ties the
		// subscription to the fragment's lifecycle. Work runs on the io scheduler, and results are
		// delivered on the main thread so the callbacks can touch views.
		apiService!!.mailboxMessageReply(MailboxMessageReplyRequest(mailboxMessage.key, view!!.findViewById<EditText>(R.id.scrollMessage).text.toString()))
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(
						{
							val response = it
							// When isSuccess is null, the !! throws inside onNext and the
							// error is routed to the error callback, which clears the loading
							// indicator.
							if (response?.isSuccess!!) {
								// Sets the shared Helpers.mailboxListUpdateFlag before the
								// activity finishes.
								Helpers.mailboxListUpdateFlag = true
								(activity as MailboxDetailsActivity).finishActivityWithAnimation()
							} else {
								// The server's errorDescription is shown as a toast. The loader is
								// cleared by the completion callback.
								ToastUtil.show(response!!.errorDescription)
							}
						},
						{
							// Any error stops the loader, but only a NoConnectivityException also
							// shows the "no internet" message.
							setRefresh(false)
							if (it is NoConnectivityException) {
								Helpers.showNoInternetFoundMessage(view!!.findViewById(R.id.itemContent))
							}
						},
						{
							// The completion callback also stops the loader after a non-error
							// response.
							setRefresh(false)
						}
				)
	}

	/** Show loading at Top */
	private fun setRefresh(status: Boolean) {
		// Requires the view to exist, like every other view lookup in this class.
		view!!.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).showRefresh(status)
	}

	override fun onResume() {
		super.onResume()
		// Each resume starts in the expanded editor with the keyboard requested.
		setVisibilityBottomBar(false)
	}
}
