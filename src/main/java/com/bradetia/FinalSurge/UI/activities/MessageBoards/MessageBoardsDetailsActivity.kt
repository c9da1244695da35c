/*
 * Shows one message-board topic with its replies, loaded page by page, and lets the user reply,
 * pin, report, subscribe, edit or delete through popup menus. onCreate gets the topic either by
 * key, fetching it with loadTopicDetails, or as JSON in the intent, then prepareViews builds the
 * list and loadPostsList fetches the pagination's current page. Popup choices come back through
 * onPopupAction, which routes them to API calls. runAction hands each response to
 * showActionResult, which replaces topic with the server's copy and broadcasts it on EventBus.
 * onMessageEvent applies such broadcasts to the adapter, whose row 0 is the topic and whose
 * replies start at row 1.
 */
package com.bradetia.FinalSurge.UI.activities.MessageBoards

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.MessageBoardsTopicDetailsAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.MessageBoardPost
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.MessageBoardUpdateTopicResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.Pagination.PaginationView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_message_board_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

public class MessageBoardsDetailsActivity : KotlinBaseActivity(), MessageBoardsTopicDetailsAdapter.ClickListener, PaginationView.PaginationViewListener, PopupDialogFragment.PopupDialogFragmentListener, PopupBottomDialogFragment.PopupDialogFragmentListener {
	/**
	 * Holds the topic at position 0 and the replies after it, so a reply at postList index i is
	 * adapter row i + 1.
	 */
	var adapter: MessageBoardsTopicDetailsAdapter? = null

	private var topicKey: String? = null
	private lateinit var boardKey: String
	private val apiService: UserApiService = ServiceGenerator().userApi
	private var isLoading: Boolean = false
	internal var overallYScroll = 0
	/**
	 * Set true only when a page load reports that more pages remain, and cleared by loadMore
	 * before it requests the next page, so only one appending request is started per successful
	 * load.
	 */
	internal var allowLoadMore: Boolean = false
	/**
	 * After the first load, every full reload scrolls back to row 1, the first reply.
	 */
	internal var firstPostsLoad = true
	/**
	 * Mirrors the adapter's reply items: a full load replaces it and an appending load adds to it,
	 * and then the adapter items are rebuilt from it.
	 */
	internal var postList: MutableList<MessageBoardPost> = ArrayList()
	/**
	 * Set in onCreate from JSON, after loadTopicDetails succeeds, and after each successful action
	 * or update event; if neither a key nor JSON is given, it is never set.
	 */
	internal lateinit var topic: MessageBoardTopic
	private val user: User? = UserRepository().user
	/**
	 * Tells an accepted delete confirmation whether it was for the reply in menuTopicPost (true)
	 * or for the whole topic (false).
	 */
	private var deletePost = false
	/**
	 * The reply last long-tapped, used by the reply menu's report, edit and delete choices.
	 */
	private var menuTopicPost: MessageBoardPost? = null

	override fun updateLocaleStrings() {
		topicNotFound?.text = localized("msg_message_board_topic_not_found")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.getDefault().register(this)
		updateLocaleStrings()
		topicKey = intent.getStringExtra("TOPIC_KEY")
		// A missing board key becomes an empty string, which is sent as is in every API call.
		boardKey = intent.getStringExtra("BOARD_KEY") ?: ""
		// A topic key takes priority over topic JSON; with neither, only the empty view is shown.
		if (topicKey != null) {
			showProgress(true)
			loadTopicDetails()
		} else if (intent.getStringExtra("TOPIC_JSON_KEY") != null) {
			topic = Gson().fromJson<MessageBoardTopic>(intent.getStringExtra("TOPIC_JSON_KEY"), MessageBoardTopic::class.java)
			showProgress(true)
			prepareViews()
			loadPostsList()
		} else {
			showEmptyView()
		}

		btnClose.setOnClickListener { onBackPressed() }

		btnMore.setOnClickListener { moreAction() }

		btnReply.setOnClickListener { openReplyActivity() }
	}

