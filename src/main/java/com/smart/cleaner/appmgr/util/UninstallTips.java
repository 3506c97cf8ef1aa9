/*
 * Chooses the hint text shown when an app is uninstalled, from six wording slots, based on whether
 * a fixed package is installed, whether isSdcardMounted holds, and the app size the caller stored
 * with setCachedAppSize. getUninstallTips is the entry point: the persisted first-uninstall flag
 * selects the one-shot choice in buildFirstUninstallTips, and otherwise buildUninstallTips hands
 * off to one of four rotations. Each rotation keeps its own static index, so successive calls
 * cycle through different tips. Size thresholds decide whether the size-scaled tips from slots 2
 * and 6, filled in by getSongPicTips and getCmScTips, are shown or skipped. The rotation indices
 * live only in static fields, so in a new process every rotation starts at its first tip.
 */
package com.smart.cleaner.appmgr.util;

import android.os.Environment;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.CloudControlWordingBean;
import com.smart.cleaner.setting.control.bean.WordingUninstallTipsBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

public class UninstallTips {

    private static final String logTag = "i";

    // Rotation positions of the tips shown for each device state
    private static int noCMCanNotMoveIndex = 1;
    /**
     * Each index starts at 1, the slot that each builder handles first; the builders reset an
     * index to 0 and then increment it, so it wraps back to 1.
     */
    private static int existsCMCanNotMoveIndex = 1;
    private static int noCMCanMoveIndex = 1;
    private static int existsCMCanMoveIndex = 1;

    /**
     * Held in memory only, unlike the persisted uninstall_app_size, and 0 until setCachedAppSize
     * is called; at 0 both size thresholds count as below, so the size-scaled tips are skipped.
     */
    private static long cachedAppSize;

    /**
     * Defaults to true when the key was never written; nothing in this class clears it, so
     * getUninstallTips keeps using the first-uninstall path until setFirstUninstall(false) is
     * called.
     */
    public static boolean isFirstUninstall() {
        return PrefUtils.getBoolean(BaseApplication.getContext(), "first_uninstall_app", true);
    }

    public static void setFirstUninstall(boolean value) {
        PrefUtils.putBoolean(BaseApplication.getContext(), "first_uninstall_app", value);
    }

    /**
     * Returns 0 when the key is absent; the tip builders never read this value, since they use
     * cachedAppSize.
     */
    public static long getUninstallAppSize() {
        return PrefUtils.getLong(BaseApplication.getContext(), "uninstall_app_size", 0L);
    }

    public static void setUninstallAppSize(long value) {
        PrefUtils.putLong(BaseApplication.getContext(), "uninstall_app_size", value);
    }

    public static String getUninstallAppTips() {
        return PrefUtils.getString(BaseApplication.getContext(), "uninstall_app_tips");
    }

    public static void setUninstallAppTips(String value) {
        PrefUtils.putString(BaseApplication.getContext(),"uninstall_app_tips", value);
    }

    public static void setCachedAppSize(long value) {
        cachedAppSize = value;
    }

    public static long getCachedAppSize() {
        return cachedAppSize;
    }

