/*
 * Analytics event for private browsing that holds nine strings given at construction. toBundle
 * writes a fixed eventname of "space_PrivateBrowsing" with putString, then each field through
 * ReportEvent's putExtra under a key equal to the field's name. The fields are private, are set
 * only in the constructor and are read only by toBundle.
 */
package clean.extrasupport;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

public class PrivacyBrowserExtras$BrowserEvent extends ReportEvent {
        private String entry;
        private String action;
        private String usertype;
        private String password;
        private String valuesize;
        private String keywords;
        private String url;
        private String name;
        private String entry1;

        /**
         * Arguments map to fields by position. Swapping two strings still compiles but sends the
         * values under the wrong keys.
         */
        public PrivacyBrowserExtras$BrowserEvent(String entry, String action, String usertype, String password, String valuesize, String keywords, String url, String name, String entry1) {
            this.entry = entry;
            this.action = action;
            this.usertype = usertype;
            this.password = password;
            this.valuesize = valuesize;
            this.keywords = keywords;
            this.url = url;
            this.name = name;
            this.entry1 = entry1;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // eventname is written directly; how putExtra handles null field values is decided by
            // ReportEvent.
            bundle.putString("eventname", "space_PrivateBrowsing");
            putExtra(bundle, "entry", this.entry);
            putExtra(bundle, "action", this.action);
            putExtra(bundle, "usertype", this.usertype);
            putExtra(bundle, "password", this.password);
            putExtra(bundle, "valuesize", this.valuesize);
            putExtra(bundle, "keywords", this.keywords);
            putExtra(bundle, "url", this.url);
            putExtra(bundle, "name", this.name);
            putExtra(bundle, "entry1", this.entry1);
            return bundle;
        }
    }
