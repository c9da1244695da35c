/*
 * A modal dialog that lists `BaseDataRepository.timeZones` and reports the tapped `TimeZone` to a
 * `TimeZoneListener`. `configToTimeZones` presets `timeZone` from a stored name. An empty name
 * leaves it null, and the dialog then starts at the index from `Helpers.getDeviceTimeZone`;
 * otherwise it starts at the row whose name matches. A tap stores the row object in `timeZone` and
 * passes the fragment to the listener. The listener can read `timeZone` and the caller-set
 * `requestCode` from that fragment to tell which picker answered.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SelectTimeZoneAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.TimeZone
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.Helpers

class SelectTimeZoneFragment : EventListenerDialogFragment() {
    var timeZone: TimeZone? = null
    private lateinit var timeZoneList: List<TimeZone>
    private var mListener: TimeZoneListener? = null
    var mModalTitle: String? = null
    private var baseDataRepository = BaseDataRepository()
    private var mRequestCode: Int = 0

    interface TimeZoneListener {
        fun addToTimeZoneListener (fragment: SelectTimeZoneFragment?)
    }

    /**
     * Only called when `timeZone` is non-null, as both call sites check first. Compares by `name`,
     * so e.g. a zone named like row 3 gives 3; a missing name gives 0.
     */
    private fun getCurrentTimeZoneIndex () : Int {
        for (t in 0 until timeZoneList.size) {
            if (timeZone!!.name == timeZoneList[t].name) {
                return t
            }
        }

        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.cancel_label).text = "action_cancel".localized()

        if (mModalTitle !== null) {
            requireView().findViewById<TextView>(R.id.dialog_title)?.text = mModalTitle
        }

        timeZoneList = baseDataRepository.timeZones

        // The same starting index is computed for the adapter's highlight and for `setSelection`;
        // both branches must stay alike so the highlighted row is the one scrolled to.
        val adapter = SelectTimeZoneAdapter(requireContext(), timeZoneList, if (timeZone === null) { Helpers.getDeviceTimeZone(timeZoneList) } else { getCurrentTimeZoneIndex() })
        requireView().findViewById<ListView>(R.id.mListView)?.adapter = adapter
        requireView().findViewById<ListView>(R.id.mListView)?.setSelection(if (timeZone === null) { Helpers.getDeviceTimeZone(timeZoneList) } else { getCurrentTimeZoneIndex() })

        requireView().findViewById<ListView>(R.id.mListView)?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Keeps the whole list entry, not just its name, so the listener gets the
                // repository's object.
                timeZone = timeZoneList[position]
                if (mListener !== null) {
                    mListener?.addToTimeZoneListener (this@SelectTimeZoneFragment)
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.mCancelModalDialog).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removing the window title leaves only the layout's own `dialog_title` view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.modal_basic, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    fun show (manager: FragmentManager) {
        super.show (manager, TAG)
    }

    fun setListener(listener: TimeZoneListener) : SelectTimeZoneFragment {
        mListener = listener
        return this
    }

    fun setModalTitle(title: String) : SelectTimeZoneFragment {
        mModalTitle = title
        return this
    }

    /**
     * Read-only view of `mRequestCode`, which defaults to 0 when `setRequestCode` is never called.
     */
    val requestCode get() = mRequestCode
    fun setRequestCode(code: Int): SelectTimeZoneFragment {
        mRequestCode = code
        return this
    }

    companion object {
        const val TAG = "TAG"

        /**
         * An empty string means no stored zone, so the device's zone is used as the starting row.
         */
        fun configToTimeZones (value: String) : SelectTimeZoneFragment {
            val modal = SelectTimeZoneFragment()
            if (value.isEmpty()) {
                modal.timeZone = null
            } else {
                modal.timeZone = BaseDataRepository().getTimeZoneByTimeZoneName(value)
            }
            return modal
        }
    }
}
