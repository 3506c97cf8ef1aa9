package com.smart.cleaner.notify.rule;

import android.text.TextUtils;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.StringUtils;
import com.smart.applock.utils.Logger2;

/**
 * Description: 安装时长与活跃时间限制. Holds a push of the given type while the app is younger than
 * the type's cloud beginTime (hours since the first install), or while the user opened the app less
 * than the common processSurvivalTime (minutes) ago. Missing or zero values put no limit.
 */
public class NotifyChainBase extends BaseCondition {

    /** Push type, same numbers as FrequencyCondition. */
    private final int type;

    public NotifyChainBase(PermissionNode parent, int type) {
        super(parent);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        long now = System.currentTimeMillis();
        NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
        CloudControlNoticeBarBean bean = CloudControlCache.getInstance().getNoticeBarBean();

        long installTime = manager.getAppFirstInstallTime();
        int beginHours = getBeginHours(bean, type);
        if (installTime > 0 && beginHours > 0 && now - installTime < beginHours * 3600000L) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("ABaseNotifyPush", "NotifyChainBase type = %s interupted, installed less than %s hours", type, beginHours);
            }
            return true;
        }

        int activeMinutes = 0;
        if (bean != null && bean.common != null && !TextUtils.isEmpty(bean.common.processSurvivalTime)) {
            activeMinutes = StringUtils.toInt(bean.common.processSurvivalTime);
        }
        long lastLaunch = manager.getLastLaunchTime();
        if (lastLaunch > 0 && activeMinutes > 0 && now - lastLaunch < activeMinutes * 60000L) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("ABaseNotifyPush", "NotifyChainBase type = %s interupted, app active %s minutes ago", type, (now - lastLaunch) / 60000);
            }
            return true;
        }
        return false;
    }

    /**
     * The cloud beginTime of the section that holds this push type, in hours; 0 when absent.
     */
    static int getBeginHours(CloudControlNoticeBarBean bean, int type) {
        if (bean == null) {
            return 0;
        }
        String value = null;
        if (type == 1 || type == 2 || type == 3 || type == 10 || type == 11) {
            value = bean.rubbish != null ? bean.rubbish.beginTime : null;
        } else if (type == 4 || type == 5) {
            value = bean.ram != null ? bean.ram.beginTime : null;
        } else if (type == 6) {
            value = bean.appmgt != null ? bean.appmgt.beginTime : null;
        } else if (type == 7 || type == 9) {
            value = bean.cpu != null ? bean.cpu.beginTime : null;
        } else if (type == 8) {
            value = bean.screenlock != null ? bean.screenlock.beginTime : null;
        }
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return StringUtils.toInt(value);
    }
}
