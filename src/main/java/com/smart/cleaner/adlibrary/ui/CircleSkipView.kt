/*
 * Draws a circular skip button as a filled inner circle, a ring that shrinks from full to nothing,
 * and centered countdown text. Attaching to a window starts a ValueAnimator that drives the ring
 * and a Handler task that updates the text once a second. Detaching stops both of them. The
 * listener passed to setOnClickListener is held back and only registered with View once the ring
 * reaches zero. Colors, ring width and countdown length come from styled attributes.
 */
package com.smart.cleaner.adlibrary.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.smart.cleaner.adlibrary.AdLibraryStyleables

class CircleSkipView @JvmOverloads constructor(
    context: Context?, set: AttributeSet? = null,
    defsStyleAttr: Int = 0
) : View(context, set, defsStyleAttr) {

    private var centerX = 0f
    private var centerY = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var animator: ValueAnimator? = null
    private var clickListener: OnClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressWidth = 10F
    private val progressRect = RectF(0f, 0f, 0f, 0f)
    private var text = "Skip"
    private var textSize = 30F
    /**
     * The current ring extent in degrees, which the animator moves from 360 down to 0.
     */
    private var sweepAngle = 360F
    /**
     * countdownTask decrements this in place each second.
     */
    private var delayTime = 10//countdown time
    /**
     * The no-argument Handler uses the looper of the thread that constructs the view.
     */
    private val handler = Handler()
    //color
    private var progressColor = Color.WHITE
    private var innerCircleColor = Color.GRAY

    /**
     * Attributes must be read before initAnimator runs, because the animator's duration depends on
     * delayTime. With a null context every field keeps its default.
     */
    init {
        val ta: TypedArray? =
            context?.obtainStyledAttributes(set, AdLibraryStyleables.CircleSkipView)
        progressColor =
            ta?.getColor(AdLibraryStyleables.CircleSkipView_progressColor, Color.WHITE)
                ?: Color.WHITE
        progressWidth =
            ta?.getDimension(AdLibraryStyleables.CircleSkipView_progressWidth, 10F) ?: 10F
        innerCircleColor =
            ta?.getColor(AdLibraryStyleables.CircleSkipView_innerCircleColor, Color.GRAY)
                ?: Color.GRAY
        delayTime = ta?.getInt(AdLibraryStyleables.CircleSkipView_delayTime, 10) ?: 10
        ta?.recycle()
        initAnimator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.apply {
            this@CircleSkipView.drawInnerCircle(this)
            this@CircleSkipView.drawProgressArc(this)
            this@CircleSkipView.drawCenterText(this)
        }
    }

    /**
     * WRAP_CONTENT gives a fixed 130 px. Any other layout size takes the spec size and ignores the
     * spec mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureSize(layoutParams.width, widthMeasureSpec)
        val height = measureSize(layoutParams.height, heightMeasureSpec)
        this.viewWidth = width
        this.viewHeight = height
        setMeasuredDimension(width, height)
    }

    /**
     * The text size is a quarter of the width, so a 120 px wide view draws 30 px text.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w.toFloat() / 2
        centerY = h.toFloat() / 2
        textSize = w.toFloat() / 4
    }

    /**
     * The listener is only stored here. The animator's update listener hands it to View when the
     * ring hits 0.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }


    //*******************************ACtion*******************************
    private val countdownTask = object : Runnable {
        // Trace with delayTime 10: at 1 s the text becomes "9s", and at 9 s it becomes "1s" with
        // delayTime at 1. At 10 s it becomes "Skip", and from then on the task keeps reposting.
        // The new text appears on the animator's next invalidate, because this task does not
        // invalidate.
        override fun run() {
            // This is reached only when delayTime starts below 1, such as an attribute of 0,
            // because the decrement stops at 1.
            if (delayTime < 1) {
                handler.removeCallbacks(this)
                return
            }
            text = if (delayTime > 1) "${--delayTime}s" else "Skip"
            handler.postDelayed(this, 1000)
        }
    }


    private fun startCountdown() {
        animator?.start()
        handler.postDelayed(countdownTask, 1000)
    }

    private fun stopCountdown() {
        animator?.end()
        handler.removeCallbacks(countdownTask)
    }

    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(360F, 0F)
        animator?.run {
            // The ring runs one second longer than the countdown. With delayTime 10 it lasts 11 s
            // and empties about a second after "Skip" appears.
            duration = 1000 + delayTime.toLong() * 1000
            addUpdateListener {
                sweepAngle = it.animatedValue as Float
                // Registration happens only during updates, so a listener set after the ring has
                // finished is never passed to View by this path.
                if (sweepAngle <= 0) super.setOnClickListener(clickListener)
                invalidate()
            }
        }
    }


    //****************************Draw Action*****************************************

    private fun drawInnerCircle(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = innerCircleColor
        // The radius is half the width minus the ring width, which keeps the fill inside the
        // stroke. Only the width is used.
        canvas.drawCircle(centerX, centerY, (viewWidth / 2 - progressWidth), paint)
    }

    private fun drawProgressArc(canvas: Canvas) {
        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = progressWidth
        paint.strokeCap = Paint.Cap.ROUND
        // The oval is inset by progressWidth on each side. The stroke is centered on that path, so
        // the outer half of it still fits in the view.
        progressRect.set(progressWidth, progressWidth, viewWidth - progressWidth, viewHeight - progressWidth)
        // 270 degrees is the top, and a positive sweep draws clockwise, so as sweepAngle falls the
        // ring empties back toward the top.
        canvas.drawArc(progressRect, 270f, sweepAngle, false, paint)
    }

    private fun drawCenterText(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize
        // Half of |ascent + descent| moves the baseline down so the glyphs sit vertically centered
        // on the translated origin.
        val y = Math.abs(paint.ascent() + paint.descent()) / 2
        canvas.drawText(text, 0F, y, paint)
        canvas.restore()
    }


    private fun measureSize(layoutSize: Int, measureSpec: Int): Int {
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            130
        } else specSize


    }
}
