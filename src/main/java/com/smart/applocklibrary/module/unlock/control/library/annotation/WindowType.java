package com.smart.applocklibrary.module.unlock.control.library.annotation;

/** Which kind of password an unlock window asks for. */
public enum WindowType {
    PatternType,
    PinType
}
