/*
 * A modal dialog that lists the teams returned by `TeamRepository.getNoSharedTeams()`, highlights
 * and scrolls to the one named by `currentTeam`, and reports a tapped team to a
 * `SelectTeamListener`. Callers build it with `configToSelectTeam`, chain `setListener` and
 * `setModalTitle`, then call `show`, because the title and `currentTeam` are only read when the
 * view is created. A tap overwrites `currentTeam` and hands the fragment itself to the listener,
 * which reads the choice back from that field; the dialog stays open until cancel is pressed.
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
import com.bradetia.FinalSurge.UI.adapters.SelectTeamAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Teams
import com.bradetia.FinalSurge.repositories.TeamRepository

class SelectTeamFragment : EventListenerDialogFragment() {
    lateinit var teamsList: List<Teams>
    private var mListener: SelectTeamListener? = null
    var mModalTitle: String? = null
    var teamRepository: TeamRepository = TeamRepository()
    var currentTeam = ""

    interface SelectTeamListener {
        fun addToSelectTeamFragment (fragment: SelectTeamFragment)
    }

    /**
     * Linear scan by `teamName`, so with duplicate names the first wins; falls back to 0 for no
     * match or an empty list, e.g. `currentTeam` "B" in [A, B, C] gives 1 and "Z" gives 0.
     */
    private fun getCurrentTeamIndex () : Int {
        for (t in 0 until teamsList.size) {
            if (currentTeam == teamsList[t].teamName) {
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

        // Must run before the adapter and `getCurrentTeamIndex`, since both read the `lateinit`
        // list.
        teamsList = teamRepository.getNoSharedTeams()

        val adapter = SelectTeamAdapter(context, teamsList, currentTeam)
        requireView().findViewById<ListView>(R.id.mListView)?.adapter = adapter
        requireView().findViewById<ListView>(R.id.mListView)?.setSelection(getCurrentTeamIndex())

        requireView().findViewById<ListView>(R.id.mListView)?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null `teamName` is stored as an empty string.
                currentTeam = teamsList[position].teamName ?: ""
                if (mListener !== null) {
                    mListener?.addToSelectTeamFragment (this@SelectTeamFragment)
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
        // Dropping the window title leaves only the layout's own `dialog_title` view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view: View = inflater.inflate(R.layout.modal_basic, container, false)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host's listener so the fragment no longer holds it after detaching.
        mListener = null
    }

    fun show(manager: FragmentManager) {
        super.show (manager, TAG)
    }

    fun setListener(listener: SelectTeamListener) : SelectTeamFragment {
        mListener = listener
        return this
    }

    fun setModalTitle(title: String) : SelectTeamFragment {
        mModalTitle = title
        return this
    }

    companion object {
        const val TAG = "TAG"

        /**
         * Presets `currentTeam` before the view exists so the matching row starts highlighted and
         * scrolled into view.
         */
        fun configToSelectTeam (
            value: String
        ) : SelectTeamFragment {
            val modal = SelectTeamFragment()
            modal.currentTeam = value
            return modal
        }
    }
}
