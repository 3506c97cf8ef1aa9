/*
 * Runs one antivirus scan screen, from the scan animation through an item-by-item clean of the
 * results. onViewCreated starts the presenter and the child ScanningFragment scan after a short
 * delay. The presenter then calls back through the ScanResultView methods: showEmptyState plays
 * the result animation, showResults builds a RecyclerView over the presenter's item list, and
 * updateCardStatus switches to the no-virus path. The clean button chains startClean, removeAdItem
 * and processSecondItem, with each remove animation re-entering handleScanState. Flags set before
 * launching other activities are reconciled in onResume, and a touch-blocking overlay stays up
 * while the clean runs.
 */
package com.smart.antivirus.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.ActivityTracker;
import com.smart.antivirus.AntivirusActivity;
import com.smart.cleaner.boost.color.DrawableIds;
import com.smart.antivirus.FileScanActivity;
import com.smart.cleaner.screenlock.LayoutIds;
import com.smart.antivirus.VpnLandActivity;
import com.smart.cleaner.ViewIds;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.AntivirusPageTimeEvent;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.expandable.TimedGroupAdapter;
import com.smart.antivirus.result.Dismissable;
import com.smart.antivirus.result.EmptyItem;
import com.smart.antivirus.result.FooterItem;
import com.smart.antivirus.result.Refreshable;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.result.SeparatorItem;
import com.smart.antivirus.result.TitleItem;
import com.smart.antivirus.result.VirusGroupBuilder;
import com.smart.antivirus.result2.AntivirusResultPresenter;
import com.smart.antivirus.result2.ScanResultView;
import com.smart.antivirus.resultlist.AntivirusListAdapter;
import com.smart.antivirus.resultlist.BrowserHistoryAdapter;
import com.smart.antivirus.resultlist.ClipboardAdapter;
import com.smart.antivirus.resultlist.FileScanAdapter;
import com.smart.antivirus.resultlist.IntelligentChargingAdapter;
import com.smart.antivirus.resultlist.ResultHeaderAdapter;
import com.smart.antivirus.resultlist.VpnScanAdapter;
import com.smart.antivirus.scan.DeviceStateChecker;
import com.smart.antivirus.scan.ScanGate;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.antivirus.scanprompt.ScanStateStore;
import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.antivirus.view.VpnRiskIgnoreDialog;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.ui.AntivirusCounter;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.view.complete.RemoveAnimator;
import com.smart.cleaner.provider.UiHost;
import com.smart.cleaner.util.CountDownTimer2;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.cleaner.widget.CleanerLinearLayoutManager;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AntivirusFragment extends BaseFragment implements ScanResultView {
    /**
     * Host activity as Refreshable, set in onAttach when the host implements it; refreshed when
     * the header animation ends.
     */
    private Refreshable activityCallbackA;
    /**
     * Host activity as Dismissable; dismissed once, in onScanComplete.
     */
    private Dismissable activityCallbackB;
    private FrameLayout scanContainer;
    private AntivirusResultPresenter presenter;
    private RecyclerView resultList;
    private MultiTypeAdapter resultAdapter;
    private ScanCallback callback;
    private ScanningFragment scanningFragment;
    private BroadcastReceiver packageReceiver;
    /**
     * Package of the ScanItem whose uninstall removeAdItem started. onResume checks whether it is
     * still installed to decide whether to drop the overlay, then clears it.
     */
    private String pendingPackageName;
    /**
     * Toolbar title captured the first time updateTitle runs; restored whenever the header row is
     * the first visible child.
     */
    private String savedTitle;
    /**
     * Adapter for ResultHeaderItem rows. It is also handed to the presenter as dataProvider, so
     * addHeaderCard can rebind its holder directly.
     */
    private ResultHeaderAdapter colorHolderAnimator;
    /**
     * Recomputed by refreshFlags before each clean decision; together with hasFooterItem it picks
     * the next clean step.
     */
    boolean hasScanItem = false;
    boolean hasFooterItem = false;
    /**
     * Set when a file scan is launched from the file-scan card (or through setPendingVpnReturn).
     * The next onResume removes that card after 350 ms when DeviceChecker reports support, then
     * resets the flag.
     */
    private boolean pendingVpnReturn = false;
    /**
     * Set whenever VpnLandActivity is started. onResume restarts the clean only if this flag is
     * set, and clears it on every resume, so only the first resume after the launch acts.
     */
    private boolean vpnLandLaunched = false;
    /**
     * Set only when VpnLandActivity is launched from the clean chain. It lets onResume continue
     * the clean regardless of the package check and drop the overlay first.
     */
    private boolean vpnLandReturned = false;
    private Handler handler = new Handler();
    /**
     * Ensures the header refresh for an emptied list is posted only once.
     */
    private boolean scanCompletePosted = false;
    private CleanerLinearLayoutManager layoutManager;
    private boolean noVirusFromCache = false;
    public boolean noVirusShown = false;
    private boolean noVirusHandled = false;
    private boolean scanEndHandled = false;
    private boolean overlayShown = false;
    /**
     * While false, the touch listener returns true and swallows every touch, so the list can
     * neither scroll nor take taps. The header animation end sets it true, after which touches
     * reach the list normally.
     */
    private boolean listTouchBlocked = false;
    /**
     * Set in showResults and reported and zeroed in onStop; zero means there is no visible period
     * to report.
     */
    private long pageStartTime;
    /**
     * Set when the clean chain launches a file scan for a SeparatorItem; onResume then removes
     * index 1 after 300 ms if exactly two items remain.
     */
    private boolean pendingRemoveItem;

    /**
     * Assumes index 0 is always the ResultHeaderItem (the cast would fail otherwise). It lowers
     * its warningCount by one and rebinds the header; for example, after a card is removed a count
     * of 3 shows as 2.
     */
    private void decrementTopItem() {
        if (presenter == null) return;
        List<ItemModel> models = presenter.getItems();
        if (models == null || models.size() == 0) {
            return;
        }
        ResultHeaderItem item = (ResultHeaderItem) models.get(0);
        item.warningCount--;
        addHeaderCard(item);
    }

    /**
     * Called from the item animator after every remove animation, this drives the clean one item
     * at a time. An empty list posts a single header update after 500 ms. Otherwise, only while
     * the overlay is up (clean started by startClean), it picks the next step the same way
     * startClean does.
     */
    private void handleScanState() {
        if (presenter == null) return;
        if (resultList == null) return;
        if (presenter.hasNoItems()) {
            if (scanCompletePosted) {
                return;
            }
            scanCompletePosted = true;
            resultList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.updateHeader();
                    }
                }
            }, 500);
            return;
        }
        // A manual removal leaves the overlay down, so nothing continues automatically.
        if (overlayShown) {
            refreshFlags();
            if (hasScanItem) {
                removeAdItem();
            } else if (hasFooterItem && !ScanHelper.isPackageInstalled(getActivity(), "")) {
                // Both flags are set so onResume removes the clean item and calls startClean again
                // once the user comes back.
                vpnLandLaunched = true;
                vpnLandReturned = true;
                startActivity(new Intent(getActivity(), VpnLandActivity.class));
            } else {
                // The 300 ms delay lets the previous removal settle before the next card at index
                // 1 is handled.
                resultList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processSecondItem();
                    }
                }, 300);
            }
        }
    }

    /**
     * The positive button persists the "never ignore" choice and removes the clean item through
     * the presenter. The negative button only dismisses. Each choice reports its own code under
     * "6015".
     */
    private void showExitDialog() {
        final VpnRiskIgnoreDialog dialog = new VpnRiskIgnoreDialog(getActivity());
        dialog.setListener(new VpnRiskIgnoreDialog.RiskIgnoreListener() {
            @Override
            public void onPositive(boolean neverIgnore) {
                AntivirusPageReporter.reportResultPage("1", "6015");
                if (neverIgnore) {
                    AntivirusPageReporter.reportResultPage("3", "6015");
                }
                // showEmptyState reads this preference and skips the extra counted item while it
                // is set.
                PreferenceUtil.setVpnDialogIgnored(neverIgnore);
                if (presenter != null) {
                    presenter.removeCleanItem();
                }
            }

            @Override
            public void onNegative() {
                AntivirusPageReporter.reportResultPage("2", "6015");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Needs both presenter and hostContext, because setOverlayVisible casts hostContext to
     * Activity. Priority is: uninstall the first ScanItem, else open VpnLandActivity for a footer
     * card when the package check fails, else hand the remaining cards to processSecondItem.
     * Reporting happens after the first step is started.
     */
    private void startClean() {
        if (presenter == null) {
            return;
        }
        if (hostContext == null) {
            return;
        }
        setOverlayVisible(true);
        refreshFlags();
        if (hasScanItem) {
            removeAdItem();
        } else if (hasFooterItem && !ScanHelper.isPackageInstalled(getActivity(), "")) {
            vpnLandLaunched = true;
            vpnLandReturned = true;
            startActivity(new Intent(getActivity(), VpnLandActivity.class));
        } else {
            processSecondItem();
        }
        AntiVirusEventBuilder.reportScanAction(presenter.countVirusItems() > 0, presenter.buildTypeCode(), presenter.countVirusItems());
        // Reports "25" when the current page code is "6003" and "23" for any other page code.
        AntivirusPageReporter.reportVirusResultPage("6003".equals(AntivirusActivity.getPageCode()) ? "25" : "23");
        FBAntivirusNewEvent.report("5");
        FBAntivirusNewEvent.reportVirusPageEvent("7");

        ScanHelper.addCount(getActivity(), 1,true);
    }

    /**
     * Only the first ScanItem is handled per call; the next one follows after its remove
     * animation, through handleScanState.
     */
    private void removeAdItem() {
        ItemModel item;
        List<ItemModel> models = presenter.getItems();
        if (models == null) {
            return;
        }
        // Cleared first so that a list without ScanItem leaves no stale package for onResume.
        pendingPackageName = null;
        for (int i = 0; i < models.size(); i++) {
            item = models.get(i);
            if (item instanceof ScanItem) {
                presenter.onUninstallClick(i);
                // The package is read back from the same index after onUninstallClick. If the
                // presenter already changed that slot, the cast throws and pendingPackageName
                // stays null.
                try {
                    pendingPackageName = ((ScanItem) models.get(i)).info.packageName;
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    public static AntivirusFragment newInstance() {
        return new AntivirusFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (2000 == resultCode) {
            ArrayList<String> ignoredItems = (ArrayList<String>) data.getSerializableExtra("result_pkg_name");
            if (!ignoredItems.isEmpty() && presenter != null) {
                presenter.addIgnoredItems(ignoredItems);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScanCallback) {
            callback = (ScanCallback) context;
        }
        if (context instanceof Refreshable) {
            activityCallbackA = (Refreshable) context;
        }
        if (context instanceof Dismissable) {
            activityCallbackB = (Dismissable) context;
        }
        presenter = AntivirusResultPresenter.create();
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (packageReceiver != null) {
            ReceiverUtils.unregisterSafely(getActivity(), packageReceiver);
            packageReceiver = null;
        }
        if (colorHolderAnimator != null) {
            colorHolderAnimator.animEndListener = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AntiVirusScanManager.instance.getScanState() == 2) {
            List<String> ignoredList = AntiVirusIgnoreProvider.getInstance().queryIgnoredPackageNames();
            int ignoredCount = ignoredList == null ? 0 : ignoredList.size();
            int result = AntiVirusScanManager.instance.getResults().size() - ignoredCount;
            if (result < 0) {
                return;
            }
            AntivirusCounter.setAntivirusCount(result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.checkPendingPackage();
        }
        // Continues the clean after VpnLandActivity if either the package check now passes or the
        // launch came from the clean chain. The item is removed and startClean is rerun after 400
        // ms.
        if (vpnLandLaunched && (ScanHelper.isPackageInstalled(getActivity(), "") || vpnLandReturned) && presenter != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.removeCleanItem();
                    startClean();
                }
            }, 400);

        }
        vpnLandLaunched = false;

        if (pendingVpnReturn && presenter != null) {
            if (DeviceChecker.isSupported()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.removeTypeIItem();
                        }
                    }
                }, 350);
            }

        }
        pendingVpnReturn = false;

        // After a VpnLand return from the clean chain the overlay comes down here; the delayed
        // startClean puts it back up.
        if (vpnLandReturned) {
            setOverlayVisible(false);
        }
        vpnLandReturned = false;
        // If the uninstall target is still installed, the user backed out, so the overlay comes
        // down and the user can act again.
        if (pendingPackageName != null) {
            if (PackageUtils.isInstalled(hostContext, pendingPackageName)) {
                setOverlayVisible(false);
            }
            pendingPackageName = null;
        }
        // Finishes the SeparatorItem step deferred by processSecondItem. Only a two-item list
        // (header plus that card) is trimmed.
        if (pendingRemoveItem) {
            pendingRemoveItem = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null && hostContext != null) {
                        List<ItemModel> models = presenter.getItems();
                        if (models == null) {
                            return;
                        }
                        if (models.size() == 2) {
                            models.remove(1);
                            if (resultAdapter != null) {
                                try {
                                    resultAdapter.notifyItemRemoved(1);
                                } catch (Exception e) {
                                }

                            }
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.antivirus_fragment_antivirus;
    }

    /**
     * Returns the presenter's scan mode, or MODE_SECOND when the fragment has no presenter.
     */
    public int getVirusCount() {
        if (presenter != null) {
            return presenter.getScanMode();
        }
        return AntivirusResultPresenter.MODE_SECOND;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageStartTime > 0) {
            AntivirusPageTimeEvent.report("6001", AntivirusActivity.getPageCode(), System.currentTimeMillis() - pageStartTime);
            pageStartTime = 0;
        }
    }

    /**
     * Runs at most once, and only after updateCardStatus has set noVirusShown. It passes the
     * stored count and cache flag to the host callback, drops the overlay and refreshes the host's
     * browser button.
     */
    public void showNoVirusPage() {
        if (DebugFlag.isEnabled()) {
            Log.d("Interstitial", "showNoVirusPage");
        }
        if (noVirusHandled || !noVirusShown) {
            return;
        }
        noVirusHandled = true;
        if (callback != null) {
            callback.onScanComplete(noVirusCount, noVirusFromCache);
        }
        setOverlayVisible(false);
        if (hostContext instanceof AntivirusActivity) {
            ((AntivirusActivity) hostContext).updateBrowserButton();
        }
    }

    /**
     * Runs at most once and is skipped once the no-virus path has started. presenter must be
     * non-null here; the showEmptyState runnable checks this before calling.
     */
    public void onScanComplete() {
        if (scanEndHandled || noVirusShown) {
            return;
        }
        scanEndHandled = true;
        if (activityCallbackB != null) {
            activityCallbackB.dismiss();
        }
        presenter.finishScan();
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater, Bundle args) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferenceUtil.setEnterVirusScanTimes(PreferenceUtil.getEnterVirusScanTimes() + 1);
        scanContainer = (FrameLayout) findViewInRoot(ViewIds.fl_scan_container);
        scanningFragment = (ScanningFragment) getChildFragmentManager().findFragmentById(ViewIds.fragment_scanning);
        packageReceiver = presenter.registerUninstallReceiver(getActivity());
        AntivirusActivity.setPageCode("6001");
        // After 200 ms the child fragment's scan receiver is registered before either scan starts.
        // A fragment destroyed in the meantime has a null presenter and skips the start.
        scanContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter == null) {
                    return;
                }
                scanningFragment.registerScanReceiver(hostContext);
                presenter.startScan();
                scanningFragment.startScan();
            }
        }, 200);
    }

    /**
     * Resets both flags and scans the items, stopping early once both a ScanItem and a FooterItem
     * have been seen.
     */
    private void refreshFlags() {
        List<ItemModel> list = presenter.getItems();
        if (list == null || list.size() < 0) {
            return;
        }
        hasScanItem = false;
        hasFooterItem = false;
        for (ItemModel model : list) {
            if (model instanceof ScanItem) {
                hasScanItem = true;
                if (hasFooterItem) {
                    break;
                }
            }
            if (model instanceof FooterItem) {
                hasFooterItem = true;
                if (hasScanItem) {
                    break;
                }
            }
        }
    }

    /**
     * Swaps the toolbar title on scroll. When the first visible child is not the header holder,
     * the header has scrolled away and its title text is shown; otherwise the saved title is
     * restored. It bails out while the saved title, first child or toolbar title view is missing.
     */
    private void updateTitle() {
        if (savedTitle == null) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                savedTitle = activity.initToolbar().getTitle().toString();
            }
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && resultList != null) {
            if (savedTitle == null) {
                return;
            }
            View itemView = resultList.getChildAt(0);
            if (itemView == null) {
                return;
            }
            if (ViewAnimationHelper.findToolbarTitleView(activity.initToolbar()) == null) {
                return;
            }
            RecyclerView.ViewHolder holder = resultList.getChildViewHolder(itemView);
            if (holder == null) {
                return;
            }
            if (!(holder instanceof ResultHeaderAdapter.HeaderViewHolder)) {
                activity.initToolbar().setTitle(colorHolderAnimator.getHolder().getTitle().getText().toString());
            } else {
                activity.initToolbar().setTitle(savedTitle);
            }
        }
    }

    /**
     * Once assigned it is never cleared in this class, so processSecondItem does nothing after the
     * first run that created it.
     */
    private CountDownTimer2 countdownTimer;

    /**
     * Index 1 is always the card right after the header. With exactly two items, the last card is
     * handled by its type. With more, a timer removes one card per tick.
     */
    private void processSecondItem() {
        if (countdownTimer != null) {
            return;
        }
        if (presenter != null && hostContext != null) {
            List<ItemModel> models = presenter.getItems();
            if (models != null && models.size() >= 2) {
                // SeparatorItem launches a file scan and leaves removal to onResume. The other
                // three types run their side action, remove the card and lower the header count.
                if (models.size() == 2) {
                    ItemModel item = models.get(1);
                    if (item instanceof SeparatorItem) {
                        pendingRemoveItem = true;
                        FileScanActivity.startFileScan(hostContext);
                    } else if (item instanceof VirusGroupBuilder) {
                        ScanSessionManager.endSession();
                        models.remove(1);
                        if (resultAdapter != null) {
                            resultAdapter.notifyItemRemoved(1);
                        }
                        this.decrementTopItem();
                    } else if (item instanceof EmptyItem) {
                        if (!ScanGate.isBlocked() && ScanGate.canStart()) {
                            ScanGate.start();
                        }
                        models.remove(1);
                        if (resultAdapter != null) {
                            resultAdapter.notifyItemRemoved(1);
                        }
                        this.decrementTopItem();
                    } else if (item instanceof TitleItem) {
                        DeviceStateChecker.check();
                        models.remove(1);
                        if (resultAdapter != null) {
                            resultAdapter.notifyItemRemoved(1);
                        }
                        this.decrementTopItem();
                    }
                } else {
                    // Each removal here also fires a remove animation that re-enters
                    // handleScanState, but that call returns at once because the timer exists, so
                    // the timer alone paces the removals.
                    if (countdownTimer == null) {
                        // With 3500 ms total and 700 ms ticks, each tick removes the card at index
                        // 1. For example, header plus four cards drops to header plus two, and
                        // then the tick that sees two items handles the last card by type and
                        // cancels.
                        countdownTimer = new CountDownTimer2(3500, 700) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    if (presenter != null && hostContext != null) {
                                        List<ItemModel> models = presenter.getItems();
                                        // Stops the timer if the list was emptied or replaced
                                        // underneath it; any exception in a tick is swallowed, so
                                        // a failed tick just waits for the next one.
                                        if (models == null || models.size() < 2) {
                                            cancel();
                                            return;
                                        }
                                        if (models.size() == 2) {
                                            ItemModel item = models.get(1);
                                            if (item instanceof SeparatorItem) {
                                                pendingRemoveItem = true;
                                                FileScanActivity.startFileScan(hostContext);
                                            } else if (item instanceof VirusGroupBuilder) {
                                                ScanSessionManager.endSession();
                                                models.remove(1);
                                                if (resultAdapter != null) {
                                                    resultAdapter.notifyItemRemoved(1);
                                                }
                                                decrementTopItem();
                                            } else if (item instanceof EmptyItem) {
                                                if (!ScanGate.isBlocked() && ScanGate.canStart()) {
                                                    ScanGate.start();
                                                }
                                                models.remove(1);
                                                if (resultAdapter != null) {
                                                    resultAdapter.notifyItemRemoved(1);
                                                }
                                                decrementTopItem();
                                            } else if (item instanceof TitleItem) {
                                                DeviceStateChecker.check();
                                                models.remove(1);
                                                if (resultAdapter != null) {
                                                    resultAdapter.notifyItemRemoved(1);
                                                }
                                                decrementTopItem();
                                            }
                                            cancel();
                                        } else {
                                            models.remove(1);
                                            if (resultAdapter != null) {
                                                resultAdapter.notifyItemRemoved(1);
                                            }
                                            decrementTopItem();
                                        }
                                    } else {
                                        cancel();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }

                        };
                        countdownTimer.start();
                        // With several cards, the side actions of the device check, session end
                        // and scan gate run once up front, not per removed card.
                        DeviceStateChecker.check();
                        ScanSessionManager.endSession();
                        if (!ScanGate.isBlocked() && ScanGate.canStart()) {
                            ScanGate.start();
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Inflates the result stub and configures the list only on the first call; the adapter is also
     * built once, so later calls keep the first itemModels list.
     */
    private void setupResultList(final List<ItemModel> itemModels, final int virusCount) {
        if (resultList == null) {
            ViewStub resultStub = (ViewStub) findViewInRoot(ViewIds.stub_virus_result);
            View v = resultStub.inflate();
            if (v == null) {
                return;
            }
            resultList = (RecyclerView) v.findViewById(ViewIds.recyclerView);
            layoutManager = new CleanerLinearLayoutManager(getActivity());
            resultList.setLayoutManager(layoutManager);
            // Touches are swallowed until the header animation sets listTouchBlocked; see that
            // field.
            resultList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return !listTouchBlocked;
                }
            });
            RemoveAnimator itemAnimator = new RemoveAnimator();
            // Every finished remove animation calls handleScanState, which is what advances the
            // clean chain one card at a time.
            itemAnimator.setListener(new RemoveAnimator.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(View item) {
                    handleScanState();
                }
            });
            resultList.setItemAnimator(itemAnimator);
            // The header row gets no bottom offset, and the last row gets an 8 dp bottom gap once
            // at least two children are laid out.
            resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    if (itemPosition == 0) {
                        outRect.bottom = 0;
                    } else {
                        if (parent.getChildCount() < 2) {
                            return;
                        }
                        int totalCount = parent.getAdapter().getItemCount();
                        if (itemPosition == totalCount - 1) {
                            outRect.bottom = DensityUtils.dp2px(8);
                        }
                    }
                }
            });
            resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    updateTitle();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateTitle();
                }
            });
            // The presenter keeps a reference to this list for its own updates.
            presenter.recyclerView = resultList;
        }
        if (resultAdapter == null) {
            // Items are rendered per model class; each register call below binds one class to its
            // adapter.
            resultAdapter = new TimedGroupAdapter(itemModels, 200L);
            colorHolderAnimator = new ResultHeaderAdapter(false);
            // When the header animation ends, touches are let through and both the host and the
            // list are refreshed.
            colorHolderAnimator.animEndListener = new ResultHeaderAdapter.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    listTouchBlocked = true;
                    if (activityCallbackA != null) {
                        activityCallbackA.refresh();
                    }
                    if (presenter != null) {
                        presenter.refreshList();
                    }
                }
            };

            // Fades in the colour holder view, and then only while an AntivirusActivity is still
            // tracked, runs the action, fades in the tab and wires the submit button.
            colorHolderAnimator.callback = new ResultHeaderAdapter.UiPoster() {
                @Override
                public void post(final Runnable action) {
                    ViewAnimationHelper.showWithFade(findViewInRoot(ViewIds.view_color_holder), new Runnable() {
                        @Override
                        public void run() {
                            if (!ActivityTracker.hasActivities(AntivirusActivity.class.getName())) {
                                return;
                            }
                            if (action != null) {
                                action.run();
                            }
                            final View tab = findViewInRoot(ViewIds.layout_onetab);
                            if (tab != null) {
                                tab.animate().alpha(1.0f).start();
                                View cleanButton = findViewInRoot(ViewIds.btn_submit);
                                if (cleanButton != null) {
                                    cleanButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Taps during the fade-in are ignored until the tab is
                                            // fully opaque, so the clean cannot start early.
                                            if (tab.getAlpha() >= 1.0f) {
                                                startClean();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            };
            if (presenter != null) {
                // Lets addHeaderCard reach the header holder through the presenter.
                presenter.dataProvider = colorHolderAnimator;
            }
            colorHolderAnimator.headerView = scanContainer;
            resultAdapter.register(ResultHeaderItem.class, colorHolderAnimator);

            AntivirusListAdapter listAdapter = new AntivirusListAdapter(getActivity());
            listAdapter.setLastAnimatedPosition(0);
            resultAdapter.register(ScanItem.class, listAdapter);

            BrowserHistoryAdapter browserHistoryAdapter = new BrowserHistoryAdapter(getActivity());
            resultAdapter.register(VirusGroupBuilder.class, browserHistoryAdapter);

            chargingAdapter = new IntelligentChargingAdapter();
            resultAdapter.register(EmptyItem.class, chargingAdapter);

            ClipboardAdapter clipboardAdapter = new ClipboardAdapter(getActivity());
            resultAdapter.register(TitleItem.class, clipboardAdapter);

            VpnScanAdapter footerAdapter = new VpnScanAdapter();
            resultAdapter.register(FooterItem.class, footerAdapter);
            // The footer card's cancel opens the ignore dialog. Confirm opens VpnLandActivity with
            // only vpnLandLaunched set, so onResume continues the clean only if the package check
            // then passes.
            footerAdapter.listener = new VpnScanAdapter.VpnScanActionListener() {
                @Override
                public void onCancel() {
                    showExitDialog();
                    AntivirusPageReporter.reportResultPage("2", "6014");
                }

                @Override
                public void onConfirm() {
                    vpnLandLaunched = true;
                    startActivity(new Intent(getActivity(), VpnLandActivity.class));
                    AntivirusPageReporter.reportResultPage("1", "6014");
                }
            };
            FileScanAdapter fileScanAdapter = new FileScanAdapter();
            resultAdapter.register(SeparatorItem.class, fileScanAdapter);

            // The file-scan card's cancel removes it through the presenter. Confirm sets the
            // file-scan entry markers, launches the scan and flags pendingVpnReturn so onResume
            // removes the card afterwards.
            fileScanAdapter.listener = new FileScanAdapter.FileScanActionListener() {
                @Override
                public void onCancel() {
                    if (presenter != null && hostContext != null) {
                        presenter.removeTypeIItem();
                    }
                }

                @Override
                public void onConfirm() {
                    if (presenter != null && hostContext != null) {
                        FileScanActivity.currentScanStatus = "9";
                        FBAntivirusNewEvent.entry_FileScan="5";
                        FileScanActivity.startFileScan(hostContext);
                        pendingVpnReturn = true;
                    }
                }
            };
            resultList.setAdapter(resultAdapter);
            // A toggle shows the UiHost provider's panel for that row; only switching it on plays
            // the completion and then removes the scanning item.
            chargingAdapter.chargingListener = new IntelligentChargingAdapter.ChargingActionListener() {
                @Override
                public void onChargingAction(final IntelligentChargingAdapter.ChargingViewHolder holder, boolean isChecked) {
                    UiHost.UiHostHolder.getProvider().show(holder.itemView, AntivirusActivity.getPageCode(), new UiHost.ToggleListener() {
                        @Override
                        public void onToggle(boolean isOn) {
                            if (!isOn) {
                                return;
                            }
                            holder.showCompletion(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {
                                        presenter.removeScanningItem();
                                    }
                                }
                            });
                        }
                    });
                }
            };
            // The clear action removes the scanning item without any prompt.
            chargingAdapter.clearListener = new IntelligentChargingAdapter.ChargingActionListener() {
                @Override
                public void onChargingAction(IntelligentChargingAdapter.ChargingViewHolder holder, boolean isOn) {
                    if (presenter != null) {
                        presenter.removeScanningItem();
                    }
                }
            };
            // The history card forwards its position with true for clear and false for ignore.
            browserHistoryAdapter.setActionListener(new BrowserHistoryAdapter.BrowserActionListener() {
                @Override
                public void onIgnore(VirusGroupBuilder item, int position) {
                    if (presenter != null) {
                        presenter.onHistoryAction(false, position);
                    }
                }

                @Override
                public void onClear(VirusGroupBuilder item, int position) {
                    if (presenter != null) {
                        presenter.onHistoryAction(true, position);
                    }
                }
            });
            // The clipboard card passes true for ignore and false for clear to setTargetPackage.
            clipboardAdapter.actionListener = new ClipboardAdapter.ClipboardActionListener() {
                @Override
                public void onIgnore(TitleItem item, int position) {
                    if (presenter != null) {
                        presenter.setTargetPackage(true);
                    }
                }

                @Override
                public void onClear(TitleItem item, int position) {
                    if (presenter != null) {
                        presenter.setTargetPackage(false);
                    }
                }
            };
            // Each ScanItem row action forwards to the presenter and reports a page event, using
            // "1" for ignore and "2" for uninstall.
            listAdapter.setItemActionListener(new AntivirusListAdapter.ItemActionListener() {
                @Override
                public void onIgnore(View view, int position) {
                    if (presenter != null) {
                        presenter.onIgnoreClick(position);
                    }
                    PageEvent event = new PageEvent("6001", AntivirusActivity.getPageCode(), "1", "2");
                    DataReporter.getInstance().report(event);
                }

                @Override
                public void onUninstall(View view, int position) {
                    if (presenter != null) {
                        presenter.onUninstallClick(position);
                    }
                    PageEvent event = new PageEvent("6001", AntivirusActivity.getPageCode(), "2", "2");
                    DataReporter.getInstance().report(event);
                }
            });

        }
    }

    private View touchOverlay;
    private IntelligentChargingAdapter chargingAdapter;

    /**
     * A full-screen clickable view on the window's decor view swallows all input while cleaning.
     * It is created once, and the parent checks make repeated calls with the same value harmless.
     * hostContext must be an Activity, and the submit button turns grey while the overlay is up.
     */
    private void setOverlayVisible(boolean visible) {
        overlayShown = visible;
        if (touchOverlay == null) {
            touchOverlay = new View(hostContext);
            touchOverlay.setClickable(true);
            touchOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (visible && touchOverlay.getParent() == null) {
            ViewGroup v = (ViewGroup) ((Activity) hostContext).getWindow().getDecorView();
            v.addView(touchOverlay);
        } else if (!visible && touchOverlay.getParent() != null) {
            ViewGroup parent = (ViewGroup) ((Activity) hostContext).getWindow().getDecorView();
            parent.removeView(touchOverlay);
        }
        View submit = findViewInRoot(ViewIds.btn_submit);
        if (submit != null) {
            if (visible) {
                submit.setBackgroundResource(DrawableIds.antivirus_bg_one_tab_gray);
            } else {
                submit.setBackgroundResource(DrawableIds.antivirus_virus_list_btn_positive);
            }
        }
    }

    @Override
    public void showResults(List<ItemModel> list,
                            int virusCount,
                            boolean openedByRefresh,
                            boolean isLegacyMode,
                            int warningCount,
                            int riskCount) {
        String pageCode = "6003";
        if (openedByRefresh) {
            pageCode = "6004";
        } else if (warningCount > 0 && riskCount > 0) {
            pageCode = "6007";
        } else if (warningCount > 0) {
            pageCode = "6006";
        }
        AntivirusActivity.setPageCode(pageCode);

        if (callback != null) {
            callback.onScanStateChanged(openedByRefresh, isLegacyMode);
        }

        setupResultList(list, virusCount);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void refreshList() {
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateScanProgress(int adIndex) {
        if (resultAdapter != null) {
            resultAdapter.notifyItemRemoved(adIndex);
        }
    }

    @Override
    public void addHeaderCard(ResultHeaderItem item) {
        if (resultList != null && resultAdapter != null && resultAdapter.getItemCount() > 0) {
            if (item != null) {
                if (presenter != null) {
                    if (presenter.dataProvider != null && presenter.dataProvider.getHolder() != null) {
                        presenter.dataProvider.getHolder().bind(item);
                        updateTitle();
                        if (item.isRecommend) {
                            AntivirusActivity.isScanning = true;
                            ScanStateStore.setLastScanState(true);
                        }
                    }
                }
                try {
                    ((AntivirusActivity) getActivity()).setRootBackgroundColor(item.getBgColor());
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    private int noVirusCount;

    @Override
    public void updateCardStatus(int virusCount, boolean fromCache) {
        if (DebugFlag.isEnabled()) {
            Log.d("Interstitial", "goNoVirusView===virusNum:" + virusCount + "===isCache:" + fromCache);
        }
        noVirusFromCache = fromCache;
        noVirusCount = virusCount;
        noVirusShown = true;
        if (hostContext == null) {
            return;
        }
        try {
            if (scanningFragment != null && scanningFragment.scanClean) {
                showNoVirusPage();
            } else {
                showNoVirusPage();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showEmptyState(final int i) {
        if (DebugFlag.isEnabled()) {
            Log.d("Interstitial", "onScanEnd===virusNumber:" + i);
        }
        int virusCount = i;
        if ((PreferenceUtil.getEnterVirusScanTimes() - 1) % 5 == 0 && !PreferenceUtil.isVpnDialogIgnored() && !ScanHelper.isPackageInstalled(BaseApplication.getContext(), "")) {
            AntivirusPageReporter.reportFbPage("6014");
            virusCount = i + 1;
        }
        // When the animation ends, onScanComplete runs only if the presenter still has its view
        // and the host activity is not finishing.
        scanningFragment.startResultAnimation(virusCount, new Runnable() {
            @Override
            public void run() {
                if (DebugFlag.isEnabled()) {
                    Log.d("Interstitial", "scanningFragment.notifyEnd");
                }
                if (presenter != null) {
                    if (!presenter.hasView()) {
                        return;
                    }
                    Activity activity = (AntivirusActivity) hostContext;
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    onScanComplete();
                }
            }
        });
    }

    public void setPendingVpnReturn(boolean val) {
        pendingVpnReturn = val;
    }

    @Override
    public void removeCard(int type) {
        scanningFragment.onScanProgress(type);
    }

    /**
     * Stores the package on the presenter before asking it to report, so the report sees it.
     */
    public void setTargetPackage(String pkg) {
        if (presenter != null) {
            presenter.action = pkg;
            presenter.reportResult();
        }
    }

    /**
     * Implemented by the host activity. onScanStateChanged comes from showResults with the refresh
     * and legacy flags; onScanComplete comes from showNoVirusPage with the stored count and cache
     * flag.
     */
    public interface ScanCallback {
        void onScanStateChanged(boolean scanning, boolean legacyMode);

        void onScanComplete(int i, boolean fromCache);
    }

}
