/*
 * A permission request node with a text tag whose denial handling passes the denial to the base
 * class only while requests are allowed.
 */
package app.permission2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public class ViewPermissionRequest extends PermissionRequest {
	private Handler handler=new Handler();
	public ViewPermissionRequest(Activity context,View view, String permission) {
		super(context, permission);
	}
	public ViewPermissionRequest(Activity context,View view, String[] permissions) {
		super(context, permissions);

	}
	protected	String tag="";
	@Override
	protected void onPermissionAlwaysDenied() {
		super.onPermissionAlwaysDenied();
	}
	@Override
	protected void onPermissionDenied() {
		// When requests are turned off, a denial is not passed on to the child.
		if (allowRequest) {
			super.onPermissionDenied();
			handler.post(new Runnable(){
				@Override
				public void run() {

				}});}}
	public String getTag(){
		return	tag;
	}
}
