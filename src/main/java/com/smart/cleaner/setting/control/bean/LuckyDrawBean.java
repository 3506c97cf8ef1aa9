/*
 * Models a lucky-draw response. The inherited msg field is exposed through getMsg and setMsg, and
 * the payload nests data, then luckyDraw, then lucky. The innermost LuckyBean holds a rotation
 * time range, two odds values and a commerce ad URL, all reached through plain getters and setters
 * with no checks. Any level of the chain can be null, so a caller reading
 * getData().getLuckyDraw().getLucky() must check each step.
 */
package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

public class LuckyDrawBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * msg is not declared here; it comes from BaseBean, and this class only adds the accessor pair
     * for it.
     */
    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private LuckyDrawDataBean luckyDraw;

        public LuckyDrawDataBean getLuckyDraw() {
            return luckyDraw;
        }

        public void setLuckyDraw(LuckyDrawDataBean luckyDraw) {
            this.luckyDraw = luckyDraw;
        }

        public static class LuckyDrawDataBean {

            private LuckyBean lucky;

            public LuckyBean getLucky() {
                return lucky;
            }

            public void setLucky(LuckyBean lucky) {
                this.lucky = lucky;
            }

            /**
             * The setters store values as given. Keeping rotate_min_time no larger than
             * rotate_max_time is left to the code that fills or reads these fields.
             */
            public static class LuckyBean {

                @Override
                public String toString() {
                    return "LuckyBean{" +
                            "rotate_min_time='" + rotate_min_time + '\'' +
                            ", rotate_max_time='" + rotate_max_time + '\'' +
                            ", show_ad_odds='" + show_ad_odds + '\'' +
                            ", show_commerce_odds='" + show_commerce_odds + '\'' +
                            ", commerce_ad_url='" + commerce_ad_url + '\'' +
                            '}';
                }

                private int rotate_min_time;

                private int rotate_max_time;
                /**
                 * show_ad_odds and show_commerce_odds are plain ints with no scale fixed here.
                 * Unset values read as 0.
                 */
                private int show_ad_odds;
                private int show_commerce_odds;
                /**
                 * The URL is stored as given and may be null if never set.
                 */
                private String commerce_ad_url;

                public String getCommerce_ad_url() {
                    return commerce_ad_url;
                }

                public int getRotate_max_time() {
                    return rotate_max_time;
                }

                public int getRotate_min_time() {
                    return rotate_min_time;
                }

                public int getShow_ad_odds() {
                    return show_ad_odds;
                }

                public int getShow_commerce_odds() {
                    return show_commerce_odds;
                }

                public void setCommerce_ad_url(String commerce_ad_url) {
                    this.commerce_ad_url = commerce_ad_url;
                }

                public void setRotate_max_time(int rotate_max_time) {
                    this.rotate_max_time = rotate_max_time;
                }

                public void setRotate_min_time(int rotate_min_time) {
                    this.rotate_min_time = rotate_min_time;
                }

                public void setShow_ad_odds(int show_ad_odds) {
                    this.show_ad_odds = show_ad_odds;
                }

                public void setShow_commerce_odds(int show_commerce_odds) {
                    this.show_commerce_odds = show_commerce_odds;
                }

            }

        }
    }
}
