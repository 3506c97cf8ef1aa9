/*
 * Empty abstract base that SplashCardFactory extends; it declares no members.
 */
package com.smart.cleaner.main.splash.factory;

public abstract class CardFactoryBase {
    public CardFactoryBase() {
    }
}
