/*
 * Direction of a scroll: stopped, moving up or moving down.
 */
package com.smart.cleaner.junk.view;

public enum ScrollState {
    STOP, UP, DOWN
}
