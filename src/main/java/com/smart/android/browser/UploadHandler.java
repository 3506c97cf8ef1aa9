/*
 * Serves a page's file-input request. openFileChooser stores the waiting callback and launches a
 * GET_CONTENT chooser. onResult then passes the picked Uri, or null, to each stored callback. One
 * callback form takes a single Uri; the other takes the Uri array used by
 * WebChromeClient.onShowFileChooser.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Lets a page's file input pick a file: opens a chooser and hands the chosen file back.
 */
public class UploadHandler {

    private final Controller mController;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * Set after any result, including a chooser that failed to start.
     */
    private boolean mHandled;

    public UploadHandler(Controller controller) {
        mController = controller;
    }

    boolean handled() {
        return mHandled;
    }

    void onResult(int resultCode, Intent intent) {
        // Any result other than RESULT_OK, or a missing intent, gives null.
        Uri result = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
        }
        if (mUploadMessages != null) {
            // A single picked Uri is wrapped in a one-element array; null stays null.
            mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
        }
        mHandled = true;
    }

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // A request of the same kind is dropped while this callback field is set.
        if (mUploadMessage != null) {
            return;
        }
        mUploadMessage = uploadMsg;
        startChooser(acceptType);
    }

    void openFileChooser(ValueCallback<Uri[]> uploadMsgs, WebChromeClient.FileChooserParams params) {
        if (mUploadMessages != null) {
            return;
        }
        mUploadMessages = uploadMsgs;
        String[] types = params == null ? null : params.getAcceptTypes();
        // Only the first accept type is used; none gives a null type.
        startChooser(types != null && types.length > 0 ? types[0] : null);
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null or empty type opens the chooser for any file.
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            mController.getActivity().startActivityForResult(Intent.createChooser(intent, null),
                    Controller.FILE_SELECTED);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the chooser, the request is answered at once as cancelled, so
            // the page receives null.
            onResult(Activity.RESULT_CANCELED, null);
        }
    }
}
