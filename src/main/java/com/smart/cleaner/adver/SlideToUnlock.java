/*
 * Draws upper-cased text followed by three arrow bitmaps, centred as one row, with a bright sweep
 * looping across them. onMeasure lays out the text and arrow rectangles and rebuilds the gradient
 * and the endless ValueAnimator for the new width; each animated value shifts the gradient's
 * matrix and redraws. onDraw paints the text and arrows into an offscreen layer and then
 * multiplies the gradient over it.
 */
package com.smart.cleaner.adver;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.smart.cleaner.util.ResourceUtil;

import app.res.drawable.ColorRes;

/**
 * 原位移动画
 */

public class SlideToUnlock extends TextView implements ValueAnimator.AnimatorUpdateListener{
    private String text="";
    private float textWidth;
    private float textBaseline;
    private float textX;
    private Bitmap arrowBitmap;
    private Paint textPaint;
    private LinearGradient shader;
    private ValueAnimator sweepAnimator;
    private int sweepOffset;
    private Matrix matrix;

    private Rect arrowRect1,arrowRect2,arrowRect3,arrowSrcRect;
    public SlideToUnlock(Context context) {
        super(context);
        init();
    }
    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideToUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        matrix = new Matrix();
        arrowBitmap = BitmapFactory.decodeResource(getResources(), ColorRes.result_ad_arrow);
        arrowSrcRect = new Rect(0,0,arrowBitmap.getWidth(),arrowBitmap.getHeight());
        textPaint=new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ResourceUtil.spToPx(16));
        textPaint.setFakeBoldText(true);//设粗体

        textPaint.setStyle(Paint.Style.FILL);//空心：STROKE 实心：FILL
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs the shader built in onMeasure; the gradient's bright centre lands at sweepOffset
        // minus half the width.
        sweepOffset = (int) animation.getAnimatedValue();
        matrix.setTranslate(sweepOffset,0);
        shader.setLocalMatrix(matrix);
        textPaint.setShader(shader);
        invalidate();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that was cancelled on detach; none exists before the first
        // measure.
        if(sweepAnimator != null && !sweepAnimator.isRunning()){
            sweepAnimator.start();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(sweepAnimator != null && sweepAnimator.isRunning()){
            sweepAnimator.cancel();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer keeps the text and arrows apart so the MULTIPLY rectangle combines only with
        // them: multiply gives alpha Sa×Da, so empty pixels stay clear and drawn ones take the
        // gradient's alpha, about 0.6 for #99 away from the white centre.
        textPaint.setColor(Color.WHITE);
        //保存画布当前的状态
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), textPaint, Canvas.ALL_SAVE_FLAG);
        //绘制文字
        canvas.drawText(text, textX, textBaseline, textPaint);
        //绘制图片
        canvas.drawBitmap(arrowBitmap, arrowSrcRect, arrowRect1, textPaint);
        canvas.drawBitmap(arrowBitmap, arrowSrcRect, arrowRect2, textPaint);
        canvas.drawBitmap(arrowBitmap, arrowSrcRect, arrowRect3, textPaint);

        //设置混合模式，(绘制图片，图片将被混合部分覆盖)
        textPaint.setXfermode(xfermode);

        //重新设置shader
        textPaint.setShader(shader);

        //新建矩形区域,(绘制矩形区域，与原图片混合)
        canvas.drawRect(0, 0, getWidth(), getHeight(), textPaint);

        //防止后续操作收到影响，清除shader和xfermode。
        textPaint.setShader(null);
        textPaint.setXfermode(null);

        //恢复画布之前的快照
        canvas.restoreToCount(saveCount);


    }
    //混合模式
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {

            int specSize = MeasureSpec.getSize(heightMeasureSpec);
            textPaint.getFontMetrics();
            textWidth = textPaint.measureText(text);
            // Size is taken straight from both specs, whatever their modes.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
            // The row is the text, a 10 dp gap and five arrow widths, centred: width 1000, text
            // 300, gap 30 and arrow 20 px give (1000 − 430) / 2 = 285; a row wider than the view
            // starts at 0.
            textX = (getMeasuredWidth() - textWidth-ResourceUtil.dpToPx(10)-arrowSrcRect.right*5)>0?
                    (getMeasuredWidth() - textWidth-ResourceUtil.dpToPx(10)-arrowSrcRect.right*5)/2:0;
            // Subtracting the mean of ascent and descent centres the glyphs: height 100, ascent
            // −30 and descent 8 give 50 + 11 = 61.
            textBaseline = (int) (specSize / 2 -(textPaint.descent() + textPaint.ascent()) / 2);
            int arrowY=(specSize-arrowSrcRect.bottom>0)?(specSize-arrowSrcRect.bottom)/2:0;
            // Arrows sit in every second arrow-width slot after the gap: with the numbers above,
            // at x 615, 655 and 695.
            int arrowX=(int) (textWidth+ResourceUtil.dpToPx(10)+textX);
            arrowRect1=new Rect(arrowX,arrowY,arrowX+arrowSrcRect.right,arrowY+arrowSrcRect.bottom);
            arrowRect2=new Rect(arrowX+arrowSrcRect.right*2,arrowY,arrowX+arrowSrcRect.right*3,arrowY+arrowSrcRect.bottom);
            arrowRect3=new Rect(arrowX+arrowSrcRect.right*4,arrowY,arrowX+arrowSrcRect.right*5,arrowY+arrowSrcRect.bottom);
            // CLAMP repeats the 60%-alpha edge colour outside local x −W to 0, so the row stays
            // partly visible away from the sweep.
            shader = new LinearGradient(-getMeasuredWidth(), 0, 0, 0, new int[]{
                    Color.parseColor("#99ffffff"), Color.WHITE, Color.parseColor("#99ffffff")
            }, new float[]{0, 0.5F, 1}, Shader.TileMode.CLAMP);

            //允许重复创建
            if(sweepAnimator != null && sweepAnimator.isRunning()){
                // An earlier loop is cancelled before its replacement starts, so only one animator
                // drives the shader.
                sweepAnimator.cancel();
            }
            if(sweepAnimator != null) sweepAnimator.addUpdateListener(null);
            // Offsets from −0.75W to 1.75W move the centre from −1.25W to 1.25W, so it crosses the
            // view between 50% and 90% of each 2-second cycle.
            sweepAnimator = ValueAnimator.ofInt((int) (-getMeasuredWidth() * 0.75F), (int) (getMeasuredWidth() * 1.75F));
            sweepAnimator.setDuration(2000);
            sweepAnimator.addUpdateListener(this);
            sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
            sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
            sweepAnimator.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
    public void setTextString(CharSequence charSequence) {
        // Stored upper-cased; onMeasure uses it for width and position, and onDraw draws it.
        text = charSequence.toString().toUpperCase();
    }


}
