package com.smart.applock.module.ui.window.locker;

import com.smart.applocklibrary.module.unlock.control.library.annotation.WindowType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an unlock window class with the password type it handles; readable at run time. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UnlockWindow {
    WindowType type();
}
