/*
 * Declares two animation mode constants, auto and anim, with no behavior.
 */
package com.smart.cleaner.main.view;

enum AbsDashScanHelper$ANIM_TYPE {
    auto,
    anim
}
