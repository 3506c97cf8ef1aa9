/*
 * Turns cloud-configured notice text into split parts or formatted strings, and returns null
 * whenever the caller should use local text instead. A numeric type (or a prompt type for the
 * app-management and CPU beans) picks one tip string from a config bean, and parseNoticeParts
 * splits it on ':' and checks the pieces. getPromptType flips a coin and getPromptTypeByText
 * checks the chosen cloud tip, and the prompt type it returns decides what formatAppMgtTip and
 * formatCpuTip try to format. getNoticeTexts, getRubbishTipFourTexts and both format methods
 * return null first when AppUtils.isLanguageMatched is false.
 */
package com.smart.cleaner.notify.reminder;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotifyConfig;
import com.smart.cleaner.notify.ram.unused.LongTimeUnusedRamConfig;
import com.smart.cleaner.notify.screenlock.ScreenLockNotifyManager;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

import module.client.CpuClient;

import java.util.Random;

public class NoticeTextFormatter {
    /**
     * Reuses BaseNotifyPush's log tag, so messages from here appear under the same tag as the push
     * code.
     */
    public static final String TAG = BaseNotifyPush.TAG;
    
    /**
     * Types 1, 2 and 3 read tipOne, tipTwo and tipThree of the rubbish bean; type 4 reads tipOne
     * and type 5 reads tipThree of the RAM bean; type 7 reads the screen-lock bean's tipOne. Any
     * other type, or a null bean, leaves the empty string, which parseNoticeParts turns into null.
     */
    public static String[] getNoticeTexts(int type) {
        // Null is returned here before any bean is read, so a language mismatch never touches the
        // cloud configs.
        if (!AppUtils.isLanguageMatched()) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u8bed\u8a00\u4e0d\u5339\u914d\uff0c\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        // Starts empty rather than null so that every unmatched path still goes through
        // parseNoticeParts and ends as null there.
        String cloudMsgStr = "";
        if (type == 1 || type == 2 || type == 3) {
            CloudControlNoticeBarBean.NoticeBarRubbishBean cleanBean = LongUnusedNotifyConfig.getInstance().getRubbishBean();
            if (cleanBean != null) {
                if (type == 1) {
                    cloudMsgStr = cleanBean.tipOne;
                } else if (type == 2) {
                    cloudMsgStr = cleanBean.tipTwo;
                } else if (type == 3) {
                    cloudMsgStr = cleanBean.tipThree;
                }
            }
        } else if (type == 4 || type == 5) {
            CloudControlNoticeBarBean.NoticeBarRamBean ramBean = LongTimeUnusedRamConfig.getInstance().getRamBean();
            if (ramBean != null) {
                if (type == 4) {
                    cloudMsgStr = ramBean.tipOne;
                } else if (type == 5) {
                    cloudMsgStr = ramBean.tipThree;
                }
            }
        } else if (type == 7) {
            CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = ScreenLockNotifyManager.getInstance().getScreenLockBean();
            if (bean != null) {
                cloudMsgStr = bean.tipOne;
            }
        }

        return parseNoticeParts(cloudMsgStr);
    }

    /**
     * Returns the ':'-separated parts only when there are exactly two or three and none is empty;
     * otherwise null. String.split drops trailing empty strings, so "a:" yields one part and is
     * rejected, "a::b" yields three with an empty middle and is rejected, and ":b" fails on its
     * empty first part.
     */
    public static String[] parseNoticeParts(String cloudMsgStr) {
        if (DebugFlag.isEnabled()) {
            Logger2.error(TAG, "parseCloudMsg = %s", cloudMsgStr);
        }

        if (!TextUtils.isEmpty(cloudMsgStr)) {
            // Text for which AppUtils.hasOddMarkers is true is rejected before it is split.
            if (AppUtils.hasOddMarkers(cloudMsgStr)) {
                return null;
            }
            String[] cloudMsgs = cloudMsgStr.split(":");
            // split never returns null, so only the part count and the emptiness checks decide the
            // result.
            if (cloudMsgs != null &&
                ((cloudMsgs.length == 2 && !TextUtils.isEmpty(cloudMsgs[0]) && !TextUtils.isEmpty(cloudMsgs[1]))
                    || (cloudMsgs.length == 3 && !TextUtils.isEmpty(cloudMsgs[0]) && !TextUtils.isEmpty(cloudMsgs[1]) && !TextUtils.isEmpty(cloudMsgs[2])))) {
                return cloudMsgs;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u4e91\u7aef\u6587\u6848\u914d\u7f6e\u4e0d\u5408\u6cd5,\u6ca1\u6709:\u53f7\u6216\u8005:\u53f7\u4e0d\u4e3a2\u4e2a");
            }
        }
        return null;
    }

