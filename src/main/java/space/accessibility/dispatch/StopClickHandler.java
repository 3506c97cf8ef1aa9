/*
 * Handles the app-details screen by clicking an enabled Button that shows one of the locale's
 * force-stop labels; the confirm dialog that follows is left to ConfigClickHandler. When the
 * screen is a repeat for the same package, or no button can be clicked, it opens the next package,
 * or ends the run if the queue is empty.
 */
package space.accessibility.dispatch;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import java.util.List;

import com.smart.applock.utils.Logger2;

public class StopClickHandler extends NodeHandler {
    StopClickHandler(CleanDispatcher dispatcher) {
        super(dispatcher);
    }

    void handleNode(AccessibilityNodeInfo info) {
        // isCountStable is false for any details screen after the first since the last launch, so
        // the handler moves on instead of clicking again.
        if (!dispatcher.isCountStable()) {
            if (dispatcher.pendingQueue.isEmpty()) {
                goBack();
            } else {
                openNextPackage();
            }
            return;
        }
        if (skipNode(info)) {
            return;
        }
        if (clickStopButton(info)) {
            return;
        }
        Logger2.verbose("Can not find text or can not click the button");
        if (dispatcher.pendingQueue.isEmpty()) {
            goBack();
        } else {
            openNextPackage();
        }
    }

    @TargetApi(18) boolean skipNode(AccessibilityNodeInfo info) {
        return false;
    }

    /**
     * Same search as the confirm handler but with the stop labels; the root node is recycled only
     * when no click happened.
     */
    boolean clickStopButton(AccessibilityNodeInfo node) {
        if (node == null)
            return false;
        List<String> stopText = getStopTexts();
        Logger2.debug("Find the STOP text : %s", stopText);
        for (String stop : stopText) {
            List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByText(stop);
            for (AccessibilityNodeInfo info : list) {
                if (info.getClassName().equals(Button.class.getName()) && info.isEnabled()) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    Logger2.debug("Find the STOP text and handle: %s", stop);
                    info.recycle();
                    list.clear();
                    return true;
                } else {
                    info.recycle();
                }
            }
            list.clear();
        }
        node.recycle();
        return false;
    }
}
