/*
 * A contract for playing one deletion animation per added item and reporting when every item is
 * done.
 */
package com.smart.cleaner.appmgr.view.appdelete;

public interface AnimationController {

	public void cancel();

	public void setListener(AnimationListener2 l);

	public void addPackage(Object item);

	public void finish();

	public void onAnimationDone();

	public interface AnimationListener2 {

		public void onItemStart(Object item);

		public void onAllFinished();
	}
}
