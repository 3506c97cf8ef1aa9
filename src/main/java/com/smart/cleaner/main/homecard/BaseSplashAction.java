/*
 * Base of a chain of card actions in which each node may point to a parent that has higher
 * priority. Calling run() on a node climbs to the topmost ancestor whose checkCondition allows a
 * card. That ancestor's execute() builds the card, then notifies. The default notification reports
 * a PageEvent, and subclasses may replace it.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

public abstract class BaseSplashAction {
    /**
     * Null makes this node the root and the first in priority.
     */
    private BaseSplashAction parent;

    public BaseSplashAction(BaseSplashAction parent) {
        this.setParent(parent);
    }

    public void setParent(BaseSplashAction parent) {
        this.parent = parent;
    }

    /**
     * Does not test checkCondition itself; run() does that before calling it. The card is built
     * first so that onNotifySuccess receives it.
     */
    public SplashCardBase execute() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", this.toString() + "is doAction...");
        }
        SplashCardBase cardInfo = this.createCard();
        this.onNotifySuccess(cardInfo);
        return cardInfo;
    }

    public final BaseSplashAction getParent() {
        return this.parent;
    }

    /**
     * 父链与自身均不出卡时返回 true
     */
    public final boolean isAllowed() {
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("SplashCardFeature", this.toString() + "is interrupt...:" + this.getParent());
        }
        // Recursion reaches the root first. For chain A<-B<-C: if A's checkCondition is true and
        // B's false, B.isAllowed() is false, so C.isAllowed() returns false without asking C.
        if (null != this.parent && !this.parent.isAllowed()) {
            return false;
        }
        return this.checkCondition();
    }

    /**
     * 是否安装了 Google Play
     *
     * @return 是否已经安装
     */
    protected boolean isVendingInstalled() {
        return PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "com.android.vending");
    }

    /**
     * 父链可出卡时交给父节点，否则由自身出卡
     */
    public SplashCardBase run() {
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("SplashCardFeature", this.toString() + " is run...:" + parent);
        }
        // Delegates upward whenever any ancestor can show, so a parent's card always wins over
        // this node's.
        if (null != this.parent && !this.parent.isAllowed()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", this.toString() + "'s parent is doAction:");
            }
            return this.parent.run();
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", this.toString() + " is doAction:");
        }
        if (!this.checkCondition()) {
            return this.execute();
        }
        // Null when neither the chain nor this node can show a card.
        return null;
    }

    /**
     * 返回 true 表示不出卡
     */
    public abstract boolean checkCondition();

    /**
     * 创建对应的卡片数据
     */
    public abstract SplashCardBase createCard();

    public void onNotifySuccess(SplashCardBase cardInfo) {
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("SplashCardFeature", "ABaseNotifyPush" + this + " onNotifySuccess");
        }
        this.reportCard(cardInfo);
    }

    private void reportCard(SplashCardBase cardInfo) {
        // Null cards and advertisement cards are skipped and never reported.
        if (cardInfo == null) {
            return;
        }

        if ("advertisement".equals(cardInfo.mCardType)) {
            return;
        }

        // Takes the report page, content, action and content1 fields straight from the card, with
        // "1" as the first argument.
        PageEvent event = new PageEvent("1", cardInfo.mReportPage, cardInfo.mReportContent, cardInfo.mReportAction, cardInfo.mReportContent1);
        DataReporter.getInstance().reportEvent(event);
    }
}
