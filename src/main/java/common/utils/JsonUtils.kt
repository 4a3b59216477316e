/*
 * Parses JSON with one Jackson ObjectMapper, created lazily on the first getInstance and shared
 * afterwards; malformed input makes Jackson throw rather than return null.
 */
package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class JsonUtils private constructor() {
    private val mapper = ObjectMapper()

    fun toJsonNode(content: String): JsonNode? = mapper.readTree(content)

    fun <T> fromJson(content: String, type: TypeReference<T>): T? = mapper.readValue(content, type)

    companion object {
        private val jsonUtils by lazy { JsonUtils() }

        fun getInstance(): JsonUtils? = jsonUtils
    }
}
