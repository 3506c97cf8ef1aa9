/*
 * Shows falling gift images on a transparent surface placed above the window, with a background
 * thread that redraws and then sleeps 10 ms between frames until it is stopped. startDynamic
 * starts that thread and a one-second timer. The thread loads sprites into the shared GiftManager
 * singleton when it holds none, draws each frame through it, and releases it on exit. Start, stop
 * and per-second progress reach the GiftCallback through a main-looper handler as messages 0, 1
 * and 2, and message 1 also hides the view. setPause parks and unparks the thread, setStop or
 * surface destruction ends it, and a later start first joins the ended thread.
 */
package com.smart.cleaner.widget.dynamic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.applock.utils.Logger2;

import java.util.Timer;
import java.util.concurrent.locks.LockSupport;

public class DynamicGiftView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private SurfaceHolder holder;
	private Canvas canvas;
	private boolean paused;
	private boolean stopped;
	private Thread thread;
	private Paint paint;
	private int screenWidth;
	private int screenHeight;
	private GiftManager giftManager;
	private GiftCallback callback;
	private Timer timer;
	/**
	 * This is the last thread told to stop. startDynamic joins it, so that thread's release of the
	 * shared manager ends before a new thread loads sprites again.
	 */
	private Thread stoppingThread;

	/**
	 * The handler is bound to the main looper, so the callback methods and setVisibility run on
	 * the UI thread, even though the drawing thread and the timer post the messages.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (DebugFlag.isEnabled()) {
						Logger2.log("Dynamic", "=====dynamic start");
					}

					if (callback != null) {
						callback.onStart();
					}
					break;
				case 1:
					if (DebugFlag.isEnabled()) {
						Logger2.log("Dynamic", "=====dynamic stop");
					}

					setVisibility(GONE);
					if (callback != null) {
						callback.onStop();
					}
					break;

				case 2:
					if (DebugFlag.isEnabled()) {
						Logger2.log("Dynamic", "=====dynamic progress" + msg.arg1);
					}

					if (callback != null) {
						callback.onProgress(msg.arg1);
					}
					break;

				default:
					break;
			}
		}
	};

	public DynamicGiftView(Context context) {
		super(context);
		init();
	}

	public DynamicGiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DynamicGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Sprite bounds span the whole display as the display metrics report it, not the view's
		// own measured size.
		screenWidth = getScreenWidth(getContext());
		screenHeight = getScreenHeight(getContext());

		holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.TRANSPARENT);

		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		setBackgroundColor(Color.TRANSPARENT);
		setZOrderOnTop(true);

		giftManager = GiftManager.getInstance();

	}

	private void initGifts() {
		Bounds bounds = new Bounds(0, 0, screenWidth, screenHeight);
		giftManager.load(getContext(), bounds, paint);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public int getMaxShowTime() {
		if (giftManager != null) {
			return giftManager.getMaxShowTime();
		}
		return 10;
	}

	public int getMinShowTime() {
		if (giftManager != null) {
			return giftManager.getMinShowTime();
		}
		return 3;
	}

	@Override
	public void run() {
		runAnimation();
	}

	public void setDynamicCallback(GiftCallback callback) {
		this.callback = callback;
	}

	public void setPause(boolean pause) {
		this.paused = pause;
		if (!pause && thread != null) {
			// Wakes the drawing thread from LockSupport.park in runAnimation. Resuming before any
			// thread exists only clears the flag.
			LockSupport.unpark(thread);
		}
	}

	public void setStop(boolean stop) {
		stopped = stop;
		if (thread != null) {
			// The interrupt cuts the 10 ms sleep short and also returns a parked thread from park,
			// so a paused run still reaches the stopped check and exits.
			thread.interrupt();
			stoppingThread = thread;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		thread = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {

		init();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {


	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		setStop(true);
	}

	private void runAnimation() {
		// Loading happens only when the manager is empty. Release clears the list at the end of
		// each run, so each new run reloads the bitmaps.
		if (giftManager.getSpriteCount() == 0) {
			initGifts();
		}
		while (!stopped) {
			try {
				if (paused) {
					LockSupport.park();
				}
				canvas = holder.lockCanvas();
				if (canvas != null) {
					// CLEAR mode wipes the previous frame to full transparency before the sprites
					// are drawn again.
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					giftManager.drawFrame(canvas);
					// If stop arrived during drawing, the frame is wiped again, so the last image
					// posted is blank.
					if (stopped) {
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					}
					holder.unlockCanvasAndPost(canvas);
				}
			} catch (Exception e) {
				if (DebugFlag.isEnabled()) {
					Logger2.log("Dynamic", "error:" + e.getMessage());
				}
				// Any drawing error ends the loop, but the code still falls through to the manager
				// release and the stop message.
				break;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt from setStop lands here, and the loop then rechecks stopped.
				e.printStackTrace();
			}
		}

		if (giftManager != null) {
			giftManager.release();
		}
		// The stop message hides the view on the UI thread and reports onStop.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Shows the view and starts the drawing thread. The start message goes out at once and a
	 * progress message with the elapsed seconds every second, until setStop cancels the timer. A
	 * call while the drawing thread runs does nothing.
	 */
	public void startDynamic() {
		if (thread != null && thread.isAlive()) {
			// already running
			return;
		}
		if (stoppingThread != null) {
			try {
				// Waits for the previous thread to finish releasing the shared manager, so that
				// release cannot undo the new run's load.
				stoppingThread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and gives up on starting.
				Thread.currentThread().interrupt();
				return;
			}
			stoppingThread = null;
			// The old run's stop, sent as it ended, must not hide this run.
			handler.removeMessages(1);
		}
		stopped = false;
		paused = false;
		setVisibility(VISIBLE);
		thread = new Thread(this, "dynamic-gift");
		thread.start();
		handler.sendEmptyMessage(0);
		timer = new Timer("dynamic-gift-progress");
		timer.scheduleAtFixedRate(new java.util.TimerTask() {
			// Counts the timer ticks. The first tick fires after one second, so the progress
			// values go 1, 2, 3 and so on.
			private int seconds = 0;

			@Override
			public void run() {
				seconds++;
				handler.sendMessage(handler.obtainMessage(2, seconds, 0));
			}
		}, 1000, 1000);
	}

	/**
	 * Drops every queued start, stop and progress message, so nothing more reaches the callback.
	 */
	public void clearHandler() {
		handler.removeCallbacksAndMessages(null);
	}

	public interface GiftCallback {
		void onStart();

		void onStop();

		void onProgress(int progress);
	}
}
