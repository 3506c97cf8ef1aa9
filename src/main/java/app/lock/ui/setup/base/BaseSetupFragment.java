/*
 * Base fragment for the setup pages. It inflates the layout named by getLayoutId, calls initViews
 * and then initData once the view exists, and calls releaseResources on destroy. Subclasses fill
 * in those abstract steps and may override the attach and destroy hooks, and rootView and inflater
 * are kept as fields for them to use.
 */
package app.lock.ui.setup.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.smart.applock.module.ui.activity.base.PermissionResultListener;

public abstract class BaseSetupFragment extends Fragment {
    protected View rootView;
    protected LayoutInflater inflater;

    private PermissionResultListener permissionCallback;
    private String tagName;
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewFromLayout(int id) {
        return (T) rootView.findViewById(id);
    }

    protected View inflateLayout(int layoutId) {
        // Inflates with no parent, so the layout root gets no layout params from a container; the
        // fragment framework attaches the returned view.
        return inflater.inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        Context c = super.getContext();
        // Falls back to the activity when the base class returns no context.
        if (c == null) return getActivity();
        return c;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachedHook();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        // A rootView left from an earlier view creation is removed from the container's parent,
        // and each call then inflates a new view.
        if (container != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null && rootView != null) {
                parent.removeView(rootView);
            }
        }
        rootView = inflateLayout(getLayoutId());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyHook runs before releaseResources, and System.gc() only asks the runtime to run
        // a collection.
        onDestroyHook();
        releaseResources();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on only when a callback has been set.
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first so that initData can fill them in.
        initViews();
        initData();
    }

    /**
     * @return layout id of the fragment
     */
    protected abstract int getLayoutId();

    /**
     * init datas
     */
    protected abstract void initData();

    /**
     * init ui views
     */
    protected abstract void initViews();

    /**
     * release the ui resources and some other objects referenced by the fragment.
     * be called in onDestroy().
     */
    protected abstract void releaseResources();

    protected void onAttachedHook() {
    }

    protected void onDestroyHook() {
    }
}
