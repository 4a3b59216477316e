package logging

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.d("SimpleEmoticon", message)
    }
}
