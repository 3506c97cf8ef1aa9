package app.permission2;

/**
 * 权限回调标记接口
 */
public interface PermissionCallback {
}
