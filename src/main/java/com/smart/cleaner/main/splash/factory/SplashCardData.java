package com.smart.cleaner.main.splash.factory;

/**
 * What the splash and home card factories need of a card: its type and number, and the values it
 * reports. The card data classes (SplashCardBase and its subclasses) are of this kind.
 */
public class SplashCardData {
    public String mCardType;
    public String mCardNumber;
    public String mReportPage;
    public String mReportAction;
    public String mReportContent;
    public String mReportContent1;
}
