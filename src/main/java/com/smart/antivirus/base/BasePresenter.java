/*
 * Presenter base that holds its view only through a weak reference. Callers set the view, fetch it
 * with a null check (it may be collected at any time), and detach it when done.
 */
package com.smart.antivirus.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private WeakReference<V> view;

    public void setView(V view) {
        this.view = new WeakReference<V>(view);
    }

    public V getView() {
        return view == null ? null : view.get();
    }

    public boolean hasView() {
        boolean result = false;
        try {
            result = view != null && view.get() != null;
        } catch (Exception e) {
        }
        return result;
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }
}
