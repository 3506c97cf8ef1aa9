package com.smart.cleaner.whitelist;

/**
 * garbage 处理 之 过滤
 */
public interface Filter<T> {

    /**
     * 是否过滤
     *
     * @param t 目标
     * @return true 过滤
     */
    boolean accept(T t);

}
