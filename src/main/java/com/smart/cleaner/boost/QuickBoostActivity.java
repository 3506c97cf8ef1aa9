/*
 * Runs a one-shot quick boost screen. onCreate first requires overlay permission; without it, the
 * activity opens WindowPermissionActivity and finishes. checkBoostState then picks a mode from the
 * last boost time and the configured gap. Once the rocket view is laid out, startBoost either
 * plays the rocket without scanning or starts a BoostTask scan. finishBoost sums the scan result,
 * pushes it to the rocket view and hands it to a CleanRunner. onComplete, the ResultCallback this
 * activity passes to the rocket view in showRocket, shows a tip card: plain, or one carrying the
 * freed size. Tip clicks forward to other modules and then finish the activity.
 */
package com.smart.cleaner.boost;

import com.smart.cleaner.boost.task.clean.CleanRunner;

import com.smart.cleaner.batterysaver.CleanResult;

import com.smart.cleaner.boost.task.clean.CleanRequest;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.cleaner.CleanerLauncher;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.BoostEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.StartEvent;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.core.OneTapShortcutManager;
import com.smart.cleaner.boost.core.TipsCounter;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.view.rocket.CleanCallback;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.mig.commonframework.base.BaseApplication;
import app.permission.overlay.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick boost launcher screen.
 *
 * Shows a rocket progress animation, performs the boost task in the background, and reports
 * cleaned results once the boost completes.
 */
public class QuickBoostActivity extends BaseActivity implements CleanCallback.ResultCallback {
	/**
	 * Labels for the tip card in showTipsRocket, filled by loadTipsArrays and indexed by a counter
	 * modulo 4.
	 */
	private String[] boostTips;
	/**
	 * Labels for the tip card in showTipsView, filled by loadTipsArrays and indexed the same way.
	 */
	private String[] boostTipsMore;
	/**
	 * Boost mode set by checkBoostState: 0 when shouldSkipBoost holds, 1 when the last boost is
	 * still inside the configured gap, 2 once the gap has passed. startBoost and onComplete
	 * branch on it.
	 */
	private int boostState = 0;

	/** Hosts the animated rocket graphic. */
	View rocketView;
	/** Background view recolored once the boost is done. */
	private View backgroundView;
	/**
	 * Unregistered and cleared in onDestroy whenever it is set.
	 */
	private BoostReceiver receiver;
	/**
	 * Sum of the memory sizes of the processes handed to the clean step. startScan resets it to 0,
	 * and onComplete reads it to choose which tip to show.
	 */
	private long totalCleanedSize;
	/**
	 * Set by startScan so that finishBoost can report how long the scan and clean took.
	 */
	private long scanStartTime;


    public QuickBoostActivity() {
        new Handler();
        boostState = 0;
    }

	abstract class BoostReceiver extends BroadcastReceiver {
	}

	/**
	 * Builds the scan configuration that startScan passes to BoostTask.
	 */
	private static ScanState createScanState() {
		return BoostExperimentConfig.createForcedConfig(1);
	}

	private void notifyBoostIntercept() {
		sendBoostAction("ACTION_BOOST_NOTIFY_INTERCEPT", null);
	}

