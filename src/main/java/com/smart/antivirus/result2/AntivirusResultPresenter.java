/*
 * Drives the antivirus result screen. It listens to the scan engine's callback hub, paces a
 * simulated progress bar, and turns scan results plus extra cards into the item list the view
 * renders. startScan queues extra cards (footer, device warning, browsing history,
 * scanning-disabled) in pendingItems, and onProgress or onError starts the pacing thread.
 * onAntiVirusInfos or onError fills virusInfos, finishScan rebuilds items around a fresh header,
 * and refreshList then appends one ScanItem per result plus the pending cards. User actions remove
 * cards, count them in removedCount and refresh the header, while reportResult and reportItemEvent
 * send analytics events; the hub listeners added in the constructor are removed in detachView.
 */
package com.smart.antivirus.result2;

import com.smart.cleaner.base.utils.DataReport.DataReporter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.base.BasePresenter;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.FBAntivirusAllEvent;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.receiver.AppUnInstallRecevier;
import com.smart.antivirus.resultlist.AntivirusListAdapter;
import com.smart.antivirus.result.EmptyItem;
import com.smart.antivirus.result.FooterItem;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.result.SeparatorItem;
import com.smart.antivirus.result.TitleItem;
import com.smart.antivirus.result.VirusGroupBuilder;
import com.smart.antivirus.scan.AppLauncher;
import com.smart.antivirus.scan.DeviceStateChecker;
import com.smart.antivirus.scan.FirstUseChecker;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.antivirus.scan.ScanStateChecker;
import com.smart.antivirus.sdkwrapper.AntiVirusCallbackHub;
import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.antivirus.sdkwrapper.AntiVirusInfoListener;
import com.smart.antivirus.sdkwrapper.ScanProgressListener;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusCacheInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusCacheProvider;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.mig.commonframework.base.BaseApplication;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both hub listener interfaces so engine callbacks land here. Every getView call in
 * this class sits behind hasView, since the pacing thread and delayed runnables can run after the
 * view detaches.
 */
public class AntivirusResultPresenter extends BasePresenter<ScanResultView> implements ScanResultContract, AntiVirusInfoListener, ScanProgressListener {
    /**
     * MODE_FIRST holds until finishScan switches to MODE_SECOND, and reportResult picks its result
     * code from the mode.
     */
    public static int MODE_FIRST = 1;
    public static int MODE_SECOND = 2;
    /**
     * Static and read here only as the scantime field of the reported event; nothing in this class
     * sets it.
     */
    public static long scanTime = 0;
    /**
     * After updateVirusCount, index 0 holds the ResultHeaderItem. That is why hasNoItems treats
     * one item as empty and addIgnoredItems inserts at index 1.
     */
    private List<ItemModel> items = new ArrayList<>();
    /**
     * Null until live or cached results arrive; filterIgnored removes entries from this same list
     * object.
     */
    private ArrayList<AntiVirusInfo> virusInfos = null;
    /**
     * Extra cards collected during the scan, which refreshList appends after the ScanItems.
     */
    private ArrayList<ItemModel> pendingItems = new ArrayList<>(0);
    /**
     * Result count from onFinished; the pacing thread slows to 100 ms steps once progress passes
     * ten times this value.
     */
    private int scanCount = 0;
    /**
     * Progress tick from 0 to 1000, written by the pacing thread and by onAntiVirusInfos.
     */
    private int progress = 0;
    /**
     * Set by onError and cleared by fresh results; while set, the pacing thread runs straight to
     * 1000 and reportResult picks its error codes.
     */
    private boolean hasError = false;
    /**
     * Cards the user has dealt with. It is sent to updateCardStatus and lowered again by
     * addIgnoredItems, never below zero.
     */
    private int removedCount = 0;
    /**
     * Set by the pacing thread when it stops and by onAntiVirusInfos; each side reads it to tell
     * whether the other got there first.
     */
    private boolean resultReceived = false;
    /**
     * Lets onProgress start the pacing thread only once.
     */
    private boolean progressStarted = false;
    private int scanMode = MODE_FIRST;
    private ScanSessionManager historyLoader = ScanSessionManager.getInstance();
    /**
     * Packages onPackageRemoved has already handled, so repeated removal broadcasts or
     * checkPendingPackage calls do nothing.
     */
    private ArrayList<String> handledPackages = new ArrayList<>();
    /**
     * Package whose store page onUninstallClick opened, checked later by checkPendingPackage.
     */
    private String pendingPackage;
    /**
     * Must be set from outside before addHeaderCard can do anything.
     */
    public com.smart.antivirus.resultlist.ResultHeaderAdapter dataProvider;
    /**
     * Must be set before onPackageRemoved does anything; its attached rows decide whether a
     * removal is shown first or applied at once.
     */
    public RecyclerView recyclerView;

