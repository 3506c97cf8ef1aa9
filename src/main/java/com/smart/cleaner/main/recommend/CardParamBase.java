package com.smart.cleaner.main.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Base for the card parameter classes. It keeps cardBean, the notice bar config taken from
 * CloudControlCache.
 */
public abstract class CardParamBase extends SharedPrefsHelper {

    private SharedPreferences prefs;

    public CloudControlNoticeBarBean cardBean;

    @Override
    public SharedPreferences getPrefs() {
        // The first call opens "main_card_param_config" and loads cardBean. Later calls return the
        // cached store without reloading.
        if (prefs == null) {
            Context ctx = BaseApplication.getContext();
            String name = "main_card_param_config";
            prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);

            loadCardBean();
        }
        return prefs;
    }

    /**
     * 首页推荐卡片参数
     */
    public void loadCardBean() {
        // Every call fetches the bean from CloudControlCache again and replaces any earlier one.
        // Readers of cardBean must allow for null.
        cardBean = null;
        if (cardBean == null) {
            cardBean = CloudControlCache.getInstance().getNoticeBarBean();
        }
    }
}
