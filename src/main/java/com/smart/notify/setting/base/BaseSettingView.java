/*
 * Serves as the base for setting pages, holding the context, the root view and an enabled flag
 * that subclasses read and that defaults to true. Its constructor calls the abstract createView,
 * so a subclass's createView runs before that subclass's own field initializers and constructor
 * body. It must therefore rely only on the context.
 */
package com.smart.notify.setting.base;

import android.content.Context;
import android.view.View;

import com.smart.notify.data.model.Interception;
import com.smart.notify.setting.NotifyAdapter;
import com.smart.notify.setting.NotifySettingView;

import java.util.List;

public abstract class BaseSettingView {
    protected Context context;
    protected View rootView;

    protected boolean enabled = true;

    public abstract View createView();

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public BaseSettingView(Context context) {
        this.context = context;
        rootView = createView();
    }

    public abstract void setChangeListener(NotifySettingView.ChangeListener changeListener);


    public abstract List<Interception> getInterceptions();

    public View getRootView() {
        return rootView;
    }

    public abstract void setToggleListener(NotifyAdapter.ToggleListener mToggleListener);

    public abstract void setInterceptions(List<Interception> interceptions);
}
