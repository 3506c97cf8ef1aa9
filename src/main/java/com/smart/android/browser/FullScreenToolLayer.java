/*
 * Overlay drawn over a full-screen video. The layer's touch listener toggles the controls on each
 * tap and passes every touch on to the video view given by setPreView. The lock blocks taps, the
 * back and rotate buttons, and the Back and Menu keys, and setLocked reports each change to the
 * listener. onMediaInfo and onNetworkStateChanged only update text on the layer, and endFullScreen
 * unlocks and drops the video view so the next session starts fresh.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * Controls over a full-screen video: lock (so a stray Back or Menu doesn't leave), rotate, exit,
 * the video's title and time, and a note when the device drops off wifi.
 */
public class FullScreenToolLayer implements VideoPlayerLayer, VideoPlayerLayer.MediaInfoListener,
        BrowserNetworkStateNotifier.NetworkStateChangedListener {

    private final BaseUi mUi;
    private final Activity mActivity;
    private final View mLayer;
    private final View mControls;
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mNetworkTip;
    private final ImageView mLock;
    /**
     * Video view beneath the layer that receives forwarded touches; it is null until setPreView
     * and again after endFullScreen.
     */
    private View mPreView;
    private Listener mListener;
    private boolean mLocked;

    public FullScreenToolLayer(BaseUi ui) {
        mUi = ui;
        mActivity = ui.getActivity();
        mLayer = LayoutInflater.from(mActivity).inflate(R.layout.video_full_screen_layer, null);
        mControls = mLayer.findViewById(R.id.video_layer_controls);
        mTitle = (TextView) mLayer.findViewById(R.id.video_layer_title);
        mTime = (TextView) mLayer.findViewById(R.id.video_layer_time);
        mNetworkTip = (TextView) mLayer.findViewById(R.id.video_layer_network_tip);
        mLock = (ImageView) mLayer.findViewById(R.id.video_layer_lock);
        mLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocked(!mLocked);
            }
        });
        mLayer.findViewById(R.id.video_layer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLocked) {
                    // Exit is ignored while locked; otherwise the controller closes the custom
                    // view.
                    mUi.getController().hideCustomView();
                }
            }
        });
        mLayer.findViewById(R.id.video_layer_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocked) {
                    return;
                }
                int o = mActivity.getRequestedOrientation();
                // Portrait switches to landscape; any other requested orientation, including
                // unspecified, switches to portrait.
                mActivity.setRequestedOrientation(o == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap ends with ACTION_UP, so each tap toggles the controls once while unlocked.
                if (event.getAction() == MotionEvent.ACTION_UP && !mLocked) {
                    mControls.setVisibility(mControls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                if (!mLocked && mPreView != null) {
                    mPreView.dispatchTouchEvent(event);
                }
                // Returning true consumes every touch on the layer, so while locked nothing
                // reaches the video.
                return true;
            }
        });
    }

    void setLocked(boolean locked) {
        mLocked = locked;
        mLock.setSelected(locked);
        // Locking also hides the controls, and unlocking shows them again.
        mControls.setVisibility(locked ? View.GONE : View.VISIBLE);
        if (mListener != null) {
            mListener.setLockerState(locked);
        }
    }

    @Override
    public void setPreView(View videoView) {
        mPreView = videoView;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public View getLayer() {
        return mLayer;
    }

    @Override
    public void beginFullScreen() {
        mControls.setVisibility(View.VISIBLE);
    }

    @Override
    public void endFullScreen() {
        // Unlocking here clears the lock state and tells the listener before the next full-screen
        // session.
        setLocked(false);
        mPreView = null;
    }

    @Override
    public boolean dispatchKey(int code, KeyEvent event) {
        // Claims Back and Menu only while locked; other keys, and any key while unlocked, are left
        // to the caller.
        return mLocked && (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU);
    }

    @Override
    public void onMediaInfo(String title, int durationSeconds, int positionSeconds, boolean playing) {
        mTitle.setText(title);
        mTime.setText(format(positionSeconds) + "/" + format(durationSeconds));
    }

    static String format(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05", while
        // negative values show "00:00".
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onNetworkStateChanged(boolean connected, boolean wifi) {
        // No connection shows the lost note, a connection other than wifi shows the mobile note,
        // and wifi hides the note.
        if (!connected) {
            mNetworkTip.setText(R.string.video_network_lost);
            mNetworkTip.setVisibility(View.VISIBLE);
        } else if (!wifi) {
            mNetworkTip.setText(R.string.video_network_mobile);
            mNetworkTip.setVisibility(View.VISIBLE);
        } else {
            mNetworkTip.setVisibility(View.GONE);
        }
    }
}
