package app.viewtree

import android.view.View
import android.view.ViewGroup

object ViewTreeUtils {
    /** Every view below [group], depth first, each before its own children. */
    fun build(group: ViewGroup): List<View> = (0 until group.childCount).flatMap { index ->
        val child = group.getChildAt(index)
        listOf(child) + if (child is ViewGroup) build(child) else emptyList()
    }
}
