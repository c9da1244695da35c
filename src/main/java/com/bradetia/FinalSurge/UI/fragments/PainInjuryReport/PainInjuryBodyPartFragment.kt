/*
 * Shows one view of a body figure (front, back or foot, male or female) and lays tappable
 * pain-point markers over it, colouring each marker that has a recorded pain level. The host calls
 * setupData before the view exists. onActivityCreated then picks the image and titles, and 100 ms
 * later places the markers once the image has been measured. Tapping a marker opens the point
 * details screen, or shows a read-only modal in coach mode; isPainClicked blocks repeat taps until
 * the app resumes or the modal closes. updatePointData replaces a point's record and remembers its
 * id so that onResume refreshes just that marker.
 */
package com.bradetia.FinalSurge.UI.fragments.PainInjuryReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryPointDetailsActivity
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.views.PainPointView.PainPointView

class PainInjuryBodyPartFragment : KotlinBaseFragment(),
    ModalDialogFragment.ModalDialogListener {

    /**
     * Fired by the left and right tap areas of the layout; the host decides what each side means.
     */
    interface OnSideTapListener {
        fun onLeftSideTapClick()
        fun onRightSideTapClick()
    }

    private var mOnSideTapListener: OnSideTapListener? = null
    private var bodyType: PainPoint.BodyType? = null
    private var genderType: PainInjuryReportActivity.GenderType? = null
    /**
     * Every point the figure can show; drawPoints makes one marker per point that has usable
     * coordinates for the current gender.
     */
    private val globalPainPoints: MutableList<PainPoint> = mutableListOf()
    /**
     * Pain records matched to points by painPoint id; updatePointData removes a point's old
     * records before adding the new one.
     */
    private var pointRecords: MutableList<PainPointRecord> = mutableListOf()

    /**
     * Id of the last point changed through updatePointData. Values of zero or below, such as the
     * initial -1, mean onResume has nothing to refresh. It is never reset, so each later resume
     * refreshes that point again.
     */
    private var updatePointId: Int = -1
    private var viewAsCoach = false
    private  var colors:IntArray? = null
    /**
     * Tap guard that stops a second screen or modal from opening on a quick double tap. It is
     * cleared on resume, when the info modal is dismissed, or when there is no record to show.
     */
    private var isPainClicked = false

    /**
     * Must run before onActivityCreated, because view setup reads these fields. The lists are
     * appended to, not replaced.
     */
    fun setupData(
        type: PainPoint.BodyType,
        gender: PainInjuryReportActivity.GenderType,
        globalPoints: List<PainPoint>,
        records: List<PainPointRecord>,
        listener: OnSideTapListener, viewAsCoach : Boolean,
    ) {
        this.bodyType = type
        this.genderType = gender
        this.globalPainPoints.addAll(globalPoints)
        this.pointRecords.addAll(records)
        this.mOnSideTapListener = listener
        this.viewAsCoach = viewAsCoach
    }

    fun getActiveRecordsCount(): Int {
        return pointRecords.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pain_injury_body_part, container, false)
    }

    override fun updateLocaleStrings() {
        setupTitles()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Palette indexed by painLevel - 1, so level 1 takes the first colour and level 3 takes
        // colors[2].
        colors = resources.getIntArray(R.array.barColors)
        setupBodyPartView()
        // drawPoints needs measured sizes, so it runs after a 100 ms delay. The identity check
        // skips drawing if the view was destroyed or recreated in the meantime.
        val bodyImage = requireView().findViewById<ImageView?>(R.id.bodyImage)
        bodyImage?.postDelayed(Runnable {
            if (view?.findViewById<ImageView?>(R.id.bodyImage) === bodyImage) drawPoints()
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only the marker changed through updatePointData, in place, instead of adding
        // all the markers again.
        if (updatePointId > 0) {
            val container: RelativeLayout? = requireView().findViewById(R.id.pointsContainer)
            val point = globalPainPoints.firstOrNull { it.id == updatePointId }
            val pointView = container?.findViewWithTag<PainPointView>("point_$updatePointId")
            if (point != null && pointView != null) {
                val pointRecord = pointRecords.firstOrNull { it.painPoint?.id == point.id }
                if (pointRecord != null) {
                    pointView.setupData(pointRecord, colors?.get(pointRecord.painLevel -1) ?: 0)
                    // The listener is replaced so that later taps use the new record. The coach
                    // check matches pointsIsDisabled in drawPoints.
                    pointView.viewListener = View.OnClickListener {
                        if (!isPainClicked){
                            isPainClicked = true

                            val isCoachMode = isCoachModeActive()

                            val pointRecord =
                                pointRecords.firstOrNull { it.painPoint?.id == point.id }
                            if (!isCoachMode && !viewAsCoach) {
                                PainInjuryPointDetailsActivity.startScreen(
                                    requireActivity(),
                                    point,
                                    pointRecord,
                                    AppConfig.REQUEST_CODE_PAIN_POINT_DETAILS,
                                )
                            } else {
                                if (pointRecord != null) {
                                    showPointDataModal(pointRecord)
                                } else {
                                    isPainClicked = false
                                }
                            }
                        }
                    }
                } else {
                    // The point's record was removed, so the marker is reset to its empty state.
                    pointView.setupData(null)
                }

                pointView.invalidate()
            }
        }
        // Runs on every resume, so coming back from the details screen allows taps again.
        isPainClicked = false
    }

    override fun onDialogButtonClick(
        action: ModalDialogFragment.Action,
        fragment: ModalDialogFragment?,
        type: ModalDialogFragment.ModalType
    ) {
        // Only dismissal of the PainPointInfo modal matters here: it re-enables taps. All other
        // actions and modal types are ignored.
        when (action) {
            ModalDialogFragment.Action.OnDismiss -> {
                when (type) {
                    ModalDialogFragment.ModalType.PainPointInfo -> {
                        isPainClicked = false
                    }

                    else -> {

                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * For Back and Foot, the left title reads "left" and the right title reads "right". Every
     * other view swaps the two labels.
     */
    private fun setupTitles() {
        requireView().findViewById<TextView?>(R.id.titleLeft)?.apply {
            text = when (bodyType) {
                PainPoint.BodyType.Back, PainPoint.BodyType.Foot -> localized("msg_left")
                else ->  localized("msg_right")
            }
        }
        requireView().findViewById<TextView?>(R.id.titleRight)?.apply {
            text = when (bodyType) {
                PainPoint.BodyType.Back, PainPoint.BodyType.Foot -> localized("msg_right")
                else -> localized("msg_left")
            }
        }
    }

    private fun setupBodyPartView() {
        requireView().findViewById<ImageView?>(R.id.bodyImage)?.apply {
            // Any gender other than Male uses the female images, except Foot, which uses the male
            // foot image for both genders.
            val iconRes = when (genderType) {
                PainInjuryReportActivity.GenderType.Male -> {
                    when (bodyType) {
                        PainPoint.BodyType.Back -> R.drawable.pain_injury_male_back
                        PainPoint.BodyType.Foot -> R.drawable.pain_injury_male_foot
                        else -> R.drawable.pain_injury_male_front
                    }
                }

                else -> when (bodyType) {
                    PainPoint.BodyType.Back -> R.drawable.pain_injury_female_back
                    PainPoint.BodyType.Foot -> R.drawable.pain_injury_male_foot
                    else -> R.drawable.pain_injury_female_front
                }

            }
            setImageResource(iconRes)
        }
        setupTitles()

        requireView().findViewById<View?>(R.id.tapLeft)?.apply {
            setOnClickListener {
                mOnSideTapListener?.onLeftSideTapClick()
            }
        }
        requireView().findViewById<View?>(R.id.tapRight)?.apply {
            setOnClickListener {
                mOnSideTapListener?.onRightSideTapClick()
            }
        }
    }

    /**
     * Heights of the reference image that the stored point coordinates are measured in: 216 for
     * Foot and 486 for all other views.
     */
    private fun getDefaultImageHeight() = if (bodyType == PainPoint.BodyType.Foot) {
        216f
    } else {
        486f
    }

    private fun drawPoints() {
        val bodyContainerWidth = requireView().findViewById<RelativeLayout>(R.id.bodyPartView).width
        // Markers are offset from the horizontal centre of the container, which is half its width.
        val imageWidth = bodyContainerWidth / 2f
        val imageHeight = requireView().findViewById<ImageView>(R.id.bodyImage).height
        // Vertical origin for the markers: half of the image height after top and bottom padding
        // are removed.
        val imageStartY =
            (imageHeight - requireView().findViewById<ImageView>(R.id.bodyImage).paddingTop - requireView().findViewById<ImageView>(
                R.id.bodyImage
            ).paddingBottom) / 2f


        val imageHeight2 = requireView().findViewById<ImageView>(R.id.bodyImage).height
        // Drawn content height. Divided by the reference height, it gives the scale for the stored
        // coordinates. For example, 972 / 486 = 2, so fixedX 10 lands 20 px right of centre.
        val imageHeightDiff =
            imageHeight2 - requireView().findViewById<ImageView>(R.id.bodyImage).paddingTop - requireView().findViewById<ImageView>(
                R.id.bodyImage
            ).paddingBottom
        // Half the marker size, subtracted so that the marker's centre falls on the scaled
        // coordinate.
        val pointSide = resources.getDimensionPixelSize(R.dimen.pain_injury_pain_point_ripple_size) / 2
        // When the viewer is a coach, taps show a read-only modal instead of the details screen.
        val pointsIsDisabled =
            (isCoachModeActive() || viewAsCoach)

        // Points are skipped when the coordinate for the current gender is null or lacks x or y.
        globalPainPoints.forEach { point ->
            point
                .let { if (genderType == PainInjuryReportActivity.GenderType.Male) point.coordinateMale else point.coordinateFemale }
                ?.let {
                    if (it.x != null && it.y != null) {
                        val container: RelativeLayout? = requireView().findViewById(R.id.pointsContainer)
                        val pointView = PainPointView(context).apply {
                            // Lets onResume find this marker by point id.
                            tag = "point_${point.id}"
                            // Stored coordinates are relative to the reference image height, scaled to the drawn image
                            setupPointPosition(
                               ((imageWidth - pointSide) + (it.fixedX!! * (imageHeightDiff / getDefaultImageHeight()))),
                                    ((imageStartY - pointSide) + (it.fixedY!! * (imageHeightDiff / getDefaultImageHeight())))
                            )

                            val pointRecord =
                                pointRecords.firstOrNull { it.painPoint?.id == point.id }
                            if (pointRecord != null)
                                // A point without a record keeps the marker's default look.
                                setupData(pointRecord, colors?.get(pointRecord.painLevel - 1) ?: 0)
                            // In editable mode the record is looked up again at tap time, so it
                            // picks up updatePointData changes. The coach branch uses the record
                            // captured when the marker was drawn.
                            viewListener = View.OnClickListener {
                                if (!isPainClicked){
                                    isPainClicked = true
                                    if (!pointsIsDisabled) {
                                        val pointRecord =
                                            pointRecords.firstOrNull { it.painPoint?.id == point.id }
                                        PainInjuryPointDetailsActivity.startScreen(
                                            requireActivity(),
                                            point,
                                            pointRecord,
                                            AppConfig.REQUEST_CODE_PAIN_POINT_DETAILS
                                        )
                                    } else {
                                        if (pointRecord != null) {
                                            showPointDataModal(pointRecord)
                                        } else {
                                            isPainClicked = false
                                        }
                                    }
                                }
                            }
                            // In coach mode, a point with no record gets the coach look, since
                            // tapping it shows nothing.
                            if (pointsIsDisabled && pointRecord == null)
                                setIsCoachModeView()
                        }
                        container?.addView(pointView)
                    }
                }
        }
    }

    /**
     * The modal is shown through the child fragment manager with this fragment as its listener, so
     * its dismissal reaches onDialogButtonClick.
     */
    private fun showPointDataModal(painPointRecord: PainPointRecord) {
        val fragment = ModalDialogFragment.configPainPointModal(
            painPointRecord
        )
            .setListener(this)
        fragment.show(childFragmentManager)
    }

    /**
     * Ids not found among globalPainPoints are ignored. A null record clears the point. The marker
     * itself is redrawn on the next onResume.
     */
    fun updatePointData(pointId: Int, pointRecord: PainPointRecord?) {
        globalPainPoints.firstOrNull { it.id == pointId }?.let {
            updatePointId = pointId
            pointRecords.removeAll { it.painPoint?.id == pointId }
            if (pointRecord != null) {
                pointRecords.add(pointRecord)
            }
        }
    }
}