	/**
	 * Always sends the current topic as JSON, so topic must be set first; a reply passed from the
	 * Edit option is added as POST_JSON_KEY.
	 */
	private fun openReplyActivity(reply: MessageBoardPost? = null) {
		val intent = Intent(this, MessageBoardReplyActivity::class.java)
		intent.putExtra("BOARD_KEY", boardKey)
		intent.putExtra("TOPIC_JSON_KEY", Gson().toJson(topic))
		if (reply != null) {
			intent.putExtra("POST_JSON_KEY", Gson().toJson(reply))
		}
		startActivity(intent)
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

	override fun getLayoutResource(): Int {
		return R.layout.activity_message_board_details
	}

	override fun onPopupAction(action: Int, value: String?) {
		// For the two menu request codes, value is the name of the chosen permission.
		if (action == PopupDialogFragment.TOPIC_DETAILS) {
			if (value == PopupDialogFragment.Permissions.CanSubscribe.name) {
				subscribe()
			} else if (value == PopupDialogFragment.Permissions.CanPin.name) {
				pin()
			} else if (value == PopupDialogFragment.Permissions.CanReport.name) {
				report()
			} else if (value == PopupDialogFragment.Permissions.CanEdit.name) {
				MessageBoardsAddTopicActivity.launch(this@MessageBoardsDetailsActivity, boardKey, true, Gson().toJson(topic))
			} else if (value == PopupDialogFragment.Permissions.CanDelete.name) {
				showDeleteConfirmationMessage()
			}
		} else if (action == PopupDialogFragment.TOPIC_REPLY_OPTIONS) {
			if (value == PopupDialogFragment.Permissions.CanReport.name) {
				report(menuTopicPost)
			} else if (value == PopupDialogFragment.Permissions.CanEdit.name) {
				openReplyActivity(menuTopicPost)
			} else if (value == PopupDialogFragment.Permissions.CanDelete.name) {
				showDeleteConfirmationMessage(true)
			}
		} else if (action == AppConfig.MENU_ACCEPT) {
			// The subscribe and delete confirmations both use CANCEL_ACCEPT. Only the subscribe
			// dialog sets menu 18, and that value is how an accept is told apart here.
			if (value == 18.toString()) {
				toggleSubscription()
			} else {
				// A null argument deletes the whole topic rather than a reply.
				delete(if (deletePost) menuTopicPost else null)
			}
		} else if (action == AppConfig.MENU_CANCEL) {
			// Cancelling resets the flag so that a later topic delete is not treated as a reply
			// delete.
			deletePost = false
		}
	}

	override fun onReplyLongTap(reply: MessageBoardPost) {
		reply?.let {
			menuTopicPost = it
			// The second argument is true when the reply's author key equals the logged-in user's
			// key.
			PopupDialogFragment.configTopicReplyModal(it, user?.userKey == it.postUser.userKey)
				.setListener(this)
				.setRequestCode(PopupDialogFragment.TOPIC_REPLY_OPTIONS)
				.show(this@MessageBoardsDetailsActivity.supportFragmentManager)
		}
	}

	override fun onLeaveReplyTap() {
		openReplyActivity()
	}

	private fun showDeleteConfirmationMessage(isPost: Boolean = false) {
		// Stored so that onPopupAction knows what an accept refers to, since both delete dialogs
		// use the same request code.
		deletePost = isPost
		PopupBottomDialogFragment.configCancelAcceptModal(
			localized(if (isPost) "msg_delete_this_post" else "msg_delete_this_topic"), "",
			localized("action_cancel"), localized("action_delete")
		)
			.setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
			.setListener(this)
			.show(this@MessageBoardsDetailsActivity.supportFragmentManager)
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
	fun onMessageEvent(event: MessageEvent) {
		if (event.code == MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC) {
			if (event.`object` is MessageBoardTopic) {
				// Sent by showActionResult and by other screens; the header row, title and page
				// count are refreshed from the new topic.
				topic = event.`object` as MessageBoardTopic
				screenTitle.text = topic.subject
				adapter?.topic = topic
				adapter?.notifyItemChanged(0)
				pagination?.updatePages(topic.postCount) { loadPostsList() }
			}
		} else if (event.code == MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_POST) {
			if (event.`object` is MessageBoardPost) {
				val updatedPost = event.`object` as MessageBoardPost
				var itemIndex = -1
				// Searches for the first reply with the same key; if none is on the current page,
				// only the last-post check below applies.
				for ((i, post) in postList.withIndex()) {
					if (post?.key == updatedPost.key) {
						itemIndex = i
						break
					}
				}
				if (itemIndex >= 0) {
					postList[itemIndex] = updatedPost
					adapter?.items!!.set(itemIndex, updatedPost)
					// Row index is shifted by one for the topic header, so reply 0 is row 1.
					adapter?.notifyItemChanged(itemIndex + 1)
				}

				// If the edited reply is the topic's last post, its preview text is copied and the
				// topic is rebroadcast so the topic list can show the new text.
				if (topic.lastPost?.postkey == updatedPost.key) {
					topic.lastPost?.postText = updatedPost.text
					EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_LIST_TOPIC, topic))
				}
			}
		}
	}

