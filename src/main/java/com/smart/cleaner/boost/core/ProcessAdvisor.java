/*
 * Maps a ProcessModel to the string resource id of a keep-or-clean advice message. A null model
 * gets the suggest-clean message. Otherwise the bind type is checked first: 1 gives library, 2
 * contact, 4 weather and 3 clock. The white list is checked next, then keep type 1 gives the login
 * message. Anything else gets the generic keep advice.
 */
package com.smart.cleaner.boost.core;

import com.smart.cleaner.boost.color.StringResources;
import com.smart.cleaner.boost.engine.data.ProcessModel;

public final class ProcessAdvisor {
    public static int getKeepAdvice(ProcessModel model) {
        if (model == null) {
            return StringResources.boostengine_suggest_clean;
        }
        int result;
        int bindType = model.getBindType();
        if (1 == bindType) {
            result = StringResources.boostengine_keep_advice_lib;
        } else if (2 == bindType) {
            result = StringResources.boostengine_keep_advice_contact;
        } else if (4 == bindType) {
            result = StringResources.boostengine_keep_advice_weather;
        } else if (3 == bindType) {
            result = StringResources.boostengine_keep_advice_clock;
        } else if (model.isInWhiteList()) {
            result = StringResources.boostengine_keep_advice_process_white;
        } else {
            // Keep types other than 1, including 0, all end up with the generic keep advice.
            switch (model.getKeepType()) {
                case 0:
                    result = StringResources.boostengine_keep_advice;
                    break;
                case 1:
                    result = StringResources.boostengine_keep_advice_login;
                    break;
                default:
                    result = StringResources.boostengine_keep_advice;
                    break;
            }
        }
        return result;
    }
}
