/*
 * Contract for a guide view that can be shown and given a title and a title icon.
 */
package com.smart.cleaner.main.viewnew.permit;

public interface PermissionGuideView3 {
	public void show();
	public void setTitleIcon(int drawId);
	public void setTitle(String title);
	
}
