/*
 * Declares no members; ReLockModeRadioButton implements it as a type tag.
 */
package com.smart.applock.module.ui.widget;

public interface RadioModeMarker {

}
