/*
 * A LinearLayoutManager for RecyclerView that stops an IndexOutOfBoundsException raised during
 * child layout from propagating.
 */
package com.smart.cleaner.junk.newui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyLinearLayoutManager : LinearLayoutManager {

    /**
     * Constructor for use in code, and there is no two-argument (context, attrs) form.
     */
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) :
            super(context, orientation, reverseLayout)

    // 布局时吞掉 IndexOutOfBoundsException，避免崩溃
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The failing pass ends early with its stack trace printed, while other exception
            // types still propagate.
            e.printStackTrace()
        }
    }

    /**
     * Constructor taking XML attributes and style resources.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
    }


}
