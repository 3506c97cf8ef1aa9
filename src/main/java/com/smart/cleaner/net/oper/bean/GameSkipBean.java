/*
 * Response body whose data field holds a game link and a picture link, with a built-in fallback
 * marked by isDefault.
 */
package com.smart.cleaner.net.oper.bean;

import com.smart.cleaner.base.bean.BaseBean;
import com.smart.cleaner.net.base.JsonUtils;

public class GameSkipBean extends BaseBean {

    public GameSkip data;


    public static class GameSkip {
        public String gameUrl;
        public String pictureUrl;

        public boolean isDefault = false;

        /**
         * Returns a new fallback on each call, with a fixed gameUrl, a null pictureUrl and
         * isDefault set to true.
         */
        public static GameSkip getDefault() {
            GameSkip bean = new GameSkip();
            bean.gameUrl = "https://play.google.com/store/apps/details?id=com.tapsky.wordzoo";
            bean.isDefault = true;
            return bean;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}
