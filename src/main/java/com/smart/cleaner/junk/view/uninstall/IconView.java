/*
 * Shows up to four installed-app icons in a two-by-two grid. setPackages copies the package list
 * and starts a background thread that loads the icons and then calls postInvalidate; onDraw paints
 * each loaded bitmap into its grid cell. The loader thread, setPackages and onDraw all lock on the
 * view itself, so the bitmap list is replaced and read under one monitor. Cell sizes come from the
 * view width alone, so the grid is square.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class IconView extends View {

	/**
	 * The grid side is the integer square root of this value, 2 here.
	 */
	public static final int TOTAL_SHOW = 4;
	private ArrayList<String> mPackages;
	private ArrayList<Bitmap> mBitmaps;
	private float mIconWidth = 0;
	private float mIconSpace = 0;
	private float mViewWidth = 0;
	private Paint mBitmapPaint = new Paint();

	public IconView(Context context) {
		this(context, null);
	}

	public IconView(Context context, AttributeSet attr) {
		super(context, attr);
		mBitmapPaint.setStrokeWidth(20f);
		mPackages = new ArrayList<String>();
		mBitmaps = new ArrayList<Bitmap>();
	}

	/**
	 * Example with a width of 150: the gap is 10, the icon side is (150 - 3*10)/2 = 60, and index
	 * 3 (row 1, column 1) maps to the rectangle 80,80 to 140,140.
	 */
	private RectF getDstRect(int index) {
		int ln = index / (int) Math.sqrt(TOTAL_SHOW);
		int col = index % (int) Math.sqrt(TOTAL_SHOW);
		mIconSpace = mViewWidth/15;
		mIconWidth = (mViewWidth - mIconSpace * (((int) Math.sqrt(TOTAL_SHOW)) + 1))
				/ (float) Math.sqrt(TOTAL_SHOW);
		return new RectF(col * (mIconWidth + mIconSpace) + mIconSpace,
				ln * (mIconWidth + mIconSpace) + mIconSpace, col
						* (mIconWidth + mIconSpace) + mIconSpace + mIconWidth, ln
						* (mIconWidth + mIconSpace) + mIconSpace + mIconWidth);
	}

	private void getIcons() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (IconView.this) {
					mBitmaps = new ArrayList<Bitmap>();
					int nShow = 0;
					// The counter advances even when an icon fails to load, so only the first four
					// packages are tried and fewer than four icons may appear.
					for (String pkg : mPackages) {
						Context context = BaseApplication.getContext();
						Bitmap bmp = loadIconOfInstalledPackage(context,pkg);
						if (bmp != null) {
							mBitmaps.add(bmp);
						}
						++nShow;
						if (nShow > TOTAL_SHOW - 1)
							break;
					}
					postInvalidate();
				}
			}
		});
		t.start();
	}	

	private Bitmap loadIconOfInstalledPackage(Context context,
			String packageName) {
		Bitmap icon = null;
		try {
			Drawable drawableIcon = PackageInfoUtils.getAppIcon(BaseApplication.getContext(), packageName);
			// Only a BitmapDrawable yields a bitmap; any other drawable type leaves the result
			// null, and getIcons skips it.
			if (drawableIcon != null && drawableIcon instanceof BitmapDrawable) {
				icon = ((BitmapDrawable) drawableIcon).getBitmap();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e){
			try {
				ApplicationInfo si = context.getPackageManager()
						.getApplicationInfo(packageName, 0);
				new File(si.publicSourceDir).length();

			} catch (Throwable t) {

			}
		}
		return icon;
	}
	private Rect srcRect(Bitmap b) {
		return new Rect(0, 0, b.getWidth(), b.getHeight());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This is set before the loop because getDstRect sizes the cells from it.
		mViewWidth = getWidth();
		for (int i = 0; i < mBitmaps.size(); i++) {
			canvas.drawBitmap(mBitmaps.get(i), srcRect(mBitmaps.get(i)),
					getDstRect(i), null);
		}
	}

	public void setPackages(ArrayList<String> packages) {
		synchronized (this) {
			mPackages.clear();
			mPackages.addAll(packages);
			getIcons();
		}
	}

}
