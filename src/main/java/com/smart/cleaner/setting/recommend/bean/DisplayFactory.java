/*
 * Builds the result-page recommendation cards as RecommendDisplayBean objects. Each card gets a
 * numeric code, localized strings, an icon id, a resolved background color and, in most
 * resultCardBean methods, a target URL from IntentUtil.ActivityUrls. The appendResultCardBean
 * methods create advertisement item subclasses carrying only a code and a zero contentId, and add
 * them to a list the caller owns. The resultCardBean methods return a fresh bean on each call. Six
 * of them build SettingRecommendDisplayBean instances, which also receive a resultPrompt string.
 * Every method is static and the class holds no mutable state, so calls can come in any order.
 */
package com.smart.cleaner.setting.recommend.bean;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.IntentUtil;

import app.res.drawable.ColorRes;
import app.res.drawable.ColorResources;
import app.res.drawable.StringRes;

import java.util.List;

/**
 * 只用来简单构造展示类数据,
 */
public class DisplayFactory {
    /**
     * 安装类广告卡片
     */
    public static void appendResultCardBean0001(List<RecommendDisplayBean> list, int imageID, int id) {
        // The ad item is built from the caller's id alone; the bean is appended rather than
        // returned, so each call grows the caller's list by one and a null list throws
        // NullPointerException at add.
        RecommendDisplayBean bean = new AdvertiseInstallItem(id);
        // Code 1 marks the install ad card; every ad card built in this class fixes contentId at
        // 0.
        bean.code = 1;
        bean.contentId = 0;
        list.add(bean);
    }

    /**
     * 访问类广告卡片
     */
    public static void appendResultCardBean0002(List<RecommendDisplayBean> list, int imageID, int id) {
        // Same shape as the install card, but built on AdvertiseVisitItem with code 2.
        RecommendDisplayBean bean = new AdvertiseVisitItem(id);
        bean.code = 2;
        bean.contentId = 0;
        list.add(bean);
    }

    /**
     * Appends an AdverItem3 ad card with code 3 and contentId 0 to the list.
     */
    public static void appendResultCardBean0003(List<RecommendDisplayBean> list, int imageID, int id) {
        RecommendDisplayBean bean = new AdverItem3(id);
        bean.code = 3;
        bean.contentId = 0;
        list.add(bean);
    }

    /**
     * Appends an AdverItem4 ad card with code 4 and contentId 0 to the list.
     */
    public static void appendResultCardBean0004(List<RecommendDisplayBean> list, int imageID, int id) {
        RecommendDisplayBean bean = new AdverItem4(id);
        bean.code = 4;
        bean.contentId = 0;
        list.add(bean);
    }


    /**
     * 广告：全屏卡片
     */
    public static void appendResultCardBean0006(List<RecommendDisplayBean> list, int imageID, int id) {
        // Cards 0006 and 0011 both build AdvertiseFullItem and differ only in code; both set type
        // to the string "0", which the cards with codes 1 to 4 leave unassigned.
        RecommendDisplayBean bean = new AdvertiseFullItem(id);
        bean.code = 6;
        bean.contentId = 0;
        bean.type = "0";
        list.add(bean);
    }




    /**
     * 广告：全屏卡片
     */
    public static void appendResultCardBean0011(List<RecommendDisplayBean> list, int imageID, int id) {
        RecommendDisplayBean bean = new AdvertiseFullItem(id);
        bean.code = 11;
        bean.contentId = 0;
        bean.type = "0";
        list.add(bean);
    }


    /**
     * Appends an AdvertiseItem18 card with code 18 and type "0".
     */
    public static void appendResultCardBean0018(List<RecommendDisplayBean> list, int imageID, int id) {
        RecommendDisplayBean bean = new AdvertiseItem18(id);
        bean.code = 18;
        bean.contentId = 0;
        bean.type = "0";
        list.add(bean);
    }



