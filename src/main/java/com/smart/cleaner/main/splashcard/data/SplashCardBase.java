/*
 * Empty subclass that places SplashCardData among this package's card types.
 */
package com.smart.cleaner.main.splashcard.data;

public class SplashCardBase extends com.smart.cleaner.main.splash.factory.SplashCardData {
}
