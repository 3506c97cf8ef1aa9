/*
 * Lets callers react only to an animator's end by registering a listener whose other callbacks do
 * nothing.
 */
package com.smart.cleaner.boost.animation

import android.animation.Animator

fun Animator.onEnd(action: (animator: Animator) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // Android also calls this after cancel(), so the action runs for cancelled animators too.
        override fun onAnimationEnd(animation: Animator) = action(animation)

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
}
