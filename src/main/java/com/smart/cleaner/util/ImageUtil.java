/*
 * Bitmap helpers for decoding, resizing, saving and icon export, all taking their Context from
 * BaseApplication and logging failures only when DebugFlag is enabled. decodeBitmapFromUri reads a
 * content URI twice, first for bounds and then for pixels, with calculateInSampleSize choosing the
 * subsample factor between the two passes. getAppIconBytesOfSize loads an installed app's icon,
 * resizes it through scaleBitmapTo and encodes it as PNG bytes. Argument range checks throw only
 * under AppConfig.isTest(); otherwise bad input goes on down the normal path.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import app.deviceinfo.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageUtil {
    private static final String TAG = "h";

    /**
     * Stretches src to exactly requestWidth by requestHeight with separate x and y factors, so the
     * aspect ratio is not kept; null or zero-size input gives null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int requestWidth, int requestHeight) {
        if(src == null) {
            return null;
        } else {
            int oriWidth = src.getWidth();
            int oriHeight = src.getHeight();
            if(oriWidth > 0 && oriHeight > 0) {
                Matrix matrix = new Matrix();
                // For 200x100 scaled to 100x100 the factors are 0.5 on x and 1.0 on y.
                matrix.postScale((float)requestWidth / (float)oriWidth, (float)requestHeight / (float)oriHeight);
                return Bitmap.createBitmap(src, 0, 0, oriWidth, oriHeight, matrix, true);
            } else {
                return null;
            }
        }
    }
    /**
     * Picks the subsample factor from the bounds already decoded into options: 1 when the image
     * fits inside the request, else the larger of the rounded width and height ratios.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requestWidth, int requestHeight) {
        int oriWidth = options.outWidth;
        int oriHeight = options.outHeight;
        if(oriWidth <= requestWidth && oriHeight <= requestHeight) {
            return 1;
        } else {
            float widthRatio = (float)oriWidth * 1.0F / (float)requestWidth;
            float heightRatio = (float)oriHeight * 1.0F / (float)requestHeight;
            // Example: 1000x600 to 300x300 gives ratios 3.33 and 2.0, rounded to 3 and 2, so 3;
            // the rounding can leave the decoded size slightly above the request (1000/3 is about
            // 333).
            return Math.max(Math.round(widthRatio), Math.round(heightRatio));
        }
    }
    public static Bitmap decodeBitmapFromUri(Uri uri, int requestWidth, int requestHeight) {
        if((requestWidth < 0 || requestHeight < 0) && AppConfig.isTest()) {
            throw new IllegalArgumentException("requestWidth and requestHeight must > 0, now requestWidth = " + requestWidth + " requestHeight = " + requestHeight);
        } else {
            InputStream inputStream = null;

            try {
                Context context = BaseApplication.getContext();
                inputStream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The bounds pass only fills outWidth and outHeight and consumes the stream, so
                // the stream is closed here and opened again for the pixel pass.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opts);
                inputStream.close();
                // Negative bounds mean the stream could not be decoded as an image.
                if(opts.outWidth < 0 || opts.outHeight < 0) {
                    return null;
                }
                opts.inSampleSize = calculateInSampleSize(opts, requestWidth, requestHeight);
                opts.inJustDecodeBounds = false;
                // This second stream is the one the finally block closes; any exception, including
                // an unreadable URI, yields null.
                inputStream = context.getContentResolver().openInputStream(uri);
                Rect outPadding = new Rect();
                return BitmapFactory.decodeStream(inputStream, outPadding, opts);
            }catch (Exception ex) {
                if(DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "-->::getBitmapFromUri " + ex.getMessage(), new Object[0]);
                }
                return null;
            } finally {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                        ;
                    }
                }

            }


        }
    }

    /**
     * Writes bitmap as JPEG at requestQuality, creating the file if needed; a null bitmap writes
     * nothing, and failures are swallowed, so callers get no success signal.
     */
    public static void saveBitmapToFile(File file, Bitmap bitmap, int requestQuality) {
        if((requestQuality < 0 || requestQuality > 100) && AppConfig.isTest()) {
            throw new IllegalArgumentException("requestQuality must 0 ~ 100.  current:" + requestQuality);
        } else {
            if(bitmap != null) {
                FileOutputStream out = null;

                try {
                    if(!file.exists()) {
                        file.createNewFile();
                    }
                    out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, requestQuality, out);
                } catch (Exception ex) {
                    if(DebugFlag.isEnabled()) {
                        Logger2.log(TAG, "-->::" + ex.getMessage(), new Object[0]);
                    }
                } finally {
                    if(out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                }
            }

        }
    }
    public static byte[] getAppIconBytes(String taskPackageName) {
        // Default icon edge of 24 dp.
        return getAppIconBytesOfSize(taskPackageName, 24);
    }
    /**
     * Returns null when taskPackageName is not installed or the lookup fails; otherwise a square
     * PNG whose edge is sizeOriInDP converted to pixels.
     */
    public static byte[] getAppIconBytesOfSize(String taskPackageName, int sizeOriInDP) {
        PackageInfo info = null;

        try {
            info = BaseApplication.getContext().getPackageManager().getPackageInfo(taskPackageName, 0);
        } catch (Exception ex) {
            if(DebugFlag.isEnabled()) {
                Logger2.log(ex);
            }

            return null;
        }

        Bitmap icon = com.smart.applock.utils.BitmapUtils.toBitmap(info.applicationInfo.loadIcon(BaseApplication.getContext().getPackageManager()));
        Bitmap scaledIcon = scaleBitmapTo(icon, (double)ResourceUtil.dpToPx((float)sizeOriInDP), (double)ResourceUtil.dpToPx((float)sizeOriInDP));
        ByteArrayOutputStream bitmapmap = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        scaledIcon.compress(Bitmap.CompressFormat.PNG, 100, bitmapmap);
        return bitmapmap.toByteArray();
    }
    /**
     * Like scaleBitmap but with double targets and no null or zero-size guard; each axis factor is
     * the target over the current size.
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, double width, double height) {
        float DensityWidth = (float)bitmap.getWidth();
        float DensityHeight = (float)bitmap.getHeight();
        float scaleWidth = (float)width / DensityWidth;
        float scaleHeight = (float)height / DensityHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int)DensityWidth, (int)DensityHeight, matrix, true);
    }

}
