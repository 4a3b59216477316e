// Stand-ins for androidx.sqlite under the short names the first commit calls (SupportSQLiteDatabase,
// SupportSQLiteOpenHelper with its Configuration and Factory, SupportSQLiteStatement). Each hands
// every call on to androidx.sqlite 2.4.0.
package P0

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement

/** SupportSQLiteDatabase. */
class g_2(@JvmField val db: SupportSQLiteDatabase) {
    fun u(sql: String) = db.execSQL(sql)
}

/** SupportSQLiteOpenHelper: Room's own helper object. */
class h_2(@JvmField val helper: SupportSQLiteOpenHelper) {

    /** SupportSQLiteOpenHelper.Configuration and its builder. */
    class b_2 private constructor(private val builder: SupportSQLiteOpenHelper.Configuration.Builder) {
        @JvmField var configuration: SupportSQLiteOpenHelper.Configuration? = null

        fun c(name: String?) = apply { builder.name(name) }
        fun b(callback: SupportSQLiteOpenHelper.Callback) = apply { builder.callback(callback) }
        fun a() = apply { configuration = builder.build() }

        companion object {
            @JvmStatic fun a(context: Context) = b_2(SupportSQLiteOpenHelper.Configuration.builder(context))
        }
    }

    /** SupportSQLiteOpenHelper.Factory. */
    class c_2(private val factory: SupportSQLiteOpenHelper.Factory) {
        fun a(configuration: b_2) = h_2(factory.create(configuration.configuration!!))
    }
}

/** SupportSQLiteStatement. */
class k_2(@JvmField val statement: SupportSQLiteStatement) {
    fun L(index: Int, value: Long) = statement.bindLong(index, value)
    fun c0(index: Int) = statement.bindNull(index)
    fun v(index: Int, value: String) = statement.bindString(index, value)
    fun A() = statement.executeUpdateDelete()
}
