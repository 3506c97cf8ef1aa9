/*
 * Hosts a CleanAnimaFlameView in one of two places and keeps the rest of the cleaning flow unaware
 * of which was chosen. show either wraps the view in an inflated toolbar layout handed to
 * JunkFloatWindowManager, or adds it full-size to the activity's root FrameLayout, and records the
 * choice in addToWindow. dismiss and startCleanEndAnimation read that flag to undo or time things
 * the matching way, so show is expected to run before them. Most interface calls are forwarded
 * straight to the wrapped view. setComplishCallback inserts a layer that turns clean completion
 * into the end animation and dismisses after reporting the final size.
 */
package com.smart.cleaner.junk.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.junk.JunkFloatWindowManager;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.setting.control.bean.CloudControlCleaningRulesBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DensityUtils;

import java.util.List;

public class CleanAnimationProxy implements ICleanAnimView {
    private  CleanAnimaFlameView cleanAnimViewImpl;
    private FrameLayout rootLayout;
    private final JunkFloatWindowManager junkFloatViewMgr;
    private final LayoutInflater layoutInflater;
    /**
     * Fixed at construction; besides being reported by isCacheHasPermission, it decides whether
     * the constructor's timeout is replaced by the cloud rule value.
     */
    private final boolean mIsCacheHasPermission;
    private boolean show;
    /**
     * Set by show and read by dismiss and startCleanEndAnimation, so it must reflect the hosting
     * mode that show actually used.
     */
    private volatile  boolean addToWindow;
    private Handler mUIHandler;

    /**
     * The timeout argument only holds when isCacheHasPermission is false; otherwise the
     * cloud-cached authorization.longestTime replaces it straight after the view is built.
     */
    public CleanAnimationProxy(Activity activity, FrameLayout rootLayout,
         long timeout,
         boolean isCacheHasPermission) {
        this.rootLayout = rootLayout;
        this.layoutInflater=LayoutInflater.from(activity);
        junkFloatViewMgr=JunkFloatWindowManager.getInstance(activity);
        this.cleanAnimViewImpl=new CleanAnimaFlameView(activity,timeout,isCacheHasPermission);
        mIsCacheHasPermission=isCacheHasPermission;
        CloudControlCleaningRulesBean cleaningRulesBean = CloudControlCache.getInstance().getCleaningRulesBean();
        if(isCacheHasPermission){
            cleanAnimViewImpl.setTimeout(cleaningRulesBean.authorization.longestTime);
        }
    }

