package com.smart.cleaner.main.splashcard.data;

/**
 * Shared card fields. This class is not Serializable, so Serializable subclasses lose these values
 * when serialized.
 */
public class SplashCardBase {
    public String mCardType;
    public String mCardNumber;
    public String mReportPage;
    public String mReportAction;
    public String mReportContent;
    public String mReportContent1;
}
