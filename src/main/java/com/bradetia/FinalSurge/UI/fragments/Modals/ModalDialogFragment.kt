/*
 * Shows a centered modal dialog in one of two layouts: a confirmation with optional accept and
 * cancel buttons and text that can carry a link, or a read-only summary of a pain point record. A
 * caller builds an instance through a companion factory, which sets the content fields and the
 * modal type. The caller can then chain setListener and setLink, and finally calls show.
 * onCreateView picks the layout from modalType and onViewCreated fills it, so every field must be
 * set before the fragment is shown. Each button press, back release and dismissal is reported to
 * the single listener with an Action and the modal type.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.extensions.prepareLinks
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setupLinks
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.views.PainPointView.PainPointView

open class ModalDialogFragment : KotlinBaseDialogFragment() {
    /**
     * Receives every Action; when null, the buttons still dismiss the dialog but nobody is told.
     */
    private var mListener: ModalDialogListener? = null

    private var text: String? = null
    private var title: String? = null

    /**
     * Target for the bracketed span in text; it is only used when text is also set and is read in
     * onViewCreated, so setLink must come before show.
     */
    private var link: String? = null

    /**
     * A null button title leaves that button's visibility untouched, so the layout's own default
     * decides whether it appears.
     */
    private var cancelTitle: String? = null
    private var acceptTitle: String? = null
    /**
     * Only the PainPointInfo layout reads this; when it is null, the level, duration and trend
     * texts become null and the pain point view is left unset.
     */
    private var painPointRecord: PainPointRecord? = null

    /**
     * Defaults to CancelAccept and only configPainPointModal changes it; it must not change after
     * onCreateView because it chose the inflated layout.
     */
    private var modalType: ModalType = ModalType.CancelAccept

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setDimAmount(0.3f)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Both checks run on O and later, and the second assignment replaces the first, so API 23
        // to 25 get only the light status bar while 26 and up also get the light navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        val layoutResId = when (modalType) {
            ModalType.PainPointInfo -> {
                R.layout.dialog_pain_injury_point
            }
            ModalType.CancelAccept -> {
                R.layout.dialog_agreemenet_confirm
            }
        }
        return inflater.inflate(layoutResId, container, false)
    }

    /**
     * Runs after every dismissal, including the ones the buttons trigger, so an Accept click
     * reaches the listener as Accept and then OnDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.mListener?.onDialogButtonClick(Action.OnDismiss, this, modalType)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the release of BACK is reported, as OnBack, and consumed; the press itself returns
        // false and goes on to the dialog's normal key handling.
        this.dialog?.setOnKeyListener { _, keyCode, event ->
            // if keycode is BACK disable
            val onBackPressed = if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                this.mListener?.onDialogButtonClick(Action.OnBack, this, modalType)
                true
            } else false
            onBackPressed
        }

        when (modalType) {
            ModalType.PainPointInfo -> {
                // This variant can be cancelled; the close icon dismisses it directly, so from
                // that icon the listener hears only OnDismiss.
                isCancelable = true

                val textView: TextView? = requireView().findViewById(R.id.dialogTitle)
                textView?.let {
                    it.text = painPointRecord?.painPoint?.name
                }
                val closeBtn: ImageView? = requireView().findViewById(R.id.closeDialog)
                closeBtn?.let {
                    it.setOnClickAction {
                        this.dismiss()
                    }
                }

                // Set localized labels
                val painLevelLabel: TextView? = requireView().findViewById(R.id.pain_level_label)
                painLevelLabel?.text = localized("msg_pain_level")

                val painDurationLabel: TextView? = requireView().findViewById(R.id.pain_duration_label)
                painDurationLabel?.text = localized("msg_pain_duration")

                val painTrendLabel: TextView? = requireView().findViewById(R.id.pain_trend_label)
                painTrendLabel?.text = localized("msg_pain_trend")

                val painNotesLabel: TextView? = requireView().findViewById(R.id.pain_notes_label)
                painNotesLabel?.text = localized("msg_pain_notes")

                // Populate pain level
                val personLevelTextView: TextView? = requireView().findViewById(R.id.painLevelText)
                personLevelTextView?.text = painPointRecord?.getPainLevelDescription(context)

                // Populate pain duration
                val personDurationTextView: TextView? = requireView().findViewById(R.id.painDurationText)
                personDurationTextView?.text = painPointRecord?.getPainDurationDescription(context)

                // Populate pain trend
                val personTrendTextView: TextView? = requireView().findViewById(R.id.painTrendText)
                personTrendTextView?.text = painPointRecord?.getPainTrendDescription(context)

                painPointRecord?.let { record ->
                    val painPointView: PainPointView? = requireView().findViewById(R.id.painPoint)
                    painPointView?.setupData(record, record.getPointColor(context))
                }
                // Notes show only when non-null and non-empty; otherwise the notes block is
                // removed and the container switches to wrap content, so the dialog's height
                // follows the remaining content.
                if  ((painPointRecord?.painNotes != null) && painPointRecord?.painNotes!!.isNotEmpty()){
                    val textNotes: TextView? = requireView().findViewById(R.id.painNotes)
                    textNotes?.text= painPointRecord?.painNotes
                }else{
                    val notesContainer: LinearLayout? = requireView().findViewById(R.id.notesContainer)
                    notesContainer?.visibility = View.GONE
                    val dialogContainer: RelativeLayout? = requireView().findViewById(R.id.dialogContainer)
                    dialogContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

            }
            ModalType.CancelAccept -> {
                // If we need to prepare aggrement text - to view links
                val preparedText: Pair<String, HashMap<String, String>>? = link?.let { l ->
                    text?.let { t ->
                        val modifiedText = t.replace("[[[", "{{{").replace("]]]", "}}}")
                        val lnks: List<Triple<String, String, String>> = listOf(Triple("\\{\\{\\{", "\\}\\}\\}", l))


                        prepareLinks(modifiedText, lnks)
                    }
                }
                // Back cannot cancel this variant, so it closes only through its buttons, and each
                // button reports its Action before dismissing.
                this.isCancelable = false

                // Set title
                val confirmTitle: TextView? = requireView().findViewById(R.id.mConfirmTitle)
                confirmTitle?.text = this.title

                // Set accept button
                this.acceptTitle?.let {
                    val confirmAccept: TextView? = requireView().findViewById(R.id.mConfirmAccept)
                    confirmAccept?.text = it
                    val confirmAccept2: TextView? = requireView().findViewById(R.id.mConfirmAccept)
                    confirmAccept2?.visibility = View.VISIBLE

                    confirmAccept2?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@ModalDialogFragment.mListener?.onDialogButtonClick(Action.Accept, this@ModalDialogFragment, modalType)
                            this@ModalDialogFragment.dismiss()
                        }
                    })

                }


                // Set cancel button
                this.cancelTitle?.let {
                    val confirmCancel: TextView? = requireView().findViewById(R.id.mConfirmCancel)
                    confirmCancel?.text = it
                    val confirmCancel2: TextView? = requireView().findViewById(R.id.mConfirmCancel)
                    confirmCancel2?.visibility = View.VISIBLE

                    confirmCancel2?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@ModalDialogFragment.mListener?.onDialogButtonClick(Action.Cancel, this@ModalDialogFragment, modalType)
                            this@ModalDialogFragment.dismiss()
                        }
                    })
                }

                // Set text
                val confirmText: TextView? = requireView().findViewById(R.id.mConfirmText)
                // The raw text goes in first and is replaced below only when link preparation
                // produced a result, so without a link any triple brackets are shown as typed.
                confirmText?.text = this.text
                preparedText?.let {
                    val newText = it.first
                    val links = it.second

                    // Set text
                    val confirmText1: TextView? = requireView().findViewById(R.id.mConfirmText)
                    confirmText1?.text = newText
                    val confirmText2: TextView? = requireView().findViewById(R.id.mConfirmText)
                    confirmText2?.setupLinks(links)
                }

                // Hide divider if nessesary
                val scroll: NestedScrollView? = requireView().findViewById(R.id.scroll)
                // The divider appears once the content scrolls off the top: scrollY 0 gives
                // INVISIBLE and 1 gives VISIBLE. INVISIBLE keeps the divider's space, so the
                // layout does not shift.
                scroll?.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                    val divider: View? = requireView().findViewById(R.id.divider)
                    divider?.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    /**
     * Returns this so calls can chain off a factory, e.g.
     * configModal(...).setListener(l).show(fm).
     */
    fun setListener(listener: ModalDialogListener): ModalDialogFragment {
        this.mListener = listener
        return this
    }

    fun setLink(link: String): ModalDialogFragment {
        this.link = link
        return this
    }

    fun show(manager: FragmentManager) {
        if (dialog == null) {
            // Only show if a dialog is not already showing
            super.show(manager, null)
        }
    }

    /**
     * Dropping the listener here stops the fragment from holding on to the caller after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mListener = null
    }


    enum class ModalType {
        CancelAccept, PainPointInfo
    }

    enum class Action {
        Cancel, Accept, OnBack, OnDismiss
    }

    interface ModalDialogListener {
        /**
         * type defaults to CancelAccept, but every call in this class passes modalType explicitly.
         */
        fun onDialogButtonClick(action: Action, modal: ModalDialogFragment?, type: ModalType = ModalType.CancelAccept)
    }

    companion object {
        /**
         * The only factory that selects PainPointInfo; the record supplies every value that layout
         * shows.
         */
        fun configPainPointModal(painPoint: PainPointRecord): ModalDialogFragment {
            val frag = ModalDialogFragment()
            frag.painPointRecord = painPoint
            frag.modalType = ModalType.PainPointInfo
            return frag
        }
        /**
         * Leaves modalType at CancelAccept and link unset; any argument may be null, and a null
         * button title leaves that button as the layout defines it.
         */
        fun configModal(title: String?, text: String?, acceptTitle: String?, cancelTitle: String?): ModalDialogFragment {
            val frag = ModalDialogFragment()
            frag.text = text
            frag.title = title
            frag.cancelTitle = cancelTitle
            frag.acceptTitle = acceptTitle
            return frag
        }

    }

}