	/** Assigns click listeners per tip and increments counters for UI feedback. */
	private void showTipsView() {
		// The tip card takes the rocket's place on screen.
		rocketView.setVisibility(View.GONE);
		View tipsView = findViewById(ViewIdConstants.tips);
		((ViewStub) findViewById(ViewIdConstants.tips_tick)).inflate();
		View layoutView = findViewById(ViewIdConstants.layout);
		View closeView = findViewById(ViewIdConstants.tips_close);
		TextView tipsText = (TextView) findViewById(ViewIdConstants.tips_text);


		//取第二个位置的文字
		//取值0-3
		final int index = (TipsCounter.getInstance().getSecondaryCount() % 4);
		// Rotates through four tips across launches. A stored count of 3 gives index 3, saves 4,
		// and the next launch gets 4 % 4 = 0.
		tipsText.setText(boostTipsMore[index]);
		TipsCounter.getInstance().setSecondaryCount(index + 1);
		// Secondary tips report ids 5 to 8 (index + 5), which keeps them apart from the primary
		// tips' ids 1 to 4.
		reportTipsShown(String.valueOf(index + 5));


		layoutView.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Each of the four indices reports its own click id and opens its own destination.
				// The click ids match the shown ids above.
				switch (index) {
					case 0:
						reportTipsClick("5");

						sendCpuAction("6");
						break;
					case 1:
						reportTipsClick("6");

						launchCleanerModule("20");
						break;
					case 2:
						reportTipsClick("7");
						sendAntivirusAction("13");
						break;
					case 3:
						reportTipsClick("8");
						sendBatteryAction("3");
						break;

				}

				// Runs after every branch, so the screen closes once the user has been handed off.
				finish();
			}
		});
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				reportTipsClose(String.valueOf(index + 5));
				finish();
			}
		});
        String funEntry = reportEntrys.funEntry;
        // The entry field falls back to "4" when reportEntrys.funEntry is empty; every report in
        // this class uses the same fallback.
        FBPageEvent softLaunchEvent = new FBPageEvent(TextUtils.isEmpty(funEntry) ? "4" : funEntry, "5016", "", "3");
        DataReporter.getInstance().report(softLaunchEvent );

		tipsView.setVisibility(View.VISIBLE);
		// Scales the card in from zero so it appears with a short pop.
		animatePulse(tipsView);
	}

	private void loadTipsArrays() {
		// Holds one entry for each item in the resource array. The tip views read only indices 0
		// to 3.
		boostTips = new String[5];
		TypedArray tipsArray = getResources().obtainTypedArray(ArrayResIds.boost_tips_array);
		for (int i = 0; i < tipsArray.length(); i++) {
			int id = tipsArray.getResourceId(i, -1);
			boostTips[i] = getResources().getString(id);
		}
		// Releases the TypedArray once its ids have been read; the second array is released the
		// same way below.
		tipsArray.recycle();
		boostTipsMore = new String[5];
		TypedArray tipsMoreArray = getResources().obtainTypedArray(ArrayResIds.boost_tips_more_array);
		for (int i = 0; i < tipsMoreArray.length(); i++) {
			int id = tipsMoreArray.getResourceId(i, -1);
			boostTipsMore[i] = getResources().getString(id);
		}
		tipsMoreArray.recycle();
	}

	private boolean checkBoostState() {
		String from = getIntent().getStringExtra("from");
        // Opened from the close setting: the activity finishes at once, and the false return makes
        // onCreate stop before it sets any content.
        if ("from_close_setting".equals(from)) {
			finish();
			return false;
		}
        // Example with a gap of 5 minutes, i.e. 5 * 60 * 1000 = 300000 ms, when shouldSkipBoost is
        // false. A boost 2 minutes ago gives mode 1; one 10 minutes ago gives mode 2.
        long boostClickTime = BoostExperimentConfig.getBoostTime();
        long now = System.currentTimeMillis();
        int safeTime = BoostExperimentConfig.getBoostGap();
        // This check runs first, so when it holds it wins over the gap comparison.
        if (BoostStateHelper.shouldSkipBoost(boostClickTime, now)) {
			boostState = 0;
		} else if (now - boostClickTime < safeTime * 60 * 1000) {
			boostState = 1;
		} else {
			boostState = 2;
		}
		return true;
	}

	private void sendBatteryAction(String from) {
		sendBoostAction("ACTION_BOOST_BATTERY", from);
	}

	private void launchCleanerModule(String from) {
		// When DeviceChecker.isSupported is false, the cleaner module is called through
		// DelegateHub with fixed entry extras, and the from argument is not passed. Otherwise the
		// one-key boost is launched with that from value. A DelegateException is only printed.
		if (!DeviceChecker.isSupported()) {
			try {
				Bundle extras = new Bundle();
				extras.putString("extra_entry", "5014");
				extras.putString("extra_entry_func", "19");
				extras.putString("extra_backkey", "main_back_entry");
				extras.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				extras.putString("from", "bst");
				DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 102, extras, this);
			} catch (DelegateException e) {
				e.printStackTrace();
			}
		} else {
			startOneKeyBoost(this, from);
		}

        // The launch event is reported on both branches.
        String funEntry = reportEntrys.funEntry;
        FBPageEvent softLaunchEvent = new FBPageEvent(TextUtils.isEmpty(funEntry) ? "4" : funEntry, "5014",
                "1", "2");
        DataReporter.getInstance().report(softLaunchEvent);
	}

	private void reportTipsShown(String itemId) {

        String funEntry = reportEntrys.funEntry;
        FBPageEvent softLaunchEvent = new FBPageEvent(TextUtils.isEmpty(funEntry) ? "4" : funEntry, "5013", itemId, "1");
		DataReporter.getInstance().report(softLaunchEvent);
	}

	public void startScan() {
		// Both values are reset before the scan so that finishBoost's elapsed time and
		// onComplete's size describe this run only.
		scanStartTime = System.currentTimeMillis();
		totalCleanedSize = 0;
		BoostTask scanBoostTask = new BoostTask(BaseApplication.getContext(), createScanState());
		// finishBoost posts its view updates with runOnUiThread, so this callback does not need to
		// arrive on the UI thread.
		scanBoostTask.start(new BoostTask.BoostTaskListener() {
			@Override
			public void onResult(int type, Object result) {
				// Scan finished: hand the suggested processes to the clean step.
				List<ProcessModel> processes = BoostExperimentConfig.filterSuggestedProcesses(result, 1);
				finishBoost(processes);
			}
		});
        BoostEvent boostEvent = new BoostEvent("4", "1",
                "2");
		DataReporter.getInstance().report(boostEvent);
	}

	public void startBoost() {
		// The background is recolored before branching, so both modes show the same backdrop.
		backgroundView.setBackgroundColor(ResourceUtil.getColor(BoostColorRes.boost_quick_bg_90));
		String entry = TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry;
		BoostEvent boostEvent = new BoostEvent(entry,
				"1", getEventSource());
		DataReporter.getInstance().report(boostEvent);
		// Mode 0 plays the rocket in clean mode with no scan and reports the completion event at
		// once. Modes 1 and 2 run the rocket with clean=false while startScan finds real
		// processes.
		if (boostState == 0) {
			showRocket(true);

			boostEvent = new BoostEvent(TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry,
					"2", "", "", null, null, null, null, "2");
			DataReporter.getInstance().report(boostEvent);
		} else {
			showRocket(false);
			startScan();
		}
	}

	/** Returns from permission page and recreates activity to enable UI. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored. The activity is recreated only for request
		// 100, and only when overlay permission has now been granted.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 100 && PermissionUtils.canDrawOverlays()) {
			recreate();
		}
	}

	@Override
	public boolean onBackClick() {
		// Records the boost state before the default back handling runs.
		BoostStateHelper.setBoostState(1, false);
		return super.onBackClick();
	}

	/** Entry point: gates on permission, determines boost state, and initializes views/tasks. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpaceApplication.getInstance().cacheActivity(this);
		// Without overlay permission, the permission guide opens and this screen finishes; the
		// return keeps the layout from being built.
		if (!PermissionUtils.canDrawOverlays()) {
			startActivity(new Intent(this, WindowPermissionActivity.class));
			finish();
			return;
		}

		boolean canContinue = checkBoostState();
		// checkBoostState has already finished the activity when it returns false.
		if (!canContinue)
			return;

		setContentView(BoostLayouts.boost_activity_quick_boost);
		rocketView = findViewById(ViewIdConstants.rocket_anim_view);

		backgroundView = findViewById(ViewIdConstants.bg_view);
		// startBoost needs a laid-out rocket view. The listener removes itself so the boost
		// starts only once.
		rocketView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				startBoost();
				rocketView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// Reports the page view with the same "4" fallback for an empty entry.
		String entrence = TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry;
        FBPageEvent pvEvent = new FBPageEvent("1", entrence, "", "1");
		DataReporter.getInstance().report(pvEvent);

		StartEvent startEvent = new StartEvent("5");
		DataReporter.getInstance().report(startEvent);

		// The arrays are loaded at the end of onCreate. The tips read them only after the boost,
		// which starts at the first layout pass, after onCreate has returned.
		loadTipsArrays();
	}

	@Override
	protected void onDestroy() {
		// The check leaves onDestroy doing nothing when no receiver was set. Nulling the field
		// afterwards stops a second unregister.
		if(receiver!=null) {
			ReceiverUtils.unregisterSafely(this, receiver);
			receiver  = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the window transition. onResume and onStop do
		// the same.
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.overridePendingTransition(0, 0);
	}

	private void showRocket(boolean clean) {
		// Passes this activity as the result callback, with a 2000 ms run. The clean flag tells
		// the rocket whether it is the clean-only run of mode 0.
		rocketView.setVisibility(View.VISIBLE);
		((CleanCallback) rocketView).onProgress(false, this, 0, clean, 2000);
	}

	private void sendCpuAction(String from) {
		sendBoostAction("ACTION_BOOST_CPU", from);
	}
	private void sendAntivirusAction(String from) {
		sendBoostAction("ACTION_BOOST_ANTIVIRUS", from);
	}


	/** Populates tip content and button click handlers for the Boost tips view. */
	private void showTipsRocket(long cleanedSize) {
		// The rocket is hidden and the rocket-style tip card takes its place.
		rocketView.setVisibility(View.GONE);
		View tipsView = findViewById(ViewIdConstants.tips);
		((ViewStub) findViewById(ViewIdConstants.tips_rocket)).inflate();
		// The title text is built from the freed byte count passed in by onComplete.
		SpannableStringBuilder spannedText = BoostExperimentConfig.buildTipsText(this, cleanedSize);

		TextView submitView = (TextView) findViewById(ViewIdConstants.submit);
		TextView titleView = (TextView) findViewById(ViewIdConstants.tips_title);
		View closeView = findViewById(ViewIdConstants.tips_close);
		titleView.setText(spannedText);
		getResources().getString(BoostStrings.boost_tips_full_clean).replace("!", "");


		//取第一个位置的文字
		//取值0-3
		final int index = (TipsCounter.getInstance().getPrimaryCount() % 4);
		// Uses the primary counter the same way showTipsView uses the secondary one. A stored 5
		// gives index 1 and saves 2.
		submitView.setText(boostTips[index]);
		TipsCounter.getInstance().setPrimaryCount(index + 1);
		reportTipsShown(String.valueOf(index + 1));
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 0 opens the cleaner module, 1 antivirus, 2 the intercept notice and 3 the
				// battery action; each reports click ids 1 to 4.
				switch (index) {
					case 0:
						reportTipsClick("1");

						launchCleanerModule("19");
						break;
					case 1:
						reportTipsClick("2");

						sendAntivirusAction("12");

						break;
					case 2:
						reportTipsClick("3");

						notifyBoostIntercept();
						break;
					case 3:
						reportTipsClick("4");

						sendBatteryAction("2");
						break;
				}

				finish();
			}
		});
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The close event carries the same id the card was shown with.
				reportTipsClose(String.valueOf(index + 1));
				finish();
			}
		});

        String funEntry = reportEntrys.funEntry;
        FBPageEvent softLaunchEvent = new FBPageEvent(TextUtils.isEmpty(funEntry) ? "4" : funEntry, "5014",
                "", "3");
		DataReporter.getInstance().report(softLaunchEvent);
		tipsView.setVisibility(View.VISIBLE);
		animatePulse(tipsView);
	}

	private void finishBoost(List<ProcessModel> processModels) {
		// With no processes, the rocket receives onResult(null), and no clean or boost event
		// follows. totalCleanedSize stays at the 0 set by startScan, so in mode 2 onComplete shows
		// the plain tip.
		if (processModels == null || processModels.size() < 1) {
			runOnUiThread(new Runnable() {
				public void run() {
					((CleanCallback) (QuickBoostActivity.this.rocketView)).onResult(null);
				}
			});

			return;
		}
		CleanRequest clearRequest = new CleanRequest();
		clearRequest.type = 1;
		CleanResult cleanResult = new CleanResult();
		cleanResult.processes = new ArrayList<>();
		List names = new ArrayList<>();

		long cleanedSize = 0;
		// Each process adds its memory size and package name. Two processes of 30 MB and 20 MB
		// give cleanedSize = 50 MB and two names.
		for (ProcessModel model : processModels) {
			cleanedSize += model.getMemorySize();
			cleanResult.processes.add(model);
			names.add(model.getPackageName());
		}

		// Kept for onComplete, which runs later through the rocket view's callback.
		totalCleanedSize = cleanedSize;

		// The view calls are posted to the UI thread because this method runs from the scan
		// callback.
		runOnUiThread(new Runnable() {
			public void run() {
				((CleanCallback) (QuickBoostActivity.this.rocketView)).onListResult(names);
				((CleanCallback) (QuickBoostActivity.this.rocketView)).onCleanFinish();
			}
		});

		// The process list is put into the request before the runner starts, so the runner sees
		// it.
		clearRequest.results.put(1, cleanResult);
		CleanRunner runner = new CleanRunner(BaseApplication.getContext(), clearRequest);
		runner.start(new CleanRunner.BoostTaskCallback());
		// Elapsed time counts from the scan start recorded in startScan.
		long boostTime = System.currentTimeMillis() - scanStartTime;

		String entrence = TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry;
		// The boost event carries the elapsed milliseconds and the human-readable freed size.
		BoostEvent boostEvent = new BoostEvent(entrence, "2", String.valueOf(boostTime) , SizeFormatter.formatSize(cleanedSize), null, null, null, null, "2");
		DataReporter.getInstance().report(boostEvent);

	}

	@Override
	public void onComplete(boolean isSuccess, Object result) {
		// Mode 0 always gets the plain tip. In mode 2 a zero size also gets the plain tip and
		// returns early, skipping saveBoostTime and reportOneTap. A nonzero size, or mode 1
		// whatever the size, shows the sized tip and saves the current time as the boost time.
		if (boostState == 0) {
			showTipsAfterBoost(this);
		} else if (boostState == 2) {
			long memorySize = totalCleanedSize;
			if (memorySize == 0) {
				showTipsAfterBoost(this);
				return;
			} else {
				showTipsWithSize(this, memorySize);
				BoostExperimentConfig.saveBoostTime(System.currentTimeMillis());
			}
		} else {
			showTipsWithSize(this, totalCleanedSize);
			BoostExperimentConfig.saveBoostTime(System.currentTimeMillis());
		}
        // Reached on every path except mode 2 with nothing freed.
        OneTapShortcutManager.getInstance().reportOneTap();
	}

    private void showTipsAfterBoost(Context mContext) {
        // Posted to the UI thread because onComplete comes from the rocket view's callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
				backgroundView.setBackgroundColor(ResourceUtil.getColor(BoostColorRes.boost_quick_bg_90));
				showTipsView();
            }
        });
    }

    private void showTipsWithSize(Context mContext, long cleanSize) {
    	// Unlike showTipsAfterBoost, this touches the views directly on the calling thread.
    	backgroundView.setBackgroundColor(ResourceUtil.getColor(BoostColorRes.boost_quick_bg_90));
        showTipsRocket(cleanSize );
    }


    /**
	 * Scales the view in from zero to full size.
	 * 
	 * @param pulsingView
	 */
	private void animatePulse(View pulsingView) {
		// Both axes grow from 0 to 1 together over 100 ms, using the float evaluator.
		int beginValue = 0;
		int endValue = 1;
		int fbeginValue = 0;
		int fendValue = 1;

		ObjectAnimator scale = ObjectAnimator.ofObject(pulsingView, "scaleX", new FloatEvaluator(),
				beginValue, endValue);
		ObjectAnimator scale2 = ObjectAnimator.ofObject(pulsingView, "scaleY", new FloatEvaluator(),
				fbeginValue, fendValue);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(scale, scale2);
		set.setDuration(100);

		set.start();

	}

	private void sendBoostAction(String action, String from) {
		// Every tip action goes through here. It starts a new, cleared task carrying the action
		// and from extras, through DelegateHub with code 101. A failed call is only printed, and
		// the caller still finishes.
		Bundle extras = new Bundle();
		extras.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		extras.putString("action", action);
		extras.putString("from", from);
		try {
			DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 101, extras, this);
		} catch (DelegateException e) {
			e.printStackTrace();
		}
	}

	private void reportTipsClick(String index) {
		// Both the first field and the second field fall back to "4" when funEntry is empty.
		String entrence = TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry;
		FBPageEvent pvEvent = new FBPageEvent(entrence, !TextUtils.isEmpty(reportEntrys.funEntry) ? reportEntrys.funEntry : "4", index, "2");
		DataReporter.getInstance().report(pvEvent);
	}

	private void reportTipsClose(String item) {
		String entrence = TextUtils.isEmpty(reportEntrys.funEntry) ? "4" : reportEntrys.funEntry;
		FBPageEvent pvEvent = new FBPageEvent(entrence, "5013", item, "5");
		DataReporter.getInstance().report(pvEvent);
	}

	public static void startOneKeyBoost(Context context, String from) {
		// Static so it can be called without an instance. It starts the one-key boost in a new,
		// cleared task, with the given from value.
		CleanerLauncher.launchCleaner(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "action_one_key_boost", "5016", "main_back_entry", from);
	}

	/**
	 * Always "2". It fills the third field of the first boost event in startBoost.
	 */
	private String getEventSource() {
		return "2";
	}

}
