/*
 * Builds the recommendation cards shown after a scan. loadRecommendations fetches cards into a
 * cache, reports them once and shows a header card; flushCachedRecommendations then appends the
 * cache to displayedCards. removeAdCards and addAdCards move ad-type cards between a caller's list
 * and the private adItems pool according to RecommendManager's slot rules, sorting by each card's
 * order. Package broadcasts and refreshActionStates refresh the action state of app cards, and
 * reportDisplay sends the display event with displayedCards.
 */
package com.smart.antivirus.result2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.base.BasePresenter;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.fragment.NoVirusFragment;
import com.smart.antivirus.receiver.AppUnInstallRecevier;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.antivirus.scan.FirstUseChecker;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.AppRecommendDisplayBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.multitype.ItemModel;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RecommendListPresenter extends BasePresenter<RecommendListView> implements
        RecommendListContract {
    /**
     * Cards fetched by loadRecommendations but not yet shown; it is null before loading and after
     * a flush.
     */
    private List<RecommendDisplayBean> cachedRecommendations;

    private int sourceId = 0;
    private int scanType = 0;
    /**
     * The header plus the flushed cards; showRecommendations receives this same list object.
     */
    private List<ItemModel> displayedCards = new ArrayList<>();// UI显示数据

    /**
     * Public scene code, "5" by default; reportDisplay sends it as the action and uses it to pick
     * the first-use check.
     */
    public String sceneCode = "5";
    /**
     * Selects the event codes in reportFinishPage.
     */
    private final boolean isFirstScreen;
    /**
     * Ad cards held back from display until shouldShowAd allows their slot.
     */
    private List<RecommendDisplayBean> adItems = new ArrayList<>();// 广告数据
    // 推荐卡顺序比较器
    private Comparator<ItemModel> order = new Comparator<ItemModel>() {
        @Override
        public int compare(ItemModel o1, ItemModel o2) {
            // Only two RecommendDisplayBeans are compared, by order, ascending; any pair that
            // includes another ItemModel returns 0.
            if (o1 instanceof RecommendDisplayBean
                    && o2 instanceof RecommendDisplayBean) {
                int order1 = ((RecommendDisplayBean) o1).order;
                int order2 = ((RecommendDisplayBean) o2).order;
                if (order1 - order2 > 0) {
                    return 1;
                } else if (order1 - order2 < 0) {
                    return -1;
                }
            }
            return 0;
        }
    };

    public static RecommendListPresenter create(int sourceId, int scanType) {
        return new RecommendListPresenter(sourceId, scanType);
    }

    /**
     * Set once reportFinishPage has sent an event; after that, later loads send no finish-page
     * events.
     */
    private boolean hasReportedFinish = false;

    private RecommendListPresenter(int sourceId, int scanType) {
        this.sourceId = sourceId;
        this.scanType = scanType;
        // For example, a scanType of 0 gives true, and 1 or more gives false.
        isFirstScreen = scanType < 1;
    }

    private void clearCachedRecommendations() {
        if (cachedRecommendations != null) {
            cachedRecommendations.clear();
            cachedRecommendations = null;
        }
    }

    /**
     * Moves ad-type cards (type "0", code not 5) from adItems into displayItems wherever
     * shouldShowAd allows their slot, then sorts displayItems again. Slots start at 2 and advance
     * for each ad-type card whether or not it was placed: with three such cards, slots 2, 3 and 4
     * are asked, and a refused card stays in adItems.
     */
    public synchronized void addAdCards(List<ItemModel> displayItems, boolean overnumber) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "addAdCards before size is = %s", displayItems.size());
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "addAdCards before aditems size is = %s", adItems.size());
        }
        if (adItems != null) {
            int locationOrder = 2;
            Iterator<RecommendDisplayBean> iterator = adItems.iterator();
            while (iterator.hasNext()) {
                RecommendDisplayBean recommendListBean = iterator.next();
                if (recommendListBean.type != null && recommendListBean.type.equals("0") && recommendListBean.code != 5) {
                    if (shouldShowAd(locationOrder, overnumber)) {
                        displayItems.add(recommendListBean);
                        // Removing through the iterator is what takes the card out of the pool
                        // during the walk.
                        iterator.remove();
                    }
                    locationOrder += 1;
                }
            }
            Collections.sort(displayItems, order);
            if (DebugFlag.isEnabled()) {
                Logger2.debug(NoVirusFragment.class.getSimpleName(), "addAdCards after size is = %s", displayItems.size());
                Logger2.debug(NoVirusFragment.class.getSimpleName(), "addAdCards after aditems size is = %s", adItems.size());
            }
        }
    }

    /**
     * Appends the cached cards to displayedCards and notifies the view, then drops the cache so a
     * second call adds nothing; it is meant to follow loadRecommendations.
     */
    public void flushCachedRecommendations() {
        if (cachedRecommendations != null && cachedRecommendations.size() != 0) {
            displayedCards.addAll(cachedRecommendations);
            if (hasView()) {
                getView().notifyDataChanged();
            }
        }
        clearCachedRecommendations();
    }

    /**
     * Fills the cache but for now shows only a new header; recommendSize counts the cards that the
     * flush will add. Each call adds one more header to displayedCards.
     */
    public void loadRecommendations() {
        cachedRecommendations = RecommendManager.getInstance().getRecommendCards(4);

        reportFinishPage(cachedRecommendations);
        if (hasView()) {
            int recommendSize = cachedRecommendations == null ? 0 : cachedRecommendations.size();
            ResultHeaderItem headerItem = new ResultHeaderItem(true, sourceId);
            // Here the header's scannedFileCount carries scanType.
            headerItem.scannedFileCount = scanType;
            displayedCards.add(headerItem);
            getView().showRecommendations(displayedCards, recommendSize);
        }
    }

    /**
     * Picks the first-use flag from sceneCode: "1" uses the global check, "5" to "8" use the
     * per-scene check, and any other code reports false. The matching mark is set only after the
     * event is sent, so the event carries the state from before this display.
     */
    public void reportDisplay() {
        if (!hasView()) {
            return;
        }
        boolean isFirstUse = false;
        if ("1".equals(sceneCode)) {
            isFirstUse = FirstUseChecker.isFirstUse();
        } else if ("5".equals(sceneCode)
                || "6".equals(sceneCode)
                || "7".equals(sceneCode)
                || "8".equals(sceneCode)) {
            isFirstUse = FirstUseChecker.isFirstUseInScene();
        }
        DataReporter.getInstance().report(AntiVirusEventBuilder.createNewEvent(isFirstUse)
                .setAction(sceneCode)
                .setResult("2")
                .setEntry(AntivirusActivity.funEntryCode)
                .setScantime(AntivirusResultPresenter.scanTime + "")
                .setList(displayedCards));
        if ("1".equals(sceneCode)) {
            FirstUseChecker.markFirstUse();
        } else if ("5".equals(sceneCode)
                || "6".equals(sceneCode)
                || "7".equals(sceneCode)
                || "8".equals(sceneCode)) {
            FirstUseChecker.markFirstUseInScene();
        }
    }

    /**
     * Refreshes every AppRecommendDisplayBean and redraws the actions once if at least one was
     * found.
     */
    public void refreshActionStates() {
        if (displayedCards == null || displayedCards.size() == 0) {
            return;
        }
        boolean update = false;
        for (ItemModel itemModel : displayedCards) {
            if (itemModel instanceof AppRecommendDisplayBean) {
                AppRecommendDisplayBean appRecommendDisplayBean = (AppRecommendDisplayBean) itemModel;
                appRecommendDisplayBean.updateActionState();
                update = true;
            }
        }
        if (hasView() && update) {
            getView().refreshActions();
        }
    }

    /**
     * Sends one finish-page event per RecommendDisplayBean in the first non-null list that
     * contains one. The flag is set inside the loop, so the whole list is reported and later calls
     * return early.
     */
    private void reportFinishPage(List recommendList) {
        if (hasReportedFinish || recommendList == null) {
            return;
        }
        for (Object object : recommendList) {
            if (object instanceof RecommendDisplayBean) {
                RecommendDisplayBean recommendDisplayBean = (RecommendDisplayBean) object;
                String firstCode = isFirstScreen ? "6001" : "6003";
                String secondCode = isFirstScreen ? "6002" : "";
                FinishPageEvent finishPageEvent = new FinishPageEvent(
                        firstCode,
                        secondCode,
                        recommendDisplayBean.getContentId(),
                        "1",
                        recommendDisplayBean.code);
                DataReporter.getInstance().report(finishPageEvent);
                hasReportedFinish = true;
            }
        }
    }

    /**
     * Registers on the application context rather than on the activity itself, with only the
     * "my_package_added" action in the filter. Returns null if registration throws, and also for a
     * missing or finishing activity.
     */
    public BroadcastReceiver registerPackageReceiver(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AppUnInstallRecevier recevier = new AppUnInstallRecevier();
        recevier.setAddedListener(new AppUnInstallRecevier.PackageAddedListener() {
            @Override
            public void onPackageAdded(String packageName) {
                updateInstalledState(packageName);
            }
        });
        recevier.setRemovedListener(new AppUnInstallRecevier.PackageRemovedListener() {
            @Override
            public void onPackageRemoved(String packageName) {
                updateInstalledState(packageName);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_package_added");
        try {
            activity.getApplicationContext().registerReceiver(recevier, filter);
            return recevier;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 监听安装卸载刷新推荐状态
     */
    private void updateInstalledState(String packageName) {
        // Updates only the first app card whose package matches, then asks the view to redraw the
        // actions.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (displayedCards == null || displayedCards.size() == 0) {
            return;
        }
        boolean update = false;
        for (ItemModel itemModel : displayedCards) {
            if (itemModel instanceof AppRecommendDisplayBean) {
                AppRecommendDisplayBean appRecommendDisplayBean = (AppRecommendDisplayBean) itemModel;
                if (TextUtils.equals(packageName, appRecommendDisplayBean.packageName)) {
                    appRecommendDisplayBean.updateActionState();
                    update = true;
                    break;
                }
            }
        }
        if (hasView() && update) {
            getView().refreshActions();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * The reverse of addAdCards: sorts displayItems, numbers ad-type cards from slot 1 in display
     * order, and moves each card whose slot shouldShowAd refuses into adItems. Other items are
     * skipped and take no slot. For example, ads at slots 1 and 2 with slot 2 refused leave one ad
     * shown and one in the pool.
     */
    public void removeAdCards(List<ItemModel> displayItems, boolean overnumber) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "removeAdCards before size is = %s", displayItems.size());
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "removeAdCards before aditems size is = %s", adItems.size());
        }
        Collections.sort(displayItems, order);
        Iterator<ItemModel> iterator = displayItems.iterator();
        int locationOrder = 1;
        while (iterator.hasNext()) {
            ItemModel itemModel = iterator.next();
            if (itemModel instanceof RecommendDisplayBean) {
                RecommendDisplayBean recommendDisplayBean = (RecommendDisplayBean) itemModel;
                if (recommendDisplayBean.type != null
                        && recommendDisplayBean.type.equals("0")
                        && recommendDisplayBean.code != 5) {
                    if (!shouldShowAd(locationOrder, overnumber)) {
                        addAdItem(recommendDisplayBean);
                        iterator.remove();
                    }
                    locationOrder += 1;
                }
            }
        }

        // Keeps the pool sorted, so addAdCards offers the cards with the lowest order first.
        Collections.sort(adItems, order);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "removeAdCards after size is = %s", displayItems.size());
            Logger2.debug(NoVirusFragment.class.getSimpleName(), "removeAdCards after aditems size is = %s", adItems.size());
        }
    }

    /**
     * Leaves the slot decision to RecommendManager, passing the same 4 that loadRecommendations
     * requests cards with.
     */
    private boolean shouldShowAd(int locationOrder, boolean overnumber) {
        return RecommendManager.getInstance().shouldShowAd(
                4, locationOrder, overnumber);
    }

    /**
     * Adds only ad-type cards that are not already in the pool; a duplicate falls to the else
     * branch and is only logged. Callers pass cards whose type has already been checked for null.
     */
    private void addAdItem(RecommendDisplayBean recommendDisplayBean) {
        if (adItems != null
                && recommendDisplayBean.type.equals("0")
                && recommendDisplayBean.code != 5
                && !adItems.contains(recommendDisplayBean)) {
            adItems.add(recommendDisplayBean);
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.warn(NoVirusFragment.class.getSimpleName(), "CompleteFragemnt mAdItemList is null");
            }
        }
    }
}
