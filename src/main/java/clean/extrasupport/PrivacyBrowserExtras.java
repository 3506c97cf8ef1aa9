package clean.extrasupport;

/**
 * Report events of the private browser. BrowserEvent is the event written in
 * PrivacyBrowserExtras$BrowserEvent, reached under its nested name.
 */
public class PrivacyBrowserExtras {

    public static class BrowserEvent extends PrivacyBrowserExtras$BrowserEvent {
        public BrowserEvent(String entry, String action, String usertype, String password, String valuesize,
                            String keywords, String url, String name, String entry1) {
            super(entry, action, usertype, password, valuesize, keywords, url, name, entry1);
        }
    }
}
