package antivirus.engine.virus.text.mapping;

import android.content.Context;
import android.text.TextUtils;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the description and suggestion codes of a scan result ("1,4" - numbers separated by
 * commas, semicolons or spaces) into string resource ids: code N of a description is the string
 * "antivirus_virus_desc_N", of a suggestion "antivirus_virus_suggest_N". Codes with no string are
 * left out. Empty text gives null, so callers keep the text as it is.
 */
public final class VirusTextMapper {

    public static final String DESC_PREFIX = "antivirus_virus_desc_";
    public static final String SUGGEST_PREFIX = "antivirus_virus_suggest_";

    private VirusTextMapper() {
    }

    public static List<Integer> toDescriptionResIds(Context context, String text) {
        return map(context, text, DESC_PREFIX);
    }

    public static List<Integer> toSuggestResIds(String text) {
        return map(BaseApplication.getContext(), text, SUGGEST_PREFIX);
    }

    static List<Integer> map(Context context, String text, String prefix) {
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String code : text.split("[,;\\s]+")) {
            code = code.trim();
            if (code.isEmpty() || !code.matches("\\d+")) {
                continue;
            }
            int id = context.getResources().getIdentifier(prefix + Integer.parseInt(code), "string",
                    context.getPackageName());
            if (id != 0) {
                ids.add(id);
            }
        }
        return ids;
    }
}
