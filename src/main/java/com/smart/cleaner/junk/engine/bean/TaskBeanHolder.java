package com.smart.cleaner.junk.engine.bean;

/**
 * The target of a scan or clean task step: the bean it handled and whether handling it failed.
 */
public class TaskBeanHolder {
    private final BaseJunkBean bean;
    private boolean failed;

    public TaskBeanHolder(BaseJunkBean bean) {
        this.bean = bean;
    }

    public TaskBeanHolder(BaseJunkBean bean, boolean failed) {
        this.bean = bean;
        this.failed = failed;
    }

    public BaseJunkBean getBean() {
        return bean;
    }

    public boolean isFailed() {
        return failed;
    }

}
