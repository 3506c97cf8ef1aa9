/*
 * Lets the user add the one-tap boost shortcut. initAddButton wires the add button, then disables
 * it and shows the added image when OneTapShortcutManager already reports the shortcut under its
 * TAG. A click enables one-tap, disables the button in the same way, shows a toast and reports an
 * event. A page view is reported on create, and time on page in onStopExtra.
 */
package com.smart.cleaner.boost;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.core.OneTapShortcutManager;
import app.res.color.DrawableRes;

public class ShortCutListActivity extends BaseActivity {
	private ImageView addButton;

	private void initAddButton() {
		addButton = (ImageView) findViewById(ViewIdConstants.image_add);

		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				addOneTapShortcut();
			}
		});
		// When the shortcut already exists, the button starts disabled, so the user cannot add it
		// twice from this screen.
		if (OneTapShortcutManager.hasShortcut(OneTapShortcutManager.TAG)) {
			addButton.setEnabled(false);
			showAddedImage();
		}
	}

	private void addOneTapShortcut() {
		OneTapShortcutManager.getInstance().enableOneTap();
		// The button is disabled right after enabling one-tap, so repeated taps do not call
		// enableOneTap again.
		addButton.setEnabled(false);
		showAddedImage();

        OneTapShortcutManager.showToast();

        PageEvent pageEvent = new PageEvent("5004", "5010", "1", "6", "120");
		DataReporter.getInstance().report(pageEvent);
	}

	private void showAddedImage() {
		addButton.setImageResource(DrawableRes.boost_onetab_right);
	}

	@Override
	protected void onStopExtra() {
		super.onStopExtra();
        // Reports how long the page was shown, using getElapsedTime from BaseActivity.
        PageTimeEvent pageEvent = new PageTimeEvent("5004", "5010", String.valueOf(getElapsedTime()));
		DataReporter.getInstance().report(pageEvent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BoostLayouts.boost_activity_shortcut_list);
		
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setHomeButtonEnabled(true);
		// Runs after setContentView, because it looks up the button in the inflated layout.
		initAddButton();

        PageEvent pageEvent = new PageEvent("5004", "5010", "", "1");
		DataReporter.getInstance().report(pageEvent);
		setActionBarTitleRes(BoostStrings.boost_setting_currency_shortcut);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
