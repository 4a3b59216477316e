/*
 * Converts dp to pixels, truncating: 10.3 dp at density 2 gives 20.
 */
package common.utils

import android.content.Context
import android.util.TypedValue

object ViewUtils {
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
