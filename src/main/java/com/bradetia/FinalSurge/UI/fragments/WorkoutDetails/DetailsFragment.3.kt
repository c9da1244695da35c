package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutAttachmentsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.models.WorkoutBuilderOptions
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.AthleteSportSettingsResponse
import com.bradetia.FinalSurge.responseModels.WorkoutAttachmentListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutBuilderResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.ViewPagers.WrapContentViewPager
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DetailsFragment : KotlinBaseFragment(), ModalDialogFragment.ModalDialogListener {


    private var isExpanded = false
    private var isAttachmentsListExpanded = false

    private var workout: Workout? = null
    private var activeSection = 0

    private lateinit var parent: WorkoutDetailsActivity

    //region Builder Vars
    private var sportSettings: List<AthleteSportSettings>? = null
    private var workoutBuilderAdapter: CacheFragmentPagerStateAdapter? = null
    private var workoutAttachments: MutableList<WorkoutAttachment> = mutableListOf()
    private var workoutAttachmentsAdapter: WorkoutAttachmentsListAdapter? = null
    private var scopeKey: String? = null
    private var scope: String? = null

    //endregion
    private val apiService: UserApiService = ServiceGenerator().userApi

    //region Animation Methods

    private fun animateAttachmentsView(isAnimated: Boolean = false, autoScroll: Boolean = true) {
        if (requireView().findViewById<LinearLayout>(R.id.attachmentsContainer) != null) {
            if (isAnimated) {
                if (isAttachmentsListExpanded) {
                    collapse(requireView().findViewById(R.id.attachmentsContainer))
                } else {
                    expand(
                            requireView().findViewById(R.id.attachmentsContainer),
                            {
                                // Scrolls the expanded attachments list into view
                                if (autoScroll) {
                                    // The view is looked up again because the fragment view can be
                                    // gone by the time the animation ends.
                                    view?.findViewById<LinearLayout>(R.id.attachmentsContainer)?.let {
                                        it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
                                    }
                                }
                            }
                    )
                }
                // The flag flips after the animation starts, so the icon and the tap hint below
                // reflect the new state.
                isAttachmentsListExpanded = !isAttachmentsListExpanded
            } else {
                // Without animation the container is forced to zero height, hiding it without
                // changing the expanded flag.
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.attachmentsContainer).layoutParams
                layoutParams?.height = 0
                requireView().findViewById<LinearLayout>(R.id.attachmentsContainer).requestLayout()
            }
        }
        if (requireView().findViewById<ImageView>(R.id.attachmentsExpandIcon) != null) {
            requireView().findViewById<ImageView>(R.id.attachmentsExpandIcon).setImageDrawable(ContextCompat.getDrawable(context!!, if (isAttachmentsListExpanded) R.drawable.workout_arrow_up else R.drawable.workout_arrow_down))
        }
        if (requireView().findViewById<TextView>(R.id.attachmentsTapToView) != null) {
            requireView().findViewById<TextView>(R.id.attachmentsTapToView).visibility = if (!isAttachmentsListExpanded) View.VISIBLE else View.GONE
        }
    }

    private fun animateBuilderView(isAnimated: Boolean = false) {
        if (requireView().findViewById<LinearLayout>(R.id.builder_content) != null) {
            if (isAnimated) {
                if (isExpanded) {
                    collapse(requireView().findViewById(R.id.builder_content))
                } else {
                    expand(requireView().findViewById(R.id.builder_content), {
                        // Scrolls the expanded builder content into view
                        view?.findViewById<LinearLayout>(R.id.builder_content)?.let {
                            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
                        }
                    }
                    )
                }
                // The flag flips here as well, so the arrow icon and tap label below show the
                // state the animation is heading to.
                isExpanded = !isExpanded
            } else {
                // Without animation the content is collapsed to zero height and isExpanded keeps
                // its value.
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.builder_content).layoutParams
                layoutParams?.height = 0
                requireView().findViewById<LinearLayout>(R.id.builder_content).requestLayout()
            }
        }
        if (requireView().findViewById<ImageView>(R.id.builder_icon) != null) {
            requireView().findViewById<ImageView>(R.id.builder_icon).setImageDrawable(ContextCompat.getDrawable(context!!, if (isExpanded) R.drawable.workout_arrow_up else R.drawable.workout_arrow_down))
        }
        if (requireView().findViewById<TextView>(R.id.builder_tap_label) != null) {
            requireView().findViewById<TextView>(R.id.builder_tap_label).visibility = if (!isExpanded) View.VISIBLE else View.GONE
        }
    }

    private fun expand(v: View?, closure: () -> Unit) {
        // The first measure finds the content's natural height: 0x40000000 - 0x40000000 - 1 gives
        // -1, and -2 is WRAP_CONTENT used as a spec. The result becomes the animation target, and
        // the height is then reset to 0 so the animation grows from nothing.
        v?.measure(View.MeasureSpec.EXACTLY - View.MeasureSpec.EXACTLY - 1, -2)
        // A null view falls back to a target of 0.
        val targetHeight = v?.measuredHeight ?: 0
        v?.layoutParams?.height = 0
        v?.measure(-1, View.MeasureSpec.AT_MOST)
        // The view animates to targetHeight over 500 ms, and the closure runs when the change
        // finishes.
        v?.animateHeightChange(targetHeight, 500, true, closure)
    }

    private fun collapse(v: View?) {
        v?.animateHeightChange(0)
    }
    //endregion

    //region Attachment Block
    /**
     * Loads Workout Attachments
     */
    private fun loadWorkoutAttachments() {
        // Offline, nothing is requested and the attachments progress bar is left as it is.
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(requireView().findViewById<WrapContentViewPager>(R.id.viewPager))
            return
        }

        // This request has no bindToLifecycle, unlike the builder requests, so its callbacks can
        // run after the view is gone and requireView() would then throw.
        apiService.workoutAttachmentList(workout!!.key, scope, scopeKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: WorkoutAttachmentListResponse ->
                    if (response.isSuccess) {
                        // Results are appended, not replaced, so calling this again would list the
                        // same attachments twice.
                        workoutAttachments.addAll(response.data ?: arrayListOf())
                        workoutAttachmentsAdapter?.setList(workoutAttachments)
                        workoutAttachmentsAdapter?.notifyDataSetChanged()

                        // The list is reset to collapsed so the animateAttachmentsView call below
                        // expands it rather than collapsing it.
                        isAttachmentsListExpanded = false
                        requireView().findViewById<RecyclerView>(R.id.listAttachments)?.post { }

                        requireView().findViewById<LinearLayout>(R.id.attachmentsCounterTapZone)?.setVisibilityWithAnimation(View.VISIBLE)

                        // The counter shows the singular label only for exactly one attachment, so
                        // zero uses the plural.
                        requireView().findViewById<TextView>(R.id.attachmentsCounter)?.text = "${workoutAttachments.size} ${(if (workoutAttachments.size > 1) "msg_attachments" else "msg_attachment").localized()}"
                    }
                    // The progress bar is hidden on every completed response, whether or not it
                    // was successful.
                    requireView().findViewById<ProgressBar>(R.id.workoutAttachmentsProgress)?.setVisibilityWithAnimation(View.GONE)
                    // The list animates open only when the workout is not completed and has
                    // attachments. It auto-scrolls into view only when section 2 is the active
                    // one.
                    animateAttachmentsView((!workout!!.isWorkoutCompleted && workout!!.hasAttachments), if (activeSection == 2) true else false)
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutAttachmentsProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }
    //endregion

    //region Builder Block

    //region -- Load Data
    private fun loadAthleteSportSettings() {
        // The builder needs the sport settings first so that initBuilderData can pick the
        // preferred target.
        apiService.athleteBuilderSettings(parent.scopeKey!!)
                .compose<AthleteSportSettingsResponse>(bindToLifecycle() as ObservableTransformer<AthleteSportSettingsResponse, AthleteSportSettingsResponse>)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AthleteSportSettingsResponse ->
                    if (response.isSuccess) {
                        sportSettings = response.data
                        // The builder load is chained from here, so it never runs when the
                        // settings request fails.
                        loadWorkoutBuilder()
                    } else {
                        // On a failed settings response the builder is not loaded, so the spinner
                        // is hidden here.
                        requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                    }
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }

    private fun loadWorkoutBuilder() {

        apiService.workoutBuilder(workout!!.key, parent.scope, parent.scopeKey)
                .compose<WorkoutBuilderResponse>(bindToLifecycle() as ObservableTransformer<WorkoutBuilderResponse, WorkoutBuilderResponse>)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: WorkoutBuilderResponse ->
                    if (response.isSuccess) {
                        initBuilderData(response.data)
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }
    //endregion

    private fun initBuilderData(data: WorkoutBuilderOptions) {
        // An empty option list hides the pager and tab bar entirely.
        if (data.targetOptions.isNotEmpty()) {
            //region Builder Initialize
            requireView().findViewById<LinearLayout>(R.id.builderData)?.setVisibilityWithAnimation(View.VISIBLE)
            // A fresh adapter is created on every call, dropping any previously cached pages.
            workoutBuilderAdapter = CacheFragmentPagerStateAdapter(requireFragmentManager())
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.adapter = workoutBuilderAdapter

            // The pager starts on the option whose target equals the first target preference of
            // the sport matching the first option, and stays at 0 if no match is found. first()
            // throws when no setting has that sport; the ?. only guards a null sportSettings.
            var targetIndex = 0
            val tmpTarget = sportSettings?.first { a -> a.sport == data.targetOptions[0].sport }?.targetPreferences?.targets?.firstOrNull()
            if (tmpTarget != null) {
                for ((index, t) in data.targetOptions.withIndex()) {
                    if (t.target == tmpTarget) {
                        targetIndex = index
                        break
                    }
                }
            }

            if (targetIndex < 0) {
                targetIndex = 0
            }
            var builderTargets: List<WorkoutBuilderObject> = data.targetOptions
            if(!AppConfig.isCoachModeActive()){
                // Outside coach mode the pager holds exactly one page, the option chosen above,
                // yet targetIndex keeps its index within the full list. For example, a match at
                // index 2 still sets currentItem to 2 on a one-page adapter.
                builderTargets = arrayListOf(data.targetOptions[targetIndex])
            }

            //region Add Sports
            builderTargets.forEach { target: WorkoutBuilderObject -> setupBuilder(target) }
            // The tab bar is shown only in coach mode with more than one page; a single page needs
            // no tabs.
            requireView().findViewById<AppBarLayout>(R.id.workoutBuilderAppBar)?.visibility = if (AppConfig.isCoachModeActive() && builderTargets.size != 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The adapter is notified only after all pages are added, before the current item is
            // selected.
            workoutBuilderAdapter?.notifyDataSetChanged()
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.currentItem = targetIndex
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.visibility = View.VISIBLE

            tabIconInit(builderTargets)
            //endregion

            //endregion

            isExpanded = workout!!.isWorkoutCompleted
            // This is posted so the pager pages are laid out before the content is measured for
            // the expand animation.
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.post({ animateBuilderView(isAnimated = true) })
        } else {
            requireView().findViewById<AppBarLayout>(R.id.workoutBuilderAppBar)?.visibility = View.GONE
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.visibility = View.GONE
        }
    }

    //endregion

}
