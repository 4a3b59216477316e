package constants

object BundleKeys {
    fun indexKey() = "index"

    fun packNoKey() = "packNo"

    /** The pack number of the favorites page. */
    fun favoriteKey() = "favorite"

    /** The pack number of the page with every pack. */
    fun allKey() = "all"

    /** The pack whose page is reloaded each time it becomes visible. */
    fun reloadPackNo() = favoriteKey()

    object Emoticon {
        /** The pack number of rows that the user added as favorites. */
        fun favoriteType() = favoriteKey()
    }
}
