package com.meldatro.apps.simpleemoticon.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meldatro.apps.simpleemoticon.R

/** The arrow that takes a scrolled list back to its top. */
class ScrollArrowView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_scroll_arrow, this, true)
    }

    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
