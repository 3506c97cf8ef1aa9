/*
 * Shows a toast with the application context from any thread. On the main thread it shows at once;
 * from other threads the same call is posted to a Handler on the main looper. The int overloads
 * resolve a string resource through ResourceUtil first, and the one-argument forms use
 * LENGTH_LONG.
 */
package com.smart.cleaner.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.smart.mig.commonframework.base.BaseApplication;

public class ToastUtil2 {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String content) {
        showToastOnMain(content, Toast.LENGTH_LONG);
    }

    public static void showToast(int stringResId) {
        String str = ResourceUtil.getStringOrEmpty(stringResId);
        showToastOnMain(str, Toast.LENGTH_LONG);
    }

    public static void showToast(int stringResId , int duration) {
        String str = ResourceUtil.getStringOrEmpty(stringResId);
        showToastOnMain(str, duration);
    }

    public static void showToastOnMain(final String text, final int duration) {
        if(isMainThread()){
            Toast.makeText(BaseApplication.getContext(), text, duration).show();
        }else{
            //非UI线程转UI线程执行
            if(handler == null)
                handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable(){
                 @Override
                 public void run() {
                     Toast.makeText(BaseApplication.getContext(), text, duration).show();
                 }
             });
        }
    }

    private static boolean isMainThread() {
        // A thread without a looper gets null here and counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
