package com.toolkit.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A frame that inflates a layout into itself, then runs a block on itself, where findViewById
 * finds the layout's views.
 */
class ViewHost(context: Context) : FrameLayout(context) {

    fun inflate(@LayoutRes layout: Int, block: ViewHost.() -> Unit) {
        LayoutInflater.from(context).inflate(layout, this, true)
        block()
    }
}
