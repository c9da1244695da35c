/*
 * Shows mailbox messages in a RecyclerView, drawing each message row with read/unread styling,
 * sender or recipient avatars and swipe buttons, and drawing a loading row for any message whose
 * key is empty. A scroll listener set up at construction calls onLoadMoreListener near the end of
 * the list and sets isLoading. The caller then appends a placeholder with addLoadingItem, drops it
 * with removeLoaderView and clears the flag with setLoaded, in that order. Taps, long presses and
 * button presses all go back through the one listener lambda with a ClickType and a position,
 * while selection lives in isInActionMode and the base adapter's mItemManger.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.convertToMailboxTime
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.MultiImageView
import com.bradetia.FinalSurge.views.OnLoadMoreListener
import com.bradetia.FinalSurge.views.SwipeLayout.RecyclerSwipeAdapter
import com.bradetia.FinalSurge.views.SwipeLayout.SwipeLayout
import kotlinx.android.synthetic.main.item_mailbox_email.view.*

class MailboxListAdapter (
    var recycleView: RecyclerView,
    var items: MutableList<MailboxMessage>,
    val listener: (MailboxMessage, ClickType, Int) -> Unit
):
        RecyclerSwipeAdapter<MailboxListAdapter.ViewHolder>() {

    // True while rows show selection checkboxes; taps then toggle selection instead of opening a
    // message.
    var isInActionMode: Boolean = false
    // Set when a page request is fired and cleared only by setLoaded, so one request is made per
    // page; removeLoaderView also depends on it still being true.
    private var isLoading: Boolean = false
    var onLoadMoreListener: OnLoadMoreListener? = null
    // Refreshed from the layout manager on every scroll event rather than from items.
    private var totalItemCount: Int = 0
    // Unread rows use this face for sender, subject and time, and read rows use fontNormal.
    var fontMedium: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)!!
    var fontNormal: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)!!

    init {
        // The cast throws a ClassCastException unless the RecyclerView already has a
        // LinearLayoutManager when the adapter is built.
        val linearLayoutManager = recycleView.layoutManager as LinearLayoutManager

        // Ask for the next page once the last visible item gets close to the end of the list
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                val currentVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Acts only when the last visible row has changed since the previous check, and
                // not while fewer than three rows have scrolled into view.
                if (currentVisibleItem != lastVisibleItem && currentVisibleItem >= 2 )
                {
                    // With visibleThreshold 1, a 20-row list fires once position 19 is visible (20
                    // <= 19 + 1) but not at position 18 (20 <= 18 + 1 is false).
                    if (!isLoading && totalItemCount <= (currentVisibleItem + visibleThreshold)) {
                        onLoadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                    lastVisibleItem =   linearLayoutManager.findLastVisibleItemPosition()
                }
            }
        })
    }

    // Setter matching the public onLoadMoreListener property; either one can be used.
    fun setLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val visibleThreshold = 1
    // Starts at -1 so the first real position always counts as a change.
    private var lastVisibleItem: Int = -1

    // Tells the listener which control raised the event; SelectItem is sent when a tap or long
    // press toggles a row in selection mode.
    enum class ClickType{
        Left,
        Right,
        Item,
        Icon,
        LongClick,
        SelectItem
    }

    // Both row kinds share this bind signature so onBindViewHolder can call it without checking
    // the view type.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: MailboxMessage, adapter: MailboxListAdapter, listener: (MailboxMessage, ClickType, Int) -> Unit)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: MailboxMessage, adapter: MailboxListAdapter, listener: (MailboxMessage, ClickType, Int) -> Unit) {

            // layoutPosition is read when binding and again inside each click handler, so handlers
            // see the row's current position rather than the one it had when bound.
            val selected = (adapter.isInActionMode && adapter.itemIsSelected(layoutPosition))

            with(itemView) {

                delete_label.text = "action_delete".localized()

                // The flag-taking Html.fromHtml overload exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    emailText.text = Html.fromHtml(item.unescapedText, Html.FROM_HTML_MODE_LEGACY)
                    emailTitle.text = Html.fromHtml(item.unescapedSubject, Html.FROM_HTML_MODE_LEGACY)
                }else{
                    emailText.text = Html.fromHtml(item.unescapedText)
                    emailTitle.text = Html.fromHtml(item.unescapedSubject)
                }

                // When the timestamp is null, the time label is set to null and shows nothing.
                emailTime.text = item.timestamp?.convertToMailboxTime()

                emailImageSelector.visibility =  if (adapter.isInActionMode) View.VISIBLE else View.GONE
                emailSelectedView.visibility =  if (selected) View.VISIBLE else View.GONE

                itemContent.setBackgroundColor(Helpers.getColor(itemView.context, if (selected) R.color.borderLighter else R.color.white))

                if (item.isUnread) {
                    emailUnread.visibility = View.VISIBLE
                    senderFullName.typeface = adapter.fontMedium
                    emailTitle.typeface = adapter.fontMedium
                    textReadType.text = "action_read".localized()
                    buttonMarkType.setBackgroundResource(R.drawable.mailbox_icon_unread)
                    emailTime.typeface = adapter.fontMedium
                    emailTime.setTextColor(Helpers.getColor(itemView.context, R.color.primary))

                }else{
                    emailUnread.visibility = View.GONE
                    senderFullName.typeface = adapter.fontNormal
                    emailTitle.typeface = adapter.fontNormal
                    textReadType.text = "action_unread".localized()
                    buttonMarkType.setBackgroundResource(R.drawable.mailbox_icon_read)
                    emailTime.typeface = adapter.fontNormal
                    emailTime.setTextColor(Helpers.getColor(itemView.context, R.color.regularText))

                }

                // The local copy lets the code below use null-safe calls on the avatar view.
                val userAvatar = userAvatar

                // Resets the avatar first because the view may be recycled from a row that showed
                // a loaded picture.
                userAvatar?.setImageResource(R.drawable.round_gray_icon_sized)

                // Inbox rows show the sender, while other rows show the recipients.
                if (item.isInbox) {

                    senderFullName.text = item.from?.name

                    userAvatar?.visibility = View.VISIBLE
                    avatarWithDividers.visibility = View.GONE

                    val imgUrl = item.from?.profileImageUrl ?: ""
                    val img = imgUrl

                    // With no picture URL, initials are shown over a gray circle instead of
                    // loading an image.
                    if (img.isEmpty()){
                        emailAbbreviature.visibility = View.VISIBLE
                        val fullName = item.from?.name?.trim()
                        val sp = fullName?.split("\\s+".toRegex())
                        if (item.from?.name != null) {
                            // Takes the uppercased first letters of the first two
                            // whitespace-separated words: "ana maria lopez" gives "AM", "Cher"
                            // gives "C", and an empty name gives "".
                            emailAbbreviature.text = (sp!![0].firstOrNull()?.toString()?.toUpperCase() ?: "") + (sp.getOrNull(1)?.firstOrNull()?.toString()?.toUpperCase() ?: "")
                        }

                        userAvatar?.setImageResource(R.drawable.round_gray_icon_sized)

                    }else {
                        emailAbbreviature.visibility = View.GONE
                        emailAbbreviature.text = ""

                        item.from?.profileImageUrl?.let { imageUrl ->
                            userAvatar?.loadUrl(imageUrl)
                        }
                    }
                }else {
                    userAvatar?.visibility = View.GONE
                    emailAbbreviature.visibility = View.GONE
                    avatarWithDividers.visibility = View.VISIBLE

                    item.to?.isNotEmpty()
                    val recipients = item.to!!

                    // A single recipient is drawn like a sender; any other count uses the
                    // multi-image avatar.
                    if (recipients.size == 1) {

                        userAvatar?.visibility = View.VISIBLE
                        avatarWithDividers.visibility = View.GONE

                        val user = recipients.first()

                        if (user != null) {

                            senderFullName.text = user.name

                            val imgUrl = user.profileImageUrl ?: ""
                            val img = imgUrl

                            if (img.isEmpty()){
                                emailAbbreviature.visibility = View.VISIBLE
                                val fullName = user.name?.trim()
                                val sp = fullName?.split("\\s+".toRegex())
                                if (user.name != null) {
                                    emailAbbreviature.text = (sp!![0].firstOrNull()?.toString()?.toUpperCase() ?: "") + (sp.getOrNull(1)?.firstOrNull()?.toString()?.toUpperCase() ?: "")
                                }

                                // Clears the image and puts the gray circle in the background, so
                                // the initials sit on it.
                                userAvatar?.setImageResource(0)
                                userAvatar?.setBackgroundResource(R.drawable.round_gray_icon_sized)

                            }else {
                                emailAbbreviature.visibility = View.GONE
                                emailAbbreviature.text = ""
                                user.profileImageUrl?.let { imageUrl ->
                                    userAvatar?.loadUrl(imageUrl)
                                }
                            }
                        }

                    }else {
                        emailAbbreviature.visibility = View.GONE

                        // Clears and sizes the multi-avatar for this recipient count before
                        // loading, because the view may still hold the previous row's images.
                        userAvatars.setShape(MultiImageView.Shape.CIRCLE)
                        userAvatars.clear()
                        userAvatars.setupPlacholders(recipients.size)
                        userAvatars.loadUrls(recipients.map { it.profileImageUrl })

                        // Names are joined in list order, for example "Ann, Bo, Cy".
                        senderFullName.text = TextUtils.join(", ", recipients.map { it.name })

                        avatarDividerVertical.visibility = View.VISIBLE
                        // Dividers split the circle: two recipients need only the vertical line,
                        // three add the right-hand horizontal line, and any other count shows both
                        // horizontal lines.
                        when (recipients.size) {
                            2 -> {
                                avatarDividerHorizontalLeft.visibility = View.GONE
                                avatarDividerHorizontalRight.visibility = View.GONE
                            }
                            3 -> {
                                avatarDividerHorizontalLeft.visibility = View.GONE
                                avatarDividerHorizontalRight.visibility = View.VISIBLE
                            }
                            else -> {
                                avatarDividerHorizontalLeft.visibility = View.VISIBLE
                                avatarDividerHorizontalRight.visibility = View.VISIBLE

                            }
                        }
                    }
                }

                swipe.showMode = SwipeLayout.ShowMode.LayDown
                swipe.isClickToClose = true

                // Only inbox rows can be swiped, so the right-hand drag registered below can only
                // be reached on inbox rows.
                swipe.isSwipeEnabled = item.isInbox

                if (item.isInbox) {
                    swipe.addDrag(SwipeLayout.DragEdge.Left, buttonLeft)
                }

                swipe.addDrag(SwipeLayout.DragEdge.Right, buttonRight)

                buttonLeft.setOnClickListener {
                    listener(item, ClickType.Left, layoutPosition)
                }

                itemContent.setOnClickListener {

                    // Delays the action by the rippleMailOpen time so the touch ripple can play.
                    // The selection-mode check runs when the delay ends, not at the moment of the
                    // tap.
                    Handler().postDelayed(Runnable {
                        if (adapter.isInActionMode) {
                            adapter.selectItem(layoutPosition)
                            listener(item, ClickType.SelectItem, layoutPosition)
                        }else{
                            listener(item, ClickType.Item, layoutPosition)
                        }
                    }, resources.getInteger(R.integer.rippleMailOpen).toLong())

                }

                // Only inbox rows react, and the first long press turns selection mode on with
                // this row selected.
                itemContent.setOnLongClickListener {

                    if (item.isInbox) {

                        if (adapter.isInActionMode) {
                            adapter.selectItem(layoutPosition)
                            listener(item, ClickType.SelectItem, layoutPosition)
                        }else{
                            adapter.openSelectionMode(layoutPosition)
                            listener(item, ClickType.LongClick, layoutPosition)
                        }
                    }

                    // Returning true consumes the long press, so the delayed tap action above is
                    // not also triggered.
                    return@setOnLongClickListener true
                }
                // Same as a long press, but reported to the listener as Icon when it opens
                // selection mode.
                userAvatar.setOnClickListener {
                    if (item.isInbox) {
                        if (adapter.isInActionMode) {
                            adapter.selectItem(layoutPosition)
                            listener(item, ClickType.SelectItem, layoutPosition)

                        }else{
                            adapter.openSelectionMode(layoutPosition)
                            listener(item, ClickType.Icon, layoutPosition)
                        }
                    }
                }

                buttonRight.setOnClickListener {
                    listener(item, ClickType.Right, layoutPosition)
                    // Closes the revealed swipe panels after the right-hand action is reported, so
                    // no open row is left behind.
                    adapter.mItemManger.removeShownLayouts(itemView.swipe)
                    adapter.mItemManger.closeAllItems()
                }

                // Registers this row with the swipe item manager for its position so its open or
                // closed state can be tracked.
                adapter.mItemManger.bind(itemView, layoutPosition)
            }
        }
    }

    // Loading rows have nothing to fill in; their layout is static.
    class LoadingViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: MailboxMessage, adapter: MailboxListAdapter, listener: (MailboxMessage, ClickType, Int) -> Unit) {
            with(itemView) {

            }
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return com.finalsurge.runtracker.R.id.swipe
    }

    // viewType comes from getItemViewType, so any value other than VIEW_TYPE_ITEM inflates the
    // loading row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM)
            ItemViewHolder(parent.inflate(R.layout.item_mailbox_email))
        else
            LoadingViewHolder(parent.inflate(R.layout.item_mailbox_loading))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this,listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        Log.i("Mailbox position", position.toString())
        // Messages with an empty key are loading placeholders
        return if (items[position].key.isEmpty()) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    // Assumes the placeholder is the last item, as addLoadingItem appends it. It does nothing once
    // setLoaded has cleared isLoading, so it has to be called first.
    fun removeLoaderView()
    {
        if (isLoading)
        {
            if (items.size > 0) {
                items.removeAt(items.size - 1)
                // After the removal, size equals the removed index: with 21 items, index 20 is
                // removed and position 20 is notified.
                notifyItemRemoved(items.size)
            }
        }
    }
    // Replaces the whole list, as on a refresh.
    fun updateItems(newItems: List<MailboxMessage>){

        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }


    // Appends without checking for duplicates; addDataList filters by key.
    fun updateItemsAndNotify(newItems: List<MailboxMessage>){

        items.addAll(newItems)
        notifyDataSetChanged()
    }

    // Appends the messages the list doesn't show yet (by key), then redraws it.
    fun addDataList(newItems: List<MailboxMessage>) {
        // The filter only compares against rows already in the list, so two copies of the same key
        // within newItems are both added.
        items.addAll(newItems.filter { new -> items.none { it.key == new.key } })
        notifyDataSetChanged()
    }

    // Rows taken out by removeSelectedItems, by their former position, until they are restored.
    private var deletedItems: Map<Int, MailboxMessage> = emptyMap()

    fun removeSelectedItems() {
        // Remembers position-to-message pairs so a later restoreAllDeletedItems can undo this.
        deletedItems = getSelectedItemsHash()
        // Removing from the highest position down keeps lower indices valid: with {1, 3} selected,
        // 3 is removed before 1.
        deletedItems.keys.sortedDescending().forEach { items.removeAt(it) }
        notifyDataSetChanged()
    }

    fun restoreAllDeletedItems() {
        // Reinserting in ascending order puts each row back at its old index: A goes back to 1,
        // then B to 3. This holds only if the list hasn't changed since the removal.
        deletedItems.toSortedMap().forEach { (position, item) -> items.add(position, item) }
        deletedItems = emptyMap()
        notifyDataSetChanged()
    }

    // Selects the rows at the given positions again, e.g. after an undone delete.
    fun addSelectionItems(selection: HashMap<Int, MailboxMessage>) {
        // Only the positions are used; the messages in the map are ignored.
        selection.keys.forEach { mItemManger.selectedPositions.add(it) }
        notifyDataSetChanged()
    }

    // Leaves action mode and clears every selection in the item manager before redrawing.
    fun closeSelectionMode() {
        isInActionMode = false
        mItemManger.deselectAllItems()
        notifyDataSetChanged()
    }

    // Closes any swiped-open rows before selecting, so swipe panels and checkboxes are not shown
    // together.
    fun openSelectionMode(position: Int) {
        isInActionMode = true
        closeAllItems()
        selectItem(position)
    }

    fun getSelectedItemsCount() : Int {
        return mItemManger.selectedItemsCount
    }

    fun setLoaded() {
        isLoading = false
    }

    // A message with an empty key is the marker getItemViewType turns into a loading row.
    fun addLoadingItem() {
        items.add(MailboxMessage(""))
        notifyItemInserted(items.size -1)
    }

    // Joins the keys of the selected rows with commas and trims the trailing comma: keys "a" and
    // "b" give "a,b", and no selection gives "".
    fun getSelectedItemKeys(): String {
        var sResult = ""
        for (i in selectedItems) {
            sResult += items[i.toInt()].key + ","
        }
        if (sResult.isNotEmpty()) {
            sResult = sResult.substring(0, sResult.length - 1)
        }
        return sResult
    }

    // Maps each selected position to its message; removeSelectedItems relies on these positions to
    // undo deletes.
    fun getSelectedItemsHash(): HashMap<Int, MailboxMessage>{

        val hashMap: HashMap<Int, MailboxMessage> = HashMap()
        for (i in selectedItems) {
            hashMap[i.toInt()] = items[i]
        }
        return hashMap
    }

    // Positions outside 0 until itemCount are ignored; offset 0 puts the row at the top of the
    // view.
    fun scrollToItem(position: Int) {
        if (position > -1 && itemCount > position){
            (recycleView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position,0)
        }
    }

    // Does nothing when the position is out of range.
    fun removeItem(position: Int) {
        val item = items.getOrNull(position)
        if (item != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // The position must be between 0 and the current size, or add throws.
    fun restoreItem(item: MailboxMessage, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    // Closes the row's swipe panel before swapping in the new message so the redrawn row isn't
    // left open.
    fun updateItemView(item: MailboxMessage, position: Int) {
        mItemManger.closeOneItemAt(position)
        items[position] = item
        notifyItemChanged(position)
    }
}
