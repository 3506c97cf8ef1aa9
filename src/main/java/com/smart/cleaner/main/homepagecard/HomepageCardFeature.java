/*
 * Decides which home-page cards to build and when to show none. isSkipped combines a feature
 * switch, a first-visit check, a daily show limit kept in RecommendCardManager and an install-age
 * window. getCardIds turns a cloud-configured or default priority string into a filtered id list,
 * and createCard maps each id to a card factory that receives the previously built card. Checking
 * the daily limit also writes state, resetting every stored show count when the date changes.
 */
package com.smart.cleaner.main.homepagecard;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.homecard.AppLockAction;
import com.smart.cleaner.main.homecard.AppLockLeakAction;
import com.smart.cleaner.main.homecard.BaseSplashAction;
import com.smart.cleaner.main.homecard.BatteryAction;
import com.smart.cleaner.main.homecard.CameraAction;
import com.smart.cleaner.main.homecard.CpuCoolAction;
import com.smart.cleaner.main.homecard.DefaultCardAction;
import com.smart.cleaner.main.homecard.HomeAntivirusAction;
import com.smart.cleaner.main.homecard.HomeGameBoostAction;
import com.smart.cleaner.main.homecard.HomeMiniBrowserAction;
import com.smart.cleaner.main.homecard.HomeNotifyAction;
import com.smart.cleaner.main.homecard.HomePrivateBrowserAction;
import com.smart.cleaner.main.homecard.HomeSmartChargingAction;
import com.smart.cleaner.main.recommend.InstallDateManager;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import config.feature.FeatureConfig;
import com.smart.applock.utils.Logger2;

public class HomepageCardFeature extends CardFeatureBase {

    /**
     * Created lazily by getInstance on first use and reused afterwards.
     */
    static HomepageCardFeature instance;

    public static CardFeatureBase getInstance() {
        if (instance == null) {
            instance = new HomepageCardFeature();
        }
        return instance;
    }

    /**
     * True only while RecommendCardManager reports the first visit to the main fragment and junk
     * clean has not been clicked; isSkipped treats true as a reason to show no card.
     */
    public static boolean isCardAvailable() {
        if (RecommendCardManager.getInstance().isFirstInMainFragment() && !RecommendCardManager.getInstance().isJunkCleanClicked()) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when today's total shows already reach the daily maximum. On a new day it first
     * resets the stored date, the total and each per-card count to 0, so the check uses 0.
     * Example: with a maximum of 3, a stored total of 3 on the same day gives true, while the
     * first call of a new day gives false. A maximum of 0 or less makes it true even right after a
     * reset.
     */
    private static boolean isNotifyLimitReached() {  // 通知栏提醒限制
        boolean maxFlag = false;

        String lastRecommendTime = RecommendCardManager.getInstance().getLastRecommendTime();
        String currTime = DateUtils.getCurrentDate();
        int count = 0;

        // An empty current date is never treated as a new day, so the stored total is read instead
        // of reset.
        boolean isNewDayTime = !TextUtils.isEmpty(currTime) && !currTime.equals(lastRecommendTime);
        if (isNewDayTime) {  // 到了新的一天,重置统计
            RecommendCardManager.getInstance().setLastRecommendTime(currTime);
            RecommendCardManager.getInstance().setCurrTotalShowCount(0);
            RecommendCardManager.getInstance().setAntivirusShowCount(0);
            RecommendCardManager.getInstance().setNotifyShowCount(0);
            RecommendCardManager.getInstance().setSmartCharingShowCount(0);
            RecommendCardManager.getInstance().setAppLockShowCount(0);
            RecommendCardManager.getInstance().setGameBoostShowCount(0);
            RecommendCardManager.getInstance().setBatteryShowCount(0);
            RecommendCardManager.getInstance().setCameraShowCount(0);
            RecommendCardManager.getInstance().setPBrowserShowCount(0);
            RecommendCardManager.getInstance().setMiniBrowserShowCount(0);
            RecommendCardManager.getInstance().setAppLock2ShowCount(0);
            RecommendCardManager.getInstance().setCpuCoolShowCount(0);
        } else {
            count = (int) RecommendCardManager.getInstance().getCurrTotalShowCount();    // 当天总计显示次数
        }

        int maxNotifyoneDay = RecommendCardManager.getInstance().getMaxRecommendTimes();    // 每天通知总数

        if (DebugFlag.isEnabled()) {
            Logger2.debug("ZH", "count:" + count + "   maxNotifyoneDay:" + maxNotifyoneDay);
        }

        if (count >= maxNotifyoneDay) {
            maxFlag = true;
        }

        return maxFlag;

    }

    public static boolean isWithinRecommendDays() {
        long installDate = InstallDateManager.getInstance().getInstallDate();
        long nowDate = DateUtils.getCurrentTimeMillis();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("SplashCardFeature", "isinstallData:" + installDate + "   nowDate:" + nowDate);
        }

        // A stored install date of 0 is replaced by now, both in RecommendCardManager and locally,
        // so the first run counts as day 0.
        if (installDate == 0) {
            RecommendCardManager.getInstance().setAppInstallDate(nowDate);
            installDate = nowDate;
        }

        // Whole days since install, truncated by integer division by 86,400,000 ms; 36 hours gives
        // 1.
        int betweenDate = (int) ((nowDate - installDate) / (24 * 60 * 60 * 1000));
        if (DebugFlag.isEnabled()) {
            Logger2.debug("SplashCardFeature", "install day:" + betweenDate + "------>recomMaxInstallDay=" + RecommendCardManager.getInstance().getStartCard());
        }

        // Example: with getStartCard of 3, days 0 to 2 return true and day 3 returns false.
        if (betweenDate < RecommendCardManager.getInstance().getStartCard()) {  // 判断安装天数
            return true;
        }

        return false;
    }