    /**
     * Both branches run the wrapped view's end animation on the main looper, but delayTime only
     * applies in floating-window mode; in root-layout mode it runs on the next loop pass. With the
     * 1000/200 values from setComplishCallback, a floating window waits one second and then plays
     * a 200 ms end animation.
     */
    private void startCleanEndAnimation(long delayTime,long animLength){
        if (addToWindow&&junkFloatViewMgr!=null) {
            getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cleanAnimViewImpl.startCleanEndAnimation(animLength);
                }
            },delayTime);
        } else {
            getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    cleanAnimViewImpl.startCleanEndAnimation(animLength);
                }
            });
        }
    }
    @Override
    public void cleanEnd() {
      cleanAnimViewImpl.cleanEnd();
    }

    @Override
    public void clearJunkChildTypeQueue() {
        cleanAnimViewImpl.clearJunkChildTypeQueue();
    }

    @Override
    public void dismiss() {
        // In window mode the float window is hidden and the animation view is detached from the
        // inflated menu layout. Otherwise it is simply removed from rootLayout. show is cleared in
        // both cases.
        if(addToWindow&&junkFloatViewMgr!=null){
            junkFloatViewMgr.hide();
            // Detaching matters because a later show adds the same view instance again, and
            // ViewGroup.addView throws if the child still has a parent.
            if(cleanAnimViewImpl.getParent() instanceof ViewGroup){
                ((ViewGroup) cleanAnimViewImpl.getParent()).removeView(cleanAnimViewImpl);
            }
            // Resetting here makes a second dismiss take the root-layout branch, where removing a
            // view that is not a child is harmless.
            addToWindow=false;
        }else if(rootLayout!=null&&cleanAnimViewImpl!=null){
            rootLayout.removeView(cleanAnimViewImpl);
        }
        show=false;
    }

    /**
     * Created lazily on first use and bound to the main looper, so runnables posted from any
     * thread touch the view on the UI thread.
     */
    public Handler getUIHandler() {
        if(mUIHandler==null){
            mUIHandler=new Handler(Looper.getMainLooper());
        }
        return  mUIHandler;
    }

    @Override
    public boolean isAddToWindow() {
        return addToWindow;
    }

    @Override
    public boolean isCacheHasPermission() {
        return mIsCacheHasPermission;
    }

    @Override
    public boolean isShow() {
        return show;
    }

    @Override
    public void setComplishCallback(final CleanAnimaFlameView.AnimEndCallback cb) {
        // The caller's callback is not passed through as-is. onCleanFinish is swallowed and
        // replaced by the delayed end animation. onCleanAnimaFinish reports the size first and
        // then dismisses. onTimeOut is only forwarded and leaves the view shown. A null cb is
        // tolerated in both forwarding paths.
        cleanAnimViewImpl.setComplishCallback(new CleanAnimaFlameView.AnimEndCallback() {
            @Override
            public void onCleanFinish() {
                startCleanEndAnimation(1000,200);
            }
            @Override
            public void onCleanAnimaFinish(long allCleanSize) {
                if(cb!=null) {
                    cb.onCleanAnimaFinish(allCleanSize);
                }
                dismiss();
            }

            @Override
            public void onTimeOut() {
                if(cb!=null){
                    cb.onTimeOut();
                }
            }
        });
    }

    @Override
    public void setJunkCheckSize(long size) {
        if(cleanAnimViewImpl!=null){
            cleanAnimViewImpl.setJunkCheckSize(size);
        }
    }

    @Override
    public void setJunkChildTypeList(List<JunkChildItem> junkChildTypeList) {
        cleanAnimViewImpl.setJunkChildTypeList(junkChildTypeList);
    }

    @Override
    public void setTimeout(long mTimeout) {
        cleanAnimViewImpl.setTimeout(mTimeout);
    }

    @Override
    public void setViewList(int childTpye) {
        cleanAnimViewImpl.setViewList(childTpye);
    }

    @Override
    public void show(boolean addToWindow, Drawable drawable) {
        this.addToWindow=addToWindow;
        if(addToWindow&&junkFloatViewMgr!=null) {
            // The layout is inflated with no parent, and the wrapped view is appended as its last
            // child below the toolbar before the whole tree is handed to the float window manager.
            ViewGroup menuView = (ViewGroup) layoutInflater.inflate(JunkLayoutRes.junk_clean_window_view, null);
            // Top padding equal to the status bar height keeps the toolbar from sitting under the
            // status bar in the overlay.
            menuView.setPadding(0, DensityUtils.getStatusBarHeight(),0,0);
            Toolbar toolbar= menuView.findViewById(JunkViewIds.toolbar);
            toolbar.setTitle(StringResourceIds.junk_title_activity_junk);
            toolbar.setNavigationIcon(drawable);
            menuView.addView(cleanAnimViewImpl);
            junkFloatViewMgr.show(menuView);
        }else{
            // Match-parent parameters make the animation cover the whole root FrameLayout in the
            // in-activity mode.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            cleanAnimViewImpl.setLayoutParams(layoutParams);
            rootLayout.addView(cleanAnimViewImpl);
        }
        show=true;
    }

    @Override
    public void startCleanAnimation(int junkline) {
        cleanAnimViewImpl.startCleanAnimation(junkline);
    }

    @Override
    public void setViewList(List<ImageView> mList) {
        cleanAnimViewImpl.setViewList(mList);
    }
}
