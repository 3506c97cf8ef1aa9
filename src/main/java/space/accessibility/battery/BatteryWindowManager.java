/*
 * Holds one BatteryWindow and the shared window controller for the whole process. init must run
 * first, since the other calls use the fields it sets. The data setters forward to the window only
 * while the controller's bShow() is true, while setListener needs only the window to exist.
 * dismiss clears the window's listener before removing it.
 */
package space.accessibility.battery;

import android.content.Context;

import space.window_util.SingleWindowController;
import space.window_util.WindowController;

public class BatteryWindowManager {

    public interface BatteryWindowListener {
        void onBack();
    }

    BatteryWindow batteryWindow;
    WindowController window;

    /**
     * The holder class is loaded on the first call, so the instance is built lazily and only once
     * under the JVM's class-initialisation lock.
     */
    public static BatteryWindowManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context){
        window = SingleWindowController.getInstance(context);
        batteryWindow = new BatteryWindow(context.getApplicationContext(), null, null);
    }

    public void hide() {
        // Hands the battery window to the controller's show method with a null first argument.
        window.show(null, batteryWindow);
    }

    public void setAppNum(int appNum) {
        if (window.bShow()) {
            batteryWindow.setAppNum(appNum);
        }
    }

    public void showIcon(String packageName) {
        if (window.bShow()) {
            batteryWindow.setPackageName(packageName);
        }
    }

    public void setListener(BatteryWindowListener listener) {
        if (batteryWindow != null) {
            batteryWindow.setListener(listener);
        }
    }

    public void setBatteryNum(int batteryNum) {
        if (window.bShow()) {
            batteryWindow.setBatteryNum(batteryNum);
        }
    }

    public void dismiss() {
        if (window != null) {
            batteryWindow.show();
            window.remove();
        }
    }

    public void removeListener(BatteryWindowListener listener) {
        batteryWindow.removeListener(listener);
    }

    private static class InstanceHolder {
        private static BatteryWindowManager instance = new BatteryWindowManager();
    }
}
