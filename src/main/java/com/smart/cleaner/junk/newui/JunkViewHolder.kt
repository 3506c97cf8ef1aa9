/*
 * Holds the four child views of a junk list row, looked up once so binding code can reuse them.
 */
package com.smart.cleaner.junk.newui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.cleaner.junk.JunkViewIds

/**
 * group must be non-null, because it becomes the item view and is also the parent searched for the
 * children.
 */
class JunkViewHolder(group: ViewGroup?) : RecyclerView.ViewHolder(group!!) {
    private val iconView: ImageView
    private val titleView: TextView
    private val progressBar: ProgressBar
    private val okView: ImageView
    val icon: ImageView
        get() = iconView
    val title: TextView
        get() = titleView
    val progressBarView: ProgressBar
        get() = progressBar
    val ok: ImageView
        get() = okView

    init {
        // Each lookup uses a JunkViewIds id, and a missing id gives null, which fails the cast
        // here at construction.
        iconView = group!!.findViewById<View>(JunkViewIds.icon) as ImageView
        titleView = group!!.findViewById<View>(JunkViewIds.title) as TextView
        progressBar = group!!.findViewById<View>(JunkViewIds.progress) as ProgressBar
        okView = group!!.findViewById<View>(JunkViewIds.ok) as ImageView
    }
}
