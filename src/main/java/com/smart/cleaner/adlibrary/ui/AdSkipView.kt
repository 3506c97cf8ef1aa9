/*
 * A text view that carries a canSkip flag, which stays false until a caller sets it.
 */
package com.smart.cleaner.adlibrary.ui

import android.content.Context
import android.util.AttributeSet

class AdSkipView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null,
    defsStyleAttr: Int = 0
) :
    androidx.appcompat.widget.AppCompatTextView(context, set, defsStyleAttr) {

    /**
     * The default value is false.
     */
    var canSkip = false

    fun setEnableClickListener(listener: OnClickListener?) {
    }

    companion object

}
