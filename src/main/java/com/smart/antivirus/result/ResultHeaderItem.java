/*
 * Derives the result header's title, description, status icon and colors from the scan outcome.
 * isSafe and safeDealCount are fixed at construction; the counts and flags are public fields that
 * callers set. Each getter recomputes its value and caches it in a field. For an unsafe result
 * with zero danger and warning counts, the getters return the cached value instead, which is null
 * or 0 if never set. bindView writes the description to a TextView, as plain text on the first
 * call and with its digits highlighted on every later call.
 */
package com.smart.antivirus.result;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.smart.antivirus.ColorIds;
import com.smart.cleaner.boost.color.DrawableIds;
import com.smart.antivirus.StringResourceIds;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.multitype.ItemModel;

import java.util.ArrayList;

public class ResultHeaderItem implements ItemModel {
    private String description;
    private String title;

    private int statusRes;
    private int bgColor;
    private int statusColor;
    public int warningCount;
    public int dangerCount;

    private boolean firstBind = true;
    /**
     * Holds the strings 0 through 9, filled in the constructor, and is used to test each
     * description character for being a digit.
     */
    private ArrayList<String> digits = new ArrayList<>();
    private final boolean isSafe;
    private int titleColor;
    private final int safeDealCount;

    /**
     * -1 means no count was supplied; only a positive value switches the safe description to the
     * scanned-file text.
     */
    public int scannedFileCount = -1;
    public boolean isRecommend;
    public boolean hasUndealt;

    public ResultHeaderItem(boolean isSafe,int safeDealCount) {
        for (int i = 0; i < 10; i++) {
            digits.add(i + "");
        }
        this.isSafe = isSafe;
        this.safeDealCount=safeDealCount;
    }

    private String buildDescription() {
        if (isSafe) {
            // Safe descriptions prefer the scanned file count, then the number of items dealt
            // with, then a generic safe text.
            if (scannedFileCount > 0) {
                description = ResourceUtil.getString(StringResourceIds.antivirus_scan_file_number, scannedFileCount + "");
            } else {
                if(safeDealCount>0){
                    description= ResourceUtil.getString(StringResourceIds.antivirus_result_safe_head_deal_des, safeDealCount);
                }else {
                    description = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_result_safe_head_des);
                }
            }
        } else {
            // In recommend mode the text is stored in title rather than description and returned
            // at once.
            if(isRecommend){
                title=ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_recommend_file_scan);
                return title;
            }else {
                // The count shown is danger plus warning, so 2 and 3 give 5; "issues" in the
                // formatted text becomes "issue(s)" so the wording fits any count.
                description = ResourceUtil.getString(StringResourceIds.antivirus_title_desc, dangerCount + warningCount);
                if (description.contains("issues")) {
                    description = description.replace("issues", "issue(s)");
                }
            }

        }
        return description;
    }

    public void bindView(TextView tvDes) {
        String newDescription = buildDescription();
        // The first bind shows plain text; every later bind goes through appendColoredText with a
        // status color.
        if (firstBind) {
            firstBind = false;
            tvDes.setText(newDescription);
        } else {
            int green = Color.parseColor("#00bb77");
            int yellow = Color.parseColor("#E1B171");
            int red=Color.parseColor("#FB5D58");
            if (isSafe) {
                statusColor = green;
            } else {
                // Danger outranks warning; an unsafe result with both counts zero keeps the
                // previous statusColor, which starts at 0.
                if (dangerCount > 0) {
                    statusColor =  red;
                } else if (warningCount > 0) {
                    statusColor =  yellow;
                }
            }
            appendColoredText(newDescription, statusColor, tvDes);
        }
    }

    public int getStatusRes() {

        // Recommend mode uses the safe icon even though isSafe is false.
        if (isSafe||isRecommend) {
            statusRes = DrawableIds.antivirus_safe;
        } else {

            if (dangerCount < 1 && warningCount < 1) {
                return statusRes;
            }

            if (dangerCount > 0) {
                statusRes = DrawableIds.antivirus_danger;
            } else {
                statusRes = DrawableIds.antivirus_danger;
            }
        }
        return statusRes;
    }

    public String getTitle() {

        if (isSafe) {
            title = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_result_safe_head_title);
        }else if(isRecommend){
            title=ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_result_safe_head_title);
        } else {
            if (warningCount < 1 && dangerCount < 1) {
                return title;
            }

            // Title priority for unsafe results: undealt danger first, then any danger, then
            // warnings only.
            if (hasUndealt && dangerCount > 0) {
                title = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_result_danger_nodeal_head_title);
            } else {
                if (dangerCount > 0) {
                    title = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_danger);
                } else {
                    title = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_result_danger_head_title);
                }
            }
        }
        return title;
    }

    public int getTitleColor() {

        // Safe or recommend picks one fixed color; otherwise danger outranks warning.
        if (isSafe || isRecommend) {
            titleColor = Color.parseColor("#00bb77");
        } else {
            if (warningCount < 1 && dangerCount < 1) {
                return titleColor;
            }

            if (dangerCount > 0) {
                titleColor = Color.parseColor("#FB5D58");
            } else {
                titleColor = Color.parseColor("#E1B171");
            }
        }
        return titleColor;
    }

    // highlights every digit of the text in the given color and a larger size
    private void appendColoredText(String text, int color, TextView textView) {
        // Null or empty text leaves the view unchanged.
        if (text == null || text.length() == 0) {
            return;
        }
        // Clears the view, then appends one character at a time; digits get the color and an 18 dp
        // size span, so "12 files" highlights 1 and 2 and leaves the rest plain.
        textView.setText("");
        for (int i = 0; i < text.length(); i++) {
            String char_i = text.charAt(i) + "";
            CharSequence string;
            if (digits.contains(char_i.toString())) {
                SpannableString spannableString = new SpannableString(char_i);
                spannableString.setSpan(new ForegroundColorSpan(color), 0, char_i.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, char_i.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string = spannableString;
            } else {
                string = char_i;
            }
            textView.append(string);
        }
    }

    public int getBgColor() {
        if (isSafe || isRecommend) {
            bgColor = ResourceUtil.getColor(ColorIds.result_head_bg_color);
        } else {
            if (warningCount < 1 && dangerCount < 1) {
                return bgColor;
            }

            if (dangerCount > 0) {
                bgColor = ResourceUtil.getColor(ColorIds.result_head_bg_color);
            } else {
                bgColor = ResourceUtil.getColor(ColorIds.result_head_bg_color);
            }
        }
        return bgColor;
    }
}
