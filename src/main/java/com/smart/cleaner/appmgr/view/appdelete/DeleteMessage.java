/*
 * A queue entry: type 0 carries a package payload, and type 1 ends the loop.
 */
package com.smart.cleaner.appmgr.view.appdelete;

public class DeleteMessage {

	public Object	payload;
	public int		  type;
}
