/*
 * Reads a stream to its end and closes it, and reads and writes private preferences stored in a
 * file named after the app's package; setPref writes asynchronously through apply.
 */
package common.utils

import android.content.Context
import java.io.InputStream

object Utils {
    fun readText(inputStream: InputStream): String = inputStream.bufferedReader().use { it.readText() }

    fun getPrefInt(context: Context, key: String, defaultValue: Int): Int =
        prefs(context).getInt(key, defaultValue)

    fun setPref(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
