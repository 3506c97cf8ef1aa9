/*
 * Holds the advertising config as a tree of plain public fields: data, then advertise, then five
 * groups of integer switches, counts and intervals. Nothing here validates or computes anything.
 * Every field keeps whatever value it is given, or the Java default when none is set. Each
 * toString concatenates its children's toString, so printing the root prints the whole tree, and
 * any missing branch shows as "null".
 */
package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.io.Serializable;

public class AdConfigBean extends BaseBean {

    /**
     * Null until set. Code walking down to a switch has to check each level, because data,
     * advertise and each group can be absent.
     */
    public AdvertiseDataBean data;

    @Override
    public String toString() {
        return "AdConfigBean {'data=" + data + "'}";
    }

    /**
     * The nested classes are static, so each one can be built and serialized without an enclosing
     * instance.
     */
    public static class AdvertiseDataBean implements Serializable {

        public AdvertiseBean advertise;

        @Override
        public String toString() {
            return "AdvertiseDataBean {'advertiseBean=" + advertise + "'}";
        }

        /**
         * Groups the settings into five sections. A section stays null unless it is assigned, so
         * reading a switch such as common.junk2nd needs a null check on common first.
         */
        public static class AdvertiseBean implements Serializable {

            public CommonSwitch common;
            public RequestControl requestControl;
            public CacheControl cacheControl;
            public CardControl cardControl;
            public ScoreControl score;

            /**
             * Integer switches and counts for each feature. An unset field reads as 0.
             */
            public static class CommonSwitch implements Serializable {

                /**
                 * Field names are kept exactly as written, including the capitalized Music and
                 * InterstitialInterval. Renaming one changes its name in Java serialized form and
                 * in the toString labels.
                 */
                public int Music;
                public int adviewClicked;
                public int facebookClicked;
                public int screenLockAd;

                public int screenLockAd2;
                public int fastInterstitialJunk;
                public int fastInterstitialBoost;
                public int fastInterstitialAntivirus;
                public int fastInterstitialCPU;
                public int fastInterstitialNotify;
                public int fastInterstitialSavePower;
                /**
                 * Junk切屏开/关
                 */
                public int interstitialJunk;
                /**
                 * Boost切屏开/关
                 */
                public int interstitialBoost;
                /**
                 * Antivirus切屏开/关
                 */
                public int interstitialAntivirus;
                /**
                 * CPU切屏开/关
                 */
                public int interstitialCPU;
                /**
                 * Notify切屏开/关
                 */
                public int interstitialNotify;
                /**
                 * SavePower切屏开/关
                 */
                public int interstitialSavePower;
                /**
                 * 切屏间隔
                 */
                public int InterstitialInterval;
                /**
                 * A group of six ints, one per feature, in the same order as the interstitial
                 * fields above. Each reads 0 when unset.
                 */
                public int junk2nd;
                public int boost2nd;
                public int antivirus2nd;
                public int cpu2nd;
                public int notify2nd;
                public int savePower2nd;

                @Override
                public String toString() {
                    return "CommonSwitch {'Music=" + Music + "'adviewClicked=" + adviewClicked + "'facebookCliked="
                            + facebookClicked + "'screenLockAd=" + screenLockAd + "'junk2nd=" + junk2nd + "'boost2nd="
                            + boost2nd + "'antivirus2nd=" + antivirus2nd + "'cpu2nd=" + cpu2nd + "'notify2nd="
                            + notify2nd + "'savePower2nd=" + savePower2nd + "'interstitialJunk" + " ="
                            + interstitialJunk + "'interstitialBoost=" + interstitialBoost + "'interstitialAntivirus"
                            + " =" + interstitialAntivirus + "'interstitialCPU=" + interstitialCPU
                            + "'interstitialNotify=" + interstitialNotify + "'interstitialSavePower="
                            + interstitialSavePower + "'fastInterstitialJunk" + " ="
                            + fastInterstitialJunk + "'fastInterstitialBoost=" + fastInterstitialBoost
                            + "'fastInterstitialAntivirus" + " =" + fastInterstitialAntivirus
                            + "'fastInterstitialCPU=" + fastInterstitialCPU
                            + "'fastInterstitialNotify=" + fastInterstitialNotify + "'fastInterstitialSavePower="
                            + fastInterstitialSavePower +
                            "'InterstitialInterval=" + InterstitialInterval + "'}";
                }
            }

            /**
             * Timers, retry counts and preload counts for ad requests. Each is an int that
             * defaults to 0 when nothing sets it.
             */
            public static class RequestControl implements Serializable {
                public int appLockTimer;
                public int splashTimer;
                /**
                 * splash请求失败后重试次数
                 */
                public int splashRetryTimes;
                /**
                 * interstitial请求失败后重试次数
                 */
                public int interstitialRetryTimes;
                /**
                 * applock请求失败后重试次数
                 */
                public int appLockRetryTimes;
                /**
                 * screenlock请求失败后重试次数
                 */
                public int screenLockRetryTimes;
                /**
                 * One preload count per placement. The toString labels mostly match these names,
                 * so log output can be matched back to the fields.
                 */
                public int junkPreLoadTimes;

