/*
 * Callback contract for objects whose content can be refreshed on request.
 */
package com.smart.antivirus.result;

public interface Refreshable {
	void refresh();
}
