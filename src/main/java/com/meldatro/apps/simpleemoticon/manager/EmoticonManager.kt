/*
 * Builds emoticon lists for the UI from two sources. A bundled raw JSON resource, parsed once and
 * cached in this object, supplies the pack names, and the Room database supplies each pack's rows.
 * fillEmoticonList reuses the caller's list, picks the query by pack key and inserts one extra
 * item into the result.
 */
package com.meldatro.apps.simpleemoticon.manager

import app.emoticon.ui.EmoticonAdapter.EmoticonListItem
import android.content.Context
import constants.BundleKeys
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import common.utils.JsonUtils
import common.utils.Utils
import data.EmoticonData
import util.CommonUtils

object EmoticonManager {

    private var emoticonJson: JsonNode? = null

    fun getEmoticonJson(context: Context?): JsonNode? {
        // The raw resource is read and parsed only while the cache is empty and a context exists;
        // with a null context the cached value, possibly null, is returned.
        if (CommonUtils.isEmpty(emoticonJson) && context != null) {
            val inputStream = context.resources?.openRawResource(R.raw.emoticon)
            val content = Utils.readText(inputStream!!)

            emoticonJson = JsonUtils.getInstance()?.toJsonNode(content)
        }

        return emoticonJson
    }

    /**
     * Yields an empty list when the context is null, the JSON is absent or it has no non-null
     * emoticonPackList entry.
     */
    fun getEmoticonPackList(context: Context?): ArrayList<String>? {
        var emoticonList: ArrayList<String>? = ArrayList()

        if (context != null) {
            val emoticonJson = getEmoticonJson(context)
            emoticonJson?.let { json ->
                if (json.hasNonNull("emoticonPackList")) {
                    emoticonList = JsonUtils.getInstance()?.fromJson(
                        json.get("emoticonPackList").toString(),
                        object : TypeReference<ArrayList<String>>() {}) as ArrayList<String>?
                }
            }
        }

        return emoticonList
    }

    fun fillEmoticonList(
        context: Context?,
        returnList: MutableList<EmoticonListItem>,
        emoticonPackNo: String
    ): MutableList<EmoticonListItem> {
        returnList.clear()

        val emoticonList = mutableListOf<EmoticonData>()
        val emoticonDCM = DatabaseManager.getDatabase(context)

        val emoticonDataList: List<EmoticonData>? =
            when (emoticonPackNo) {
                BundleKeys.favoriteKey() -> emoticonDCM?.getEmoticonDao()?.getEmoticonFavoriteList(0)
                BundleKeys.allKey() -> emoticonDCM?.getEmoticonDao()?.getEmoticonAllList(0)
                else -> emoticonDCM?.getEmoticonDao()?.getEmoticonList(emoticonPackNo, 0)
            }

        // Example: with 15 rows the loop adds items for indices 0 to 10, then the extra type-1
        // item with no data, then indices 11 to 14, giving 16 entries; with 10 or fewer rows no
        // extra item is added.
        for (i in 0 until emoticonDataList!!.size) {
            val emoticonData = emoticonDataList[i]

            returnList.add(EmoticonListItem.create(emoticonData, 0))

            // 11번째 항목 뒤에 광고 항목을 끼워 넣는다
            if(i == 10) {
                returnList.add(EmoticonListItem.create(null, 1))
            }
        }

        return returnList
    }

}
