/*
 * Draws a scan effect over a centred background icon: a scan image revealed in stages and a line
 * bitmap sweeping up and down. scanAnimator moves lineY between 0 and the scan image's height each
 * second in alternating directions, and counts reversals in scanCycles, which decides how much of
 * the scan image srcRect and destRect expose. startScan begins the sweep and markStopped ends the
 * redraws. startFade lowers the paint alpha, then cancels the scan and passes the end on to the
 * listener given to setEndListener.
 */
package com.smart.cleaner.cpu.view.cooling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.smart.cleaner.cpu.CpuDrawables
import com.smart.cleaner.util.DensityUtils

class CpuScanView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * 160dp in pixels, used only for sides measured as wrap-content.
     */
    private val iconSize = DensityUtils.dpToPx(context, 160f)
    private val backgroundBitmap: Bitmap = BitmapFactory.decodeResource(resources, CpuDrawables.icon_cpu_scan01)
    private val scanBitmap: Bitmap = BitmapFactory.decodeResource(resources, CpuDrawables.icon_cpu_scan02)
    private val lineBitmap: Bitmap = BitmapFactory.decodeResource(resources, CpuDrawables.icon_cpu_scan_line)
    private var lineY = 0
    private var srcRect = Rect()
    private var destRect = Rect()
    private var scanCycles = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var alpha: Int = 255
    /**
     * Once true, updates still move lineY but no longer trigger redraws.
     */
    private var stopped = false
    private var endListener: AnimatorListenerAdapter? = null

    private val scanAnimator = ValueAnimator.ofInt(0, scanBitmap.height).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // Counts each reversal: 0 while the line first moves down, 1 while it returns up,
                // and 2 or more afterwards.
                scanCycles++
            }
        })
        addUpdateListener {
            lineY = it.animatedValue as Int
            // On the way back the scanned image is revealed below the line; afterwards it is shown whole
            when {
                // Shows rows from lineY to the bottom, so the revealed area grows as the line
                // rises; with a 300px image and lineY 120, rows 120 to 300 appear.
                scanCycles == 1 -> {
                    val top = lineY
                    val bottom = scanBitmap.height
                    srcRect.top = top
                    srcRect.left = 0
                    srcRect.right = scanBitmap.width
                    srcRect.bottom = bottom
                    destRect.top = top
                    destRect.left = 0
                    destRect.right = scanBitmap.width
                    destRect.bottom = bottom
                }
                scanCycles > 1 -> {
                    val top = 0
                    val bottom = scanBitmap.height
                    srcRect.top = top
                    srcRect.left = 0
                    srcRect.right = scanBitmap.width
                    srcRect.bottom = bottom
                    destRect.top = top
                    destRect.left = 0
                    destRect.right = scanBitmap.width
                    destRect.bottom = bottom
                }
            }
            if (!stopped) {
                invalidate()
            }
        }
    }

    private val fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
        duration = 500
        addListener(object : AnimatorListenerAdapter() {
            // A cancel() of the fade also reaches this, so the scan stops and endListener fires
            // either way.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                scanAnimator.cancel()
                endListener?.onAnimationEnd(animation)
            }
        })
        addUpdateListener {
            // Scales the fading 1..0 value to paint alpha, so 0.5 gives 127; nothing invalidates
            // here, so the change shows only when the scan animator redraws.
            alpha = ((it.animatedValue as Float) * 255).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.alpha = alpha

        canvas?.save()
        // Centred by the background's size; the scan image uses identical source and destination
        // rects, so its revealed rows sit unscaled at the same spots over the background.
        canvas?.translate(((viewWidth - backgroundBitmap.width) / 2).toFloat(), ((viewHeight - backgroundBitmap.height) / 2).toFloat())
        canvas?.drawBitmap(backgroundBitmap, 0f, 0f, paint)
        canvas?.restore()

        canvas?.save()
        canvas?.translate(((viewWidth - backgroundBitmap.width) / 2).toFloat(), ((viewHeight - backgroundBitmap.height) / 2).toFloat())
        canvas?.drawBitmap(scanBitmap, srcRect, destRect, paint)
        canvas?.restore()

        canvas?.save()
        // Centred horizontally by the line's own width but aligned to the background's top, and
        // raised by half its height so its middle sits on lineY.
        canvas?.translate(((viewWidth - lineBitmap.width) / 2).toFloat(), ((viewHeight - backgroundBitmap.height) / 2).toFloat())
        canvas?.drawBitmap(lineBitmap, 0f, (lineY - lineBitmap.height / 2).toFloat(), paint)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Only AT_MOST (wrap-content) sides are replaced by iconSize; when neither side is
        // AT_MOST, the size set by super.onMeasure stands.
        when {
            widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST -> {
                setMeasuredDimension(iconSize, iconSize)
            }
            widthMode == MeasureSpec.AT_MOST -> {
                setMeasuredDimension(iconSize, heightSize)
            }
            heightMode == MeasureSpec.AT_MOST -> {
                setMeasuredDimension(widthSize, iconSize)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    fun startScan() {
        scanAnimator.start()
    }

    fun stopScan() {
        scanAnimator.cancel()
    }

    fun startFade() {
        fadeAnimator.start()
    }

    fun markStopped() {
        this.stopped = true
    }

    fun setEndListener(listener: AnimatorListenerAdapter) {
        this.endListener = listener
    }
}
