package com.smart.cleaner.boost.scan;

import android.content.Context;

/**
 * 管理器子任务基类
 */
public abstract class BaseTask<T extends TaskConfig> {
    protected T config;
    protected Context context;

    /**
     * Context and config are held as given, and subclasses read both directly, including during
     * their own construction.
     */
    public BaseTask(Context context, T config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Progress listener of the junk scan tasks, which are built without context and config.
     */
    protected com.smart.cleaner.junk.config.ProgressListener listener;

    protected BaseTask() {
        this(com.smart.mig.commonframework.base.BaseApplication.getContext(), null);
    }

    public void setListener(com.smart.cleaner.junk.config.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 返回任务是否启用
     */
    public boolean isEnabled() {
        // Reads config on every call; a task built without a config counts as enabled.
        return config == null || config.enabled;
    }

    /**
     * 任务事件监听接口
     */
    public interface TaskListener {
        /**
         * 任务开始时调用
         */
        public void onStart();

        /**
         * 扫描过程中，任务得到了一个新项
         *
         * @param item 新扫描到的项
         */
        public void onItem(Object item);

        /**
         * 当结果开始准备时调用，表示任务即将结束,可以处理一些收尾工作
         *
         * @param result 任务结果
         */
        public void onPrepared(Object result);

        /**
         * 任务结束时调用
         *
         * @param result 任务结果
         */
        public void onComplete(Object result);
    }

    /**
     * 返回任务类型，唯一标记某一个任务
     */
    public int getType() {
        return 0;
    }

    /**
     * 运行该任务
     *
     * @param listener 任务事件监听器
     */
    public void run(TaskListener listener) {
        // Junk scan steps run their own scan between the start and complete events.
        if (listener != null) {
            listener.onStart();
        }
        if (this instanceof com.smart.cleaner.base.task.Task) {
            ((com.smart.cleaner.base.task.Task) this).scan(null);
        }
        if (listener != null) {
            listener.onComplete(null);
        }
    }
}
