/*
 * Shows a boost percentage that climbs on a timed keyframe curve and can then be driven to 100.
 * startProgressAnimation stores a five-second animator that stops at 99. endProgressAnimation
 * reads that animator's value, cancels it, runs a one-second climb to 100, then fades out the
 * whole frame and hides it.
 */
package com.smart.cleaner.boost.animation

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.smart.cleaner.boost.BoostLayouts
import com.smart.cleaner.boost.ViewIdConstants
import com.smart.shortvideo.app.context as appContext
import com.smart.shortvideo.app.getHandler
import kotlin.math.ceil

class BoostAnimationFrame : FrameLayout {
    lateinit var state: TextView

    lateinit var progress: View
    lateinit var progressText: TextView
    lateinit var boostAnimation: BoostAnimation
    /**
     * Kept so endProgressAnimation can read the percentage reached and cancel it; null until
     * startProgressAnimation runs.
     */
    var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, BoostLayouts.boost_animation_frame, this)
        // The !! calls throw during construction if the inflated layout lacks any of these ids.
        boostAnimation = findViewById<BoostAnimation>(ViewIdConstants.animation)!!
        progress = findViewById<View>(ViewIdConstants.progress)!!
        state = findViewById<TextView>(ViewIdConstants.state)!!
        progressText = findViewById<TextView>(ViewIdConstants.progress_text)!!
        clipChildren = false
    }

    fun endProgressAnimation() {

        try {
            // Requires startProgressAnimation to have run; with no animator the cast throws and
            // the catch leaves the frame unchanged.
            val startValue: Float = animator?.animatedValue as Float
            animator?.cancel()
            // With a single value the animator runs from 0 to 1, which ProgressListener uses as a
            // fraction of the remaining distance.
            val progressAnimator:ValueAnimator? = ValueAnimator.ofFloat(1f)
            progressAnimator?.run {
            duration = 1000
            start()
            addUpdateListener(ProgressListener(startValue, this@BoostAnimationFrame))
            onEnd {
                try {
                    progressText.text = "100%"
                } catch (e: Exception) {
                }
                // Inside these lambdas, animate() and visibility resolve to the frame rather than
                // the animator, so the whole frame fades.
                val goneAnimation = animate().alpha(0F)
                goneAnimation.duration = 200
                goneAnimation.start()

                // Hide the frame once the fade-out has finished
                appContext.getHandler().postDelayed(InvokeRunnable {
                    visibility = GONE
                }, 200)
            }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Maps the 0..1 fraction onto startValue..100 and rounds up; for startValue 72 at fraction 0.5
     * the text is ceil(72 + 0.5 × 28) = "86 %".
     */
    private class ProgressListener(private val startValue: Float, private val frame: BoostAnimationFrame) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            try {
                val duration = animation.animatedValue as Float
                frame.progressText.text = "${ceil(startValue + duration * (100f - startValue)).toInt()} %"
            } catch (e: Exception) {
            }
        }
    }

    fun startProgressAnimation() {
        // With a linear interpolator the keyframes set the pace: 60 at 1.43 s, 90 at 2.85 s and 99
        // at 5 s, leaving the last step to endProgressAnimation.
        animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofKeyframe("value",
                        Keyframe.ofFloat(0.0f, 0f),
                        Keyframe.ofFloat(0.286f, 60f),
                        Keyframe.ofFloat(0.570f, 90f),
                        Keyframe.ofFloat(1.000f, 99f)))

        animator?.run {
            this.duration = 5000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                progressText.text = "${value.toInt()}%"
            }
            start()
        }

    }
}
