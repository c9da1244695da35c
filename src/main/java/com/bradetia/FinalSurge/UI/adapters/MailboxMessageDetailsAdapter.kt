/*
 * Shows one mailbox message, and the message it replies to if there is one, as the only row of a
 * RecyclerView inside a NestedScrollView. The adapter always reports one item and passes the whole
 * MailboxMessageDetails, the scroll view and the scroll listener to ViewHolder.bind. That method
 * fills the header, avatars, recipient list, body and reply section in one pass. Whether the
 * message is a received or a sent one is decided once, from an empty recipient list, and that flag
 * drives the avatar, name and menu choices throughout. Avatar menu items store the chosen athlete
 * in AppConfig, post a MessageEvent on the default EventBus and then finish the hosting
 * MailboxDetailsActivity.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxDetailsActivity
import com.bradetia.FinalSurge.extensions.convertToMailboxTime
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.listeners.ScrollConditionListener
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.models.MailboxMessageDetails
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.Chips.ChipsView
import com.bradetia.FinalSurge.views.Chips.model.Contact
import com.bradetia.FinalSurge.views.MultiImageView
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Holds a single MailboxMessageDetails for the whole list. `scrollView` and `scrollListener` are
 * handed on to the holder so that scrolling can be compared with where the message body sits.
 */
