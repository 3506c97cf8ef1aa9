/*
 * Handles the confirm dialog that follows a force-stop click by clicking an enabled Button whose
 * text matches one of the locale's confirm labels. If none is clicked, it opens the next package,
 * or ends the run when the queue is empty.
 */
package space.accessibility.dispatch;

import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import java.util.List;

import com.smart.applock.utils.Logger2;

public class ConfigClickHandler extends NodeHandler {
    ConfigClickHandler(CleanDispatcher dispatcher) {
        super(dispatcher);
    }

    void handleNode(AccessibilityNodeInfo info) {
        if (skipNode(info)) {
            return;
        } else if (clickConfigButton(info)) {
            return;
        }
        Logger2.verbose("Can not find text or can not click the button");
        if (dispatcher.pendingQueue.isEmpty()) {
            goBack();
        } else {
            openNextPackage();
        }
    }

    boolean skipNode(AccessibilityNodeInfo info) {
        // Always false, so every dialog node goes on to the click attempt.
        return false;
    }

    /**
     * Labels are tried in list order and the first enabled Button found is clicked. Non-matching
     * nodes are recycled, and the root node is recycled only when nothing was clicked.
     */
    boolean clickConfigButton(AccessibilityNodeInfo node) {
        if (node == null)
            return false;
        List<String> confirmText = getConfirmTexts();
        Logger2.debug("Find the CONFIG text : %s", confirmText);
        for (String confirm : confirmText) {
            List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByText(confirm);
            for (AccessibilityNodeInfo info : list) {
                if (info.getClassName().equals(Button.class.getName()) && info.isEnabled()) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    Logger2.debug("Find the CONFIG text and handle: %s", confirm);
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
