/*
 * Presenter contract bound to RecommendListView; it declares no members of its own.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.Presenter;

public interface RecommendListContract extends Presenter<RecommendListView> {
}
