/*
 * Shows the full-disk cleanup permission prompt as a full-screen overlay added to the activity's
 * decor view. It reports when the prompt is shown and when its button is clicked, and hands the
 * click to whatever listener is in onPermitClick.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.util.DensityUtils;
import com.smart.phone.cleaner.R;

public class FullDiskPermitFragment extends BaseFragment {

	private void setupPermitView() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		View layer1 = View.inflate(hostContext,
				R.layout.main_dialog_full_disk_clean_permit, null);
		layer1.setLayoutParams(new ViewGroup.LayoutParams(
				DensityUtils.getScreenWidth(hostContext),
				DensityUtils.getScreenHeight(hostContext)));
		// Clickable so touches on the overlay do not reach the views beneath; the id lets
		// FullDiskCleanFragment find and remove it.
		layer1.setClickable(true);
		layer1.setId(R.id.layer_1);
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		decorView.addView(layer1);

		View center = layer1.findViewById(R.id.layout_center);
		center.setTranslationY(DensityUtils.dpToPx(42.0f));

		{
			// Uses the same 155/640 header height as the cleanup screen so the two layouts line
			// up.
			View topLayout = findViewInRoot(R.id.layout_top);
			topLayout.getLayoutParams().height
					= (int) (((float) DensityUtils.getScreenHeight(hostContext))
					/ 640.0f * 155.0f);
			topLayout.requestLayout();
		}

		View button = layer1.findViewById(R.id.button);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click report below is sent whether or not a listener is set.
				if(onPermitClick!=null){
					onPermitClick.onClick(v);
				}
				FBPageEvent.fullReport("", "advancedcleandialog","1", null,"2");
			}
		});
	}

	// The permit dialog reports "1" when shown and "2" when its button is clicked.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupPermitView();
		FBPageEvent.fullReport("", "advancedcleandialog","1", null,"1");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.main_fragment_full_disk_permit;
	}

	/**
	 * Assigned by the host; while it is null, button clicks only send the report.
	 */
	public View.OnClickListener onPermitClick;
}
