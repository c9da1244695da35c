/*
 * Shows one page of an intro sequence. It picks one of five layouts by the section number stored
 * in its arguments by newInstance, then fills whichever header, text and swipe labels that layout
 * contains with localized strings. For pages 2 to 5 it waits for the scroll view's first layout
 * pass and then starts an endless animation that scrolls the content down and back. The duration
 * comes from the overflow height divided by a per-page speed. The running animator is kept in one
 * field so it can be cancelled on restart or destroy.
 */
package com.bradetia.FinalSurge.UI.fragments.Auth

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized

/**
 * A placeholder fragment containing a simple view.
 */
class PlaceholderFragment : KotlinBaseFragment() {

    private var animationScrollDown: ObjectAnimator? = null
    /**
     * These speeds are in pixels per millisecond, since animateScrollView divides the overflow
     * height by them to get the duration in milliseconds.
     */
    private val scrollSpeedKoef = 0.069
    private val scrollSpeedFastKoef = 0.122

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Missing arguments, and any number not matched below, fall back to the first intro
        // layout.
        val sectionNumber: Int = arguments?.getInt(ARG_SECTION_NUMBER) ?: FRAGMENT_INTRO_1
        val layoutId = when (sectionNumber) {
            FRAGMENT_INTRO_2 -> R.layout.fragment_intro_2
            FRAGMENT_INTRO_3 -> R.layout.fragment_intro_3
            FRAGMENT_INTRO_4 -> R.layout.fragment_intro_4
            FRAGMENT_INTRO_5 -> R.layout.fragment_intro_5
            else -> R.layout.fragment_intro_1
        }

        val rootView = inflater.inflate(layoutId, container, false)
        // Each layout holds only some of these views; the ?. calls skip the ones that are absent.
        rootView.findViewById<TextView>(R.id.intro_1_header)?.text = "msg_title_first_intro".localized
        rootView.findViewById<TextView>(R.id.intro_2_header)?.text = "msg_title_second_intro".localized
        rootView.findViewById<TextView>(R.id.intro_3_header)?.text = "msg_title_third_intro".localized
        rootView.findViewById<TextView>(R.id.intro_4_header)?.text = "msg_title_fourth_intro".localized
        rootView.findViewById<TextView>(R.id.intro_1_text)?.text = "msg_description_first_intro".localized
        rootView.findViewById<TextView>(R.id.intro_2_text)?.text = "msg_description_second_intro".localized
        rootView.findViewById<TextView>(R.id.intro_3_text)?.text = "msg_description_third_intro".localized
        rootView.findViewById<TextView>(R.id.intro_4_text)?.text = "msg_description_fourth_intro".localized
        rootView.findViewById<TextView>(R.id.swipe_label)?.text = "msg_swipe".localized
        // The step label is one less than the section number; for example, section 3 shows "2".
        rootView.findViewById<TextView>(R.id.intro_step)?.text = "${sectionNumber - 1}"

        // The first page has no scroll animation.
        if (sectionNumber >= FRAGMENT_INTRO_2) {
            val scrollView: ScrollView = rootView.findViewById(R.id.intro_scroll)
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call, so the animation starts once,
                    // after the view and content heights are measured rather than still zero.
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateScrollView(scrollView, sectionNumber)
                }
            })
        }
        return rootView
    }


    private fun getScrollKoef(fragmentNumber: Int): Double = when (fragmentNumber) {
        // Pages 2 to 4 scroll at the slower speed and page 5 at the faster one; any other number
        // also gets the slower speed.
        FRAGMENT_INTRO_2, FRAGMENT_INTRO_3, FRAGMENT_INTRO_4 -> scrollSpeedKoef
        FRAGMENT_INTRO_5 -> scrollSpeedFastKoef
        else -> scrollSpeedKoef
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateScrollView(scrollView: ScrollView, fragmentNumber: Int) {
        val containerHeight = scrollView.height
        val contentHeight = scrollView.getChildAt(0).height
        // For example, content 1000 px high in a 310 px container overflows by 690 px, giving 690
        // / 0.069 = 10000 ms, or about 5655 ms on page 5. Content that fits gives a negative
        // result, which is clamped to 0.
        val duration: Int = ((contentHeight - containerHeight) / getScrollKoef(fragmentNumber)).toInt().coerceAtLeast(0)

        // Stops any earlier animator before replacing the field, so two animations never drive
        // scrollY at once.
        animationScrollDown?.cancel()
        // Animates scrollY by name from the top to the full overflow, which is why the
        // ObjectAnimatorBinding lint is suppressed.
        animationScrollDown = ObjectAnimator.ofInt(scrollView, "scrollY", 0, contentHeight - containerHeight).setDuration(duration.toLong())
        animationScrollDown?.startDelay = 300
        // REVERSE combined with INFINITE scrolls down, then back up, repeating until cancelled,
        // with a 300 ms wait before the first run.
        animationScrollDown?.repeatMode = ObjectAnimator.REVERSE
        animationScrollDown?.repeatCount = ObjectAnimator.INFINITE
        animationScrollDown?.start()
    }

    override fun onDestroy() {
        // Cancels the endless animation so it stops driving the scroll view after the fragment is
        // gone.
        animationScrollDown?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val FRAGMENT_INTRO_1 = 1
        private const val FRAGMENT_INTRO_2 = 2
        private const val FRAGMENT_INTRO_3 = 3
        private const val FRAGMENT_INTRO_4 = 4
        private const val FRAGMENT_INTRO_5 = 5

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): PlaceholderFragment {
            // The section number travels in the arguments Bundle, which onCreateView reads to
            // choose the layout.
            val fragment = PlaceholderFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
