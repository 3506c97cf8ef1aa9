package com.smart.cleaner.base.view.complete;

/**
 * 列表项的标记接口
 */
public interface ItemMarker {
}
