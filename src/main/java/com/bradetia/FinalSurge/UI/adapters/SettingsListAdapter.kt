/*
 * A RecyclerView adapter draws a settings screen from a list of SettingsItem rows. getItemViewType
 * maps each item's SettingType to one of four row kinds, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder passes the item, the adapter and the shared
 * listener to the holder's bind. Rows write edits straight back into SettingsItem.value and report
 * taps and edits through the single ClickListener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.requestModels.ProfileSave
import com.bradetia.FinalSurge.util.Helpers

import kotlinx.android.synthetic.main.item_settings_item_view.view.*
import kotlinx.android.synthetic.main.item_settings_coach_item_view.view.icon
import kotlinx.android.synthetic.main.item_settings_coach_item_view.view.iconTitle
import kotlinx.android.synthetic.main.item_settings_user_info_view.view.menuCoach
import kotlinx.android.synthetic.main.item_settings_user_info_view.view.profileImage
import kotlinx.android.synthetic.main.item_settings_user_info_view.view.userFullName

import org.jetbrains.anko.textColor

class SettingsListAdapter(
    val context: Context,
    var list: List<SettingsItem>,
    val listener: ClickListener?) :
    RecyclerView.Adapter<SettingsListAdapter.ViewHolder>() {



    /**
     * View type codes. getItemViewType returns them, and onCreateViewHolder reads them back to
     * pick a holder, so the two methods must agree on each value.
     */
    private var VIEW_TYPE_ITEM = 0
    private  val VIEW_TYPE_COACH = 1
    private  val VIEW_TYPE_USER_INFO = 2
    private  val VIEW_TYPE_EDIT_TEXT = 3

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Coach, Profile and EditText get their own layouts. OpenScreen, Measurement, Switch,
     * SwitchOpenScreen and EditPhone all share the plain item row, which shows or hides its parts
     * by type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].type) {
            SettingType.Coach -> VIEW_TYPE_COACH
            SettingType.Profile-> VIEW_TYPE_USER_INFO
            SettingType.EditText-> VIEW_TYPE_EDIT_TEXT
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return when {
            viewType == VIEW_TYPE_COACH -> {
                CoachItemViewHolder(
                    parent.inflate(R.layout.item_settings_coach_item_view)
                )
            }
            viewType == VIEW_TYPE_USER_INFO -> {
                UserInfoViewHolder(
                    parent.inflate(R.layout.item_settings_user_info_view)
                )
            }
            viewType == VIEW_TYPE_EDIT_TEXT -> {
                EditTextViewHolder(
                    parent.inflate(R.layout.item_settings_editext_view)
                )
            }
            else -> {
                ItemViewHolder(
                    parent.inflate(R.layout.item_settings_item_view)
                )
            }
        }
    }


    /**
     * The adapter passes itself so a holder can compare its position with itemCount and hide the
     * divider on the last row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)

    }

    enum class SettingType {
        OpenScreen,
        Measurement,
        Switch,
        SwitchOpenScreen,
        EditPhone,
        Coach,
        EditText,
        Profile

    }

     /**
      * The meaning of a field depends on the type. For Switch rows, value is the text "true" or
      * anything else. For OpenScreen, booleanValue picks the subtitle color. For Profile,
      * booleanValue shows the coach menu. data carries a Coach, a ProfileSave or a Bitmap.
      */
     class SettingsItem(
        val type: SettingType,
        val id: Int,
        var title: String,
        var value: String? = null,
        var data: Any? = null,
        var enabled : Boolean? = true,
        var booleanValue: Boolean? = false
    )

    /**
     * Called for row taps, profile image taps, and every change to the text in an EditText row, so
     * one handler sees both clicks and edits.
     */
    interface ClickListener {
        fun onItemClicked(
            item: SettingsItem
        )
    }

    abstract class ViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder (itemView) {
        abstract fun bind(
            item: SettingsItem,
            adapter: SettingsListAdapter,
            listener: ClickListener?
        )

    }

    /**
     * Holders are recycled, so each bind sets every optional part to visible or gone. Otherwise
     * parts from an earlier item type would remain.
     */
    class ItemViewHolder(itemView: View): ViewHolder(itemView) {
        private var phoneWatcher: TextWatcher? = null

         override fun bind(
             item: SettingsItem,
             adapter: SettingsListAdapter,
             listener: ClickListener?
         ) {

             //Title
             itemView.itemTitle?.text = item.title.localized()
             // The arrow shows only for OpenScreen. A SwitchOpenScreen row shows the switch but no
             // arrow.
             itemView.itemArrow?.visibility = if (item.type == SettingType.OpenScreen) View.VISIBLE else View.GONE
             // The subtitle starts hidden and is shown only for an OpenScreen item whose value is
             // not null.
             itemView.itemSubTitle?.visibility = View.GONE
             //subTitle
             if (item.type == SettingType.OpenScreen){
                 item.value?.let{
                     itemView.itemSubTitle?.visibility = View.VISIBLE
                     itemView.itemSubTitle?.text = it.localized()
                     itemView.itemSubTitle?.textColor = ContextCompat.getColor(itemView.context,
                     if (item.booleanValue == true) R.color.primary else R.color.primaryText)
                 }
             }

             //Switch
             if (item.type == SettingType.Switch || item.type == SettingType.SwitchOpenScreen) {
                 itemView.itemSwitch?.visibility = View.VISIBLE
                 // Any value other than the exact string "true", including null, leaves the switch
                 // unchecked.
                 itemView.itemSwitch?.isChecked = item.value == "true"
             }else{
                 itemView.itemSwitch?.visibility = View.GONE
             }



             //Text value
             if (item.type == SettingType.Measurement) {
                itemView.itemValue?.visibility = View.VISIBLE
                itemView.itemValue?.text = item.value
             }else{
                itemView.itemValue?.visibility = View.GONE

             }

            //Edit Phone
             phoneWatcher?.let { itemView.itemEditText?.removeTextChangedListener(it) }
             phoneWatcher = null
             if (item.type == SettingType.EditPhone) {
                 itemView.itemEditText?.visibility = View.VISIBLE
                 // A one-element array gives the anonymous watcher a mutable slot that holds the
                 // field's last character from before each change.
                 var lastChar = arrayOf(" ")

                 //Insert a dash after the 3rd and 7th character unless one was just removed
                 val watcher = object : TextWatcher {
                     override fun afterTextChanged(editable: Editable) {}

                     override fun beforeTextChanged(
                         s: CharSequence,
                         start: Int,
                         count: Int,
                         after: Int
                     ) {
                         // When the text has 0 or 1 characters, lastChar keeps the character
                         // stored on an earlier change.
                         val length: Int = itemView.itemEditText.text.toString().length
                         if (length > 1) {
                             lastChar[0] =
                                 itemView.itemEditText.text.toString().substring(length - 1)
                         }
                     }

                     override fun onTextChanged(
                         s: CharSequence,
                         start: Int,
                         before: Int,
                         count: Int
                     ) {
                         val length: Int = itemView.itemEditText.text.toString().length

                         // Example: typing the third digit of "555" moves the length from 2 to 3
                         // with lastChar "5", so a dash is appended and the text becomes "555-".
                         // Appending runs the watcher again at length 4, which adds nothing. When
                         // "555-" is backspaced to "555", lastChar is "-", so no dash is added
                         // back. The user can therefore delete the dash.
                         if (lastChar[0] != "-") {
                             if (length == 3 || length == 7) {
                                 itemView.itemEditText.append("-")
                             }
                         }
                         // Runs on every change, including the appended dash, so the item's value
                         // always holds the formatted text.
                         item.value= itemView.itemEditText.text.toString()
                     }
                 }
                 phoneWatcher = watcher
                 itemView.itemEditText?.addTextChangedListener(watcher)
                 // Setting the text runs the watcher above, so item.value is rewritten from the
                 // field's own text and dashes can be appended at lengths 3 and 7. The watcher of
                 // an earlier bind is removed first, so a recycled row keeps only the current one.
                 itemView.itemEditText?.setText(item.value)
             }else{
                 itemView.itemEditText?.visibility = View.GONE

             }

             // Hide divider for last item
             itemView.divider?.visibility = if (layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
             // The tag records the position at bind time. It is not updated when rows move without
             // being rebound.
             itemView.tag = layoutPosition

             itemView.setOnClickAction{
                 // A phone row takes a tap as a request to edit. It moves focus and the cursor to
                 // the end of the field and shows the keyboard instead of notifying the listener.
                 if (item.type == SettingType.EditPhone) {
                     itemView.itemEditText?.isFocusable = true;
                     itemView.itemEditText?.requestFocus()
                     itemView.itemEditText?.setSelection(itemView.itemEditText?.text?.length!!)
                     val imm: InputMethodManager = itemView.context.getSystemService(
                         Context.INPUT_METHOD_SERVICE) as InputMethodManager
                     imm.showSoftInput(itemView.itemEditText, 0)
                 }
                 else listener?.onItemClicked(item)
             }

         }

    }

    /**
     * The labels, avatar, divider and click handler are set only when data is a Coach. For any
     * other data, only the tag is set.
     */
    class CoachItemViewHolder(itemView: View): ViewHolder(itemView) {

        override fun bind(
            item: SettingsItem,
            adapter: SettingsListAdapter,
            listener: ClickListener?
        ) {
            (item.data as? Coach)?.also { coach ->
                itemView.itemTitle?.text = coach.fullName
                // A confirmed coach shows the accepted text in the regular color. An unconfirmed
                // one shows the pending text in the primary color.
                itemView.itemSubTitle?.text = if (coach.confirmed) "msg_accepted".localized() else "msg_pending".localized()
                itemView.itemSubTitle?.setTextColor(Helpers.getColor(itemView.context,
                    if (coach.confirmed) R.color.regularText else R.color.primary))

                if (coach.profilePicUrl != null) {
                    itemView.iconTitle?.visibility = View.GONE
                    // The tint is cleared because a recycled row may still carry the gray tint
                    // from an earlier coach who had no picture. That tint would cover the loaded
                    // photo.
                    itemView.icon?.clearColorFilter()

                    Glide.with(itemView.context)
                        .load(coach.profilePicUrl)
                        .into(itemView.icon)
                }else{
                    // Without a picture, the icon is tinted gray and shows the coach's
                    // abbreviation on top of it.
                    itemView.icon?.setColorFilter(Helpers.getColor(itemView.context, R.color.mediumGray), PorterDuff.Mode.SRC_IN)
                    itemView.iconTitle?.text = coach.abbreviation
                    itemView.iconTitle?.visibility = View.VISIBLE
                }
                itemView.divider?.visibility = if (layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
                itemView.setOnClickListener {
                    listener?.onItemClicked(item)
                }
            }

            itemView.tag = layoutPosition

        }

    }
    /**
     * Only the profile image is clickable in this row. Tapping elsewhere does nothing.
     */
    class UserInfoViewHolder(itemView: View): ViewHolder(itemView) {

        override fun bind(
            item: SettingsItem,
            adapter: SettingsListAdapter,
            listener: ClickListener?
        ) {
            itemView.profileImage?.setOnClickListener {
                listener?.onItemClicked(item)
            }

            //Check Profile
            val user = item.data as? ProfileSave
            // A ProfileSave without a medium image URL falls back to the default avatar drawable.
            user?.let {
                it.mediumProfileImage?.let { url ->
                    Glide.with(itemView)
                            .load(url)
                            .into(itemView.profileImage)
                } ?: itemView.profileImage?.setImageResource(R.drawable.default_avatar)
            }


            //Check Image
            val image = item.data as? Bitmap
            // A Bitmap in data replaces the image directly. If data is neither type, the image
            // view keeps what it last showed.
            if (image != null) {
                itemView.profileImage?.setImageBitmap(image)
            }


            itemView.userFullName?.text = item.value
            // booleanValue decides whether the coach menu entry is visible.
            itemView.menuCoach?.visibility = if (item.booleanValue == true) View.VISIBLE else View.GONE

            itemView.tag = layoutPosition

        }

    }

    /**
     * Each holder keeps one watcher for its whole life and points it at the current item on every
     * bind.
     */
    class EditTextViewHolder(itemView: View): ViewHolder(itemView) {
        private val textWatcher: TextChangedListener = TextChangedListener(0, null);

        override fun bind(
            item: SettingsItem,
            adapter: SettingsListAdapter,
            listener: ClickListener?
        ) {
            // The watcher is detached before setText. Otherwise loading the new item's text would
            // fire onTextChanged and write it into the previously bound item and notify the
            // listener.
            itemView.itemEditText?.removeTextChangedListener(textWatcher);
            itemView.itemEditText?.setText(item.value);
            itemView.itemEditText?.setHint(item.title.localized())

            // These fields replace the placeholder values given to the constructor, so the watcher
            // acts on the item bound now.
            textWatcher.item = item
            textWatcher.listener = listener
            textWatcher.position = layoutPosition


            // The watcher is attached again only after the text is set, so only user edits reach
            // it.
            itemView.itemEditText?.addTextChangedListener(textWatcher);

            itemView.setOnClickListener {
                itemView.itemEditText?.isFocusable = true;
                itemView.itemEditText?.requestFocus()
                // If the text is null, the cursor goes to position 0.
                itemView.itemEditText?.setSelection(itemView.itemEditText?.text?.length ?: 0)
                val imm: InputMethodManager? = itemView.context?.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(itemView.itemEditText, 0)
            }
            itemView.divider?.visibility = if (layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
            itemView.tag = layoutPosition
        }

        inner class TextChangedListener: TextWatcher {
            var listener : ClickListener? = null
            var item : SettingsItem? = null
            var position: Int = 0

            constructor(position: Int, listener: ClickListener?){
                this.position = position
                this.listener = listener
            }

            /**
             * Inside apply, this is the bound SettingsItem. Each edit that changes the text
             * updates its value and reports the item to the listener, so a listener sees an edit
             * as an item click. Text equal to the stored value is ignored.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item?.apply {
                    val value = s?.let{ s.toString() }
                    if (value != item?.value) {
                        item?.value = value
                        listener?.onItemClicked(this)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        }


    }

}
