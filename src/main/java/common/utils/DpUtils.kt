/*
 * Small helpers around system services and toasts; the clipboard and toast helpers do nothing when
 * given a null context.
 */
package common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

object DpUtils {
    fun copyToClipboard(context: Context?, text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        // The copied text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun showToast(context: Context?, message: String?) {
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Focuses the view and opens the keyboard on it. */
    fun showKeyboard(context: Context, view: View) {
        // Focus comes first, so the keyboard opens on this view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