    /**
     * Returns the empty string if the device-state predicates all turn out false, which can happen
     * because each predicate repeats the package and storage checks.
     */
    public static String getUninstallTips() {
        String tips = "";
        if (isFirstUninstall()) {
            tips = buildFirstUninstallTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getFirstUninstallTips() tips %s", tips);
            }
        } else {
            tips = buildUninstallTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getUninstallTips() tips %s", tips);
            }
        }
        return tips;
    }

    private static String buildFirstUninstallTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getFirstUninstallTips() start");
        }
        // Both cannot-move states show slot 1 on a first uninstall; only the can-move states
        // depend on size.
        if (isNoCMCanNotMove()) {
            tips = getUninstallTip1();
        } else if (isExistsCMCanNotMove()) {
            tips = getUninstallTip1();
        } else if (isNoCMCanMove()) {
            if (isBelowMusicThreshold()) {
                tips = getUninstallTip5();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toMusicThreshold() %s", tips);
                }
            } else {
                tips = getSongPicTips();
            }
        } else if (isExistsCMCanMove()) {
            if (isBelowCMThreshold()) {
                tips = getUninstallTip5();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toCMThreshold() %s", tips);
                }
            } else {
                tips = getCmScTips();
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getFirstUninstallTips() end %s", tips);
        }
        return tips;
    }

    /**
     * Unlike the first-uninstall path, each branch here advances a rotation index, so calling it
     * twice in the same state gives different tips.
     */
    private static String buildUninstallTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getUninstallTips() start");
        }
        if (isNoCMCanNotMove()) {
            tips = buildNoCMCanNotMoveTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getNoCMCanNotMoveTips() tips %s", tips);
            }
        } else if (isExistsCMCanNotMove()) {
            tips = buildExistsCMCanNotMoveTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getExistsCMCanNotMoveTips() tips %s", tips);
            }
        } else if (isNoCMCanMove()) {
            tips = buildNoCMCanMoveTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getNoCMCanMoveTips() tips %s", tips);
            }
        } else if (isExistsCMCanMove()) {
            tips = buildExistsCMCanMoveTips();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(logTag, "getExistsCMCanMoveTips() tips %s", tips);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getUninstallTips() end");
        }
        return tips;
    }

    /**
     * For a large app the cycle is slot 1, song and picture tip, slot 4, slot 3, then back to slot
     * 1; for an app below 3.5 MB it is slot 1, slot 4, slot 3.
     */
    private static String buildNoCMCanNotMoveTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getNoCMCanNotMoveTips() start");
        }
        if (noCMCanNotMoveIndex == 1) {
            tips = getUninstallTip1();
        } else if (noCMCanNotMoveIndex == 2) {
            if (isBelowMusicThreshold()) {
                tips = getUninstallTip4();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toMusicThreshold() tips %s", tips);
                }
                // Jumping to 3 means the increment below lands on 4, so slot 4, just shown here,
                // is not repeated on the next call.
                noCMCanNotMoveIndex = 3;
            } else {
                tips = getSongPicTips();
            }
        } else if (noCMCanNotMoveIndex == 3) {
            tips = getUninstallTip4();
        } else if (noCMCanNotMoveIndex == 4) {
            tips = getUninstallTip3();
        }
        // At 4 the index resets to 0 before the increment, so the next call starts again at 1.
        if (noCMCanNotMoveIndex > 3) {
            noCMCanNotMoveIndex = 0;
        }
        noCMCanNotMoveIndex++;

        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getNoCMCanNotMoveTips() end %s", tips);
        }
        return tips;
    }

    /**
     * Traced by size: at 16 MB or more the cycle is slot 1, slot 6 tip, song and picture tip, slot
     * 4, slot 3; from 3.5 MB up to 16 MB it is slot 1, song and picture tip, slot 4, slot 3; below
     * 3.5 MB it is slot 1, slot 4, slot 3.
     */
    private static String buildExistsCMCanNotMoveTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getExistsCMCanNotMoveTips() start");
        }
        if (existsCMCanNotMoveIndex == 1) {
            tips = getUninstallTip1();
        } else if (existsCMCanNotMoveIndex == 2) {
            if (isBelowCMThreshold()) {
                if (isBelowMusicThreshold()) {
                    tips = getUninstallTip4();
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag, "toMusicThreshold() tips %s", tips);
                    }
                    // Setting 4 makes the increment land on 5, so the next call shows slot 3 and
                    // does not repeat slot 4.
                    existsCMCanNotMoveIndex = 4;
                } else {
                    tips = getSongPicTips();
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(logTag, "toCMThreshold() tips %s", tips);
                    }
                    // The song and picture tip is shown here instead of at step 3, so setting 3
                    // makes the next call go to step 4.
                    existsCMCanNotMoveIndex = 3;
                }
            } else {
                tips = getCmScTips();
            }
        } else if (existsCMCanNotMoveIndex == 3) {
            if (isBelowMusicThreshold()) {
                tips = getUninstallTip4();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toMusicThreshold() tips %s", tips);
                }
                existsCMCanNotMoveIndex = 4;
            } else {
                tips = getSongPicTips();
            }
        } else if (existsCMCanNotMoveIndex == 4) {
            tips = getUninstallTip4();
        } else if (existsCMCanNotMoveIndex == 5) {
            tips = getUninstallTip3();
        }

        // After step 5 the index wraps to 0 and then to 1.
        if (existsCMCanNotMoveIndex > 4) {
            existsCMCanNotMoveIndex = 0;
        }
        existsCMCanNotMoveIndex++;

        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getExistsCMCanNotMoveTips() end %s", tips);
        }
        return tips;
    }

    /**
     * For an app of 3.5 MB or more the cycle is song and picture tip, slot 5, slot 4, slot 3;
     * below 3.5 MB slot 5 comes first and the cycle is slot 5, slot 4, slot 3.
     */
    private static String buildNoCMCanMoveTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getNoCMCanMoveTips() start");
        }
        if (noCMCanMoveIndex == 1) {
            if (isBelowMusicThreshold()) {
                tips = getUninstallTip5();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toMusicThreshold() tips %s", tips);
                }
                // Slot 5 was shown at step 1, so moving to 2 makes the increment skip step 2,
                // which would show slot 5 again.
                noCMCanMoveIndex = 2;
            } else {

                tips = getSongPicTips();
            }
        } else if (noCMCanMoveIndex == 2) {
            tips = getUninstallTip5();
        }  else if (noCMCanMoveIndex == 3) {
            tips = getUninstallTip4();
        } else if (noCMCanMoveIndex == 4) {
            tips = getUninstallTip3();
        }
        // After step 4 the index wraps to 0 and then to 1.
        if (noCMCanMoveIndex > 3) {
            noCMCanMoveIndex = 0;
        }
        noCMCanMoveIndex++;

        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getNoCMCanMoveTips() end %s", tips);
        }
        return tips;
    }

    /**
     * At 16 MB or more the cycle is slot 6 tip, slot 5, song and picture tip, slot 4, slot 3;
     * below 16 MB step 1 shows slot 5 and step 2 is skipped; below 3.5 MB step 3 also shows slot 4
     * and step 4 is skipped.
     */
    private static String buildExistsCMCanMoveTips() {
        String tips = "";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getExistsCMCanMoveTips() start");
        }
        if (existsCMCanMoveIndex == 1) {
            if (isBelowCMThreshold()) {
                tips = getUninstallTip5();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toCMThreshold() tips %s", tips);
                }
                // Moving to 2 makes the increment go to 3, so slot 5 is not shown twice in a row.
                existsCMCanMoveIndex = 2;
            } else {
                tips = getCmScTips();
            }
        } else if (existsCMCanMoveIndex == 2) {
            tips = getUninstallTip5();
        } else if (existsCMCanMoveIndex == 3) {
            if (isBelowMusicThreshold()) {
                tips = getUninstallTip4();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(logTag, "toMusicThreshold() tips %s", tips);
                }
                // Moving to 4 makes the increment go to 5, so slot 4 is not shown twice in a row.
                existsCMCanMoveIndex = 4;
            } else {
                tips = getSongPicTips();
            }
        } else if (existsCMCanMoveIndex == 4) {
            tips = getUninstallTip4();
        } else if (existsCMCanMoveIndex == 5) {
            tips = getUninstallTip3();
        }
        // After step 5 the index wraps to 0 and then to 1.
        if (existsCMCanMoveIndex > 4) {
            existsCMCanMoveIndex = 0;
        }
        existsCMCanMoveIndex++;

        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getExistsCMCanMoveTips() end %s", tips);
        }
        return tips;
    }

    // Below 3.5 MB
    private static boolean isBelowMusicThreshold() {
        // The product 3.5 * 1024 * 1024 is a double, so the long size is compared as a double;
        // 3,670,016 bytes is not below it.
        return getCachedAppSize() < 3.5 * 1024 * 1024;
    }

    // Below 16 MB
    private static boolean isBelowCMThreshold() {
        // The product is an int of 16,777,216, so an app of exactly that size is not below the
        // threshold.
        return getCachedAppSize() < 16 * 1024 * 1024;
    }

    private static boolean isCleanMasterInstalled() {
        return PackageUtils.isAppInstalled(BaseApplication.getContext(), "com.cleanmaster.mguard");
    }

    private static boolean isSdcardMounted() {
        // True only when DeviceUtils.isBlockedModel() holds and the external storage state is
        // MEDIA_MOUNTED; the other check alone is not enough.
        return DeviceUtils.isBlockedModel() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The four state predicates cover every combination of the two checks, but each call repeats
     * both checks.
     */
    public static boolean isNoCMCanNotMove() {
        return !isCleanMasterInstalled() && !isSdcardMounted();
    }

    public static boolean isNoCMCanMove() {
        return !isCleanMasterInstalled() && isSdcardMounted();
    }

    public static boolean isExistsCMCanNotMove() {
        return isCleanMasterInstalled() && !isSdcardMounted();
    }

    public static boolean isExistsCMCanMove() {
        return isCleanMasterInstalled() && isSdcardMounted();
    }

    /**
     * When the language check fails, the cloud wording is skipped and the local resource is used;
     * otherwise a non-empty cloud contentOne wins. Tip getters 2 to 6 follow the same pattern,
     * each with its own field and resource.
     */
    public static String getUninstallTip1() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip1);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentOne) && languageEnabled) {
                    return wordingBean.uninstall.contentOne;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip1);
    }

    /**
     * Fills the slot 2 wording with the formatted size, a song count and a picture count. Example:
     * 7 MB (7,340,032 bytes) gives songNum 2.0, so SN is 2, and picNum 3.5, so PN is 4.
     */
    public static String getSongPicTips() {
        String tips = getUninstallTip2();
        long fsize = getCachedAppSize();
        double songNum = fsize / (3.5 * 1024 * 1024);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "songNum %f", songNum);
        }
        // The floor counts only whole 3.5 MB songs, so 3 MB gives 0; Math.round here only converts
        // the result to a long.
        long SN = Math.round(Math.floor(songNum));
        double picNum = fsize / (2.0 * 1024 * 1024);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "picNum %f", picNum);
        }
        // The ceiling counts any part of a 2 MB picture, so 1 byte already gives 1.
        long PN = Math.round(Math.ceil(picNum));
        String[] strings = new String[2];
        // formatSize fills both array elements, and they are joined with nothing between them.
        SizeFormatter.formatSize(fsize, strings);
        String ssize = strings[0] + strings[1];
        // The arguments fill the wording in this order: size text, song count, picture count.
        String tipsSpan = StringUtils.format(tips, ssize, SN + "", PN+ "");
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "tips2 tipsSpan %s", tipsSpan);
        }
        return tipsSpan;
    }
    public static String getUninstallTip2() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip2);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentTwo) && languageEnabled) {
                    return wordingBean.uninstall.contentTwo;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip2);
    }

    public static String getUninstallTip3() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip3);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentThree) && languageEnabled) {
                    return wordingBean.uninstall.contentThree;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip3);
    }

    public static String getUninstallTip4() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip4);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentFour) && languageEnabled) {
                    return wordingBean.uninstall.contentFour;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip4);
    }

    public static String getUninstallTip5() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip5);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentFive) && languageEnabled) {
                    return wordingBean.uninstall.contentFive;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip5);
    }

    /**
     * Fills the slot 6 wording with the size, two counts and the app name. Example: 20 MB gives
     * cmNum 1.25, so CN is 2, and scNum about 3.64, so SC is 4.
     */
    public static String getCmScTips() {
        String tips = getUninstallTip6();
        long fsize = getCachedAppSize();
        double cmNum = fsize / (16.0 * 1024 * 1024);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "cmNum %f", cmNum);
        }
        // Both counts use the ceiling, so any partial unit counts as one; 0 bytes gives 0 for
        // both.
        long CN = Math.round(Math.ceil(cmNum));
        double scNum = fsize / (5.5 * 1024 * 1024);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "scNum %f", scNum);
        }
        long SC = Math.round(Math.ceil(scNum));
        String[] strings = new String[2];
        SizeFormatter.formatSize(fsize, strings);
        String ssize = strings[0] + strings[1];
        String appName = ResourceUtil.getStringOrEmpty(AppMgrString.app_name);
        // The argument order is size text, CN, SC, then the app name from the local resource,
        // which is never taken from the cloud wording.
        String tipsSpan = StringUtils.format(tips, ssize, CN + "", SC + "", appName);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "tips6 tipsSpan %s", tipsSpan);
        }
        return tipsSpan;
    }
    public static String getUninstallTip6() {
        boolean languageEnabled = AppUtils.isLanguageMatched();
        if (!languageEnabled) {
            return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip6);
        }
        CloudControlWordingBean wordingBean = CloudControlCache.getInstance().getWordingBean();
        if (wordingBean != null) {
            WordingUninstallTipsBean uninstallTipsBean = wordingBean.uninstall;
            if (uninstallTipsBean != null) {
                if (!TextUtils.isEmpty(uninstallTipsBean.contentSix) && languageEnabled) {
                    return wordingBean.uninstall.contentSix;
                }
            }
        }
        return ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall_tip6);
    }

}
