/*
 * Shows the topics of the board selected in the parent MessageBoardsFragment as a pull-to-refresh
 * RecyclerView list, fetched a page at a time from the user API. The parent holds the current
 * board, the pagination page and the topics-per-page count, and this fragment reads them on every
 * load. Fetched topics are merged into topicList off the main thread and then copied into the
 * adapter on the UI thread, after which the parent's empty view and page navigation are updated.
 * EventBus events swap a single topic in place by matching its key.
 */
package com.bradetia.FinalSurge.UI.fragments.MessageBoards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.SimpleTopicListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_message_board_list.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllTopicListFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface,
    SimpleTopicListAdapter.ClickListener {
    private var isLoading = false
    /**
     * When true, loadMore may request the next page, and update events append a trailing null
     * entry to the adapter items.
     */
    private var allowLoadMore = false
    private val apiService: UserApiService? = ServiceGenerator().userApi

    var topicList: MutableList<MessageBoardTopic?> = mutableListOf()
    var adapter: SimpleTopicListAdapter? = null
    var parentFrag: MessageBoardsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_board_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment is not hosted by MessageBoardsFragment; every parent call is
        // null-safe, so loads then use page 1, the AppConfig page size and an empty board key.
        parentFrag = parentFragment as? MessageBoardsFragment
        updateLocaleStrings()
        swipeRefresh.setupCallback(this)

        val manager = LinearLayoutManager(context)
        messageBoardList.layoutManager = manager
        adapter = SimpleTopicListAdapter(topicList, false, this)
        messageBoardList.adapter = adapter
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onSwipeRefresh() {
        // The page is reset first because loadTopicsList's default page argument reads the
        // parent's pagination page.
        parentFrag?.updatePaginationPage(1)
        loadTopicsList()
    }

    override fun onSubscribeClick() {
        parentFrag?.onSubscribeClick()
    }

    override fun onTopicClick(pos: Int) {
        // The bounds check ignores positions outside topicList, so a click cannot index past the
        // list.
        if (topicList.size > pos && pos >= 0) {
            val topic = topicList[pos]
            val intent = Intent(context, MessageBoardsDetailsActivity::class.java)
            val key = parentFrag?.currentBoard?.key
            intent.putExtra("BOARD_KEY", key)
            // The topic travels as JSON together with the board key, which is null when no parent
            // or board is set.
            intent.putExtra("TOPIC_JSON_KEY", Gson().toJson(topic))
            startActivity(intent)
        }
    }

    override fun onHistoryTopicClick(key: String) {

    }

    /**
     * Runs on the main thread, so topicList and the adapter are only changed on the UI thread
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        val code = event.code
        val obj = event.`object`
        when (code) {
            MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_LIST_TOPIC,
            MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC -> if (obj is MessageBoardTopic) {
                val topicKey = obj.key
                // Linear search for the first topic with the event's key. Example: a match at
                // index 2 replaces that entry and refreshes adapter row 3. If nothing matches,
                // position stays -1 and the event is ignored.
                var position = -1
                for ((index, topic) in topicList.withIndex()) {
                    if (topic?.key == topicKey) {
                        position = index
                        break
                    }
                }
                if (position > -1) {
                    topicList[position] = obj
                    adapter?.items = topicList
                    if (allowLoadMore) {
                        adapter?.items?.add(null)
                    }
                    // Adapter rows are offset by one from the topic list
                    adapter?.notifyItemChanged(position + 1)
                }
            }
        }
    }

    fun updateList() {
        updateLocaleStrings()
        // Without a board, only the empty view is shown. Otherwise the subscribe state is synced,
        // the spinner is shown and the list reloads from page 1.
        if (parentFrag?.currentBoard == null) {
            parentFrag?.showBoardIsEmptyView(true)
        } else {
            adapter?.boardSubscribed = parentFrag?.currentBoard?.isSubscribed ?: false
            showRefresh(true)
            parentFrag?.showBoardIsEmptyView(false)
            onSwipeRefresh()
        }
    }

    fun showRefresh(show: Boolean) {
        swipeRefresh?.showRefresh(show)
    }

    /**
     * Fetches the given page without changing the parent's pagination counter.
     */
    fun loadPage(page: Int) {
        showRefresh(true)
        loadTopicsList(page)
    }

    fun updateSubscribeButton() {
        adapter?.boardSubscribed = parentFrag?.currentBoard?.isSubscribed ?: false
        // Row 0 is redrawn after the subscribed flag changes, in line with the one-row offset used
        // in onMessageEvent.
        adapter?.notifyItemChanged(0)
    }

    private fun loadMore() {
        if (allowLoadMore) {
            // Cleared before the request so that a repeated call cannot queue a second page.
            allowLoadMore = false
            parentFrag?.incrementPaginationPage()
            loadTopicsList(loadMore = true)
            isLoading = true
        }
    }

    /**
     * Default arguments are evaluated at each call, so they pick up the parent's current page.
     */
    fun loadTopicsList(page: Int = parentFrag?.getPaginationPage() ?: 1, loadMore: Boolean = false) {
        val boardKey = parentFrag?.currentBoard?.key ?: ""
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // run on the UI thread.
        apiService!!.boardTopicList(boardKey, 0, page, parentFrag?.getTopicsPerPage() ?: AppConfig.messageBoardPostsPerPage)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ data ->
                if (data.isSuccess) {
                    val dataModel = data.data
                    if (dataModel != null) {
                        // The merge runs in doAsync; uiThread then copies topicList into the
                        // adapter items.
                        doAsync {
                            if (loadMore) topicList.addAll(dataModel.data.toMutableList()) else topicList = dataModel.data.toMutableList()

                            uiThread {
                                adapter?.items?.clear()
                                adapter?.items?.addAll(topicList)

                                if (loadMore)
                                    // Example: 20 topics plus a new page of 20 gives 40 - 20 + 1 =
                                    // 21, the first new row after the header offset.
                                    adapter?.notifyItemInserted(topicList.size - dataModel.data.size +1)
                                else
                                    adapter?.notifyDataSetChanged()
                                scrollToTop()
                                parentFrag?.showBoardIsEmptyView(topicList.isEmpty())
                                parentFrag?.updatePageNavigation(dataModel.totalPages)
                            }
                        }
                    }
                } else {
                    // An unsuccessful response keeps the current list, and the completion callback
                    // hides the spinner.
                    parentFrag?.showBoardIsEmptyView(topicList.isEmpty())
                }
            }, {
                // On error, the message is shown as a toast, the spinner is hidden and the empty
                // view reflects what is already loaded.
                ToastUtil.show(it.localizedMessage)
                showRefresh(false)
                parentFrag?.showBoardIsEmptyView(topicList.isEmpty())
                isLoading = false
            }, {
                showRefresh(false)
                isLoading = false
            })
    }

    fun scrollToTop() {
        (messageBoardList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(1, 0)
        parentFrag?.showTopBars()
    }
}
