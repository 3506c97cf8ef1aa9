/*
 * Presenter contract bound to ScanResultView; it declares no members of its own.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.Presenter;

public interface ScanResultContract extends Presenter<ScanResultView> {
}
