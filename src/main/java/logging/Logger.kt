package logging

import Z7.a_2

object Logger {
    fun log(message: String) {
        a_2.a.a(message)
    }
}
