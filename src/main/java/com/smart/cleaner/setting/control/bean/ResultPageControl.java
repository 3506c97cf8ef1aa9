/*
 * Holds result-page settings as strings with one character per page, indexed by the RESULTPAGE_*
 * constants 0 to 5, and answers per-page questions by reading the character at that index. An
 * empty or null string gives a fixed default, an index outside a non-empty string throws, and
 * resultBrowserSkipMode is compared whole rather than per page.
 */
package com.smart.cleaner.setting.control.bean;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.io.Serializable;

public class ResultPageControl implements Serializable {
    public static final int RESULTPAGE_JUNK = 0;
    public static final int RESULTPAGE_BOOST = 1;
    public static final int RESULTPAGE_ANTIVIRUS = 2;
    public static final int RESULTPAGE_BATTERYSAVER = 3;
    public static final int RESULTPAGE_CPUCOOL = 4;
    public static final int RESULTPAGE_NOTIFY = 5;

    private static final String _DEFAULT = "0";
    /**
     * CONTROL_ABLE "0" enables scrolling and the browser entrance; _LASTSHOW "1" marks ad-at-last
     * and skip-to-download.
     */
    private static final String CONTROL_ABLE = "0";
    private static final String CONTROL_UNABLE = "1";
    private static final String _LASTSHOW = "1";
    /** 每个结果页一位，'0' 表示可滚动 */
    public String resultCanScroll;
    /** 每个结果页一位，'0' 表示显示浏览器入口 */
    public String resultShowBrowerEntrance;
    /** 广告显示位置控制，每个结果页一位 */
    public String interstitalAdShowMode;

    /**
     * 结果页广告是否在最后显示
     */
    public boolean isInterstitalAdShowAtLast(int i) throws Exception {
        // Logs the raw mode string, or "empty", only when debugging is on.
        if (DebugFlag.isEnabled()) {
            Logger2.debug("ResultPageControl",
                    TextUtils.isEmpty(interstitalAdShowMode) ? "empty"
                            : interstitalAdShowMode);
        }
        if (TextUtils.isEmpty(interstitalAdShowMode)) {
            return false;
        } else if (i >= 0 && i < interstitalAdShowMode.length()) {
            // For mode "0100" and RESULTPAGE_BOOST (1), charAt(1) is '1', so the result is true;
            // any other character gives false.
            return _LASTSHOW.equals(interstitalAdShowMode.charAt(i) + "");
        } else {
            // A mode of length 3 queried with RESULTPAGE_CPUCOOL (4) lands here, so callers must
            // catch the exception.
            throw new Exception("ResultPageControl is not in  the range");
        }
    }

    public boolean isResultCanScroll(int i) throws Exception {
        if (TextUtils.isEmpty(resultCanScroll)) {
            // Unlike the other two per-page checks, an empty setting allows scrolling.
            return true;
        } else if (i >= 0 && i < resultCanScroll.length()) {
            return CONTROL_ABLE.equals(resultCanScroll.charAt(i) + "");
        } else {
            throw new Exception("ResultPageControl is not in  the range");
        }
    }

    public boolean isResultShowBrowerEntrance(int i) throws Exception {
        if (TextUtils.isEmpty(resultShowBrowerEntrance)) {
            return false;
        } else if (i >= 0 && i < resultShowBrowerEntrance.length()) {
            return CONTROL_ABLE.equals(resultShowBrowerEntrance.charAt(i) + "");
        } else {
            throw new Exception("ResultPageControl is not in  the range");
        }
    }

    public boolean isResultBrowserSkipToDownload() {
        if(TextUtils.isEmpty(resultBrowserSkipMode)){
            return false;
        }else{
            // Only the exact string "1" counts; "10" or "1 " give false.
            return _LASTSHOW.equals(resultBrowserSkipMode);
        }
    }

    /** "1" 表示跳转到下载 */
    public String resultBrowserSkipMode;
    public ResultPageControl(){

    }

    /**
     * Sets only the scroll string; the other fields stay null and fall back to their empty
     * defaults.
     */
    public ResultPageControl(String resultCanScroll) {
        this.resultCanScroll = resultCanScroll;
    }

    @Override
    public String toString() {
        return "resultPage_cloudControlValue: "
                + "canscroll===" + resultCanScroll
                + "   showBrower====" + resultShowBrowerEntrance
                + "   interstitalAdShowMode====" + interstitalAdShowMode;
    }

}
