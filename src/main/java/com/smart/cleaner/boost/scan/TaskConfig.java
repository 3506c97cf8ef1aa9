package com.smart.cleaner.boost.scan;

/**
 * 任务配置信息基类
 */
public class TaskConfig {
	/**
	 * 任务是否可用
	 */
	public boolean enabled = false;
}
