/*
 * Holds cloud-supplied wording for several feature screens. Six sections share
 * WordingAuthorizationBean, which has a switch string and up to three content texts, while
 * uninstall uses its own tips type. Texts are stored as given with no fallback, so a missing
 * section is null and callers need their own defaults.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class CloudControlWordingBean implements Serializable {

    public WordingAuthorizationBean authorization;

    public WordingAuthorizationBean speed;

    public WordingAuthorizationBean autoClean;

    public WordingAuthorizationBean autoBoost;

    public WordingAuthorizationBean superBoost;

    public WordingAuthorizationBean notifyBan;

    public WordingUninstallTipsBean uninstall;

    @Override
    public String toString() {
        return "CloudControlWordingBean{" +
                "authorization=" + authorization +
                ", speed=" + speed +
                ", autoClean=" + autoClean +
                ", autoBoost=" + autoBoost +
                ", superBoost=" + superBoost +
                ", notifyBan=" + notifyBan +
                '}';
    }

    /**
     * wordingSwitch is a raw string with no helper to read it, unlike the "0"-means-on helpers in
     * the rubbish and setting beans.
     */
    public static class WordingAuthorizationBean implements Serializable {

        public String wordingSwitch;
        public String content;
        public String contentTwo;
        public String contentThree;

        @Override
        public String toString() {
            return "WordingAuthorizationBean{" +
                    "wordingSwitch='" + wordingSwitch + '\'' +
                    ", content='" + content + '\'' +
                    ", contentTwo='" + contentTwo + '\'' +
                    ", contentTwo='" + contentThree + '\'' +
                    '}';
        }
    }
}