    /**
     * Builds the id list in priority order from the cloud homepageCardSort value, or from the
     * built-in order when that value is absent or empty.
     */
    @Override
    public String[] getCardIds() {
        String priority = null;
        CloudControlNoticeBarBean.HomepageCardBean homepageCard = RecommendCardManager.getInstance().getHomepageCard();
        if (homepageCard != null) {
            priority = homepageCard.homepageCardSort;
        }

        if (TextUtils.isEmpty(priority)) {
            priority = "h005,h007,h001,h011,h013,h012,h014,h006,h008,h003,h002,h004";
        }

        if (DebugFlag.isEnabled()) {
            Logger2.debug("HomepageCard", "priority=" + priority);
        }

        String antivirusCardtype = HomeAntivirusAction.loadCardType();
        String[] priorities = priority.split(",");
        String cardIds = null;
        for (String tmp_id : priorities) {
            // Only ids found in the built-in list pass. Of the antivirus ids h002 to h004, just
            // the one equal to HomeAntivirusAction.loadCardType stays, and h012 and h014 are
            // always dropped. With the default order and type h003, the result is
            // h005,h007,h001,h011,h013,h006,h008,h003.
            if ("h005,h007,h001,h011,h013,h012,h014,h006,h008,h003,h002,h004".contains(tmp_id)) {
                if ("h003,h002,h004".contains(tmp_id) && !tmp_id.equals(antivirusCardtype)) {
                    continue;
                }
                if ("h012".equals(tmp_id) || "h014".equals(tmp_id)) {
                    continue;
                }
                if (TextUtils.isEmpty(cardIds)) {
                    cardIds = tmp_id;
                } else {
                    cardIds += "," + tmp_id;
                }
            }
        }

        // When no id survives the filter, null is returned, which makes getCard return null.
        if (TextUtils.isEmpty(cardIds)) {
            return null;
        }

        return StringUtils.splitString(cardIds, ",");
    }

    /**
     * With FeatureConfig enabled, only the daily limit matters. Otherwise the checks short-circuit
     * left to right, so the limit check and its new-day reset run only when isCardAvailable is
     * false.
     */
    @Override
    public boolean isSkipped() {
        if (FeatureConfig.getInstance().isEnabled()) {
            return isNotifyLimitReached();
        } else {
            return isCardAvailable() || isNotifyLimitReached() || isWithinRecommendDays();
        }
    }

    /**
     * Returns the card for one id, built on top of lastCardAction; an unknown id returns null,
     * which getCard treats as keeping the previous card.
     */
    @Override
    public BaseSplashAction createCard(String tmp_id, BaseSplashAction lastCardAction) {
        BaseSplashAction splashCardAction = null;

        switch (tmp_id) {
            case "h001":
                splashCardAction = HomeNotifyAction.reportCard(lastCardAction);
                break;
            case "h002":
            case "h003":
            case "h004":
                splashCardAction = HomeAntivirusAction.reportCard(lastCardAction);
                break;
            case "h005":
                splashCardAction = new DefaultCardAction(lastCardAction);  // 清理Action
                break;
            case "h006":
                splashCardAction = AppLockLeakAction.reportCard(lastCardAction);  // 隐私大盘
                break;
            case "h007":
                splashCardAction = HomeSmartChargingAction.reportCard(lastCardAction);
                break;
            case "h008":
                splashCardAction = HomeGameBoostAction.reportCard(lastCardAction);
                break;
            // The default label's position among the cases does not change matching; it applies
            // only when no case equals tmp_id.
            default:
                break;
            case "h009":  // CPU冷却
                splashCardAction = CpuCoolAction.reportCard(lastCardAction);
                break;
            case "h010":
                splashCardAction = HomePrivateBrowserAction.reportCard(lastCardAction);
                break;
            case "h011":
                splashCardAction = HomeMiniBrowserAction.reportCard(lastCardAction);
                break;
            case "h012":
                splashCardAction = AppLockAction.reportCard(lastCardAction);
                break;
            case "h013":
                splashCardAction = BatteryAction.reportCard(lastCardAction);
                break;
            case "h014":
                splashCardAction = CameraAction.reportCard(lastCardAction);
                break;
        }
        return splashCardAction;
    }

}