class MailboxMessageDetailsAdapter(private var items : MailboxMessageDetails?,
                                   var scrollView:NestedScrollView,
                                   var scrollListener:ScrollConditionListener) : RecyclerView.Adapter<MailboxMessageDetailsAdapter.ViewHolder>() {

    /**
     * Binds every view of item_mailbox_message_details by looking each id up with findViewById on
     * itemView, so every id used here must exist in that layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView? = null

        /**
         * Requires `item`, its `messageDetails` and that message's `to` list to be non-null, since
         * the `!!` operators below throw otherwise. The click listeners set here read `item` again
         * when tapped, not when bound.
         */
        fun bind(item: MailboxMessageDetails?, scrollView:NestedScrollView, scrollListener: ScrollConditionListener) = with(itemView) {
            // Subject and body are rendered from HTML through setText. The reply section calls it
            // again later and passes no subject view.
            setText(item?.messageDetails!!, findViewById(R.id.subject), findViewById(R.id.message))
            // Static labels come from localized string keys, not from layout text, so they are set
            // again on every bind.
            findViewById<TextView>(R.id.to).text = localized("msg_to_")
            findViewById<TextView>(R.id.showRecipients).text = localized("action_show_recipients")
            findViewById<TextView>(R.id.viewCalendar).text = localized("msg_view_calendar")
            findViewById<TextView>(R.id.viewVitals).text = localized("msg_view_vitals")
            findViewById<TextView>(R.id.viewHistory).text = localized("msg_view_history")
            findViewById<TextView>(R.id.replyReceiver).text = localized("msg_to_me")
            findViewById<TextView>(R.id.previousMessageLabel).text = localized("msg_previous_message")
            findViewById<TextView>(R.id.replyViewCalendar).text = localized("msg_view_calendar")
            findViewById<TextView>(R.id.replyViewVitals).text = localized("msg_view_vitals")
            findViewById<TextView>(R.id.replyViewHistory).text = localized("msg_view_history")
            findViewById<TextView>(R.id.receiverFullName).text = localized("msg_to_me")

            // Each bind replaces any listener already set on the shared scroll view. The body's
            // offset is measured again on every scroll event, so layout changes such as the
            // recipient panel expanding move the threshold with them.
            scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> //scrollY contains the current scrollY
                val range = Rect()
                // `range` starts empty at (0,0), so after the offset it holds the top-left of the
                // message body in `itemContent` coordinates. `range.bottom` is then the body's top
                // edge, not its bottom.
                findViewById<LinearLayout>(R.id.itemContent).offsetDescendantRectToMyCoords(findViewById(R.id.message), range)

                // Scrolling past the top of the message body issues the condition, so the subject
                // is shown in the title. Any smaller offset, including scrolling back up, reports
                // it as failed.
                if (scrollY > range.bottom) {
                    scrollListener.onScrollConditionIssued()
                } else {
                    scrollListener.onScrollConditionFailed()
                }
            }

            // The header date is the message timestamp in mailbox time format. Unread messages
            // draw it in the primary color and read ones in the regular text color.
            val dateText = findViewById<TextView>(R.id.date)
            dateText.text = item.messageDetails?.timestamp?.convertToMailboxTime()

            var subjectTextRect = Rect()
            findViewById<TextView>(R.id.subject).getLocalVisibleRect(subjectTextRect)

            // An empty recipient list marks a received message, and any recipients mark a sent
            // one. For example, `to` = [] gives the inbox label and the sender's avatar, while
            // `to` = [Ana] gives the sent label and the recipient's avatar.
            val isInbox:Boolean = item.messageDetails?.to?.isEmpty()!!
            findViewById<TextView>(R.id.emailType).text = if (isInbox) localized("msg_inbox") else localized("msg_sent")

            if (item.messageDetails!!.isUnread){
                dateText.setTextColor(Helpers.getColor(context, R.color.primary)) //PRIMARY
            }else{
                dateText.setTextColor(Helpers.getColor(context, R.color.regularText)) //REGULAR TEXT
            }

            var  userAvatar = findViewById<CircleImageView>(R.id.userAvatar)
            var avatarLayout = findViewById<RelativeLayout>(R.id.avatarWithDividers)
            val senderFullName = findViewById<TextView>(R.id.senderFullName)
            // Received message: one round avatar shows the sender, and the layout with dividers is
            // hidden.
            if (isInbox) {
                userAvatar.visibility = View.VISIBLE
                avatarLayout.visibility = View.GONE

                // The name falls back to empty text when the sender or the sender's name is
                // missing.
                senderFullName.text = item.messageDetails!!.from?.name ?: ""

                setAvatar(item.messageDetails!!, findViewById(R.id.emailAbbreviature), findViewById(R.id.userAvatar))
            }else{
                // Sent message: the single avatar becomes INVISIBLE rather than GONE, so it keeps
                // its space while the divider layout is shown. A single recipient switches back to
                // the single avatar below.
                userAvatar.visibility = View.INVISIBLE
                avatarLayout.visibility = View.VISIBLE

                // The name line starts as the first recipient's name. With more than one recipient
                // it is replaced further down by a joined list.
                senderFullName.text = item.messageDetails!!.to?.get(0)?.name ?: ""

                if (item.messageDetails!!.to.isNullOrEmpty().not() ){
                    val to = item.messageDetails!!.to
                    if ( to!!.size == 1){
                        userAvatar.visibility = View.VISIBLE
                        avatarLayout.visibility = View.GONE

                        // A null entry in the list leaves the avatar views as they were just set.
                        val first = to.first()
                        if (first != null) {
                            if(first.profileImageUrl.isNullOrEmpty()) {
                                val emailAbbreviature = findViewById<TextView>(R.id.emailAbbreviature)
                                emailAbbreviature.visibility = View.VISIBLE
                                // Initials are the first letter of each of the first two
                                // whitespace-separated words, uppercased in the default locale.
                                // For example, "ana maria lopez" splits into three words and gives
                                // "AM". "Ana" gives "A", because getOrElse supplies an empty
                                // second word.
                                first.name?.trim()?.split("\\s+".toRegex())?.let {
                                    emailAbbreviature.text = it[0].take(1).uppercase(Locale.getDefault()) + it.getOrElse(1) { "" }.take(1).uppercase(Locale.getDefault())
                                }
                                // Clearing the image resource removes any photo left from an
                                // earlier load before the gray background is used.
                                userAvatar.setImageResource(0)
                                userAvatar.setBackgroundResource(R.drawable.round_gray_icon_sized)
                            }else {
                                val emailAbbreviature = findViewById<TextView>(R.id.emailAbbreviature)

                                emailAbbreviature.visibility = View.GONE
                                emailAbbreviature.text = ""

                                first.profileImageUrl?.let {
                                    userAvatar.loadUrl(it)
                                }
                            }
                        }
                    }else{
                        // Several recipients: one MultiImageView shows all of their photos. It is
                        // cleared first and then given one placeholder per recipient.
                        findViewById<TextView>(R.id.emailAbbreviature).visibility = View.GONE

                        val multiImageView = findViewById<MultiImageView>(R.id.userAvatars)
                        multiImageView.setShape(MultiImageView.Shape.CIRCLE)
                        multiImageView.clear()
                        multiImageView.setupPlacholders(to.size)
                        multiImageView.loadUrls(to.map{ it.profileImageUrl })

                        // The vertical divider is always shown in this branch, and the horizontal
                        // ones depend on the count. Two recipients show no horizontal divider,
                        // three show only the right one, and four or more show both.
                        findViewById<View>(R.id.avatarDividerVertical).visibility = View.VISIBLE
                        when(to.size){
                            2 -> {
                                findViewById<View>(R.id.avatarDividerHorizontalLeft).visibility = View.GONE
                                findViewById<View>(R.id.avatarDividerHorizontalRight).visibility = View.GONE
                            }
                            3 -> {
                                findViewById<View>(R.id.avatarDividerHorizontalLeft).visibility = View.GONE
                                findViewById<View>(R.id.avatarDividerHorizontalRight).visibility = View.VISIBLE
                            }
                            else -> {
                                findViewById<View>(R.id.avatarDividerHorizontalLeft).visibility = View.VISIBLE
                                findViewById<View>(R.id.avatarDividerHorizontalRight).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // More than one recipient turns on the expandable recipient panel. It also replaces
            // the header name with every recipient's name joined by commas, so ["Ana Li", "Bo Ng"]
            // becomes "Ana Li, Bo Ng".
            if (!item.messageDetails?.to?.isEmpty()!! && item.messageDetails!!.to!!.size > 1 ){
                findViewById<TextView>(R.id.showRecipients).visibility = View.VISIBLE
                findViewById<TextView>(R.id.receiverFullName).visibility = View.GONE

                val to = item.messageDetails!!.to
                findViewById<TextView>(R.id.senderFullName).text = TextUtils.join(", ", to!!.map{ it.name })

                findViewById<ChipsView>(R.id.chips).useInitials(10, Typeface.create("sans-serif-medium", Typeface.NORMAL),
                    Color.parseColor("#FFFFFF")) //WHITE
                // Adds one chip per recipient, built from the name, the photo URL (empty when
                // missing) and a Contact that carries the recipient's key.
                for (i in to.indices) {
                    findViewById<ChipsView>(R.id.chips).addChip(item.messageDetails?.to?.get(i)?.name,
                            item.messageDetails?.to?.get(i)?.profileImageUrl ?: "",
                            Contact(null, null, item.messageDetails?.to?.get(i)?.key, "", "", null))
                }

                // Toggles the recipient panel with an animation and swaps the link text between
                // show and hide. Both avatar menus are closed first so that neither overlaps the
                // panel.
                findViewById<TextView>(R.id.showRecipients).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE
                        findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE

                        if (findViewById<RelativeLayout>(R.id.receiverLayout).visibility == View.VISIBLE){
                            findViewById<RelativeLayout>(R.id.receiverLayout).setVisibilityWithAnimation(View.GONE)
                            findViewById<TextView>(R.id.showRecipients).setText(localized("action_show_recipients"))
                        }else{
                            findViewById<RelativeLayout>(R.id.receiverLayout).setVisibilityWithAnimation(View.VISIBLE)
                            findViewById<TextView>(R.id.showRecipients).setText(localized("action_hide_recipients"))
                        }
                    }
                })
            }else{
                // Zero or one recipient: there is no recipient panel, and the receiver line is
                // shown instead.
                findViewById<TextView>(R.id.showRecipients).visibility = View.GONE
                findViewById<TextView>(R.id.receiverFullName).visibility = View.VISIBLE
                // Received message: tapping the sender's avatar opens the avatar menu, but only
                // when the sender is an athlete. The reply menu is closed first, so only one menu
                // is open at a time.
                if (item.messageDetails?.to?.isEmpty()!!){
                    findViewById<CircleImageView>(R.id.userAvatar).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE

                            val from = item.messageDetails?.from
                            if (from?.isAthlete == true){
                                findViewById<TextView>(R.id.avatarMenuFullName).text = item.messageDetails?.from?.name ?: ""
                                findViewById<CardView>(R.id.avatarMenu).visibility = View.VISIBLE
                            }
                        }
                    })

                    // Shared by the calendar, vitals and history items of the sender menu; `view`
                    // tells which of them was tapped.
                    val onMenuItemClickListener = object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Builds an athlete from the sender and makes it the selected coach
                            // athlete, clears any selected team and stores coach scope for that
                            // user key. Name splitting keeps only the first two words: "Ana Maria
                            // Lopez" gives first name "Ana" and last name "Maria", and a one-word
                            // name leaves the last name null.
                            val athlete = Athletes()
                            athlete.setUserKey(item.messageDetails!!.from?.key)
                            athlete.setProfilePicUrl(item.messageDetails!!.from?.profileUrl)
                            val names = item.messageDetails?.from?.name?.trim()?.split("\\s+".toRegex())
                            athlete.setFirstName(names?.get(0))
                            athlete.setLastName(names?.getOrNull(1))
                            AppConfig.setupSelectedCoachAthlete(athlete)
                            AppConfig.setupSelectedCoachTeam(null)
                            AppConfig.preferencesService.setSelectedScope(Scope.COACH_MODE, athlete.getUserKey())
                            // The rest runs on a Handler after the rippleStandart duration. It
                            // posts the event for the tapped item, saves the message key in
                            // Helpers.onBackMessageDetailsKey and finishes the activity with no
                            // transition animation. The view's context must be a
                            // MailboxDetailsActivity, or the cast throws.
                            Handler().postDelayed({
                                findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE
                                if (view == findViewById<TextView>(R.id.viewHistory)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_HISTORY))
                                }else if (view == findViewById<TextView>(R.id.viewVitals)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_VITALS))
                                }else if (view == findViewById<TextView>(R.id.viewCalendar)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_CALENDAR))
                                }

                                Helpers.onBackMessageDetailsKey = item.messageDetails?.key ?: ""
                                (context as MailboxDetailsActivity).finish()
                                (context as MailboxDetailsActivity).overridePendingTransition(0, 0);
                                Helpers.mailboxFinishActivity = true
                            }, resources.getInteger(R.integer.rippleStandart).toLong())
                        }
                    }
                    // A tap on the content area or on the outer layout closes both avatar menus.
                    findViewById<LinearLayout>(R.id.itemContent).setOnClickListener (object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE
                        }
                    })
                    findViewById<LinearLayout>(R.id.parentLayout).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE
                        }
                    })
                    // All three sender menu items share the one listener above.
                    findViewById<TextView>(R.id.viewCalendar).setOnClickListener(onMenuItemClickListener)
                    findViewById<TextView>(R.id.viewVitals).setOnClickListener(onMenuItemClickListener)
                    findViewById<TextView>(R.id.viewHistory).setOnClickListener(onMenuItemClickListener)
                } else{
                    // Sent to one person: the receiver line uses the msg_to_me text. Tapping the
                    // avatar opens the menu for the first and only recipient when that recipient
                    // is an athlete.
                    findViewById<TextView>(R.id.receiverFullName).text = localized("msg_to_me")
                    findViewById<CircleImageView>(R.id.userAvatar).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE

                            val to = item.messageDetails?.to
                            val index = 0
                            if (to?.get(index)?.isAthlete == true){
                                findViewById<TextView>(R.id.avatarMenuFullName).text = item.messageDetails?.to!!.get(index)?.name ?: ""
                                findViewById<CardView>(R.id.avatarMenu).visibility = View.VISIBLE
                            }
                        }
                    })
                }
            }

            // With no reply message the whole reply block is hidden. With one, the outer layout
            // gets the borderLighter background, and the block shows the reply's avatar, its body
            // without a subject, its author's name and its date.
            if (item.replyMessage == null) {
                findViewById<RelativeLayout>(R.id.replyMessageLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.parentLayout).setBackgroundColor(Helpers.getColor(context, R.color.borderLighter))

                findViewById<RelativeLayout>(R.id.replyMessageLayout).visibility = View.VISIBLE

                setAvatar(item.replyMessage!!, findViewById(R.id.replyEmailAbbreviature), findViewById<CircleImageView>(R.id.replyUserAvatar))

                setText(item.replyMessage!!, null, findViewById<TextView>(R.id.replyMessage))

                findViewById<TextView>(R.id.replyUserFullName).text = item.replyMessage?.from?.name

                // For a received message the reply is labeled as going to the original sender: the
                // msg_to text followed by the sender's name. Otherwise it uses the msg_to_me text.
                if (isInbox) {
                    findViewById<TextView>(R.id.replyReceiver).text = "${localized("msg_to")} ${item.messageDetails?.from?.name}"
                }else{
                    findViewById<TextView>(R.id.replyReceiver).text = localized("msg_to_me")
                }

                findViewById<TextView>(R.id.replyMessageDate).text = item.replyMessage?.timestamp?.convertToMailboxTime()

                // The reply menu is set up only for sent messages, that is, with a non-empty
                // recipient list. It works like the sender menu above but acts on the reply's
                // author and saves the reply's key.
                if (!item.messageDetails?.to?.isEmpty()!!){
                    val onMenuItemClickListener = object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            val athlete = Athletes()
                            athlete.setUserKey(item.replyMessage?.from?.key)
                            athlete.setProfilePicUrl(item.replyMessage!!.from?.profileUrl)
                            val names = item.replyMessage?.from?.name?.trim()?.split("\\s+".toRegex())
                            athlete.setFirstName(names?.get(0))
                            athlete.setLastName(names?.getOrNull(1))
                            AppConfig.setupSelectedCoachAthlete(athlete)
                            AppConfig.setupSelectedCoachTeam(null)
                            AppConfig.preferencesService.setSelectedScope(Scope.COACH_MODE, athlete.getUserKey())
                            Handler().postDelayed({
                                findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE

                                if (view == findViewById<TextView>(R.id.replyViewHistory)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_HISTORY))
                                }else if (view == findViewById<TextView>(R.id.replyViewVitals)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_VITALS))
                                }else if (view == findViewById<TextView>(R.id.replyViewCalendar)){
                                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_MENU_VIEW_CALENDAR))
                                }

                                Helpers.onBackMessageDetailsKey = item.replyMessage?.key ?: ""
                                (context as MailboxDetailsActivity).finish()
                                (context as MailboxDetailsActivity).overridePendingTransition(0, 0);
                                Helpers.mailboxFinishActivity = true
                            }, resources.getInteger(R.integer.rippleStandart).toLong())
                        }
                    }
                    // Closes both menus on a tap outside them, as in the received case, but closes
                    // the reply menu first.
                    findViewById<LinearLayout>(R.id.itemContent).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE
                            findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE
                        }
                    })
                    findViewById<LinearLayout>(R.id.parentLayout).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.GONE
                            findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE
                        }
                    })
                    findViewById<TextView>(R.id.replyViewCalendar).setOnClickListener(onMenuItemClickListener)
                    findViewById<TextView>(R.id.replyViewVitals).setOnClickListener(onMenuItemClickListener)
                    findViewById<TextView>(R.id.replyViewHistory).setOnClickListener(onMenuItemClickListener)

                    // Tapping the reply avatar closes the main menu and opens the reply menu when
                    // the reply's author is an athlete.
                    findViewById<CircleImageView>(R.id.replyUserAvatar).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            findViewById<CardView>(R.id.avatarMenu).visibility = View.GONE

                            val from = item.replyMessage?.from
                            if (from?.isAthlete == true){
                                findViewById<TextView>(R.id.replyAvatarMenuFullName).text = item.replyMessage?.from?.name
                                findViewById<CardView>(R.id.replyAvatarMenu).visibility = View.VISIBLE
                            }
                        }
                    })
                }
            }
        }

        /**
         * Shows either initials or a photo for a message's sender. With no photo URL, the initials
         * are the first letters of the first two words of the name, without changing case, so "ana
         * lee" gives "al". A null sender leaves the abbreviation view visible but keeps its
         * previous text.
         */
        private fun setAvatar(item: MailboxMessage, emailAbbreviation: TextView, userAvatar: CircleImageView) {
            if (item.from?.profileImageUrl.isNullOrEmpty()) {
                emailAbbreviation.visibility = View.VISIBLE
                item.from?.name?.trim()?.split("\\s+".toRegex())?.let {
                    if (item.from != null) {
                        emailAbbreviation.text = it[0].take(1) + it.getOrElse(1) { "" }.take(1)
                    }
                }

                // Any earlier image is cleared, so the gray circle behind the initials shows
                // through.
                userAvatar.setImageResource(0)
                userAvatar.setBackgroundResource(R.drawable.round_gray_icon_sized)
            } else {
                // With a photo, the initials are hidden and cleared and the image is loaded from
                // the URL.
                emailAbbreviation.visibility = View.GONE
                emailAbbreviation.text = ""

                item.from?.profileImageUrl?.let {
                    userAvatar.loadUrl(it)
                }
            }
        }

        /**
         * Renders subject and body as HTML into the given views, and a null subject view skips the
         * subject. API 24 and later use the legacy mode flag; older versions use the one-argument
         * overload.
         */
        private fun setText(item: MailboxMessage, textSubject: TextView?, textMessage: TextView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textSubject?.text = Html.fromHtml(item.unescapedSubject, Html.FROM_HTML_MODE_LEGACY)
                textMessage.text = Html.fromHtml(item.unescapedText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                textSubject?.text = Html.fromHtml(item.unescapedSubject)
                textMessage.text = Html.fromHtml(item.unescapedText)
            }
        }
    }

    /**
     * Every row inflates the same details layout, and there is only ever one row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_mailbox_message_details))

    /**
     * The position is ignored: the single row always gets the whole details object and the shared
     * scroll objects.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items, scrollView, scrollListener)

    /**
     * Fixed at one row even when `items` is null, in which case bind throws on its non-null
     * assertion.
     */
    override fun getItemCount(): Int = 1
}
