/*
 * Draws a square gauge: a ring of 90 tick marks, a progress arc set through setProgress, and three
 * half-circle arcs that spin. Every constructor calls initPaints, which builds the paints and
 * starts an endless two-second linear animator; each frame it writes spin and invalidates.
 * onSizeChanged works out all the geometry and the sweep gradients from the view size, and onDraw
 * relies on it having run. Attaching restarts the animator and detaching cancels it.
 * setPrimaryColor recolours the paints and rebuilds the gradients.
 */
package com.smart.cleaner.boost.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.smart.cleaner.boost.BoostColorRes
import com.smart.cleaner.util.DensityUtils

class BoostAnimation : View {

    private lateinit var scalePaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var gradientPaint: Paint
    private lateinit var secondaryGradientPaint: Paint
    /**
     * Set in onSizeChanged to height / 40; it is also the stroke width of the progress arc.
     */
    private var tickLength: Float = 0f
    /**
     * Distance from the top edge to where each tick starts, height / 4.
     */
    private var tickInset: Float = 0f
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private lateinit var progressRect: RectF
    /**
     * Fades from fully transparent at 0° to the tick colour at 180°; negativeGradient runs the
     * opposite way.
     */
    private lateinit var positiveGradient: SweepGradient
    private lateinit var negativeGradient: SweepGradient
    private lateinit var outerRect: RectF
    private lateinit var middleRect: RectF
    private lateinit var innerRect: RectF
    /**
     * Fraction of a full turn for the progress arc; 1 gives a closed ring. The value is stored as
     * given.
     */
    private var progress: Float = 0f
    /**
     * Current fraction, from 0 to 1, of one spin turn, written by the animator on every frame.
     */
    private var spin: Float = 0f
    private var spinAnimator: ValueAnimator? = null

    @ColorInt
    private var primaryColor: Int = 0xFF0AB1FF.toInt()

    @ColorInt
    fun getPrimaryColor(): Int = primaryColor

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        initPaints()
    }

    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i) {
        initPaints()
    }

    /**
     * The animator has no target object and only drives spin through the update listener; each
     * cycle runs from 0 to 1 in 2000 ms and then restarts.
     */
    private fun startSpinLoop() {
        spinAnimator = ObjectAnimator.ofFloat(0f, 1f)
            .setDuration(2000L).apply {
                addUpdateListener {
                    spin = it.animatedValue as Float
                    invalidate()
                }
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
            .also { it.start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cancelled it, isStarted is false, so reattaching starts the loop
        // again from 0.
        spinAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        spinAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun createGradients() {
        // The colour positions 0 and 0.5 place the fade across the first 180° from the 3 o'clock
        // direction; past 0.5 the last colour stays solid. The half-circle arcs are drawn over
        // 0..180°, so they pick up the whole fade.
        positiveGradient =
            SweepGradient(
                centerX,
                centerY,
                intArrayOf(ColorUtils.setAlphaComponent(scalePaint.color, 0), scalePaint.color),
                floatArrayOf(0f, 0.5f)
            )
        negativeGradient =
            SweepGradient(
                centerX,
                centerY,
                intArrayOf(scalePaint.color, ColorUtils.setAlphaComponent(scalePaint.color, 0)),
                floatArrayOf(0f, 0.5f)
            )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            canvas.save()
            // 90 scale ticks, 4 degrees apart
            for (i in 0 until 90) {
                // Rotations add up inside this save, so the 90 steps of 4° cover 360° and each
                // line is drawn at the top of the view. For a 400 px view each tick runs from y =
                // 100 to y = 110.
                canvas.rotate(4f, centerX, centerY)
                canvas.drawLine(
                    centerX, tickInset, centerX, tickInset + tickLength,
                    scalePaint
                )
            }
            canvas.restore()
            canvas.save()
            // Turning the canvas back by 90° makes the arc start at 12 o'clock instead of 3
            // o'clock. For example, progress 0.25 gives a 90° sweep clockwise to 3 o'clock.
            canvas.rotate(-90f, centerX, centerY)
            val sweep = progress * 360f
            canvas.drawArc(progressRect, 0f, sweep, false, progressPaint)
            canvas.restore()

            canvas.save()
            canvas.rotate(spin * 360, centerX, centerY)
            canvas.drawArc(outerRect, 0f, 180f, false, gradientPaint)
            canvas.restore()

            canvas.save()
            // The middle arc turns against the other two and fades the other way.
            canvas.rotate(-spin * 360, centerX, centerY)
            secondaryGradientPaint.shader = negativeGradient
            canvas.drawArc(
                middleRect, 0f, 180f, false,
                secondaryGradientPaint
            )
            canvas.restore()

            canvas.save()
            // The inner arc is offset 170° from the outer one, so the two half-circles sit roughly
            // opposite each other.
            canvas.rotate(spin * 360 + 170, centerX, centerY)
            gradientPaint.shader = positiveGradient
            canvas.drawArc(innerRect, 0f, 180f, false, gradientPaint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured width is used for both sides, so the view is always square and the height
        // spec has no effect.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // Worked for a 400×400 view: tickLength is 10 and tickInset is 100, so progressRect is
        // inset by 105 on every side. That puts the 10 px progress stroke exactly over the tick
        // band from 100 to 110.
        tickLength = height / 40f
        tickInset = height / 4.0f
        centerX = width / 2f
        centerY = height / 2f
        progressPaint.strokeWidth = tickLength
        val progressRectInset = tickLength / 2f + tickInset
        progressRect =
            RectF(progressRectInset, progressRectInset, width - progressRectInset, height - progressRectInset)
        createGradients()
        // Insets come from width alone, which works because onMeasure keeps the view square. For
        // 400 px they are 80, about 58.8 and 40, so outerRect is the smallest of the three rings
        // and innerRect the largest.
        outerRect = RectF(
            width / 5f,
            width / 5f,
            width - width / 5f,
            height - width / 5f
        )
        middleRect = RectF(
            width / 6.8f,
            width / 6.8f,
            width - width / 6.8f,
            height - width / 6.8f
        )
        innerRect = RectF(
            width / 10f,
            width / 10f,
            width - width / 10f,
            height - width / 10f
        )
    }

    /**
     * secondaryGradientPaint keeps its own colour. The gradients are rebuilt from
     * scalePaint.color, so they need to be rebuilt after it changes. While the spin animator runs,
     * the next frame shows the new colour.
     */
    fun setPrimaryColor(@ColorInt color: Int) {
        primaryColor = color
        scalePaint.color = color
        progressPaint.color = color
        gradientPaint.color = color
        createGradients()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * The middle arc colour comes from the base_sub_text_color resource, not from primaryColor.
     */
    fun initPaints() {
        scalePaint = Paint().apply {
            color = primaryColor
            strokeWidth = DensityUtils.dp2px(context, 1f).toFloat()
        }
        progressPaint = Paint().apply {
            color = primaryColor
            style = Paint.Style.STROKE
        }
        gradientPaint = Paint().apply {
            color = primaryColor
            strokeWidth = DensityUtils.dp2px(context, 4f).toFloat()
            style = Paint.Style.STROKE
        }
        secondaryGradientPaint = Paint().apply {
            color = resources.getColor(BoostColorRes.base_sub_text_color)
            strokeWidth = DensityUtils.dp2px(context, 4f).toFloat()
            style = Paint.Style.STROKE
        }
        // The spin loop starts as soon as the view is constructed, before it is attached to a
        // window.
        startSpinLoop()
    }
}
