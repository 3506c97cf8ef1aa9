/*
 * Animates SNOWFLAKE_COUNT scaled, semi-transparent copies of one bitmap falling down the view.
 * Work alternates between two threads. onDraw sways and paints each flake, then sends
 * MESSAGE_REDRAW to a handler on a private HandlerThread. That handler advances each flake by its
 * speed times the elapsed time, respawns flakes that left the view, and posts an invalidate that
 * triggers the next onDraw. Each flake is locked while either thread touches it, and setBitmap
 * must come before measuring because onMeasure builds the flakes from the bitmap size.
 */
package com.smart.cleaner.main.festival.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.AppResources;
import com.smart.cleaner.main.util.RandomUtils;
import com.smart.cleaner.util.ResourceUtil;

@Deprecated
public class SnowingView extends View implements SensorEventListener {

    private static final int MESSAGE_REDRAW = 233;
    private static final int SNOWFLAKE_COUNT = 15;

    private int screenWidth;
    private int screenHeight;
    /**
     * Timestamp of the previous handler pass; -1 means there was none yet, so the first pass only
     * records the time.
     */
    private long lastFrameTime = -1;
    private float windSpeed;
    private float centerX;
    private float centerY;

    private Bitmap bitmap;
    private Matrix matrix;
    private Paint paint;
    private SensorManager sensorManager;
    private HandlerThread handlerThread;
    private Handler handler;
    private Snowflake[] flakes;
    private Context context;

    public SnowingView(Context context) {
        super(context);
        init(context, null);
    }

    public SnowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SnowingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Snowflake flake : flakes) {
            // Resets the matrix, scales around the bitmap centre, then moves by the flake
            // position, so scaling does not shift the flake.
            matrix.setTranslate(0, 0);
            matrix.postScale(flake.getScale(), flake.getScale(), centerX, centerY);
            // Locked because the handler thread moves the same flake concurrently.
            synchronized (flake) {
                flake.update();
                matrix.postTranslate(flake.getX(), flake.getY());
            }
            paint.setColor(flake.getColor());
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        // Schedules the next position update on the handler thread, which in turn posts the next
        // invalidate and keeps the loop running.
        handler.sendEmptyMessage(MESSAGE_REDRAW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();
        // Every measure pass rebuilds all flakes at fresh random positions for the new size.
        createFlakes();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sensorManager.unregisterListener(this);
        // Drops pending redraws and then stops the thread, ending the draw loop.
        removeRedrawMessages();
        handlerThread.quit();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.centerX = this.bitmap.getWidth() / 2f;
        this.centerY = this.bitmap.getHeight() / 2f;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 垂直方向的随机速度，dp
     */
    private float randomSpeed() {
        return RandomUtils.randomFloatBetween(
                (float) ResourceUtil.dpToPx(120.0f),
                (float) ResourceUtil.dpToPx(200.0f));
    }

    /**
     * X:负数代表往左侧飘，正数代表往右侧飘
     */
    private float randomWindSpeed() {
        // The random magnitude is multiplied by -windSpeed, so the drift sign is opposite to the
        // sign of windSpeed.
        return RandomUtils.randomFloatBetween(
                (float) ResourceUtil.dpToPx(15.0f),
                (float) ResourceUtil.dpToPx(20.0f)) * -windSpeed;
    }

    private int randomAlpha() {
        // Shifts a value from 150 to 255 into the alpha byte with RGB left at 0; e.g. 200 << 24
        // gives 0xC8000000, and the paint's alpha fades the bitmap.
        return RandomUtils.randomIntBetween(150, 255) << 24;
    }

    private float randomScale() {
        return RandomUtils.randomFloatBetween(0.4f, 1.3f);
    }

    private float randomStartX() {
        // Spans one bitmap width beyond each side; for a 1080 px screen and a 40 px bitmap, a draw
        // below 1160 minus 40 gives -40 up to 1120.
        return RandomUtils.randomFloatBelow(screenWidth + bitmap.getWidth() * 2) - bitmap.getWidth();
    }

    private float randomStartY() {
        // Scatters the initial flakes from one bitmap height below the top to well above the
        // screen; for a 1920 px screen and a 40 px bitmap the result lies from about -1960 to 40.
        return bitmap.getHeight() - RandomUtils.randomFloatBelow(screenHeight + bitmap.getHeight() * 2);
    }

    private float offscreenTopY() {
        // Respawn height just above the top edge, so a recycled flake slides in.
        return -bitmap.getHeight();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.SnowingView);
        readAttributes(array);
        array.recycle();
        this.context = context;
        initSensor();
        startHandlerThread();
        initHandler();
        initMatrix();
        initPaint();
    }

    private void readAttributes(TypedArray array) {

    }

    private void initSensor() {
        if (isInEditMode()) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private void startHandlerThread() {
        handlerThread = new HandlerThread("festival_thread");
        handlerThread.start();
    }

    private void initMatrix() {
        matrix = new Matrix();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void removeRedrawMessages() {
        handler.removeMessages(SnowingView.MESSAGE_REDRAW);
    }

    private boolean isOutOfBounds(float x, float y) {
        // A flake is out when it is fully past either side or past the bottom; the top is not
        // checked because flakes start above it.
        if (x < -bitmap.getWidth() || x > screenWidth + bitmap.getWidth()) {
            return true;
        }
        if (y > screenHeight + bitmap.getHeight()) {
            return true;
        }
        return false;
    }

    private void initHandler() {
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                long currentTimeMillis = System.currentTimeMillis();
                if (lastFrameTime != -1) {
                    // Elapsed seconds since the last pass; at 16 ms and a speed of 150 px/s a
                    // flake falls 2.4 px.
                    float deltaTime = (currentTimeMillis - lastFrameTime) / 1000.0f;
                    for (Snowflake flake : flakes) {
                        synchronized (flake) {
                            // x also moves by randomWindSpeed on each pass, independent of the
                            // elapsed time.
                            float newX = flake.getX() + randomWindSpeed();
                            float newY = flake.getY() + flake.getSpeed() * deltaTime;
                            flake.setX(newX);
                            flake.setY(newY);
                            // Flakes that leave the view reappear at a random x just above the
                            // top.
                            if (isOutOfBounds(newX, newY)) {
                                flake.setX(randomStartX());
                                flake.setY(offscreenTopY());
                            }
                        }
                    }
                }
                lastFrameTime = currentTimeMillis;
                // postInvalidate is used because this code runs off the UI thread.
                postInvalidate();
            }
        };
    }

    private void createFlakes() {
        flakes = new Snowflake[SNOWFLAKE_COUNT];
        for (int index = 0; index < flakes.length; index++) {
            Snowflake.Builder builder = new Snowflake.Builder();
            builder.setX(randomStartX());
            builder.setY(randomStartY());
            // Speed is in pixels per second, between 120 and 200 dp converted to pixels.
            builder.setSpeed(randomSpeed());
            builder.setColor(randomAlpha());
            builder.setScale(randomScale());
            Snowflake snowflake = builder.build();
            flakes[index] = snowflake;
        }
    }
}
