/*
 * Shows a floating window with an app icon, a battery figure and an app count.
 * BatteryWindowManager creates the window and drives it. onCreate binds the views, and setters
 * called before that are ignored because the view fields are still null. When a package arrives
 * after another has been shown, the old icon slides out to the left and the new one slides in from
 * the right; the first icon is set with no animation. The back button calls the registered
 * listener if there is one, and otherwise asks the manager to dismiss the window.
 */
package space.accessibility.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.color.Ids;
import app.resources.color.Layouts;

import space.accessibility.battery.BatteryWindowManager.BatteryWindowListener;
import space.window_util.BaseWindow;

public class BatteryWindow extends BaseWindow {
    private ImageView batteryIcon;
    private ImageView backButton;
    private TextView batteryNumText;
    private TextView appNumsText;
    /**
     * Receives back-button presses; while null, the back button dismisses the window through the
     * manager instead. Cleared by show() and, for the same instance only, by removeListener.
     */
    private BatteryWindowListener listener;
    /**
     * Package of the icon last shown. Only whether it is empty is read, to choose between setting
     * the icon directly and the slide-out then slide-in pair.
     */
    private String packageName;

    protected BatteryWindow(Context context, Object params, Object observer) {
        super(context, params, observer);
    }

    /**
     * Over 300 ms, fades the icon from 0 to 1 while moving it from 150 px to the right into its
     * place. The new drawable is swapped in when the alpha part starts, so it appears from
     * transparent.
     */
    private void fadeInIcon(String pkgName) {
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        Animation translateAnimation = new TranslateAnimation(150, 0, 0, 0);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(translateAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                batteryIcon.setImageDrawable(getAppIcon(pkgName));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        batteryIcon.startAnimation(animationSet);
    }

    /**
     * Over 300 ms, fades the current icon out while moving it 150 px left. When the alpha part
     * ends, fadeInIcon brings in pkgName's icon, so a change takes about 600 ms in all.
     */
    private void fadeOutIcon(String pkgName) {
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        Animation translateAnimation = new TranslateAnimation(0, -150f, 0, 0);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(translateAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeInIcon(pkgName);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        batteryIcon.startAnimation(animationSet);
    }


    /**
     * Only clears the listener. The manager's dismiss calls it before removing the window, so back
     * presses fall through to dismiss until a new listener is set.
     */
    public void show() {
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.layout_air_battery_window);
        batteryIcon = (ImageView) findView(Ids.battery_icon);
        backButton = (ImageView) findView(Ids.iv_back);
        batteryNumText = (TextView) findView(Ids.battery_num);
        appNumsText = (TextView) findView(Ids.battery_app_nums);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                } else {
                    BatteryWindowManager.getInstance().dismiss();
                }

            }
        });
    }

    /**
     * Returns the installed app's icon, or null when the package is not found or loading runs out
     * of memory; setImageDrawable(null) then leaves the icon empty.
     */
    private Drawable getAppIcon(String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            ai.loadLabel(pm);
            appIcon = ai.loadIcon(pm);
            if (appIcon != null) {
                return appIcon;
            }

        } catch (final OutOfMemoryError ignored) {
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears only when this exact listener instance is the one set, so a caller leaving does not
     * drop a listener registered after it.
     */
    public void removeListener(BatteryWindowListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setListener(BatteryWindowListener listener) {
        this.listener = listener;
    }

    public void showIcon(String packageName) {
        if (TextUtils.isEmpty(this.packageName)) {
            batteryIcon.setImageDrawable(getAppIcon(packageName));
        } else {
            fadeOutIcon(packageName);
        }
    }

    /**
     * Ignored until onCreate has bound batteryIcon, and packageName is not stored then either, so
     * the first name after creation is shown without animation. showIcon runs before the
     * assignment so that it sees the previous package.
     */
    public void setPackageName(String packageName) {
        if (batteryIcon != null){
            showIcon(packageName);
            this.packageName = packageName;
        }
    }

    public void setBatteryNum(int batteryNum){
        if (batteryNumText != null) {
            // Appending "" gives the decimal text, e.g. 42 becomes "42". An int passed to setText
            // directly would be taken as a string resource id.
            batteryNumText.setText(batteryNum + "");
        }
    }

    public void setAppNum(int appNum){
        if (appNumsText != null) {
            appNumsText.setText(appNum + "");
        }
    }

}