    /**
     * 与“缓存Junk”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean1002(String sCacheSize) {
        // The content string is fixed; only the title depends on sCacheSize.
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_1002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_clean;
        // The size is formatted in two steps: first into the shared number-style template, then
        // that result into the 1002 title template. With a style of "<b>%s</b>", a title of "%s of
        // cache" and an input of "120 MB", the title becomes "<b>120 MB</b> of cache". A title
        // template with more placeholders than arguments throws MissingFormatArgumentException;
        // one with none drops the size.
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_1002_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sCacheSize));
        displayBean.content = sContent;
        // Cards 1002 to 1005 share this junk target, the button text and the background color;
        // they differ only in their string entries and code.
        displayBean.target = IntentUtil.ActivityUrls.junkUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1002;
        // backgroundColorId stores a color already resolved through ResourceUtil.getColor, whereas
        // iconDefaultId keeps the ColorRes id unresolved.
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_junk_clean);
        return displayBean;
    }

    /**
     * 与“缓存Junk”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean1003(String sCacheSize) {
        // Built the same way as 1002, from the 1003 title and content entries, with code 1003.
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_1003_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_clean;
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_1003_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sCacheSize));
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.junkUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1003;
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_junk_clean);
        return displayBean;
    }


    /**
     * 与“缓存Junk”对应的展示类数据
     *
     * @param sCacheSize 缓存大小格式化的字符串形式
     */
    public static RecommendDisplayBean resultCardBean1004(String sCacheSize) {
        // Built the same way as 1002, from the 1004 entries, with code 1004.
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_1004_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_clean;
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_1004_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sCacheSize));
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.junkUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1004;
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_junk_clean);
        return displayBean;
    }


    /**
     * 与“缓存Junk”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean1005(String sCacheSize) {
        // Built the same way as 1002, from the 1005 entries, with code 1005.
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_1005_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_clean;
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_1005_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sCacheSize));
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.junkUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1005;
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_junk_clean);
        return displayBean;
    }

    /**
     * 与“自动清理”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean1006() {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_1006_content);
        // A SettingRecommendDisplayBean is used so the card can carry resultPrompt; no target is
        // assigned here.
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_1006_title);
        displayBean.iconDefaultId = ColorRes.result_clean;
        displayBean.content = sContent;
        displayBean.code = 1006;
        // resultPrompt holds the 1006 finish text, which is separate from the title.
        displayBean.resultPrompt = ResourceUtil.getStringOrEmpty(StringRes.result_1006_title_finish);
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_auto_clean_des_action);
        displayBean.backgroundColorId =  ResourceUtil.getColor(ColorResources.result_background_color_junk_clean);
        return displayBean;
    }


    /**
     * 与“通知过多”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean11001() {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_11001_content);
        // A fixed-text card with no count argument, routed to the notification guide.
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_notify_toomuch;
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_11001_title);
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.notifyGuideUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_app_mgr_action);
        displayBean.code = 11001;
        displayBean.backgroundColorId =  ResourceUtil.getColor(ColorResources.result_background_color);
        return displayBean;
    }

    /**
     * 深度清理对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean12001() {
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_deep_clean;
        // Title and content come from the result_1007 entries (title2 variant), while the code set
        // on the bean is 12001.
        displayBean.code = 12001;
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_1007_title2);
        displayBean.content = ResourceUtil.getStringOrEmpty(StringRes.result_1007_content);
        displayBean.target = IntentUtil.ActivityUrls.cleanEarthUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_junk_clean_clean_now);
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_deep_clean);
        return displayBean;
    }


    /**
     * 与“智能充电”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean2001() {
       // A setting card with no target; its button and prompt text come from the antivirus
       // charging string entries.
       SettingRecommendDisplayBean bean	= new SettingRecommendDisplayBean();
       bean.backgroundColorId=ResourceUtil.getColor(ColorResources.result_background_color);
       bean.iconDefaultId=ColorRes.result_power;
       bean.btnContent=ResourceUtil.getStringOrEmpty(StringRes.antivirus_intelligent_charging_clicks);
       bean.content=ResourceUtil.getStringOrEmpty(StringRes.result_2001_contents);
       bean.title=ResourceUtil.getStringOrEmpty(StringRes.result_2001_title);
       bean.code=2001;
       bean.resultPrompt=ResourceUtil.getStringOrEmpty(StringRes.antivirus_intelligent_charging_opens);
        return bean;
    }



    /**
     * 与“后台Boost”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean3002(String sProcessCount) {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_3002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_auto_boost;
        // The process count goes into the title through the same two-step number-style formatting
        // as the cache size in 1002.
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_3002_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sProcessCount));
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.boostUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_boost_now);
        displayBean.code = 3002;
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_auto_boost);
        return displayBean;
    }


    /**
     * 与“后台Boost”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean3003(String sProcessCount) {
        // Built the same way as 3002, from the 3003 entries, with code 3003.
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_3003_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_auto_boost;
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_3003_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sProcessCount));
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.boostUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_boost_now);
        displayBean.code = 3003;
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_auto_boost);
        return displayBean;
    }

    /**
     * 与“一键Boost”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean3005() {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_3005_content);
        // Along with 4001, this is one of only two setting cards here that assign a target; it is
        // also the only card that sets type to "3005".
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_3005_title);
        displayBean.iconDefaultId = ColorRes.result_onekey_boost;
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.boostUrl;
        displayBean.resultPrompt=ResourceUtil.getStringOrEmpty(StringRes.result_3005_title_finish);
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_auto_clean_des_action);
        displayBean.code = 3005;
        displayBean.type="3005";
        displayBean.backgroundColorId=ResourceUtil.getColor(ColorResources.result_background_color);
        return displayBean;
    }


    /**
     * 与“自动Boost”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean3006() {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_3006_content);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        // A setting card with no target; it uses the auto boost button text and the auto boost
        // background.
        displayBean.code = 3006;
        displayBean.iconDefaultId=ColorRes.result_auto_boost;
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_3006_title);
        displayBean.content = sContent;
        displayBean.resultPrompt=ResourceUtil.getStringOrEmpty(StringRes.result_3006_title_finish);
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_auto_boost_des_action);
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color_auto_boost);
        return displayBean;
    }

    /**
     * 与“锁屏加速”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean3007() {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_lock_screen_bst_desc);
        // Shares the auto boost button text with 3006 but uses the plain result background.
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.code = 3007;
        displayBean.iconDefaultId = ColorRes.result_lock_screen_bst;
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_lock_screen_bst);
        displayBean.content = sContent;
        displayBean.resultPrompt = ResourceUtil.getStringOrEmpty(StringRes.result_3007_title_finish);
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_auto_boost_des_action);
        displayBean.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color);
        return displayBean;
    }


    /**
     * 与智能锁屏对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean4001() {
        // A setting card routed to the screen lock guide, with the screen-lock-opened text as its
        // resultPrompt.
        SettingRecommendDisplayBean bean	= new SettingRecommendDisplayBean();
        bean.backgroundColorId=ResourceUtil.getColor(ColorResources.result_background_color);
        bean.iconDefaultId=ColorRes.result_screen_lock;
        bean.btnContent=ResourceUtil.getStringOrEmpty(StringRes.result_4001_action);
        bean.content=ResourceUtil.getStringOrEmpty(StringRes.result_4001_content);
        bean.title=ResourceUtil.getStringOrEmpty(StringRes.result_4001_title);
        bean.code=4001;
        bean.target = IntentUtil.ActivityUrls.screenLockGuideUrl;
        bean.resultPrompt=ResourceUtil.getStringOrEmpty(StringRes.result_screenlock_opened);
        return bean;
    }




    /**
     * 与“病毒扫描”对应的展示类数据
     *
     * @param sThreatCount 威胁个数
     */
    public static RecommendDisplayBean resultCardBean7002(String sThreatCount) {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_7002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        // The threat count goes into the title through the number style, as in 1002.
        displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_7002_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sThreatCount));
        displayBean.iconDefaultId = ColorRes.result_virus;
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.antivirusUrl;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_7002_action);
        displayBean.code = 7002;
        displayBean.backgroundColorId =  ResourceUtil.getColor(ColorResources.result_background_color);
        return displayBean;
    }






    /**
     * 与“CPU降温”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean8002(String sTemperature) {
        final String sContent = ResourceUtil.getStringOrEmpty(StringRes.result_8002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_cpu_cold;

        // 温度单位：0 为摄氏度，其他为华氏度
        int cpu_unit = 0;
        // If the delegate call throws DelegateException, the stack trace is printed and cpu_unit
        // stays 0, so the title falls back to Celsius.
        try {
            // Calls the delegate registered under this module name with operation 5 and reads the
            // int stored under "result"; any nonzero value selects Fahrenheit.
            cpu_unit = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 5, null).getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        if (cpu_unit == 0) {
            // The unit sign is appended after the number style is applied, so it sits outside the
            // styled part. For example, "45" becomes the styled 45 followed by ℃, and that string
            // then fills the title template.
            displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_8002_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sTemperature) + "℃");
        } else {
            displayBean.title = String.format(ResourceUtil.getStringOrEmpty(StringRes.result_8002_title), String.format(ResourceUtil.getStringOrEmpty(StringRes.result_number_str_style), sTemperature) + "℉");
        }
        displayBean.content = sContent;
        displayBean.target = IntentUtil.ActivityUrls.cpuUrl;
        displayBean.code = 8002;
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_8002_action);
        displayBean.backgroundColorId =  ResourceUtil.getColor(ColorResources.result_background_color_cpu_cool);
        return displayBean;
    }



    /**
     * 与“应用管理”对应的展示类数据
     */
    public static RecommendDisplayBean resultCardBean9001() {
        // A fixed-text card routed to app management; it reuses the 11001 button text entry.
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = ColorRes.result_mgr_normal;
        displayBean.code = 9001;
        displayBean.title = ResourceUtil.getStringOrEmpty(StringRes.result_9001_title);
        displayBean.content = ResourceUtil.getStringOrEmpty(StringRes.result_9001_content);
        displayBean.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_app_mgr_action);
        displayBean.target = IntentUtil.ActivityUrls.appMgrUrl;
        displayBean.backgroundColorId =  ResourceUtil.getColor(ColorResources.result_background_color_app_manager);
        return displayBean;
    }

    public static final int BOOST = 1;
    public static final int JUNK = 2;
}