	private fun moreAction() {
		PopupDialogFragment.configTopicPopModal(topic, user?.userKey == topic.postUser.userKey)
			.setListener(this)
			.setRequestCode(PopupDialogFragment.TOPIC_DETAILS)
			.show(this@MessageBoardsDetailsActivity.supportFragmentManager)
	}

	override fun onPageSelected(page: Int) {
		// The pagination has already changed its page, and loadPostsList reads it as its default
		// page.
		showProgress(true)
		loadPostsList()
	}

    private fun prepareViews() {
	    screenTitle.text = topic.subject
		pagination?.setListener(this)
	    // The page size must be set before the total page count is computed from postCount.
	    pagination?.let { it.postsPerPage = AppConfig.messageBoardPostRepliesPerPage }
	    pagination?.let { it.updateTotalPages(topic.postCount) }
	    updateRepliesListView()

	    val layoutManager = LinearLayoutManager(this)
	    detailsList.layoutManager = layoutManager
	    adapter = MessageBoardsTopicDetailsAdapter(topic, ArrayList<MessageBoardPost>(), this)
	    detailsList.adapter = adapter

        detailsList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Tracks the total vertical offset: after scrolling down 300 px and back up 100 px
                // it is 200, so the title stays hidden until it reaches 250.
                overallYScroll += dy
                screenTitle.visibility = if(overallYScroll >= 250) View.VISIBLE else View.GONE
            }
        })
    }

	internal fun updateRepliesListView() {
		val params = detailsList.layoutParams as RelativeLayout.LayoutParams
		// The pagination bar is shown, and the list keeps a 56 dp bottom margin for it, only when
		// there is more than one page; otherwise the margin is 0.
		params.bottomMargin = if ((pagination?.totalPages ?: 0) > 1) {
			pagination.visible()
			val margin = Helpers.convertDpToPx(this@MessageBoardsDetailsActivity, 56.0f)
			pagination?.setPagePicker()
			margin
		} else {
			pagination?.gone()
			Helpers.convertDpToPx(this@MessageBoardsDetailsActivity, 0.0f)
		}
		detailsList.layoutParams = params
	}

	private fun loadMore() {
		if (allowLoadMore) {
			// Cleared before the request starts so repeated calls cannot fetch the same next page
			// twice.
			allowLoadMore = false
			pagination?.incrementPage()
			loadPostsList(loadMore = true)
			isLoading = true
		}
	}

	private fun showEmptyView() {
		emptyView.visibility = View.VISIBLE
		btnReply.visibility = View.GONE
		btnMore.visibility = View.GONE
	}

	private fun loadTopicDetails() {
		apiService.topicDetails(boardKey, topicKey ?: "")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ result ->
					if (result.isSuccess) {
						// A successful result without data changes nothing, so the progress
						// indicator stays up.
						result.data?.let {
							topic = it
							prepareViews()
							loadPostsList()
						}
					} else {
						showEmptyView()
						showProgress(false)
					}
				}, { error ->
					ToastUtil.show(error.localizedMessage)
					showEmptyView()
					showProgress(false)
				})
	}

	/**
	 * The default page is read from the pagination each time it is called, and page 1 is used when
	 * there is no pagination view.
	 */
	private fun loadPostsList(page: Int = pagination?.page ?: 1, loadMore: Boolean = false) {
		apiService.topicRepliesList(boardKey, topic.key, 1, page, pagination?.postsPerPage)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ result ->
					if (result.isSuccess) {
						result.data?.let { replies ->
							doAsync {
								if (loadMore) {
									postList.addAll(replies.data.toMutableList())
								} else {
									postList = replies.data.toMutableList()
								}
								topic.postCount = replies.count
								uiThread {
									// For example, page 2 of 3 total pages allows another load,
									// and page 3 of 3 does not.
									allowLoadMore = page < replies.totalPages

									adapter?.page = page
									adapter?.items?.clear()
									adapter?.items?.addAll(postList)
									if (loadMore) {
										// With 40 items after appending 20, the inserted position
										// is 40 - 20 + 1 = 21, the row of the first new reply
										// after the header.
										adapter?.notifyItemInserted(adapter!!.items!!.size - replies.data.size + 1)
									} else {
										adapter?.notifyDataSetChanged()

										if (!firstPostsLoad) {
											overallYScroll = 0
											(detailsList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(1, 0)
										}
									}
									// postCount was refreshed from the server's count, so the page
									// total and the page bar follow it.
									pagination?.updateTotalPages(topic.postCount)
									updateRepliesListView()
									pagination?.updatePageNavigation()
									firstPostsLoad = false
								}
							}
						}
					}
				}, { error ->
					ToastUtil.show(error.localizedMessage)
					showProgress(false)
					isLoading = false
				}, {
					// Runs after onNext finishes, so the progress indicator is hidden even when
					// the result was not a success.
					showProgress(false)
					isLoading = false
				})
	}

	private fun delete(reply: MessageBoardPost? = null) {
		showProgress(true)
		// Uses the reply's key when a reply is given; otherwise it uses the topic's key.
		val key = reply?.key ?: topic.key
		apiService.topicDelete(boardKey, key!!)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ response ->
					if (response.isSuccess) {
						// Set on every successful delete, for both topics and replies.
						Helpers.messageBoardUpdateFlag = true
						if (reply == null) {
							finishActivityWithAnimation()
						} else {
							// After a reply is deleted, the list goes back to the first page,
							// because the page count may have shrunk.
							pagination?.page = 1
							loadPostsList()
						}
					}
				}, {
					showProgress(false)
				}, {

					showProgress(false)
				})
	}

	private fun pin() {
		showProgress(true)
		// Sends the opposite of the current pinned state, so each choice toggles it.
		runAction(apiService.topicSetPinned(boardKey, topic.key!!, !topic.isPinned))
	}

	private fun report(reply: MessageBoardPost? = null) {
		showProgress(true)
		// Reports the given reply, or the topic when no reply is given.
		runAction(apiService.topicReport(boardKey, reply?.key ?: topic.key!!))
	}

	private fun subscribe() {
		// The dialog's texts are chosen from the current state, so it offers unsubscribing to a
		// subscribed user and subscribing otherwise.
		val isSubscribed = topic.isSubscribed
		PopupBottomDialogFragment.configCancelAcceptModal(
			localized(if (isSubscribed) "msg_unsubscribe_to_this_topic" else "msg_subscribe_to_this_topic"),
			localized(if (isSubscribed) "msg_unsubscribing_to_this_topic_info" else "msg_subscribing_to_this_topic_info"),
			localized("action_cancel"), localized(if (isSubscribed) "action_unsubscribe" else "action_subscribe")
		)
			.setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
			.setMenu(18)
			.setListener(this)
			.show(supportFragmentManager)
	}

	private fun toggleSubscription() {
		showProgress(true)
		// Calls the endpoint for the opposite of the current state; the new state comes back in
		// the response and is stored by showActionResult.
		val action = if (topic.isSubscribed) {
			apiService.topicUnSubscribe(boardKey, topic.key!!)
		} else {
			apiService.topicSubscribe(boardKey, topic.key!!)
		}
		// Runs after showActionResult, so the header row shows the updated topic; if the response
		// failed, it redraws the unchanged topic.
		runAction(action) {
			adapter?.topic = topic
			adapter?.notifyItemChanged(0)
		}
	}

	/**
	 * Shared by pin, report and subscription changes: it shows an error as a toast, and both the
	 * error and completion handlers hide the progress indicator.
	 */
	private fun runAction(api: Observable<MessageBoardUpdateTopicResponse>, successAction: () -> Unit = {}) {
		api
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io())
			.subscribe({ response ->
				showActionResult(response)
				successAction()
			}, { error ->
				ToastUtil.show(error.localizedMessage)
				showProgress(false)
				isLoading = false
			}, {
				showProgress(false)
				isLoading = false
			})
	}

	/**
	 * Only a successful response that has data replaces topic; posting the event also reaches this
	 * activity's own onMessageEvent, which redraws the title, the header and the pagination.
	 */
	private fun showActionResult(response: MessageBoardUpdateTopicResponse) {
		if (response.isSuccess) {
			response.data?.let {
				topic = it
				EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC, topic))
			}
		}
	}
}
