/*
 * Builds one titled section of settings rows. It inflates a layout, shows or hides the title, top
 * margin and footer from the model, and fills a vertical list with the model's enabled items. Row
 * taps come back from the adapter through onItemClicked and go straight to the listener.
 * refreshItem redraws one row, or every row when given a negative id.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.extensions.localized
import kotlinx.android.synthetic.main.view_settings.view.*

class SettingsListView(context: Context, val model: SettingsListModel, val listener: SettingsListener) : LinearLayout(context), SettingsListAdapter.ClickListener {
    // Set once in init. It stays null only until construction finishes.
    private var adapter: SettingsListAdapter? = null

    // Only an explicit false in showTopMargin hides the top margin; null and true keep it.
    class SettingsListModel(val tag: String, val  title: String, val footer: String?, var settings: List<SettingsListAdapter.SettingsItem>, var enabled: Boolean? = true, var showTopMargin: Boolean? = true)

    init {
        inflate(context, R.layout.view_settings, this)
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        settingsList?.layoutManager = mLayoutManager
        /**
         * An empty title hides the view entirely, so no blank header space is left.
         */
        if (model.title.isNotEmpty()) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = model.title.localized()
        } else {
            tvTitle?.visibility = View.GONE
        }

        if (model.showTopMargin == false) {
            topMargin?.visibility = View.GONE
        }

        model.footer?.let {
            tvFooter?.visibility = View.VISIBLE
            tvFooter?.text = it.localized()
        }?: kotlin.run { tvFooter?.visibility = View.GONE }

        /**
         * The list is filtered once, here. Items whose enabled flag is null count as disabled, and
         * later changes to model.settings do not reach the adapter.
         */
        val settings: MutableList<SettingsListAdapter.SettingsItem> = ArrayList()
        for (element in model.settings) {
            if (element.enabled == true) settings.add(element)
        }

        adapter = SettingsListAdapter(context, settings, this)
        settingsList?.itemAnimator = null
        settingsList?.adapter = adapter
    }

    interface SettingsListener  { fun onSettingClick(item: SettingsListAdapter.SettingsItem) }

    override fun onItemClicked(item: SettingsListAdapter.SettingsItem) {
        listener.onSettingClick(item)
    }

    fun refreshItem(id: Int) {
        val handler = Handler()
        // Posting defers the redraw until after the current call returns, on the looper of the
        // calling thread.
        handler.post {
            if (id < 0) {
                adapter?.notifyDataSetChanged()
                return@post
            }
            // The id is searched linearly in the adapter's filtered list, and the first match
            // wins.
            adapter?.list?.let {
                var index = -1
                for (i in it.indices){
                    if (it[i].id == id) {
                        index = i
                        break
                    }
                }
                adapter?.notifyItemChanged(index)
            }
        }
            }
}
