/*
 * Base for the click handlers, giving them the dispatcher's current labels and the two ways to
 * move on: goBack ends the whole run through finishClean, and openNextPackage launches the next
 * queued package.
 */
package space.accessibility.dispatch;

import com.smart.applock.utils.Logger2;

import java.util.List;

/**
 * Acts as part of the inner dispatcher abstraction.
 */
public abstract class NodeHandler {
    protected CleanDispatcher dispatcher;

    NodeHandler(CleanDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected List<String> getConfirmTexts() {
        return dispatcher.getConfirmTexts();
    }

    protected List<String> getStopTexts() {
        return dispatcher.getStopTexts();
    }

    protected void goBack() {
        Logger2.info("===MCS performBack");
        dispatcher.finishClean();
    }

    protected void openNextPackage() {
        dispatcher.openNextPackage();
    }
}
