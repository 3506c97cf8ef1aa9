/*
 * Builds scan configurations, filters scan results into the processes suggested for cleaning,
 * stores boost-tip settings and builds the highlighted tip text. Every saved value goes through
 * saveExperimentValue and getExperimentValue into the "bst_exper_inf" preference file, keyed by
 * short names. applyPopConfig fills five of those keys from a cloud pop-window bean. buildTipsText
 * later reads the "tips_hs_cln" template saved there, and getBoostGap and getBoostTime read the
 * gap and time keys.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.boost.color.ColorResources;
import com.smart.cleaner.boost.color.StringResources;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.boost.ProcessCache;
import app.delegate.ProcessSetting;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.setting.control.bean.CloudControlPopWindowBean;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoostExperimentConfig {

    /**
     * Returns an enabled, non-forced setting stored in the config's extras under the same level it
     * scans; createForcedConfig differs only in setting forced to true.
     */
    public static ScanState createConfig(int level) {
        ProcessSetting setting = new ProcessSetting();
        ScanState config = new ScanState();
        setting.forced = false;
        setting.enabled = true;
        config.level = level;
        config.extras.put(config.level, setting);
        return config;
    }

    public static ScanState createForcedConfig(int level) {
        ProcessSetting setting = new ProcessSetting();
        ScanState config = new ScanState();
        setting.forced = true;
        setting.enabled = true;
        config.level = level;
        config.extras.put(config.level, setting);
        return config;
    }

    private static void saveBoostGap(int gapTime) {
        saveExperimentValue("one_bst_gap", gapTime,
                4);
    }

    public static void saveLastTipTime(int closeTime) {
        saveExperimentValue("tips_last_tm", closeTime,
                4);
    }

    private static void saveSupportTip(String memoryTxt) {
        saveExperimentValue("tips_sup_open", memoryTxt,
                1);
    }

    /**
     * Returns null unless data is a ProcessCache with a non-null list. Ignored processes and those
     * with memory at or below 10.24 are skipped. Important processes are always kept; others are
     * kept only when their whitelist mark is not visible and has high bits set. The number of
     * excluded processes among those kept then picks one of three outcomes below.
     */
    public static List<ProcessModel> filterSuggestedProcesses(Object data, final int type) {
        if (data != null) {
            if (data instanceof ProcessCache) {
                ProcessCache pc = (ProcessCache) data;
                List<ProcessModel> processes = pc.getProcesses();
                if (processes != null) {
                    List<ProcessModel> result = new ArrayList<>();
                    int excludeCount = 0;
                    for (ProcessModel model : processes) {
                        if (model.ignored) {
                            continue;
                        }
                        if (Double.compare(model.getMemory(), 10.24) <= 0) {
                            continue;
                        }
                        int state = WhiteListManager.getInstance().getMark(
                                type, model.getPackageName());
                        if (model.isImportant()) {
                            result.add(model);
                            if (model.isExcluded()) {
                                excludeCount++;
                            }
                            continue;
                        }
                        if (!StateFlags.isVisible(state) && StateFlags.hasHighBits(state)) {
                            result.add(model);
                            if (model.isExcluded()) {
                                excludeCount++;
                            }
                        }
                    }
                    // None excluded: protected packages are dropped and the rest are returned.
                    if (excludeCount < 1 && result.size() > 0) {
                        Iterator<ProcessModel> iterator = result.iterator();
                        while (iterator.hasNext()) {
                            ProcessModel model = iterator.next();
                            final String protectPkg = model != null
                                    ? model.getPackageName()
                                    : null;
                            if (model != null && PackageManagerHelper.getInstance()
                                    .isProtectedPackage(protectPkg)) {
                                iterator.remove();
                            }
                        }
                    } else if (excludeCount == result.size() && excludeCount > 0) {
                        // Reached when every kept process is excluded; the list is returned as it
                        // is.
                        BoostStateHelper.markWaiting(type, true);
                    } else {
                        // Mixed case: only the excluded processes are kept. Example: three kept
                        // with one excluded returns just that one. An empty list also lands here
                        // and is returned empty.
                        Iterator<ProcessModel> iterator = result.iterator();
                        while (iterator.hasNext()) {
                            ProcessModel model = iterator.next();
                            if (model != null && !model.isExcluded()) {
                                iterator.remove();
                            }
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    private static void saveHsTip(String tip) {
        saveExperimentValue("tips_hs_cln", tip, 1);
    }

    /**
     * Returns 30 when nothing is stored; the stored value is read back as an Integer, the type
     * saveBoostGap writes.
     */
    public static int getBoostGap() {
        Object gap =
                getExperimentValue("one_bst_gap", 30, 4);
        return gap != null ? (int) gap : 30;
    }

    /**
     * The type code follows the value's Java type in this class: 4 with int values, 2 with long
     * and 1 with strings, and each read here uses the same code as its matching write.
     */
    private static void saveExperimentValue(String fileKey, Object curValue, int type) {
        PreferenceUtil.putPref("bst_exper_inf",
                fileKey, curValue, type);
    }

    private static Object getExperimentValue(String fileKey,
                                             Object defaultValue, int type) {
        return PreferenceUtil.getPref(
                "bst_exper_inf", fileKey, defaultValue, type);
    }

    /**
     * Returns 0 when no boost time was saved.
     */
    public static long getBoostTime() {

        Object time = getExperimentValue("one_bst_tm", 0L,
                2);
        return time != null ? (long) time : 0L;
    }

    public static void saveBoostTime(long boostTime) {
        saveExperimentValue("one_bst_tm", boostTime,
                2);
    }

    /**
     * Only the first occurrence of target is colored and bolded; if target is absent, the text is
     * returned without spans.
     */
    private static SpannableStringBuilder buildHighlightedText(Context context, String text, String target) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start = text.indexOf(target);
        ForegroundColorSpan redSpan =
                new ForegroundColorSpan(
                        context.getResources().getColor(ColorResources.boostengine_notify_title_count));
        if (start >= 0) {
            style.setSpan(redSpan, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD),
                          start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * The size is formatted with two decimals and highlighted in the message. When
     * AppUtils.isLanguageMatched is false, the resource string is used. Otherwise a non-empty
     * cloud template saved under "tips_hs_cln" is formatted with the size, falling back to the
     * same resource string when the template is empty or missing.
     */
    public static SpannableStringBuilder buildTipsText(Context context, long speed) {
        String scanMemory = SizeFormatter.formatSizeWith(speed, "0.00");
        if (!AppUtils.isLanguageMatched()) {
            String content =
                    ResourceUtil.getString(StringResources.boostengine_tips_has_speed,
                            scanMemory);
            return buildHighlightedText(context, content, scanMemory);
        } else {
            Object confobj = getExperimentValue("tips_hs_cln", "", 1);
            if (confobj != null) {
                String conf = (String) confobj;
                if (!TextUtils.isEmpty(conf)) {
                    String content = StringUtils.format(conf, scanMemory);
                    return buildHighlightedText(context, content, scanMemory);
                }
            }

            String content =
                    ResourceUtil.getString(StringResources.boostengine_tips_has_speed,
                            scanMemory);
            return buildHighlightedText(context, content, scanMemory);
        }
    }

    private static void saveTipStatus(String tipStatus) {
        saveExperimentValue("tips_bst_sta", tipStatus, 1);
    }

    /**
     * Writes the bean's close time, interval and three tip strings to their keys, so a later
     * getBoostGap or buildTipsText sees the new values.
     */
    public static void applyPopConfig(CloudControlPopWindowBean.PopWindowOneKeySpeedBean bean) {
        saveLastTipTime(bean.closeTime);
        saveBoostGap(bean.intervalTime);
        saveHsTip(bean.tipOne);
        saveSupportTip(bean.tipTwo);
        saveTipStatus(bean.tipThree);
    }
}