    /**
     * Registering here means every instance receives hub callbacks until detachView removes it.
     */
    private AntivirusResultPresenter() {
        AntiVirusCallbackHub.getInstance().addInfoListener(this);
        AntiVirusCallbackHub.getInstance().addProgressListener(this);
    }

    /**
     * The only way to build an instance, since the constructor is private; each call registers
     * another listener pair on the hub.
     */
    public static AntivirusResultPresenter create() {
        return new AntivirusResultPresenter();
    }

    // 轮询UI，通知卡片移除
    private void startProgressThread() {
        // The runnables go through the main handler so view calls run on the UI thread while the
        // loop sleeps on a worker thread.
        final Handler handler = SpaceApplication.getInstance().getMainHandler();
        final Runnable removeCard = new Runnable() {
            @Override
            public void run() {
                if (hasView()) {
                    getView().removeCard(progress);
                }
            }
        };
        final Runnable showCount = new Runnable() {
            @Override
            public void run() {
                if (hasView()) {
                    getView().showEmptyState(virusInfos == null ? 0 : virusInfos.size());
                }
            }
        };
        // Each loop step posts the current progress, then advances it. With an error it climbs to
        // 1000 in 5 ms steps and then posts the count. Otherwise it steps while results are in or
        // progress is below 999. Steps past scanCount*10 take 100 ms, so with scanCount 50 every
        // tick after 500 is slow, and before onFinished sets scanCount every tick after the first
        // is slow.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(5);
                while (hasView()) {
                    handler.post(removeCard);
                    if (hasError) {
                        if (progress < 1000) {
                            progress++;
                            SystemClock.sleep(5);
                            continue;
                        } else {
                            handler.post(showCount);
                            resultReceived = true;
                            break;
                        }
                    }

                    // Without results the thread stops at 999 and sets resultReceived, so
                    // onAntiVirusInfos later sees a stall and takes progress to 1000 itself.
                    if (resultReceived || progress < 999) {
                        if (progress < 1000) {
                            progress++;
                            SystemClock.sleep(progress > scanCount * 10 ? 100 : 5);
                            continue;
                        } else {
                            // Progress can only reach 1000 in this branch once results are in, so
                            // this is where the count is shown on the normal path.
                            if (resultReceived) {
                                handler.post(showCount);
                            }
                            resultReceived = true;
                            break;
                        }
                    }
                    // Reached only with progress at 999 and no results yet.
                    resultReceived = true;
                    break;
                }
            }
        }.start();
    }

    /**
     * Rebuilds the header counts from the current items. Warnings are TitleItem, VirusGroupBuilder
     * and EmptyItem cards, and dangers are ScanItems. Nothing happens until items is non-empty and
     * dataProvider yields a header item, which is edited in place before the view gets it.
     */
    private void addHeaderCard() {
        if (items == null || items.isEmpty() || dataProvider == null) {
            return;
        }
        ResultHeaderItem headerItem = dataProvider.getItem();
        if (headerItem == null) {
            return;
        }
        headerItem.warningCount = countSpecialItems();
        headerItem.dangerCount = countVirusItems();
        // Recommend is set when only the header and a trailing SeparatorItem remain, that is,
        // items of size 2 ending in the separator.
        headerItem.isRecommend = (items.size() == 2 && items.get(items.size() - 1) instanceof SeparatorItem);
        if (hasView()) {
            getView().addHeaderCard(headerItem);
        }
    }

    /**
     * Passes removedCount and the error flag to the view's header status.
     */
    public void updateHeader() {
        if (hasView()) {
            getView().updateCardStatus(removedCount, hasError);
        }
    }

    /**
     * A single item means only the header is left.
     */
    public boolean hasNoItems() {
        if (items == null || items.size() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Starts the engine, reports the entry event with action 1, and fills pendingItems. The
     * history part arrives through a callback, so its cards can land after this method returns.
     */
    public void startScan() {
        AntiVirusCallbackHub.getInstance().start();
        // 扫描入口
        action = "1";
        reportResult();

        // The footer card is queued on visits 1, 6, 11 and so on, where (times - 1) % 5 is zero.
        // It also needs the VPN dialog not to be ignored and the package check to report nothing
        // installed.
        if ((PreferenceUtil.getEnterVirusScanTimes() - 1) % 5 == 0
                && !PreferenceUtil.isVpnDialogIgnored()
                && !ScanHelper.isPackageInstalled(BaseApplication.getContext(), "")) {
            pendingItems.add(new FooterItem());
        }

        String warn = DeviceStateChecker.getWarningText();
        // A null or blank warning text adds no card.
        if (warn != null && warn.trim().length() > 0) {
            pendingItems.add(new TitleItem(warn));
        }

        // 加载扫描历史
        historyLoader.load(new ScanSessionManager.HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<ScanSessionManager.BrowserRecord> items) {
                // The exit broadcast is sent whether or not history exists; only the found case
                // adds the history card and a tag extra.
                Intent exitIntent = new Intent("com.clean.earth.antivirus.browser.history.exit");
                if (items != null && items.size() > 0) {
                    pendingItems.add(new VirusGroupBuilder(items));
                    exitIntent.putExtra("tag", "");
                    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(exitIntent);
                } else {
                    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(exitIntent);
                }

                if (!ScanStateChecker.isScanningAllowed()) {
                    pendingItems.add(new EmptyItem());
                }
            }
        });
    }

    public void finishScan() {
        // Adds the scanning-disabled card only if none is queued yet, so a card the history
        // callback already added is not doubled.
        boolean hasProcessing = false;
        for (ItemModel item : pendingItems) {
            if (item instanceof EmptyItem) {
                hasProcessing = true;
                break;
            }
        }
        if (!hasProcessing && !ScanStateChecker.isScanningAllowed()) {
            pendingItems.add(new EmptyItem());
        }

        action = "5";
        scanMode = MODE_SECOND;
        // Without a view the action and mode still switch, but no header is built.
        if (!hasView()) {
            return;
        }

        boolean isIgnoredAll = virusInfos == null || virusInfos.size() == 0;
        if (!isIgnoredAll || !pendingItems.isEmpty()) {
            boolean deviceWarn = DeviceStateChecker.hasIssue();
            boolean haveHistory = ScanSessionManager.getInstance().hasRecord();
            boolean disableScan = !ScanStateChecker.isScanningAllowed();
            FBAntivirusNewEvent.setScanResult(virusInfos != null && virusInfos.size() > 0, deviceWarn, haveHistory, disableScan);

            // Mounted external storage adds a SeparatorItem, and hasStorage is subtracted so the
            // separator does not count as a warning. For example, two pending cards plus the
            // separator give 3 - 1 = 2 warnings.
            int hasStorage = 0;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                hasStorage = 1;
            }
            if (hasStorage == 1) {
                pendingItems.add(new SeparatorItem());
            }
            updateVirusCount(virusInfos != null ? virusInfos.size() : 0, pendingItems.size() - hasStorage);
        } else {
            FBAntivirusNewEvent.setScanResult(false, false, false, false);


            //无风险上报逻辑：每次扫描页无风险都上报
            updateHeader();
            // result is set before reportResult because the MODE_SECOND branch there only
            // overwrites it when there is risk or there are other cards. Neither holds in this
            // branch, so 2 is sent.
            result = "2";
            reportResult();
        }
    }

    /**
     * Removes the first EmptyItem card, counts it as dealt with, refreshes the header and tells
     * the view which position went.
     */
    public void removeScanningItem() {
        if (items == null || items.isEmpty()) {
            return;
        }
        int index = -1;
        boolean find = false;
        for (ItemModel item : items) {
            index++;
            if (item instanceof EmptyItem) {
                // Removing inside the for-each works only because the loop breaks right after;
                // another iteration would throw ConcurrentModificationException.
                items.remove(item);
                find = true;
                break;
            }
        }
        if (hasView()) {
            // find guards the index, since index ends at the last scanned position even when
            // nothing matched.
            if (index != -1 && find) {
                removedCount++;
                addHeaderCard();
                getView().updateScanProgress(index);
            }
        }
    }

    @Override
    public void onError(String error) {
        // An engine error marks the run as failed and starts the pacing thread. It then falls back
        // to the last cached results, dropping ignored packages and packages that are no longer
        // installed.
        hasError = true;
        startProgressThread();

        AntiVirusCacheInfo info = AntiVirusCacheProvider.getInstance().queryCacheByKey(AntiVirusCacheProvider.cacheKeyName);
        if (info != null && !TextUtils.isEmpty(info.cache)) {
            virusInfos = AntiVirusInfo.gsonStringToList(info.cache);
            filterIgnored(virusInfos, true);
        }
    }

    /**
     * Removes the first SeparatorItem; unlike the other removals it does not touch removedCount or
     * the header.
     */
    public void removeTypeIItem() {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean find = false;
        int index = -1;
        for (ItemModel item : items) {
            index++;
            if (item instanceof SeparatorItem) {
                items.remove(item);
                find = true;
                break;
            }
        }
        if (!hasView()) {
            return;
        }
        if (index != -1 && find) {
            getView().updateScanProgress(index);
        }
    }

    /**
     * Removes the first FooterItem, counts it and refreshes the header.
     */
    public void removeCleanItem() {
        if (items == null || items.isEmpty()) {
            return;
        }
        int index = -1;
        boolean find = false;
        for (ItemModel item : items) {
            index++;
            if (item instanceof FooterItem) {
                items.remove(item);
                find = true;
                break;
            }
        }
        if (hasView()) {
            if (index != -1 && find) {
                removedCount++;
                addHeaderCard();
                getView().updateScanProgress(index);
            }
        }
    }

    /**
     * Last reported result code. It persists between calls, so reportResult keeps the earlier
     * value when none of its cases fires.
     */
    private String result = "1";

    /**
     * Picks a result code from the error state, the scan mode, and whether risk or other cards
     * exist, then reports one event with the current action. With an error it sends 3 when there
     * is risk and 5 without. Before finishScan it sends 4. After it, it sends 1 with risk and 5
     * with only other cards.
     */
    public void reportResult() {
        boolean hasRisk = false;
        boolean hasOthers = false;
        if ((virusInfos != null && virusInfos.size() > 0) || hasVirusItem()) {
            hasRisk = true;
        }
        if (pendingItems != null && pendingItems.size() > 0) {
            hasOthers = true;
        }
        if (hasError) {
            result = "3";
            if (!hasRisk) {
                result = "5";
            }
        } else if (scanMode == MODE_FIRST) {
            result = "4";
        } else if (scanMode == MODE_SECOND) {
            if (hasRisk) {
                result = "1";
            }
            if (!hasRisk && hasOthers) {
                result = "5";
            }
        }

        // The first-use check is read before the report and the matching mark is made after it, so
        // the event sent on the first scan, or the first result of the day, still carries the
        // first flag.
        boolean isFirstOne = false;
        if("1".equals(action)) {
            isFirstOne = FirstUseChecker.isFirstScan();
            AntiVirusEventBuilder.enabled = isFirstOne;
        }else if("5".equals(action)) {
        	isFirstOne = FirstUseChecker.isFirstResultOfDay();
            AntiVirusEventBuilder.enabled = isFirstOne;
        }

        // The type code is attached only to result-page events, where action is 5.
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(AntiVirusEventBuilder.createNewEvent(isFirstOne)
                .setAction(action)
                .setResult(result)
                .setEntry(AntivirusActivity.funEntryCode)
                .setScantime(scanTime + "")
                .setList(items)
                .setType("5".equals(action) ? buildTypeCode() : null));
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "antivirus event result " + result);
        }
        if("1".equals(action)) {
        	FirstUseChecker.markFirstScanDone();
        }else if("5".equals(action)) {
        	FirstUseChecker.markResultShown();
        }

    }

    @Override
    public void onFinished(int count) {
        // Stored for the pacing thread's speed rule.
        this.scanCount = count;
    }

    @Override
    public void onResult(int index, ScanInfo scanInfo) {

    }

    /**
     * Out-of-range positions are ignored. The item leaves the list only when the ignore entry is
     * saved, but both events are reported either way.
     */
    public void onIgnoreClick(int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        ItemModel item = items.get(position);

        if (item != null && item instanceof ScanItem) {
            ScanItem scanItem = (ScanItem) item;
            if (scanItem.info != null) {
                // 将忽略的app保存到数据库中
                if (AntiVirusIgnoreProvider.getInstance().addIgnore(scanItem.info)) {
                    removedCount++;
                    items.remove(item);
                    if (hasView()) {
                        // The view learns the removed position before the header is rebuilt.
                        getView().updateScanProgress(position);
                    }
                    addHeaderCard();
                }
                reportItemEvent(scanItem.info, String.valueOf(1));
                FBAntivirusAllEvent.reportAllEvent(scanItem.info, false, true);
            }
        }

    }

    /**
     * 将扫描结果和待展示条目加入列表
     */
    public void refreshList() {
        // Appends a ScanItem per result and then all pending cards after whatever items already
        // holds, normally just the header. It appends rather than replaces, and it ends by
        // reporting the result.
        if (virusInfos == null && pendingItems.isEmpty()) {
            return;
        }
        if (virusInfos != null) {
            for (AntiVirusInfo info : virusInfos) {
                ScanItem item = new ScanItem(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_btn_ignore));
                item.info = info;
                items.add(item);
            }
        }

        for (ItemModel item : pendingItems) {
            items.add(item);
        }
        if (hasView()) {
            getView().refreshList();
        }
        reportResult();
    }

    /**
     * Runs the same removal path as the uninstall broadcast when the package opened by
     * onUninstallClick is no longer installed; handledPackages keeps that path from running twice.
     */
    public void checkPendingPackage() {
        if (TextUtils.isEmpty(pendingPackage)) {
            return;
        }
        boolean installed = PackageUtils.isPackageInstalled(BaseApplication.getContext(), pendingPackage);
        if (!installed) {
            onPackageRemoved(pendingPackage);
        }
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public int getScanMode() {
        return scanMode;
    }

    // 构建扫描结果统计事件
    public String buildTypeCode() {
        // Fewer than two items means only the header, so no code is built.
        if (items == null || items.size() < 2) {
            return null;
        }
        StringBuilder result = new StringBuilder();

        // Digits follow list content: 1 for a ScanItem, 2 for a TitleItem, 3 for a
        // VirusGroupBuilder and 4 for an EmptyItem. A 5 closes any non-empty code, so ScanItems
        // plus a scanning-disabled card give 145.
        if (hasVirusItems()) {
            result.append("1");
        }
        if (hasTypeTwoItem()) {
            result.append("2");
        }
        if (hasTypeThreeItem()) {
            result.append("3");
        }
        if (hasTypeFourItem()) {
            result.append("4");
        }
        if (result.length() > 0) {
            result.append("5");
        }

        return result.toString();
    }

    /**
     * Counts the cards the header shows as warnings.
     */
    public int countSpecialItems() {
        int count = 0;
        for (ItemModel item : items) {
            if (item instanceof TitleItem || item instanceof VirusGroupBuilder || item instanceof EmptyItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the result rows the header shows as dangers.
     */
    public int countVirusItems() {
        int count = 0;
        for (ItemModel item : items) {
            if (item instanceof ScanItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * Handles each uninstalled package once. Its ScanItem is removed at once when its row is not
     * attached, or the row first shows a done state and is removed after 1700 ms.
     */
    private void onPackageRemoved(String packageName) {
        if (items == null || items.size() <= 0 || recyclerView == null) {
            return;
        }
        if (handledPackages.contains(packageName)) {
            return;
        }
        handledPackages.add(packageName);
        Iterator<ItemModel> iterator = items.iterator();
        int pos = -1;
        while (iterator.hasNext()) {
            ItemModel item = iterator.next();
            pos++;
            if (item != null && item instanceof ScanItem) {
                ScanItem scan = (ScanItem) item;
                AntiVirusInfo info = scan.info;
                if (info != null && !TextUtils.isEmpty(info.packageName) && packageName.equals(info.packageName)) {
                    AntivirusListAdapter.AppViewHolder holder = null;
                    // Looks among the currently attached rows for the holder bound to this adapter
                    // position; rows scrolled off screen have none.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        RecyclerView.ViewHolder holder1 = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                        if (holder1 instanceof AntivirusListAdapter.AppViewHolder) {
                            if (holder1.getAdapterPosition() == pos) {
                                holder = (AntivirusListAdapter.AppViewHolder) holder1;
                                break;
                            }
                        }
                    }

                    if (holder == null) {
                        iterator.remove();
                        if (hasView()) {
                            getView().updateScanProgress(pos);
                        }
                        removedCount++;

                        ToastUtil2.showToast(StringUtils.format(
                                ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_delete_toast_tip),
                                info.getAppName()));
                        addHeaderCard();
                        // Clearing the name stops later ScanItems from matching during this pass.
                        packageName = "";
                    } else {
                        // The row is visible: the ignore and uninstall buttons hide and the
                        // complete button shows the uninstalled text.
                        final ItemModel pendingItem = items.get(pos);
                        holder.ignoreButton.setVisibility(View.GONE);
                        holder.uninstallButton.setVisibility(View.GONE);
                        holder.completeButton.setVisibility(View.VISIBLE);
                        holder.completeButton.setText(StringResourceIds.antivirus_has_uninstalled);
                        holder.completeButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!hasView()) {
                                    return;
                                }
                                // The item is looked up again by identity because the list can
                                // shift during the delay; if it is already gone, nothing happens.
                                int pos = items.indexOf(pendingItem);
                                if (pos < 0) {
                                    return;
                                }
                                items.remove(pendingItem);
                                if (hasView()) {
                                    getView().updateScanProgress(pos);
                                }
                                removedCount++;
                                addHeaderCard();
                            }
                        }, 1700);
                    }
                }
            }
        }
    }

    /**
     * Remembers the package and opens its store page so checkPendingPackage can later see whether
     * it was removed. The uninstall events are reported even when there is no package name.
     */
    public void onUninstallClick(int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }

        ItemModel item = items.get(position);
        if (item != null && item instanceof ScanItem) {
            ScanItem scanItem = (ScanItem) item;
            if (scanItem.info != null && !TextUtils.isEmpty(scanItem.info.packageName)) {
                pendingPackage = scanItem.info.packageName;
                AppLauncher.openMarket(BaseApplication.getContext(), scanItem.info.packageName);
            }
            reportItemEvent(scanItem.info, String.valueOf(2));
            FBAntivirusAllEvent.reportAllEvent(scanItem.info, true, true);
        }
    }

    /**
     * Registers for the custom my_package_removed action and returns the receiver so the caller
     * can unregister it. Null means no activity, a finishing activity, or a registration that
     * threw.
     */
    public BroadcastReceiver registerUninstallReceiver(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AppUnInstallRecevier receiver = new AppUnInstallRecevier();
        receiver.setListener(new AppUnInstallRecevier.UninstallListener() {
            @Override
            public void onRemoved(String packageName) {
                onPackageRemoved(packageName);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_package_removed");
        try {
            activity.registerReceiver(receiver, filter);
        } catch (Exception e) {
            return null;
        }
        return receiver;
    }

    /**
     * Type 2 of the code: any TitleItem.
     */
    private boolean hasTypeTwoItem() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ItemModel item : items) {
            if (item instanceof TitleItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 3 of the code: any VirusGroupBuilder.
     */
    private boolean hasTypeThreeItem() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ItemModel item : items) {
            if (item instanceof VirusGroupBuilder) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 4 of the code: any EmptyItem.
     */
    private boolean hasTypeFourItem() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ItemModel item : items) {
            if (item instanceof EmptyItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1 of the code: any ScanItem.
     */
    private boolean hasVirusItems() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ItemModel item : items) {
            if (item instanceof ScanItem) {
                return true;
            }
        }
        return false;
    }

    // 添加忽略项
    public void addIgnoredItems(List<AntiVirusInfo> infos) {
        // Needs the header already in place, since the restored rows go in at index 1 right below
        // it.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (infos != null && !infos.isEmpty()) {
            // Restored rows undo earlier removals. With removedCount 1 and three infos it would
            // become -2, so it is clamped to 0.
            removedCount = removedCount - infos.size();
            if (removedCount < 0) {
                removedCount = 0;
            }
            List<ItemModel> list = new ArrayList<>();
            for (AntiVirusInfo info : infos) {
                ScanItem item = new ScanItem(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_btn_ignore));
                item.info = info;
                list.add(item);
            }
            if (list != null && list.size() > 0) {
                items.addAll(1, list);
            }
        }

        // The view and header refresh even when infos was null or empty.
        if (hasView()) {
            getView().refreshList();
        }

        addHeaderCard();
    }

    /**
     * Puts back the scan results of packages taken off the ignore list (by package name); names
     * with no scan result are skipped.
     */
    public void addIgnoredItems(ArrayList<String> packageNames) {
        // Builds infos from the engine's current results, using the package name as the shown app
        // name. The call below resolves to the List<AntiVirusInfo> overload.
        List<AntiVirusInfo> infos = new ArrayList<>();
        for (ScanInfo scanInfo : com.smart.antivirus.sdkwrapper.AntiVirusScanManager.instance.getResults()) {
            if (scanInfo != null && packageNames.contains(scanInfo.packageName)) {
                AntiVirusInfo info = new AntiVirusInfo();
                info.setScanInfo(scanInfo);
                info.setAppName(scanInfo.packageName);
                info.setVirusDescription(scanInfo.description);
                info.setVirusSuggest(scanInfo.suggest);
                infos.add(info);
            }
        }
        addIgnoredItems(infos);
    }

    /** The browsing-history card: clear deletes the history, otherwise it is only hidden. */
    public void onHistoryAction(boolean clear, int position) {
        removeTypeFItem(clear, countSpecialItems());
    }

    /**
     * The device warning card: ignore hides it until the device state changes; otherwise the
     * system security settings open so the user can fix it, and the card goes.
     */
    public void setTargetPackage(boolean ignore) {
        // The settings screen is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK. A missing screen is swallowed so the card is still removed.
        if (!ignore) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                BaseApplication.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // no settings page
            }
        }
        removeTypeHItem(ignore);
    }

    /**
     * A click marks the warning dismissed even when the list is empty. The first TitleItem is
     * removed, and it counts as dealt with only when click is true.
     */
    public void removeTypeHItem(boolean click) {
        if (click) {
            DeviceStateChecker.markDismissed();
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int position = -1;
        boolean find = false;

        for (ItemModel item : items) {
            position++;
            if (item instanceof TitleItem) {
                items.remove(item);
                find = true;
                break;
            }
        }
        if (click && find) {
            removedCount++;
        }
        if (hasView()) {
            if (position != -1 && find) {
                addHeaderCard();
                getView().updateScanProgress(position);
            }
        }
    }

    /**
     * A click resets the stored history before the list is checked. The first VirusGroupBuilder
     * card is removed, and it counts as dealt with only on a click.
     */
    public void removeTypeFItem(boolean click, int warningCount) {
        if (click) {
            ScanSessionManager.resetHistory();
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int position = -1;
        ItemModel target = null;
        for (ItemModel item : items) {
            position++;
            if (item instanceof VirusGroupBuilder) {
                target = item;
                break;
            }
        }

        if (target == null) {
            return;
        }
        if (click) {
            removedCount++;
        }
        items.remove(target);
        if (hasView()) {
            if (position != -1) {
                getView().updateScanProgress(position);
            }
        }
        // addHeaderCard checks the view itself, so it runs outside the hasView block.
        addHeaderCard();
    }

    @Override
    public void detachView() {
        // Undoes the constructor's hub registrations and releases the history loader and the list
        // animation state.
        super.detachView();
        historyLoader.release();
        AntivirusListAdapter.resetAnimating();
        AntiVirusCallbackHub.getInstance().removeInfoListener(this);
        AntiVirusCallbackHub.getInstance().removeProgressListener(this);
    }

    @Override
    public void onAntiVirusInfos(ArrayList<AntiVirusInfo> infos) {
        // Fresh results clear the error flag. stalled is true when resultReceived was already set,
        // as when the pacing thread stopped at 999 waiting.
        hasError = false;
        boolean stalled = resultReceived;
        resultReceived = true;
        virusInfos = infos;
        // The cache is replaced with the new results as JSON, or deleted when there are none, so a
        // later onError falls back only on the latest run.
        if (infos != null && infos.size() > 0) {
            AntiVirusCacheProvider.getInstance().deleteCacheByKey(AntiVirusCacheProvider.cacheKeyName);
            AntiVirusCacheProvider.getInstance().insertCacheInfo(new AntiVirusCacheInfo(AntiVirusCacheProvider.cacheKeyName, AntiVirusInfo.toGsonString(infos)));
        } else {
            AntiVirusCacheProvider.getInstance().deleteCacheByKey(AntiVirusCacheProvider.cacheKeyName);
        }

        // 移除忽略项
        filterIgnored(virusInfos, false);
        // Only ignored packages were dropped above, with no installed-app check. When stalled, the
        // stopped thread will not finish, so progress goes to 1000 here and the count is shown.
        if (stalled && hasView()) {
            getView().removeCard(++progress);
            getView().showEmptyState(virusInfos == null ? 0 : virusInfos.size());
        }
    }

    /**
     * Stores the danger count for the new-event report, then replaces items with a single fresh
     * header holding both counts. The view receives the total, the error flag, and whether no
     * virus was found.
     */
    private void updateVirusCount(int count1, int count2) {

        FBAntivirusNewEvent.virusNumber = count1 + "";

        items.clear();
        ResultHeaderItem header = new ResultHeaderItem(false, 0);
        header.dangerCount = count1;
        header.warningCount = count2;
        header.hasUndealt = hasError;
        items.add(header);
        if (!hasView()) {
            return;
        }
        getView().showResults(items, header.warningCount + header.dangerCount, hasError, count1 < 1, header.warningCount, header.dangerCount);
    }

    @Override
    public void onProgress(int percent) {
        // percent is not read; only the first call starts the thread.
        if (progressStarted) {
            return;
        }
        progressStarted = true;
        startProgressThread();
    }

    // 移除忽略项并且，设备本地已卸载
    private void filterIgnored(ArrayList<AntiVirusInfo> infos, boolean needCheckAppInstalled) {
        // Removes ignored packages and, when asked, packages no longer installed, editing the list
        // in place. Entries without a package name stay.
        if (infos == null || infos.size() == 0) {
            return;
        }
        List<String> ignored = AntiVirusIgnoreProvider.getInstance().queryIgnoredPackageNames();
        // With no ignore list and no install check there is nothing to remove.
        if (ignored == null && !needCheckAppInstalled) {
            return;
        }
        Iterator<AntiVirusInfo> iterator = infos.iterator();

        while (iterator.hasNext()) {
            AntiVirusInfo info = iterator.next();
            if (info == null || TextUtils.isEmpty(info.packageName)) {
                continue;
            }
            if (ignored != null && ignored.contains(info.packageName)) {
                iterator.remove();
                continue;
            }
            if (needCheckAppInstalled) {
                // app已卸载，从列表移除
                boolean installed = PackageUtils.isPackageInstalled(BaseApplication.getContext(), info.packageName);
                if (!installed) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Event action: startScan sets 1 and finishScan sets 5, and reportResult keys its first-use
     * checks and type code on it.
     */
    public String action = "1";
    /**
     * Reports one event for a single app; callers pass type 1 for ignore and 2 for uninstall, and
     * a null info sends nothing.
     */
    private void reportItemEvent(AntiVirusInfo info, String type) {
        if (info == null) {
            return;
        }
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                AntiVirusEventBuilder.createAllEvent().setAntivirus(info).setType(type));
    }

    /**
     * Same ScanItem test as hasVirusItems, used by reportResult so rows already in the list count
     * as risk.
     */
    private boolean hasVirusItem(){
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ItemModel item : items) {
            if (item instanceof ScanItem) {
                return true;
            }
        }
        return false;
    }

}
