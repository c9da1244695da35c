/*
 * Shows a bottom-anchored modal that lists workout libraries in a RecyclerView and reports the
 * tapped one. configModal builds the instance with its style, its current library and the list.
 * onViewCreated wires the adapter, scrolls to the current library by key and sets up the two close
 * actions. Selection only calls the listener, and the modal is dismissed by the close icon, a tap
 * on topView, or on pause.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.WorkoutLibraryListAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.WorkoutLibrary
import java.util.ArrayList

class SelectLibraryFragment : EventListenerDialogFragment() {
    private var mListener: SelectWorkoutLibraryListener? = null

    /**
     * The empty default keeps adapter and index lookups safe when no list was given.
     */
    private var libraries : List<WorkoutLibrary> = ArrayList()
    var currentLibrary : WorkoutLibrary? = null

    companion object {
        fun configModal(currentLibrary : WorkoutLibrary?, libraries: List<WorkoutLibrary>?): SelectLibraryFragment {
            val libraryModal = SelectLibraryFragment()
            libraryModal.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
            libraryModal.currentLibrary = currentLibrary
            // A null list becomes an empty one.
            libraryModal.libraries = libraries ?: ArrayList()
            return libraryModal
        }
    }

    interface SelectWorkoutLibraryListener {
        fun onWorkoutLibrarySelect(mWorkoutLibrary: WorkoutLibrary?, modal: SelectLibraryFragment?)
    }

    /**
     * Compares by key and returns -1 when nothing matches. When currentLibrary is null, its key is
     * null, so any library with a null key matches.
     */
    private fun getGetCurrenLibraryIndex(): Int {
        libraries.forEachIndexed { index, workoutLibrary ->
            if(workoutLibrary.key == this.currentLibrary?.key) return index
        }
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment

       dialog?.window?.setGravity(Gravity.BOTTOM)
       dialog?.window?.setWindowAnimations(R.style.PopAnimationFromBottom)
       // These window settings run before inflation so the dialog slides in at the bottom over a
       // light dim.
       dialog?.window?.setDimAmount(0.3f)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           // Assignment replaces the earlier value, so on O and later both light flags are set
           // together.
           dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

     }


    return inflater.inflate(R.layout.pop_modal_library_select, container, false)
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById(R.id.titleSelect) as TextView?)?.text = localized("action_select")
        (requireView().findViewById(R.id.subTypesList) as RecyclerView?)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A tap only forwards the item and this fragment to the listener. The modal does not
        // dismiss itself here.
        val adapter = WorkoutLibraryListAdapter(context, currentLibrary, libraries, object : WorkoutLibraryListAdapter.ClickListener {
            override fun onItemClicked(item: WorkoutLibrary?) {
                mListener?.onWorkoutLibrarySelect(item, this@SelectLibraryFragment)
            }
        })
        (requireView().findViewById(R.id.subTypesList) as RecyclerView?)?.adapter = adapter

        // Scrolls only when the current library is found; for example, an index of -1 leaves the
        // list at the top.
        val index = libraries.indexOfFirst { it.key == this.currentLibrary?.key }
        if(index >= 0) (requireView().findViewById(R.id.subTypesList) as RecyclerView?)?.scrollToPosition(index)

        (requireView().findViewById(R.id.close_popup) as ImageView?)?.setOnClickListener {
            // Dismissal waits for the rippleStandart duration, in milliseconds, so the ripple on
            // the icon can play first.
            Handler().postDelayed({ dismissAllowingStateLoss() }, resources.getInteger(R.integer.rippleStandart).toLong())
        }

        (requireView().findViewById(R.id.topView) as View?)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The modal is closed whenever it pauses, so it never returns after backgrounding. The
        // state-loss variant avoids the exception that can follow a state save.
        if(dialog != null) dismissAllowingStateLoss()
    }
    fun setListener(listener: SelectWorkoutLibraryListener): SelectLibraryFragment {
        this.mListener = listener
        return this
    }

    fun show(manager: FragmentManager) {
        // Skips the call once this instance already has a dialog.
        if(dialog == null) super.show(manager, "TAG")
    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
    }

    /**
     * The dialog is created with this theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
