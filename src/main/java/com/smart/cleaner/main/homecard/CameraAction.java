/*
 * Supplies the camera beautify card in a BaseSplashAction chain. The card is shown only while
 * Google Play is installed, its show count is below its maximum, and one specific camera app
 * package is absent. The reportCard instance increments the camera and total counters each time
 * the card is executed through run().
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;

/**相机美化
 */
public class CameraAction extends BaseSplashAction {

    public CameraAction(BaseSplashAction parent) {
        super(parent);
    }

    /**
     * Counting variant; the log line's wording names the class differently from the class name.
     */
    public static CameraAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeCameraAction parent is :" + parent);
        }

        return new CameraAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                if (DefaultCardAction.disabled) {
                    return;
                }
                // Raises the camera counter that checkCondition compares with getCameraMaxTimes().
                RecommendCardManager.getInstance().setCameraShowCount(RecommendCardManager.getInstance().getCameraShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "Camera--->当前次数-->" + RecommendCardManager.getInstance().getCameraShowCount());
        }
        // All three checks must pass for false (show); once that package is installed the card
        // stays hidden at any count.
        if (isVendingInstalled() && RecommendCardManager.getInstance().getCameraShowCount() < RecommendCardManager.getInstance().getCameraMaxTimes()
            && !PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "com.selfiecamera.sweet.selfie.camera")) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "Camera显示");
            }
            return false;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "Camera不显示");
        }
        return true;
    }

    @Override
    public SplashCardBase createCard() {
        // Card number "h014" pairs with report code "14"; the button background is green, as in
        // the other promotional cards here.
        SplashCardSettings cardInfo = new SplashCardSettings();

        cardInfo.layoutStyle = R.drawable.home_recommend_pictures;
        cardInfo.displayOrder = R.string.main_recommend_camera_content;
        cardInfo.maxCount = R.string.main_recommend_camera_button;
        cardInfo.minCount = R.drawable.main_recommend_card_btn_bg_green;
        cardInfo.mCardType = "homepage_card_2";
        cardInfo.mCardNumber = "h014";
        cardInfo.mReportContent = "1";
        cardInfo.mReportContent1 = "14";

        return cardInfo;
    }
}
