/*
 * Shows one pain point marker inflated from a layout: a coloured ring, an ArcView for pain
 * duration, a pain level number and up or down trend arrows. setupData fills these from a
 * PainPointRecord and tints the shapes with one colour, or hides the details when there is no
 * record. Taps go through a wrapper installed by viewListener, which first animates a background
 * circle and passes the tap on after a short delay. setIsCoachModeView removes that wrapper.
 */
package com.bradetia.FinalSurge.views.PainPointView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.animateScaleChange
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.PainPointRecord

import de.hdodenhof.circleimageview.CircleImageView

class PainPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    internal var layout: RelativeLayout? = null
    private var painPointRecord: PainPointRecord? = null
    private var coachModeView = false

    init {
        // With attachToRoot true, inflate returns the root it was given, so layout is this view
        // itself, with the inflated children added to it.
        layout = LayoutInflater.from(context).inflate(R.layout.layout_pain_point_view, this, true) as RelativeLayout
    }

    /**
     * Setting the listener installs a wrapper on pointContainer; with a null listener the wrapper
     * still runs the animations but forwards nothing.
     */
    var viewListener: OnClickListener? = null
        set(listener){
        field = listener
        layout?.findViewById<RelativeLayout>(R.id.pointContainer)?.let{
            it.setOnClickListener(object: OnClickListener {
                override fun onClick(view: View?) {
                    layout?.findViewById<CircleImageView>(R.id.animationBackground)?.let { it.animateScaleChange() }
                    // The 300 ms delay lets the scale animation play before the listener runs and
                    // the circle is hidden; the Handler posts to the looper of the thread handling
                    // the click.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            listener?.onClick(layout?.findViewById<RelativeLayout>(R.id.pointContainer))
                            layout?.findViewById<CircleImageView>(R.id.animationBackground)?.let { it.setVisibilityWithAnimation(View.GONE) }
                        }
                    }, 300)
                }
            })
        }
    }

    fun setIsCoachModeView(){
        coachModeView = true
        layout?.findViewById<ImageView>(R.id.innerStrokeDash)?.setBackgroundResource(R.drawable.pain_point_innner_stroke_disabled)

        // Clearing the click listener turns off the tap behaviour set by viewListener. If
        // viewListener is set afterwards, it turns the tap behaviour back on.
        layout?.findViewById<RelativeLayout>(R.id.pointContainer)?.setOnClickListener(null)
    }

    fun setupData(data: PainPointRecord?, color: Int = Color.RED){
       // One tint used for every state
       val statusColorState = ColorStateList(
       arrayOf(
           intArrayOf()
       ),
       intArrayOf(
           color
       ))

        // A record shows the details block and drives the arc from painDurationStart and
        // painDurationEnd, read as percents of a full turn.
        if(data != null){
            findViewById<RelativeLayout>(R.id.pointDetails)!!.visibility = View.VISIBLE
            painPointRecord = data
            layout?.findViewById<ArcView>(R.id.painDurationArc)?.setAnglesPercent(data.painDurationStart, data.painDurationEnd)
            // setColor also invalidates the arc, so it redraws with the angles just set.
            layout?.findViewById<ArcView>(R.id.painDurationArc)?.setColor(color)

            layout?.findViewById<TextView>(R.id.painLevel)?.text = data.painLevel.toString()
            // painTrend above zero shows the up arrow, below zero the down arrow, and zero hides
            // both.
            layout?.findViewById<ImageView>(R.id.painTrendUp)?.visibility = if(data.painTrend > 0) View.VISIBLE else View.GONE
            layout?.findViewById<ImageView>(R.id.painTrendDown)?.visibility = if(data.painTrend < 0) View.VISIBLE else View.GONE
            layout?.findViewById<ImageView>(R.id.outterStroke)?.let {
                ViewCompat.setBackgroundTintList(it, statusColorState)
            }
            layout?.findViewById<ImageView>(R.id.innerCircle)?.let {
                ViewCompat.setBackgroundTintList(it,  statusColorState)
            }
            layout?.findViewById<CircleImageView>(R.id.animationBackground)?.let {
                ViewCompat.setBackgroundTintList(it,  statusColorState)
            }
        } else {
            // Without a record only the animation circle is tinted; the other views keep their
            // earlier tint and the stored record stays as it was.
            findViewById<RelativeLayout>(R.id.pointDetails)!!.visibility = View.GONE
            layout?.findViewById<CircleImageView>(R.id.animationBackground)?.let {
                ViewCompat.setBackgroundTintList(it,  statusColorState)
            }
        }
    }

    /**
     * Setting x and y adjusts translation so the view's drawn top-left corner lands at these
     * coordinates in its parent, without a new layout pass.
     */
    fun setupPointPosition(postX: Float, posY: Float){
        x = postX
        y = posY
    }
}
