/*
 * Shows a download prompt for an update package in one of two modes and reacts to network changes
 * while it is open. Mode 0 tells the user there is no network, and mode 1 asks whether to go on
 * downloading over mobile data. The static show methods add a new fragment and run the transaction
 * at once so the dialog exists. They then call the matching show…Mode method, which writes mode,
 * version, url and apkName into the fragment. The network listener, registered in the constructor,
 * reads those same fields to download, switch to the mobile-data prompt or close, and the dialog's
 * dismiss removes the listener again.
 */
package com.smart.cleaner.setting.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.framework.network.NetworkHelper;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

public class DownloadDialogFragment extends DialogFragment {

    private static final String TAG = DownloadDialogFragment.class.getSimpleName();

    private DownloadDialog mDialog;

    /**
     * -1 means no mode is set yet, so the network listener ignores status changes and
     * DownloadDialog.onCreate fills nothing in. 0 is the no-network prompt and 1 the mobile-data
     * prompt. The mode is kept across recreation through the saved state, together with version,
     * url and apkName.
     */
    private int mode = -1;

    private String version;

    private String url;

    private String apkName;

    public DownloadDialogFragment() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "DownloadDialogFragment");
        }
        // Each instance registers here, including one the system recreates, and the registration
        // is undone only in DownloadDialog.dismiss.
        NetworkHelper.getInstance().addListener(networkListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The fields are restored here, before the dialog is shown, so DownloadDialog.onCreate can
        // find them. For example, a saved mode of 1 brings back the mobile-data prompt with the
        // old url and apkName.
        mDialog = new DownloadDialog(getActivity());
        if (bundle != null) {
            mode = bundle.getInt("mode", -1);
            version = bundle.getString("version");
            url = bundle.getString("url");
            apkName = bundle.getString("apkName");
        }
        return mDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four keys must match the ones read back in onCreateDialog.
        outState.putInt("mode", mode);
        outState.putString("version", version);
        outState.putString("url", url);
        outState.putString("apkName", apkName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onResume");
        }
    }

    private NetworkHelper.NetworkListener networkListener = new NetworkHelper.NetworkListener() {
        @Override
        public void onStatusChanged(NetworkHelper.NetworkStatus networkStatus) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag(), networkStatus.toString());
            }
            // Until a show…Mode call has set a mode there is no prompt to act on, so status
            // changes are ignored.
            if (mode == -1) {
                return;
            }
            // 显示 无网络弹框
            if (mode == 0) {
                if (networkStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWiFi) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "showNoNetWork---->" + networkStatus.toString());
                    }
                    //如果当前网络状态变为WiFi，直接下载
                    UpdateDownloader.downloadApk(getActivity(), url, apkName);
                    // Closing the fragment dismisses DownloadDialog, whose dismiss unregisters
                    // this listener, so later status changes no longer reach this instance.
                    dismiss();
                } else if (networkStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "showNoNetWork---->" + networkStatus.toString());
                    }
                    //如果当前网络状态变数据网络，弹出是否继续下载弹窗
                    try {
                        // A new fragment in mode 1 takes over from this one. dismiss sits after
                        // the call in the same try, so if opening the new prompt throws, the
                        // exception is only logged and the no-network prompt stays open.
                        showWifiDialog(getActivity(), version, url, apkName);
                        dismiss();
                    } catch (Exception e) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.debug(logTag(), "showWifiDialog failed: " + e);
                        }
                    }
                }
            }


            //显示 wifi 下载弹框过程中的逻辑，如果网络切换为wi-fi直接下载
            if (mode == 1) {
                // Only Wi-Fi matters in mode 1; any other status leaves the mobile-data prompt
                // open for the user to answer.
                if (networkStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWiFi) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "showIsWifi --- >" + networkStatus.toString());
                    }
                    UpdateDownloader.downloadApk(getActivity(), url, apkName);
                    dismiss();
                }
            }
        }
    };

    static String logTag() {
        return TAG;
    }

    /**
     * A non-static inner class: it reads and writes the fragment's mode, version, url and apkName
     * and removes the fragment's network listener.
     */
    private class DownloadDialog extends Dialog {

        Button negativeButton;
        Button positiveButton;
        TextView tipsView;
        TextView settingView;

        public DownloadDialog(Context context) {
            super(context, R.style.update_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.main_lay_download_dialog);
            // Touching outside does not close the prompt, so it ends through a button or through
            // the network listener.
            setCanceledOnTouchOutside(false);
            tipsView = (TextView) findViewById(R.id.download_tips);
            settingView = (TextView) findViewById(R.id.download_setting);
            negativeButton = (Button) findViewById(R.id.download_negative);
            positiveButton = (Button) findViewById(R.id.download_positive);
            // A fresh fragment has mode -1, so nothing is filled in here unless a mode was already
            // set or restored. After recreation, the restored mode brings the same prompt back
            // with the same arguments.
            if (mode == 0) {
                showNoNetworkMode(version, url, apkName);
            } else if (mode == 1) {
                showWifiMode(url, apkName, version);
            }
        }

        /**
         * 显示wifi下载弹框
         */
        public void showWifiMode(final String _url, final String _name, String _version) {
            // The arguments are stored in the fragment so the network listener and the saved state
            // use them. The parameter order here is url, name, version, unlike showWifiDialog.
            mode = 1;
            version = _version;
            url = _url;
            apkName = _name;
            tipsView.setText(ResourceUtil.getString(R.string.main_update_download_wifi_tips, ResourceUtil.getStringOrEmpty(R.string.app_name), _version));
            settingView.setVisibility(View.VISIBLE);
            // The link opens the system Settings screen without closing the prompt.
            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "跳到设置页面");
                    }
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            });

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setTextColor(ResourceUtil.getColor(R.color.main_sk_white_87));
            negativeButton.setText(R.string.main_update_no);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            positiveButton.setText(R.string.main_update_continue);
            negativeButton.setTextColor(ResourceUtil.getColor(R.color.main_sk_white_87));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "继续下载");
                    }
                    // Downloads with the url and name captured when this mode was set, even over
                    // mobile data, then closes.
                    UpdateDownloader.downloadApk(getActivity(), _url, _name);
                    dismiss();
                }
            });
        }

        /**
         * 显示 无网络弹窗
         */
        public void showNoNetworkMode(String _version, String _url, String _name) {
            // Mode 0 hides the settings link and makes the negative button INVISIBLE, which keeps
            // its space in the layout. The only action left is the positive button, which just
            // closes.
            mode = 0;
            version = _version;
            url = _url;
            apkName = _name;
            settingView.setVisibility(View.GONE);
            tipsView.setText(R.string.main_update_no_network);
            negativeButton.setVisibility(View.INVISIBLE);
            positiveButton.setText(R.string.main_update_yes);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag(), "showNoNetWork dialog is dismiss");
                    }
                    dismiss();
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Button clicks and the fragment's dismiss both end up here, which removes the
            // listener registered in the constructor.
            NetworkHelper.getInstance().removeListener(networkListener);
        }
    }


    public static DownloadDialogFragment showNoNetworkDialog(Context context, String _version, String _url, String _appName) {
        // The context must be an Activity, or this cast fails.
        final FragmentManager fm = ((Activity) context).getFragmentManager();
        DownloadDialogFragment mDownloadDialog = new DownloadDialogFragment();
        mDownloadDialog.show(fm, "DownloadDialogFragment");
        // Runs the show transaction now so that getDialog returns the DownloadDialog created in
        // onCreateDialog rather than nothing.
        fm.executePendingTransactions();
        DownloadDialog dialog = (DownloadDialog) mDownloadDialog.getDialog();
        // showNoNetworkMode writes into views that DownloadDialog.onCreate looks up, so it depends
        // on the dialog having been created by this point.
        dialog.showNoNetworkMode(_version, _url, _appName);

        return mDownloadDialog;
    }

    public static DownloadDialogFragment showWifiDialog(Context context, String _version, String _url, String _appName) {
        final FragmentManager fm = ((Activity) context).getFragmentManager();
        DownloadDialogFragment mDownloadDialog = new DownloadDialogFragment();
        mDownloadDialog.show(fm, "DownloadDialogFragment");
        fm.executePendingTransactions();
        DownloadDialog dialog = (DownloadDialog) mDownloadDialog.getDialog();
        // Follows the same sequence as showNoNetworkDialog, but showWifiMode takes url and name
        // before version.
        dialog.showWifiMode(_url, _appName, _version);
        return mDownloadDialog;
    }
}
