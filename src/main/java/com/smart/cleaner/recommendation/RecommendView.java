/*
 * Contract for anything that can build a recommendation view from a context.
 */
package com.smart.cleaner.recommendation;

import android.content.Context;
import android.view.View;

public interface RecommendView {

    View createView(Context context);

}
