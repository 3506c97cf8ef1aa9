/*
 * Empty abstract base that SplashPageFactory extends; it declares no members.
 */
package com.smart.cleaner.main.splash.factory;

public abstract class CardCreatorBase {
    public CardCreatorBase() {
    }
}
