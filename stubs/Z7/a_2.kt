// Stand-in for the logging library under the short name the first commit calls: hands on to android.util.Log.
package Z7

import android.util.Log

object a_2 {
    object a {
        fun a(message: String) = Log.d("SimpleEmoticon", message)
        fun d(throwable: Throwable, message: String) = Log.e("SimpleEmoticon", message, throwable)
    }
}