    /**
     * Only type 3 reads cloud text: flag 1 takes the rubbish bean's tipFour and flag 2 its
     * tipThree. Any other type or flag parses an empty string and yields null.
     */
    public static String[] getRubbishTipFourTexts(int type, int flag) {
        if (!AppUtils.isLanguageMatched()) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u8bed\u8a00\u4e0d\u5339\u914d\uff0c\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        String cloudMsgStr = "";
        if (type == 3) {
            CloudControlNoticeBarBean.NoticeBarRubbishBean cleanBean = LongUnusedNotifyConfig.getInstance().getRubbishBean();
            if (cleanBean != null) {
                if (flag == 1) {
                    cloudMsgStr = cleanBean.tipFour;
                } else if (flag == 2) {
                    cloudMsgStr = cleanBean.tipThree;
                }
            }
        }

        return parseNoticeParts(cloudMsgStr);
    }

    /**
     * Stricter than parseNoticeParts: only exactly two non-empty parts pass, so "a:b:c" is
     * accepted by parseNoticeParts but is invalid here. A null or empty msg returns false without
     * logging.
     */
    public static boolean isNoticeMsgValid(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "isNotifyMsgValid msg = %s", msg);
            }
            if (AppUtils.hasOddMarkers(msg)) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(TAG, "\u7279\u6b8a\u7b26\u53f7\u4e3a\u5947\u6570\u4e2a,\u4e0d\u5408\u6cd5");
                }
                return false;
            }

            String[] cloudMsgs = msg.split(":");
            if (cloudMsgs != null && (cloudMsgs.length == 2 && !TextUtils.isEmpty(cloudMsgs[0]) && !TextUtils.isEmpty(cloudMsgs[1]))) {
                return true;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u4e91\u7aef\u6587\u6848\u914d\u7f6e\u4e0d\u5408\u6cd5,\u6ca1\u6709:\u53f7\u6216\u8005:\u53f7\u4e0d\u4e3a2\u4e2a");
            }
        }
        return false;
    }

    public static int getPromptType(Object obj) {
        // nextInt(100) % 2 yields 0 or 1 with equal chance, since 0..99 holds fifty even and fifty
        // odd values.
        int randomInt = new Random().nextInt(100) % 2;
        int promptType;
        // App-management beans offer tipOne and tipTwo, and CPU beans offer tipOneNew and tipTwo.
        // Any other object, including null, skips cloud text and maps 0 to STYPE_TRUST and 1 to
        // STYPE_RELUCT.
        if (obj != null && obj instanceof CloudControlNoticeBarBean.NoticeBarAppMgtBean) {
            CloudControlNoticeBarBean.NoticeBarAppMgtBean appMgtBean = (CloudControlNoticeBarBean.NoticeBarAppMgtBean) obj;
            String tipOneStr = appMgtBean.tipOne;
            String tipTwoStr = appMgtBean.tipTwo;
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "getPromptType appMgtBean");
            }
            promptType = getPromptTypeByText(tipOneStr, tipTwoStr, randomInt);
        } else if (obj != null && obj instanceof CloudControlNoticeBarBean.NoticeBarCPUBean) {
            CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = (CloudControlNoticeBarBean.NoticeBarCPUBean) obj;
            String tipOneStr = cpuBean.tipOneNew;
            String tipTwoStr = cpuBean.tipTwo;
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "getPromptType cpuBean");
            }
            promptType = getPromptTypeByText(tipOneStr, tipTwoStr, randomInt);
        } else {
            if (randomInt == 0) {
                promptType = STYPE_TRUST;
            } else {
                promptType = STYPE_RELUCT;
            }
        }
        return promptType;
    }

    /**
     * STYPE_TACH and STYPE_APER select the first or second cloud tip, while STYPE_TRUST and
     * STYPE_RELUCT mean local text. Both format methods branch on these values.
     */
    private static int STYPE_TACH = 0;
    private static int STYPE_APER = 1;
    private static int STYPE_TRUST = 2;
    private static int STYPE_RELUCT = 3;

    /**
     * When both tips are non-empty, randomInt decides which single tip is checked; for example,
     * randomInt 0 with an invalid tipOne goes to the local result without trying tipTwo. When only
     * one tip is non-empty, that tip is checked whatever randomInt is.
     */
    public static int getPromptTypeByText(String tipOneStr, String tipTwoStr, int randomInt) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "getPromptTypeByText randomInt = %s,tip1 = %s, tip2 = %s", randomInt, tipOneStr, tipTwoStr);
        }
        if (!TextUtils.isEmpty(tipOneStr) && !TextUtils.isEmpty(tipTwoStr)) {
            if (randomInt == 0) {
                if (isNoticeMsgValid(tipOneStr)) {
                    return STYPE_TACH;
                }
            } else {
                if (isNoticeMsgValid(tipTwoStr)) {
                    return STYPE_APER;
                }
            }
        } else if (!TextUtils.isEmpty(tipOneStr)) {
            if (isNoticeMsgValid(tipOneStr)) {
                return STYPE_TACH;
            }
        } else if (!TextUtils.isEmpty(tipTwoStr) && isNoticeMsgValid(tipTwoStr)) {
            return STYPE_APER;
        }

        // no usable cloud text: fall back to a local prompt type
        if (randomInt == 0) {
            return STYPE_TRUST;
        }
        return STYPE_RELUCT;
    }

    /**
     * 格式化应用管理文案
     *
     * @param promptType               0: tipOne, 1: tipTwo, 2 and 3: local text
     * @param appMgtBean               appMgtBean
     * @param installedUnusedAppsCount 已安装但长期未使用的app个数
     * @param text1                    second format argument of tipOne
     * @param text2                    last format argument of tipOne and tipTwo
     * @return the formatted text, or null when local text is to be used
     */
    public static String formatAppMgtTip(int promptType, CloudControlNoticeBarBean.NoticeBarAppMgtBean appMgtBean, int installedUnusedAppsCount, String text1, String text2) {
        if (!AppUtils.isLanguageMatched()) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u8bed\u8a00\u4e0d\u5339\u914d\uff0c\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        // Local prompt types return null before appMgtBean is read.
        if (promptType == STYPE_TRUST || promptType == STYPE_RELUCT) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "type\u4e3a\u672c\u5730,\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        String formatStr = null;
        String[] cloudMsgs = null;
        if (promptType == STYPE_TACH || promptType == STYPE_APER) {
            String cloudMsgStr = promptType == STYPE_TACH ? appMgtBean.tipOne : appMgtBean.tipTwo;
            cloudMsgs = parseNoticeParts(cloudMsgStr);
        }
        // Only a two-part text is formatted, with its parts joined by ", " into one template. A
        // three-part result from parseNoticeParts, or a prompt type outside the four, leaves
        // formatStr null.
        if (cloudMsgs != null && cloudMsgs.length == 2) {
            if (promptType == STYPE_TACH) {
                // STYPE_TACH passes three arguments (count, text1, text2) and STYPE_APER passes
                // two (count, text2). A template that fails to format with these arguments is
                // caught, and the result stays null.
                try {
                    formatStr = StringUtils.format(cloudMsgs[0] + ", " + cloudMsgs[1], installedUnusedAppsCount, text1, text2);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        e.printStackTrace();
                        Logger2.error(TAG, "format tipone \u5f02\u5e38");
                    }
                }
            } else if (promptType == STYPE_APER) {
                try {
                    formatStr = StringUtils.format(cloudMsgs[0] + ", " + cloudMsgs[1], installedUnusedAppsCount, text2);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        e.printStackTrace();
                        Logger2.error(TAG, "format tipTwo \u5f02\u5e38");
                    }
                }
            }
        }
        return formatStr;
    }

    /**
     * 格式化文案
     *
     * @param promptType  0: tipOneNew, 1: tipTwo, 2 and 3: local text
     * @param cpuBean     cpuBean
     * @param highestTemp highest CPU temperature
     * @return the formatted text, or null when local text is to be used
     */
    public static String formatCpuTip(int promptType, CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean, int highestTemp) {
        if (!AppUtils.isLanguageMatched()) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "\u8bed\u8a00\u4e0d\u5339\u914d\uff0c\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        if (promptType == STYPE_TRUST || promptType == STYPE_RELUCT) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "type\u4e3a\u672c\u5730,\u53d6\u672c\u5730\u6587\u6848");
            }
            return null;
        }

        String formatStr = null;
        String cloudMsgStr = getCpuTipMsg(promptType, cpuBean);
        String[] cloudMsgs = parseNoticeParts(cloudMsgStr);
        if (cloudMsgs != null && cloudMsgs.length == 2) {
            // Only STYPE_TACH fills in a value: the string CpuClient.getCpuTemperature builds from
            // highestTemp is the single format argument. An exception from either call leaves the
            // result null.
            if (promptType == STYPE_TACH) {
                try {
                    String temperature = CpuClient.getCpuTemperature(highestTemp);
                    formatStr = StringUtils.format(cloudMsgs[0] + ", " + cloudMsgs[1], temperature);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        e.printStackTrace();
                        Logger2.error(TAG, "format tipone \u5f02\u5e38");
                    }
                }
            } else if (promptType == STYPE_APER) {
                // STYPE_APER returns the two parts joined by ", " without formatting.
                formatStr = cloudMsgs[0] + ", " + cloudMsgs[1];
            }
        }
        return formatStr;
    }

    /**
     * The empty default makes parseNoticeParts return null for prompt types other than STYPE_TACH
     * and STYPE_APER.
     */
    private static String getCpuTipMsg(int promptType, CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean) {
        String cloudMsgStr;
        if (promptType == STYPE_TACH) {
            cloudMsgStr = cpuBean.tipOneNew;
        } else if (promptType == STYPE_APER) {
            cloudMsgStr = cpuBean.tipTwo;
        } else {
            cloudMsgStr = "";
        }
        return cloudMsgStr;
    }
}
