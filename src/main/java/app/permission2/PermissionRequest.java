/*
 * Requests one or several Android runtime permissions as a chain node and lets the next node run
 * only once they are granted. When the child executes, it calls isPending on this node, which
 * checks every permission. If one is missing and requests are allowed, it asks the Activity to
 * request them and returns true, so the child stops. The result comes back through
 * onRequestPermissionsResult: a grant calls doAction, which re-executes the child, and a denial
 * reaches the child as onDenied or onAlwaysDenied. Example: node A (camera) has child B; B.execute
 * sees A pending and stops, and after the grant B.execute runs again and proceeds.
 */
package app.permission2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.deviceinfo.AppConfig;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;

/**
 * 权限申请节点
 */
public class PermissionRequest extends PermissionNode implements PermissionCallback {
    public Context context;
    private String permission;
    private String [] permissions;
    private int requestCode;
    private boolean multiple;
    public boolean allowRequest = true;
    private ArrayList<PermissionCallback> listeners;
    private ArrayList<PermissionCallback> pendingListeners;

    public PermissionRequest(Activity context, String permission) {
        this(context, permission, null);
    }
    public PermissionRequest(Activity context, String[] permissions) {
        this(context, permissions, null);
    }
    public PermissionRequest(Activity context, String permission, PermissionNode parent) {
        super(context, parent);
        this.context = context;
        this.permission = permission;
        listeners = new ArrayList<>();
        pendingListeners = new ArrayList<>();
        if(TextUtils.isEmpty(permission)){
            requestCode=0;
        }else {
            // The request code is the absolute value of the permission string's hash, e.g. a hash
            // of -42 gives 42; an empty permission gives 0, which makes isPending report not
            // pending.
            requestCode=Math.abs(permission.hashCode());
        }
        multiple=false;
    }
    public PermissionRequest(Activity context, String[] permissions, PermissionNode parent) {
        super(context, parent);
        this.context = context;
        this.permissions = permissions;
        listeners = new ArrayList<>();
        pendingListeners = new ArrayList<>();
        // The first element is read directly, so an empty array fails here with an exception; for
        // several permissions the code comes from the array object's own hashCode.
        if(TextUtils.isEmpty(permissions[0])){
            requestCode=0;
        }else {
            requestCode=Math.abs(permissions.hashCode());
        }
        multiple=true;
    }


    @Override
    public void doAction() {
        // Running this node only passes control to the child; the permission check itself happens
        // when the child calls isPending on this node.
        dispatchToChild();
    }

    private Activity getActivity() {
        if(context != null && context instanceof Activity){
            return (Activity)context;
        }
        else{
            return null;
        }
    }

    /**
     * 添加当前节点的权限事件监听器
     */
    public void addListener(PermissionCallback listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void addPendingListener(PermissionCallback listener) {
        if (listeners != null) {
            if (pendingListeners != null) {
                pendingListeners.add(listener);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isPending() {
        if(DebugFlag.isEnabled()){
            Logger2.log("IPermissionAction", "interrupt！");
        }
        // A zero request code marks an empty permission, which never blocks the chain.
        if(requestCode==0){
            return false;
        }
        // Below Android 6.0 (API 23) permissions are granted at install time, so nothing is
        // pending.
        if (SdkVersion.getSdkVersion() < Build.VERSION_CODES.M) {
            return false;
        }
        // Every requested permission is checked; any one missing makes the node pending.
        int checkSelfPermission = PackageManager.PERMISSION_GRANTED;
        for (String p : multiple ? permissions : new String[]{permission}) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                checkSelfPermission = PackageManager.PERMISSION_DENIED;
            }
        }
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {//已有权限 不需要申请
            return false;
        } else {
            if (getActivity() == null) {
                if(DebugFlag.isEnabled()) {
                    Logger2.log("IPermissionAction", "PERMISSION_DENIED LScreenManager.getInstance().getActivity() == null");
                }
            }

            if(DebugFlag.isEnabled()) {
                Logger2.log("IPermissionAction", "" + allowRequest);
            }

            // The node reports pending even when requests are turned off, so the child stays
            // blocked and no dialog is shown.
            if (allowRequest) {
                if(DebugFlag.isEnabled()) Logger2.log("IPermissionAction", "没有相应权限,申请权限！");
                try{
                    // The result arrives later in onRequestPermissionsResult with this same
                    // request code; if the Activity throws ActivityNotFoundException, the node is
                    // treated as not pending.
                    getActivity().requestPermissions(multiple? permissions:new String[]{permission}, requestCode);
                }catch (ActivityNotFoundException e){
                    return false;
                }
                addListener(this);
            } else if(DebugFlag.isEnabled()) {
                Logger2.log("IPermissionAction", "没有相应权限,系统设置不去申请权限！");
            }

            return true;
        }

    }


    protected void onPermissionAlwaysDenied(){
        if(DebugFlag.isEnabled()){
            Logger2.log("IPermissionAction", (multiple ? permissions[0] :permission) + " permissionAlwaysDenied");
        }
        // With no child the denial reaches no one, and test builds throw a RuntimeException
        // instead.
        if (getChild() == null){
            if(AppConfig.isTest()) {
                throw new RuntimeException("getChild() == null");
            }
        } else
            getChild().onAlwaysDenied();

    }
    protected void onPermissionDenied() {

        if(DebugFlag.isEnabled()){
            Logger2.log("IPermissionAction", (multiple ? permissions[0] :permission) + " permissionDenied");
        }

        if (getChild() == null){
            if(AppConfig.isTest()) {
                throw new RuntimeException("getChild() == null");
            }
        }
        else
            getChild().onDenied();

    }

    public void setAllowRequest(boolean allow) {
        allowRequest = allow;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (DebugFlag.isEnabled()){
            Logger2.log("IPermissionAction", "得到系统反馈申请权限结果" + requestCode);
        }

        // Results with another request code are ignored, and only the first permission and first
        // grant result are compared, so with several permissions a grant of the first one is
        // enough to continue.
        if(requestCode==this.requestCode){
            addPendingListener(this);
            if (permissions != null && permissions.length > 0) {
                if (this.multiple? this.permissions[0].equals(permissions[0]) : this.permission.equals(permissions[0])) {
                    if(grantResults != null && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        if (DebugFlag.isEnabled()){
                            Logger2.log("IPermissionAction", permissions[0] + "获取到系统权限回调");
                        }
                        // On a grant, doAction re-executes the child, whose isPending check on
                        // this node now passes.
                        doAction();
                        return;
                    }else if(grantResults != null && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_DENIED){
                        if (DebugFlag.isEnabled()){
                            Logger2.log("IPermissionAction", permissions[0] + "未获取到系统权限回调");
                        }
                        // If the system would still show a rationale, the user denied once and can
                        // be asked again; otherwise the user chose not to be asked again, so the
                        // child gets onAlwaysDenied.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, this.multiple? this.permissions[0]: this.permission)){
                           onPermissionDenied();
                        }else {
                            onPermissionAlwaysDenied();
                        }
                        return;
                    }
                }
            }
        }

    }
}
