/*
 * Lets a parent layout give its ViewRevealManager to code that animates a child's reveal.
 */
package com.smart.cleaner.junk.view.reveal;

public interface RevealViewGroup {
    ViewRevealManager getViewRevealManager();
}
