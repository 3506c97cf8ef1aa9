/*
 * An action, registered as action 1 in BoostDelegateProvider, that hands the pop-window speed
 * config bean in extra[0] to BoostExperimentConfig. The callback argument is not used.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.setting.control.bean.CloudControlPopWindowBean;

import logging.common.debug.core.DebugLogger;

/**
 * 应用配置到弹窗
 */
public class PopWindowDelegate implements DelegateAction {
    @Override
    public void perform(Bundle data, DelegateAction.DelegateCallback callback, Object... extra) {
        try {
            // With no extras or a null bean nothing happens. An object of another type fails the
            // cast and is swallowed by the catch, logged only when the debug flag is on.
            if (extra != null && extra.length > 0) {
                CloudControlPopWindowBean.PopWindowOneKeySpeedBean popWindowOneKeySpeedBean =
                        (CloudControlPopWindowBean.PopWindowOneKeySpeedBean) extra[0];
                if (popWindowOneKeySpeedBean != null) {
                    BoostExperimentConfig.applyPopConfig(popWindowOneKeySpeedBean);
                }
            }
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
    }
}
