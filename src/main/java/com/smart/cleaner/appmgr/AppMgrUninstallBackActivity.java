/*
 * Finishes itself as soon as it is created, so launching it shows nothing.
 */
package com.smart.cleaner.appmgr;

import android.app.Activity;
import android.os.Bundle;

public class AppMgrUninstallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
