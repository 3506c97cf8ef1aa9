/*
 * A relative layout that plays a touch ripple: a translucent circle growing over its children
 * frame by frame. It can add a scale pulse and, for rippleType 1, a cut-out of its cached drawing.
 * A tap or long press goes through the gesture detector to startRipple, which fixes the center and
 * maximum radius. draw() then paints one frame and reposts invalidateRunnable every frameDelay ms
 * until frameCount*frameDelay reaches clickDelay. At that point it resets the frame counters and
 * notifies the completion listener. A tap also forwards an item click to a parent AdapterView and,
 * after clickDelay, calls the delayed-click listener.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.smart.cleaner.AppResources;
import com.smart.phone.cleaner.R;

public class RippleView extends RelativeLayout {
    private Boolean animateScale;
    /**
     * Frames drawn since the bitmap-mask phase began.
     */
    private int bitmapFrames;
    private Boolean centered;
    /**
     * Total ripple time in ms (default 400); also how long a tap waits before onDelayClick.
     */
    private int clickDelay;
    private OnRippleCompleteListener completeListener;
    private int frameCount;
    /**
     * Milliseconds between frames (default 10), so the defaults give 40 frames.
     */
    private int frameDelay;
    private GestureDetector gestureDetector;

    private Handler handler;

    private final Runnable invalidateRunnable;
    /**
     * Final circle radius, set in startRipple from the view size, the ripple type and the offset.
     */
    private float maxRadius;
    private float maxScale;
    private Paint ripplePaint;
    private Bitmap rippleBitmap;
    private int rippleAlpha;
    private int rippleColor;
    private int rippleDuration;
    private int rippleOffset;
    private boolean running;
    private ScaleAnimation scaleAnimation;
    private float touchX;
    private float touchY;
    /**
     * -1 until the mask phase starts; then the ms remaining at that moment, used as the length of
     * that phase.
     */
    private int totalFrames;
    /**
     * 0 is the plain ripple, 1 is centered with the bitmap mask and a late fade, and 2 uses the
     * full larger side as its radius instead of half.
     */
    private Integer rippleType;
    private OnDelayClickListener delayClickListener;
    private int viewHeight;
    private int viewWidth;

    public interface OnDelayClickListener {
        void onDelayClick(RippleView rippleView);
    }

    public interface OnRippleCompleteListener {
        void onRippleComplete(RippleView rippleView);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the ripple paints over them.
        super.draw(canvas);
        if (this.running) {
            canvas.save();
            int duration = this.clickDelay;
            int frames = this.frameCount;
            int delay = this.frameDelay;
            // The end check runs before painting: with the defaults, 400 <= frameCount*10 first
            // holds at frameCount 40, after frames 0 to 39 were painted.
            if (duration <= frames * delay) {
                this.running = false;
                this.frameCount = 0;
                this.totalFrames = -1;
                this.bitmapFrames = 0;
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                    canvas.restore();
                }
                // One more invalidate repaints the view with no circle.
                invalidate();
                OnRippleCompleteListener onRippleCompleteListener = this.completeListener;
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onRippleComplete(this);
                    return;
                }
                return;
            }
            // Schedules the next frame; the chain stops only when the end check above is met.
            this.handler.postDelayed(this.invalidateRunnable, (long) delay);
            if (this.frameCount == 0) {
                canvas.save();
            }
            float radius = this.maxRadius;
            // Linear progress from 0 to 1: frame 20 with the defaults gives 20*10/400 = 0.5, half
            // of maxRadius.
            float progress = (((float) this.frameCount) * ((float) this.frameDelay)) / ((float) this.clickDelay);
            canvas.drawCircle(this.touchX, this.touchY, radius * progress, this.ripplePaint);
            // Setting this opaque color also sets the paint's alpha to full, so the mask bitmap
            // below is drawn opaque; rippleColor is restored right after it.
            this.ripplePaint.setColor(Color.parseColor("#ffff4444"));
            if (this.rippleType.intValue() == 1 && this.rippleBitmap != null) {
                // The mask phase begins once progress passes 0.4, which with the defaults is frame
                // 17 (170/400 = 0.425).
                if ((((float) this.frameCount) * ((float) this.frameDelay)) / ((float) this.clickDelay) > 0.4f) {
                    if (this.totalFrames == -1) {
                        // Remaining time when the phase begins, 400 - 17*10 = 230 ms with the
                        // defaults; it becomes the denominator for the mask's own progress.
                        this.totalFrames = this.clickDelay - (this.frameCount * this.frameDelay);
                    }
                    this.bitmapFrames++;
                    float maskRadius = this.maxRadius;
                    // The first mask frame gives 10/230, about 0.04 of maxRadius, and the mask
                    // grows from there.
                    float maskProgress = (((float) this.bitmapFrames) * ((float) this.frameDelay)) / ((float) this.totalFrames);
                    Bitmap createRippleMask = createRippleMask((int) (maskRadius * maskProgress));
                    canvas.drawBitmap(createRippleMask, 0.0f, 0.0f, this.ripplePaint);
                    // Each frame's mask is a new full-size bitmap, recycled as soon as it is
                    // drawn.
                    createRippleMask.recycle();
                }
            }
            this.ripplePaint.setColor(this.rippleColor);
            // The alpha set here applies to the circle painted on the next frame. Type 1 keeps
            // full rippleAlpha until progress passes 0.6, then fades by the mask phase's progress.
            // Other types fade linearly with overall progress, so alpha 100 at progress 0.5
            // becomes 50.
            if (this.rippleType.intValue() == 1) {
                if ((((float) this.frameCount) * ((float) this.frameDelay)) / ((float) this.clickDelay) > 0.6f) {
                    this.ripplePaint.setAlpha((int) (((float) this.rippleAlpha) - (((float) this.rippleAlpha) * ((((float) this.bitmapFrames) * ((float) this.frameDelay)) / ((float) this.totalFrames)))));
                } else {
                    this.ripplePaint.setAlpha(this.rippleAlpha);
                }
            } else {
                this.ripplePaint.setAlpha((int) (((float) this.rippleAlpha) - (((float) this.rippleAlpha) * (((((float) this.frameCount) * ((float) this.frameDelay)) / ((float) this.clickDelay)) / 1.0f))));
            }
            this.frameCount++;
        }
    }

    public int getRippleColor() {
        return this.rippleColor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Runs the same gesture handling for events passing through to children, so touches on
        // them also start the ripple.
        onTouchEvent(motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored size is what startRipple uses for the radius.
        this.viewWidth = w;
        this.viewHeight = h;
        // Scales around the center. REVERSE with one repeat grows to maxScale and back, taking
        // twice rippleDuration.
        this.scaleAnimation = new ScaleAnimation(1.0f, this.maxScale, 1.0f, this.maxScale, (float) (w / 2), (float) (h / 2));
        this.scaleAnimation.setDuration((long) this.rippleDuration);
        this.scaleAnimation.setRepeatMode(Animation.REVERSE);
        this.scaleAnimation.setRepeatCount(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The detector returns true on the up event of a tap, because onSingleTapUp returns true;
        // long presses are handled in the detector's own callback instead.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            startRippleAtEvent(motionEvent);
            performItemClick(Boolean.FALSE);
            if (this.delayClickListener != null) {
                // Fires after clickDelay, the same span the ripple takes. Clearing running first
                // lets the next tap start a ripple even if draw() has not yet reached its end
                // check.
                postDelayed(new Runnable() {
                    public void run() {
                        RippleView.this.running = false;
                        RippleView.this.frameCount = 0;
                        RippleView.this.totalFrames = -1;
                        RippleView.this.bitmapFrames = 0;
                        RippleView.this.delayClickListener.onDelayClick(RippleView.this);
                    }
                }, (long) this.clickDelay);
            }
        }
        // The superclass result; setClickable(true) in initAttributes makes it consume the touch
        // stream.
        return super.onTouchEvent(motionEvent);
    }

    public void setCentered(Boolean bool) {
        this.centered = bool;
    }

    public void setOnDelayClickListener(OnDelayClickListener onDelayClickListener) {
        this.delayClickListener = onDelayClickListener;
    }

    public void setRippleColor(int colorResId) {
        // Takes a color resource id, not a color value; draw() reapplies rippleColor each frame,
        // so the change shows on the next frame.
        this.rippleColor = getResources().getColor(colorResId);
    }

    public RippleView(Context context) {
        super(context);
        // Defaults go in before initAttributes, which uses them as fallbacks for unset attributes.
        this.frameDelay = 10;
        this.clickDelay = 400;
        this.rippleAlpha = 100;
        this.maxRadius = 0.0f;
        this.running = false;
        this.frameCount = 0;
        this.bitmapFrames = 0;
        this.totalFrames = -1;
        this.touchX = -1.0f;
        this.touchY = -1.0f;
        this.invalidateRunnable = new Runnable() {
            public void run() {
                RippleView.this.invalidate();
            }
        };
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            // Indices into AppResources.RippleView: 0 alpha, 1 centered, 2 color, 3 frame delay, 4
            // click delay, 5 offset, 6 type, 7 scale flag, 8 scale duration, 9 max scale.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppResources.RippleView);
            this.rippleColor = obtainStyledAttributes.getColor(2, getResources().getColor(R.color.main_rippelColor));
            this.rippleType = Integer.valueOf(obtainStyledAttributes.getInt(6, 0));
            this.animateScale = Boolean.valueOf(obtainStyledAttributes.getBoolean(7, false));
            this.centered = Boolean.valueOf(obtainStyledAttributes.getBoolean(1, false));
            this.clickDelay = obtainStyledAttributes.getInteger(4, this.clickDelay);
            this.frameDelay = obtainStyledAttributes.getInteger(3, this.frameDelay);
            this.rippleAlpha = obtainStyledAttributes.getInteger(0, this.rippleAlpha);
            this.rippleOffset = obtainStyledAttributes.getDimensionPixelSize(5, 0);
            // Bound to the looper of the thread that builds the view; it drives the chain of frame
            // invalidations.
            this.handler = new Handler();
            this.maxScale = obtainStyledAttributes.getFloat(9, 1.03f);
            this.rippleDuration = obtainStyledAttributes.getInt(8, 200);
            obtainStyledAttributes.recycle();
            Paint paint = new Paint();
            this.ripplePaint = paint;
            paint.setAntiAlias(true);
            this.ripplePaint.setStyle(Paint.Style.FILL);
            this.ripplePaint.setColor(this.rippleColor);
            this.ripplePaint.setAlpha(this.rippleAlpha);
            setWillNotDraw(false);
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // A long press starts the ripple and sends a long click to a parent AdapterView.
                public void onLongPress(MotionEvent motionEvent) {
                    super.onLongPress(motionEvent);
                    RippleView.this.startRippleAtEvent(motionEvent);
                    RippleView.this.performItemClick(Boolean.TRUE);
                }

                public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                    return true;
                }

                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });
            // The drawing cache provides the bitmap that type 1 ripples cut out.
            setDrawingCacheEnabled(true);
            setClickable(true);
        }
    }

    public void startRippleAtEvent(MotionEvent motionEvent) {
        startRipple(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Acts only inside an AdapterView: it finds this view's position and item id, then calls the
     * long-click or click listener, if one is set.
     */
    private void performItemClick(Boolean bool) {
        if (getParent() instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) getParent();
            int positionForView = adapterView.getPositionForView(this);
            long itemIdAtPosition = adapterView.getItemIdAtPosition(positionForView);
            if (bool) {
                if (adapterView.getOnItemLongClickListener() != null) {
                    adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, this, positionForView, itemIdAtPosition);
                }
            } else if (adapterView.getOnItemClickListener() != null) {
                adapterView.getOnItemClickListener().onItemClick(adapterView, this, positionForView, itemIdAtPosition);
            }
        }
    }

    /**
     * Ignored while disabled or while a ripple is running, so repeated taps don't restart it. For
     * a 300x100 view with offset 0, types 0 and 1 give radius 150 and type 2 gives 300.
     */
    private void startRipple(float x, float y) {
        if (isEnabled() && !this.running) {
            if (this.animateScale.booleanValue()) {
                startAnimation(this.scaleAnimation);
            }
            float max = (float) Math.max(this.viewWidth, this.viewHeight);
            this.maxRadius = max;
            if (this.rippleType.intValue() != 2) {
                max /= 2.0f;
            }
            this.maxRadius = max - ((float) this.rippleOffset);
            // Type 1 always starts from the view's center, whatever was touched.
            if (this.centered.booleanValue() || this.rippleType.intValue() == 1) {
                this.touchX = (float) (getMeasuredWidth() / 2);
                this.touchY = (float) (getMeasuredHeight() / 2);
            } else {
                this.touchX = x;
                this.touchY = y;
            }
            this.running = true;
            if (this.rippleType.intValue() == 1 && this.rippleBitmap == null) {
                // Captured on the first type 1 ripple only.
                this.rippleBitmap = getDrawingCache(true);
            }
            invalidate();
        }
    }

    public RippleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.frameDelay = 10;
        this.clickDelay = 400;
        this.rippleAlpha = 100;
        this.maxRadius = 0.0f;
        this.running = false;
        this.frameCount = 0;
        this.bitmapFrames = 0;
        this.totalFrames = -1;
        this.touchX = -1.0f;
        this.touchY = -1.0f;
        this.invalidateRunnable = new Runnable() {
            public void run() {
                RippleView.this.invalidate();
            }
        };
        initAttributes(context, attributeSet);
    }

    public RippleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.frameDelay = 10;
        this.clickDelay = 400;
        this.rippleAlpha = 100;
        this.maxRadius = 0.0f;
        this.running = false;
        this.frameCount = 0;
        this.bitmapFrames = 0;
        this.totalFrames = -1;
        this.touchX = -1.0f;
        this.touchY = -1.0f;
        this.invalidateRunnable = new Runnable() {
            public void run() {
                RippleView.this.invalidate();
            }
        };
        initAttributes(context, attributeSet);
    }

    // Cuts a circle of the given radius around the touch point out of the cached drawing.
    private Bitmap createRippleMask(int radius) {
        Bitmap createBitmap = Bitmap.createBitmap(this.rippleBitmap.getWidth(), this.rippleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        float centerX = this.touchX;
        float circleRadius = (float) radius;
        // Square around the circle; the bitmap is copied only inside it, and SRC_IN keeps source
        // pixels only where the circle was drawn.
        Rect rect = new Rect((int) (centerX - circleRadius), (int) (this.touchY - circleRadius), (int) (centerX + circleRadius), (int) (this.touchY + circleRadius));
        paint.setAntiAlias(true);
        // Clears to transparent so everything outside the circle stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(this.touchX, this.touchY, circleRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.rippleBitmap, rect, rect, paint);
        return createBitmap;
    }
}
