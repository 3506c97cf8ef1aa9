/*
 * Callback contract for objects that can be dismissed on request.
 */
package com.smart.antivirus.result;

public interface Dismissable {
    void dismiss();
}
