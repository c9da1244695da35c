/*
 * Shows a bottom-positioned dialog that lists the sub-types of one activity type so one can be
 * picked as a filter. The factory configModal builds the instance, setListener attaches the
 * callback, and show opens it. The type and the preselected list live in plain fields rather than
 * arguments, so an instance the system recreates starts with an empty type. A row tap marks only
 * that sub-type as selected and reports it, with the type and this fragment, to the listener. The
 * close icon, the top area and any pause dismiss the dialog.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.ActivitySubTypeListAdapter
import com.bradetia.FinalSurge.models.FilterActivitySubType
import com.bradetia.FinalSurge.models.FilterActivityType

class ActivitySubTypeFilterFragment : EventListenerDialogFragment() {

    var activityType: FilterActivityType = FilterActivityType()
    private var selectedItems: MutableList<FilterActivitySubType> = mutableListOf()
    /** The system calls this to get the DialogFragment's layout, regardless
    of whether it's being displayed as a dialog or an embedded fragment. */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment

        dialog?.window?.setGravity(Gravity.BOTTOM)
        // These window settings apply only when a dialog exists; when the fragment is embedded,
        // dialog is null and the calls do nothing.
        dialog?.window?.setWindowAnimations(R.style.PopAnimationFromBottom)

        dialog?.window?.setDimAmount(0.3f)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // On API 26 and up this replaces the value set above with both light-bar flags, while API
        // 23 to 25 keep only the light status bar flag; either assignment overwrites any other
        // flags already on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        return inflater.inflate(R.layout.pop_modal_subtypes_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the same activityType and selectedItems objects, so the flags changed
        // in the click handler below are on the objects it was given.
        val adapter = ActivitySubTypeListAdapter(
            context,
            activityType,
            selectedItems,
            object : ActivitySubTypeListAdapter.ClickListener {
                override fun onItemClicked(item: FilterActivitySubType) {

                    // Single choice by key: with sub-types keyed A, B and C, a tap on B leaves
                    // only B selected, and any other sub-type sharing B's key would be marked too.
                    activityType.subTypes.forEachIndexed { index, type ->

                        type.isSelected = (type.subTypeKey == item.subTypeKey)
                    }

                    // The dialog is not dismissed here, and with no listener set a tap only
                    // changes the flags.
                    mListener?.onItemSelected(item, activityType, this@ActivitySubTypeFilterFragment)

                }

            })

        requireView().findViewById<TextView>(R.id.typeName)?.text = activityType.activityTypeName

        requireView().findViewById<RecyclerView>(R.id.subTypesList)?.run {
            layoutManager = LinearLayoutManager(this@ActivitySubTypeFilterFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.subTypesList)?.adapter = adapter

        requireView().findViewById<ImageView>(R.id.close_popup)?.setOnClickListener {

            // Dismissal waits for the number of milliseconds in the rippleStandart integer
            // resource, posted on a Handler bound to the click's thread, which is the main thread.
            Handler().postDelayed(
                {
                    dismissAllowingStateLoss()
                },
                resources.getInteger(R.integer.rippleStandart).toLong()
            )
        }

        requireView().findViewById<View>(R.id.topView)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()

        // Any pause, such as the app going to the background, closes the dialog; the state-loss
        // variant still works after instance state has been saved.
        if (dialog != null) {
            dismissAllowingStateLoss()
        }
    }

    interface DialogListener {
        fun onItemSelected(
            item: FilterActivitySubType,
            type: FilterActivityType,
            fragment: ActivitySubTypeFilterFragment?
        )
    }

    private var mListener: DialogListener? = null

    /**
     * DialogFragment builds its dialog with getTheme(), so this theme takes the place of the one
     * passed to setStyle in configModal.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun setListener(listener: DialogListener): ActivitySubTypeFilterFragment {
        this.mListener = listener
        return this
    }
    fun show(manager: FragmentManager) {
        // A second call while a dialog already exists does nothing, which prevents stacked copies.
        if (dialog == null) {
            super.show(manager, "TAG")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback stops the destroyed fragment from holding a reference to its
        // caller.
        mListener = null
    }

    companion object {

        fun configModal(
            type: FilterActivityType,
            selectedSubtypes: MutableList<FilterActivitySubType>?
        ): ActivitySubTypeFilterFragment {
            val fragment = ActivitySubTypeFilterFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialogStyle)
            fragment.activityType = type
            // A null list becomes an empty one; otherwise the caller's own list object is kept,
            // not a copy, and later handed to the adapter.
            fragment.selectedItems = selectedSubtypes ?: mutableListOf()


            return fragment
        }
    }

}
