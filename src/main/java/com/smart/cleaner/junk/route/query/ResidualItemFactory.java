/*
 * Builds a ResidualItem for a directory name. The item gets a fresh ItemQuery as detail, the
 * category stored as its language, and a ResidualInfo carrying the path as inner data.
 */
package com.smart.cleaner.junk.route.query;

import android.text.TextUtils;

import com.smart.cleaner.junk.route.query.ResidualQuery.ResidualInfo;

import cloud.junk.api.CloudQuery.ItemQuery;
import com.smart.cleaner.base.db.residual.ResidualItem;

public class ResidualItemFactory {
    public static ResidualItem createItem(String input, String category) {
        ResidualItem item = new ResidualItem();
        ResidualInfo info = createInfo(input);

        item.detail = new ItemQuery();
        item.language = category;
        item.innerData = info;
        item.dirName = input;
        return item;
    }

    private static ResidualInfo createInfo(String value) {
        // An empty or null name yields no ResidualInfo, so the item's innerData is null.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            ResidualInfo info = new ResidualInfo();
            info.path = value;
            return info;
        }
    }

    public interface RouteMatcher {
    }
}
