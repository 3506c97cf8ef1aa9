/*
 * Card settings plus the list of clean items the card carries.
 */
package com.smart.cleaner.main.splashcard.data;

import com.smart.cleaner.provider.CleanItemSource;

import java.util.List;

public class SplashCardList extends SplashCardSettings {
    public List<CleanItemSource.CleanItem> items;
}