                public int boostPreLoadTimes;

                public int antivirusPreLoadTimes;

                public int cpuPreLoadTimes;

                public int notifyPreLoadTimes;

                public int savePowerPreLoadTimes;

                public int mainPomePreLoadTimes;

                public int appLockPreLoadTimes;

                public int interstitialPreLoadTimes;

                public int screenLockPreLoadTimes;

                public int weatherPreLoadTimes;

                public int cpuInterstitialPreLoadTimes;

                /**
                 * An int like the others, and 0 unless set.
                 */
                public int privacy;

                @Override
                public String toString() {
                    return "RequestControl {'appLockTimer=" + appLockTimer + "'splashTimer=" + splashTimer
                            + "'splashRetryTimes=" + splashRetryTimes + "'interstitialRetryTimes="
                            + interstitialRetryTimes
                            + "'appLockRetryTimes=" + appLockRetryTimes + "'screenLockRetryTimes="
                            + screenLockRetryTimes + "'junkPreLoadTimes=" + junkPreLoadTimes
                            + "'boostPreLoadTimes=" + boostPreLoadTimes + "'antivirusPreLoadTimes="
                            + antivirusPreLoadTimes + "'cpuPreLoadTimes=" + cpuPreLoadTimes
                            + "'notifyPreloadTimes=" + notifyPreLoadTimes + "'savePowerPreLoadTimes="
                            + savePowerPreLoadTimes
                            + "'mainPomePreLoadTimes=" + mainPomePreLoadTimes + "'applockPreLoadTimes="
                            + appLockPreLoadTimes
                            + "'interstitialPreLoadTimes=" + interstitialPreLoadTimes
                            + "'screenLockPreLoadTimes=" + screenLockPreLoadTimes + "'weatherPreLoadTimes="
                            + weatherPreLoadTimes + "'cpuInterstitialPreLoadTimes=" + cpuInterstitialPreLoadTimes
                            + "'privacy=" + privacy + "'}";
                }
            }

            /**
             * One int per feature or placement. enableJunk sits among them, but toString prints it
             * last.
             */
            public static class CacheControl implements Serializable {
                public int junk;

                public int boost;

                public int antivirus;

                public int cpu;
                public int enableJunk;

                public int notify;

                public int screenLock;

                public int savePower;

                public int mainHome;
                public int splash;
                public int appLock;
                public int weather;
                public int pub;
                public int pubscreen;
                public int normalscreen;

                @Override
                public String toString() {
                    return "CacheControl {'junk =" + junk + "'boost =" + boost + "'antivirus =" + antivirus
                            + "'cpu =" + cpu
                            + "'notify =" + notify + "'screenLock =" + screenLock
                            + "'savePower =" + savePower + "'mainHome =" + mainHome + "'splash ="
                            + splash + "'appLock =" + appLock
                            + "'weather =" + weather + "'pub =" + pub + "'pubscreen ="
                            + pubscreen + "'normalscreen =" + normalscreen + "'enableJunk ="
                            + enableJunk + "'}";
                }
            }

            /**
             * Card-level values for each feature. All default to 0 except appLock.
             */
            public static class CardControl implements Serializable {
                public int junk;
                public int boost;
                public int antivirus;

                public int cpu;

                public int notify;

                public int savePower;
                /**
                 * Starts at 1, unlike every other int field in this file, which starts at 0. It
                 * keeps 1 unless something assigns a value.
                 */
                public int appLock = 1;

                public int appLockInterval;

                @Override
                public String toString() {
                    return "CardControl {'junk =" + junk + "'boost =" + boost + "'antivirus ="
                            + antivirus + "'cpu =" + cpu
                            + "'notify =" + notify + "'savePower =" + savePower
                            + "'appLock =" + appLock
                            + "'appLockInterval =" + appLockInterval + "'}";
                }
            }

            /**
             * Wraps a single int score. It is kept in its own class so it can be null when absent,
             * in the same way as the other groups.
             */
            public static class ScoreControl implements Serializable {
                public int score;

                @Override
                public String toString() {
                    return "ScoreControl{" +
                            "'score=" + score + "'}";
                }
            }

            /**
             * The labels here are the class names, not the field names; for example, score is
             * printed as ScoreControl.
             */
            @Override
            public String toString() {
                return "AdvertiseBean {'CommonSwitch=" + common + "'RequestControl=" +
                        requestControl + "'CacheControl=" + cacheControl + "'CardControl=" + cardControl +
                        "'ScoreControl=" + score + "'}";
            }
        }
    }
}
