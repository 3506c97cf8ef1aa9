/*
 * Draws a dashed circular ring whose colours follow a grade, and spins it while a boost runs. Size
 * changes set the geometry and rebuild the gradients, then reapply the grade, which picks warm or
 * cool paints and the sweep shader. startBoost notifies the listener, switches onDraw into its
 * animated branch and drives an endless animator whose value sets the rotation angle and redraws
 * the view. Attaching to or detaching from the window restarts or cancels that animator, and
 * startRingAnimation fades in an extra solid ring under the sweep.
 */
package com.smart.cleaner.junk.newui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Property
import android.view.View
import androidx.core.graphics.ColorUtils

class JunkProgressCircle : View {
    /**
     * Both paints are created by initPaints in every constructor, and the non-null assertions
     * elsewhere rely on that call.
     */
    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null
    private var innerRadius = 0
    private var outerRadius = 0
    private var centerX = 0
    private var centerY = 0
    /**
     * Last value passed to setGrade, kept so onSizeChanged can reapply it and startBoost can
     * report it.
     */
    private var grade = 0
    private var animating = false
    private var sweepGradient: SweepGradient? = null
    private var boostListener: BoostListener? = null
    private var animator: ObjectAnimator? = null
    /**
     * Rotation progress from 0 to 1, written by the boost animator and turned into degrees by
     * onDraw.
     */
    private var angle = 0f
    /**
     * Opacity from 0 to 1 of the extra solid ring, written by startRingAnimation.
     */
    private var ringAlpha = 0f
    private var boosted = false
    private val warmStart = Color.parseColor("#FF7D00")
    private val warmEnd = 0xFFE0155B.toInt()
    private val coolStart = Color.parseColor("#2CFFCB")
    private val coolEnd = Color.parseColor("#00bb77")
    private var warmGradient: RadialGradient? = null
    private var coolGradient: RadialGradient? = null

