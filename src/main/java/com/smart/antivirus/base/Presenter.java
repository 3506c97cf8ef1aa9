/*
 * Empty marker interface that types a presenter by the view it drives.
 */
package com.smart.antivirus.base;

public interface Presenter<V extends MvpView> {
}
