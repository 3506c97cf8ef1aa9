/*
 * Presenter contract bound to IgnoreListView; it declares no members of its own.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.Presenter;

public interface IgnoreListContract extends Presenter<IgnoreListView> {
}
