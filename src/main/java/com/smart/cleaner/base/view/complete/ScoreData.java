/*
 * Holds display data for a score card: plain and spanned title and prompt, a colour id, an icon
 * id, and a score with its maximum. Each setter writes one field, except setTitleAndSpannedPrompt,
 * which writes two.
 */
package com.smart.cleaner.base.view.complete;

import android.text.SpannableStringBuilder;

import com.smart.cleaner.util.multitype.ItemModel;

public class ScoreData implements ItemModel {
    private CharSequence title;
    private CharSequence prompt;
    private int colorId;
    private int score;
    private int maxScore;
    private int iconId;
    private SpannableStringBuilder spannedTitle;

    private SpannableStringBuilder spannedPrompt;

    public int getColorId() {
        return colorId;
    }

    public CharSequence getPrompt() {
        return prompt;
    }

    public SpannableStringBuilder getSpannedTitle() {
        return spannedTitle;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getIconId() {
        return iconId;
    }

    public int getScore() {
        return score;
    }

    public CharSequence getTitle() {
        return title;
    }


    public SpannableStringBuilder getSpannedPrompt() {
        return spannedPrompt;
    }

    /**
     * Writes the title from the titleColor argument and the spanned prompt in one call; the plain
     * prompt and the spanned title are left unchanged.
     */
    public void setTitleAndSpannedPrompt(CharSequence titleColor, SpannableStringBuilder spannedPrompt) {
        this.spannedPrompt = spannedPrompt;
        this.title = titleColor;
    }

    public void setMaxScore(int score) {
        this.maxScore = score;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Sets prompt to the empty string whatever value is passed in.
     */
    public void clearPrompt(CharSequence prompt) {
        this.prompt = "";
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
