/*
 * Turns a granted screen-capture consent into one saved screenshot. The constructor records the
 * consent and builds an ImageReader. attachTo then posts startMirror, which obtains the
 * MediaProjection and mirrors the screen into the reader's surface, followed by captureScreen,
 * which reads a frame, trims row padding, crops it to the given rectangle and saves it. Saving
 * shows the image in the container's first child, inserts a JPEG plus a thumbnail into MediaStore
 * and finishes the activity after three seconds. release tears down the display, the projection
 * and the queued callbacks.
 */
package com.smart.cleaner.notify.quick;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ToastUtil2;

import app.res.color.StringRes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ScreenshotTaker {

	private MediaProjection mediaProjection = null;
	private VirtualDisplay virtualDisplay = null;
	private WindowManager windowManager = null;
	private ImageReader imageReader = null;
	private DisplayMetrics displayMetrics = null;
	/**
	 * Width and height of both the virtual display and the ImageReader; captureHeight includes the
	 * navigation bar.
	 */
	private int captureWidth = 0;
	private int captureHeight = 0;
	private int densityDpi = 0;
	private int screenWidth = 0;

	private ScreenCaptureActivity activity;

	/**
	 * Static, so the consent recorded by the most recent instance is the one every instance uses.
	 */
	public static int resultCode;

	public static Intent projectionIntent;

	public static MediaProjectionManager projectionManager;

	private FrameLayout container;
	private ImageView imageView;
	
	/**
	 * Main-looper handler for the mirror, capture and retry steps; release clears its queue.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	private Rect cropRect;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public ScreenshotTaker(ScreenCaptureActivity activity, Intent intent, int resultCode, Rect rect) {
		this.activity = activity;
		projectionIntent = intent;
		ScreenshotTaker.resultCode = resultCode;
		cropRect = rect;
		screenWidth = DensityUtils.getScreenWidth(activity);
		// Display height plus navigation bar height, so the mirror covers the whole panel, e.g.
		// 1920 + 120 = 2040.
		captureHeight = activity.getWindowManager().getDefaultDisplay().getHeight() + AppUtils.getNavigationBarHeight(activity);
		try{
			initProjection();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void initProjection() {
		projectionManager = (MediaProjectionManager) activity.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
		captureWidth = DensityUtils.getScreenWidth(activity);
		displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		densityDpi = displayMetrics.densityDpi;
		// Buffers at most two frames; acquireLatestImage later takes the newest and drops older
		// ones.
		imageReader = ImageReader.newInstance(captureWidth, captureHeight, PixelFormat.RGBA_8888, 2);
	}
	
	private void scanMediaFile() {
		if(activity != null && !activity.isFinishing()) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File("/sdard/image.jpg");
            Uri uri = Uri.fromFile(file);
            scanIntent.setData(uri);
            activity.getApplicationContext().sendBroadcast(scanIntent);
        }
	}
	
	private void finishActivity() {
		activity.finish();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void captureScreen() throws Exception {
		
		// Null means the display has not produced a frame yet. While a projection exists, attachTo
		// is posted again, which repeats the mirror check and the capture until a frame arrives.
		Image image = imageReader.acquireLatestImage();
		if(image == null){
			if (mediaProjection == null) {
				finishActivity();
				return;
			}
			// no frame available yet, try again
			handler.post(new Runnable(){
				@Override
				public void run() {
					attachTo(container);
				}
			});
			
			return ;
		}

		int width = image.getWidth();
		int height = image.getHeight();
		final Image.Plane[] planes = image.getPlanes();
		final ByteBuffer buffer = planes[0].getBuffer();
		int pixelStride = planes[0].getPixelStride();
		int rowStride = planes[0].getRowStride();
		// Rows may be wider than the image. For example, width 1080, pixelStride 4 and rowStride
		// 4352 give rowPadding 32, so the bitmap is 1088 pixels wide.
		int rowPadding = rowStride - pixelStride * width;

		Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(buffer);

		int zeroCount = 0;

		// Closed as soon as its pixels are copied, which frees one of the reader's two slots.
		image.close();

		// The first row is scanned for its first and last non-transparent pixel. The kept width is
		// endIndex - zeroCount when that fits in minWidth, otherwise minWidth - zeroCount; e.g.
		// zeroCount 4, endIndex 1088 and minWidth 1080 give 1076. An all-transparent row leaves
		// zeroCount at 0 and endIndex at the full width.
		if (width != screenWidth || rowPadding != 0) {
			// trim the transparent pixels found at both ends of the first row
			int[] p = new int[width + rowPadding / pixelStride];
			bitmap.getPixels(p, 0, width + rowPadding / pixelStride, 0, 0,width + rowPadding / pixelStride, 1);
			for (int i = 0; i < p.length; i++) {
				if (p[i] != 0) {
					zeroCount = i;
					break;
				}
			}
			int endIndex = width + rowPadding / pixelStride;

			for (int i = p.length - 1; i >= 0; i--) {
				if (p[i] != 0) {
					endIndex = i + 1;
					break;
				}
			}

			int minWidth = Math.min(width, screenWidth);
			bitmap = Bitmap.createBitmap(bitmap, zeroCount, 0, (endIndex - zeroCount <= minWidth ? endIndex : minWidth) - zeroCount, height);

		}
		
		
		if(cropRect != null) {
			// Negative edges are clamped to 0 on the shared rectangle object itself.
			if(cropRect.left < 0)cropRect.left = 0;
			if(cropRect.right < 0)cropRect.right = 0;
			if(cropRect.top < 0)cropRect.top = 0;
			if(cropRect.bottom < 0)cropRect.bottom = 0;
			int tranWidth = Math.abs(cropRect.left-cropRect.right);
			int tranHeight = Math.abs(cropRect.top-cropRect.bottom);
			
			// A rectangle with no area saves nothing; otherwise a region of the rectangle's size,
			// capped at the bitmap's size, is cut starting at its left and top.
			if(tranWidth > 0 && tranHeight > 0) {
				if(tranWidth > bitmap.getWidth()) tranWidth = bitmap.getWidth();
				if(tranHeight > bitmap.getHeight()) tranHeight = bitmap.getHeight();

				Bitmap squareBitmap = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, tranWidth, tranHeight);

				saveBitmap(squareBitmap);
			}
		}else {
			saveBitmap(bitmap);
		}


		bitmap.recycle();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void releaseVirtualDisplay() {
		if (virtualDisplay == null) {
			return;
		}
		virtualDisplay.release();
		// Cleared so that startMirror builds a new display on its next call.
		virtualDisplay = null;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void stopProjection() {
		if (mediaProjection != null) {
			mediaProjection.stop();
			mediaProjection = null;
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void createVirtualDisplay() {
		try{
		// AUTO_MIRROR copies the default display into the reader's surface at the screen's
		// density.
		virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
				captureWidth, captureHeight, densityDpi,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
				imageReader.getSurface(), null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void finishDelayed() {
		// Posted on a new Handler rather than the field handler, so release does not cancel it;
		// one save can schedule it more than once.
		new Handler().postDelayed(new Runnable(){
			
			@Override
			public void run() {
				activity.finish();
			}
			
		}, 3000);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void attachTo(FrameLayout wrapper) {
		container = wrapper;
		imageView = (ImageView) container.getChildAt(0);
		try{
			// startMirror runs 2 ms after the call and captureScreen at 5 ms, both on the main
			// looper, so the display exists before the first frame is read; an exception during
			// capture finishes the activity.
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					startMirror();
				}
			}, 2);
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						captureScreen();
					} catch (Exception e) {
						e.printStackTrace();
						finishActivity();
					}					
				}
			}, 5);
		}catch(Exception e){
			e.printStackTrace();
		}catch(Error error){
			error.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void acquireProjection() {
		try {
			mediaProjection = projectionManager.getMediaProjection(resultCode, projectionIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void startMirror() {
		// The projection is obtained only once; later calls only rebuild a released virtual
		// display.
		if (mediaProjection == null) {
			acquireProjection();
			createVirtualDisplay();
		} else if (virtualDisplay == null) {
			createVirtualDisplay();
		}
	}

	private void saveBitmap(Bitmap squareBitmap) {
		try {
			imageView.setImageBitmap(squareBitmap);
			container.setVisibility(View.VISIBLE);
			insertImage(activity.getContentResolver(), squareBitmap,
					"title", "description",
					"qraved" + System.currentTimeMillis());
		} catch (Exception e) {
			ToastUtil2.showToastOnMain(activity.getResources().getString(StringRes.qnb_screen_shot_save_failed), Toast.LENGTH_LONG);
			e.printStackTrace();
		}finally{
			// The activity finishes three seconds later whether or not storing succeeded.
			finishDelayed();
		}
		scanMediaFile();
	}
	
	/**
	 * 将图片插入到系统图库
	 */
	public String insertImage(ContentResolver cr, Bitmap source, String title, String description, String displayName) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DESCRIPTION, description);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put("_display_name", displayName);
		values.put("bucket_display_name", "6666");
		Uri url = null;
		String stringUrl = null;    /* value to be returned */
		try {
			// The row is inserted first to obtain a content URI, and the JPEG is then written into
			// it at quality 36.
			url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (source != null) {

				OutputStream imageOut = cr.openOutputStream(url);
				try {
					source.compress(Bitmap.CompressFormat.JPEG, 36, imageOut);
				} finally {
					imageOut.close();
				}
				long id = ContentUris.parseId(url);
				// Wait until MINI_KIND thumbnail is generated.
				Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);//生成新的缩略图文件
				// A 50 by 50 MICRO_KIND thumbnail is made from the MINI_KIND one and stored for
				// the same image id.
				insertThumbnail(cr, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
			} else {
				// A null bitmap removes the empty row, and the method returns null.
				cr.delete(url, null, null);
				url = null;
			}
		} catch (Exception e) {
			// Any failure removes the partly written row and rethrows a plain Exception without
			// the original cause.
			if (url != null) {
				cr.delete(url, null, null);
				url = null;
			}
			throw new Exception("Exception");
		}

		if (url != null) {
			stringUrl = url.toString();
		}

		return stringUrl;
	}
	
	/**
	 * Scales the thumbnail, stores it in the thumbnail table for the given image and reports success.
	 */
	private Bitmap insertThumbnail(ContentResolver cr, Bitmap source, long id, float width, float height, int kind) throws Exception{
		Matrix matrix = new Matrix();
		// Scales each axis to the target size, e.g. a 512 by 384 source with targets of 50 by 50
		// gives factors of about 0.098 and 0.130 and a 50 by 50 result.
		matrix.setScale(width / source.getWidth(), height / source.getHeight());
		Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

		ContentValues values = new ContentValues(4);
		values.put(MediaStore.Images.Thumbnails.KIND, kind);
		values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
		values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
		values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());
		Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream thumbOut = cr.openOutputStream(url);

			thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
			thumbOut.close();
			// The success toast and a delayed finish come only from this path.
			ToastUtil2.showToastOnMain(activity.getResources().getString(StringRes.qnb_screen_shot_save_successed), Toast.LENGTH_LONG);
			finishDelayed();
			return thumb;
		} catch (FileNotFoundException ex) {
			// Failures are rethrown as new exceptions that carry only the type name.
			throw new FileNotFoundException("FileNotFoundException");
		} catch (IOException ex) {
			throw new IOException("IOException");
		}
	}

	public void release() {
		// Releases the display first, then the projection, then the queued mirror, capture and
		// retry callbacks.
		releaseVirtualDisplay();
		stopProjection();
		handler.removeCallbacksAndMessages(null);
	}

}
