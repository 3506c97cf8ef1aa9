/*
 * Empty marker interface that a view implements so it can pair with a presenter.
 */
package com.smart.antivirus.base;

public interface MvpView {
}
