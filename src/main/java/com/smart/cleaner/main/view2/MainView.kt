/*
 * Marker interface passed to MainPresenter; it declares no members.
 */
package com.smart.cleaner.main.view2

interface MainView {
}
