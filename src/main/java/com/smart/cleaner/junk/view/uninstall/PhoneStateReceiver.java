/*
 * Listens for phone broadcasts and reports them to one PhoneListener. A phone state change, or any
 * other action except a new outgoing call, fires onCall. The first such broadcast also registers a
 * call-state listener with TelephonyManager, and from then on onCall_State receives each
 * call-state change.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver {

	public interface PhoneListener {
		/**
		 * 打电话状态
		 */
		public void onCall();

		/**
		 * 通话状态
		 */
		public void onCall_State(int state);
	}

	private PhoneListener mPhoneListener;
	private TelephonyManager mTelephonyManager = null;

	public void setPhoneListener(PhoneListener phoneListener) {
		this.mPhoneListener = phoneListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
		} else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			// Outgoing-call broadcasts are ignored, with no callback and no registration.
			return;
		}
		if (mPhoneListener != null) {
			mPhoneListener.onCall();
		}
		// The manager is cached, so the listener is registered only once for each receiver
		// instance.
		if (mTelephonyManager == null) {
			mTelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			mTelephonyManager.listen(mPhoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String phoneNumber) {
			super.onCallStateChanged(state, phoneNumber);
			if (mPhoneListener != null) {
				mPhoneListener.onCall_State(state);
			}
		}

	};
}
