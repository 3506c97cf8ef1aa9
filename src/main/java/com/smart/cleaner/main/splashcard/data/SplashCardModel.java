/*
 * Serializable model of one splash card: the title, feature text, button label, image value and
 * partner content. toString prints the text fields and the inherited mCardNumber but leaves out
 * mImage. All fields are public and unset until a caller fills them in.
 */
package com.smart.cleaner.main.splashcard.data;

import java.io.Serializable;

public class SplashCardModel extends SplashCardBase implements Serializable {
    public CharSequence mTitle;
    public CharSequence mFeatureName;
    public CharSequence mFeatureIntroduceFirst;
    public CharSequence mFeatureIntroduceSeconde;
    public CharSequence mFeatureIntroduceThird;
    public CharSequence mButtonText;

    /**
     * Int image value, which is the one field not printed by toString.
     */
    public int mImage;
    public CharSequence mPartnerContent;

    @Override
    public String toString() {
        return "SplashCardModel{" +
                "mTitle=" + mTitle +
                ", mFeatureName=" + mFeatureName +
                ", mFeatureIntroduceFirst=" + mFeatureIntroduceFirst +
                ", mFeatureIntroduceSeconde=" + mFeatureIntroduceSeconde +
                ", mFeatureIntroduceThird=" + mFeatureIntroduceThird +
                ", mButtonText=" + mButtonText +
                ", mCardNumber=" + mCardNumber +
                ", mPartnerContent=" + mPartnerContent +
                '}';
    }
}
