package data

import androidx.room.Entity
import java.util.Date

/**
 * One row of emoticon_info. A favorite of 0 means not a favorite; otherwise it holds the time it
 * was made one.
 */
@Entity(tableName = "emoticon_info")
class EmoticonData(
    var id: Long = 0,
    var emoticonPackNo: String? = null,
    var emoticon: String? = null,
    var favorite: Long = 0,
    var sort: Long = 0,
    var createAt: Date? = null,
    var updateAt: Date? = null,
    var etc: String? = null
)