    /**
     * The gradients here are built at the origin with a fixed radius of 250, and onSizeChanged
     * replaces them with size-based ones before setGrade applies them.
     */
    constructor(context: Context) : super(context) {
        warmGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(warmStart, warmEnd),
            null,
            Shader.TileMode.CLAMP)
        coolGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(coolStart, coolEnd),
            null,
            Shader.TileMode.CLAMP)
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        warmGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(warmStart, warmEnd),
            null,
            Shader.TileMode.CLAMP)
        coolGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(coolStart, coolEnd),
            null,
            Shader.TileMode.CLAMP)
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        warmGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(warmStart, warmEnd),
            null,
            Shader.TileMode.CLAMP)
        coolGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(coolStart, coolEnd),
            null,
            Shader.TileMode.CLAMP)
        initPaints()
    }

    constructor(context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int) : super(context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        warmGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(warmStart, warmEnd),
            null,
            Shader.TileMode.CLAMP)
        coolGradient = RadialGradient(0f,
            0f,
            (250).toFloat(),
            intArrayOf(coolStart, coolEnd),
            null,
            Shader.TileMode.CLAMP)
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The animated branch draws an unrotated track circle, then the rotated solid ring and the
        // sweep ring.
        if (animating) {
            strokePaint!!.shader = null
            strokePaint!!.color = 0x09000000
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                outerRadius.toFloat(),
                strokePaint!!
            )
            // save and restore limit the rotation to the rings drawn between them, and angle times
            // 360 times 6 gives six turns per 10-second cycle, so an angle of 0.5 rotates by 1080
            // degrees.
            canvas.save()
            canvas.rotate(
                angle * 360 * 6,
                centerX.toFloat(),
                centerY.toFloat()
            )
            // The solid ring is skipped until ringAlpha rises above 0, and its alpha is scaled to
            // 0..255, so 0.5 gives 127.
            if (ringAlpha > 0) {
                strokePaint!!.color = warmEnd
                strokePaint!!.alpha = (255 * ringAlpha).toInt()
                strokePaint!!.shader = null
                canvas.drawCircle(centerX.toFloat(),
                    centerY.toFloat(),
                    outerRadius.toFloat(),
                    strokePaint!!)
            }
            // Alpha goes back to opaque so the ring step above does not fade the sweep ring.
            strokePaint!!.alpha = 255
            strokePaint!!.shader = sweepGradient
            canvas.drawCircle(centerX.toFloat(),
                centerY.toFloat(),
                outerRadius.toFloat(),
                strokePaint!!)
            canvas.restore()
        } else {
            // The idle branch draws the dashed ring plainly in strokePaint's current colour, with
            // the shader cleared.
            strokePaint!!.shader = null
            canvas.drawCircle(centerX.toFloat(),
                centerY.toFloat(),
                outerRadius.toFloat(),
                strokePaint!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Sizes come from the width only, so a width of 400 gives innerRadius (200*0.73)=146,
        // outerRadius 180, a stroke 4 wide and a centre at (200, height/2).
        innerRadius = (width / 2 * 0.73f).toInt()
        outerRadius = (width * 0.45f).toInt()
        strokePaint!!.strokeWidth = width * 0.01f
        centerX = width / 2
        centerY = height / 2
        // Gradients start near the top-left, at 30% of each half-size, with a radius of twice
        // innerRadius.
        warmGradient = RadialGradient(width / 2 * 0.3f,
            height / 2 * 0.3f,
            (innerRadius * 2).toFloat(),
            intArrayOf(Color.parseColor("#FF7D00"), Color.parseColor("#B90054")),
            null,
            Shader.TileMode.CLAMP)
        coolGradient = RadialGradient(width / 2 * 0.3f,
            height / 2 * 0.3f,
            (innerRadius * 2).toFloat(),
            intArrayOf(Color.parseColor("#2CFFCB"), Color.parseColor("#00bb77")),
            null,
            Shader.TileMode.CLAMP)
        // setGrade runs again because the sweep gradient depends on the new centre and the paints
        // must take up the rebuilt gradients.
        setGrade(grade)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts a boost animator that was cancelled on detach, since a cancelled animator
        // reports isStarted as false.
        animator?.let { if (animating && !it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the endless animator from redrawing a detached view, and animating
        // stays true so reattaching resumes it.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setBoostListener(mBoostListener: BoostListener) {
        boostListener = mBoostListener
    }

    fun setGrade(grade: Int) {
        this.grade = grade
        // Grades below 50 use the warm palette unless boosted is set, and grades of 50 and above
        // use the cool one.
        if (grade < 50 && !boosted) {
            fillPaint!!.shader = warmGradient
            strokePaint!!.color = warmEnd
            // The sweep fades from opaque warmEnd to a zero-alpha colour over the first 40% of the
            // circle, so the rest of the ring is transparent.
            sweepGradient = SweepGradient(centerX.toFloat(),
                centerY.toFloat(),
                intArrayOf(warmEnd, 0xE0155B),
                floatArrayOf(0f, 0.4f))
        } else {
            fillPaint!!.shader = coolGradient
            strokePaint!!.color = coolEnd
            val p = coolEnd
            // The cool sweep fades coolEnd to fully transparent over 70% of the circle.
            sweepGradient = SweepGradient(centerX.toFloat(),
                centerY.toFloat(),
                intArrayOf(p, ColorUtils.setAlphaComponent(p, 0)),
                floatArrayOf(0f, 0.7f))
        }
    }

    private fun initPaints() {
        fillPaint = Paint()
        fillPaint!!.isAntiAlias = true
        strokePaint = Paint()
        strokePaint!!.isAntiAlias = true
        strokePaint!!.style = Paint.Style.STROKE
        // Dashes 25 pixels long with 20-pixel gaps apply to every ring drawn with strokePaint.
        val effect = DashPathEffect(floatArrayOf(25f, 20f), 0f)
        strokePaint!!.pathEffect = effect
    }

    fun startBoost(boost: Boolean) {
        // The listener receives the current grade and the flag before the animation starts.
        if (boostListener != null) {
            boostListener!!.onBoost(grade, boost)
        }
        animating = true
        invalidate()
        // Cancelling first keeps a repeated call from leaving two animators writing angle.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this,
            object : Property<JunkProgressCircle, Float>(
                Float::class.java, "haha"
            ){
                   override fun get(`object`: JunkProgressCircle): Float {
                       return angle
                   }

                  override fun set(obj: JunkProgressCircle, value: Float?) {
                       // Each animated value updates angle and asks for a redraw, which also shows
                       // the latest ringAlpha.
                       angle = value!!
                       invalidate()
                   }
               },
            0f,
            1f)
        // One pass from 0 to 1 lasts 10 seconds and repeats from 0 until detach cancels it or
        // startBoost replaces it.
        animator!!.duration = 10000
        animator!!.repeatMode = ValueAnimator.RESTART
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.start()
    }

    fun startRingAnimation() {
        // This animator is local and not stored, so detach does not cancel it, and after 3 seconds
        // ringAlpha stays at 1.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 3000
        // Nothing is invalidated here, so the new alpha appears on the next redraw, such as those
        // the boost animator triggers each frame.
        animator.addUpdateListener { animation -> ringAlpha = animation.animatedValue as Float }
        animator.start()
    }

    interface BoostListener {
        /**
         * percent is the grade when startBoost was called, and boosted is that call's argument.
         */
        fun onBoost(percent: Int, boosted: Boolean)
    }
}
