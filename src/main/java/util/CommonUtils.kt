package util

object CommonUtils {
    /** Null, an empty text and a JSON node without content are empty. */
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is com.fasterxml.jackson.databind.JsonNode -> value.isEmpty
        else -> false
    }
}
