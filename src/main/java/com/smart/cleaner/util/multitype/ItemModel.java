package com.smart.cleaner.util.multitype;

/**
 * 数据Model
 */
public interface ItemModel {
}
