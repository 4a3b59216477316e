// Stand-ins for Room's runtime under the short names the first commit calls (RoomDatabase,
// DatabaseConfiguration, RoomOpenHelper, RoomSQLiteQuery and the statement adapters). Each hands
// every call on to room-runtime 2.6.1.
package L0

import P0.g_2
import P0.h_2.c_2 as Factory
import P0.k_2
import androidx.room.DatabaseConfiguration
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement

/** RoomDatabase. */
abstract class q_2 : RoomDatabase() {
    /** The open database. */
    @JvmField var a: g_2? = null

    /** The builder's callbacks. */
    @JvmField var h: List<b_2>? = null

    abstract fun h(configuration: f_2): P0.h_2
    abstract fun g(): androidx.room.c_2
    abstract fun j(autoMigrationSpecs: Map<*, *>): List<*>
    abstract fun o(): Set<*>
    abstract fun p(): Map<Class<*>, List<Class<*>>>

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        h = configuration.callbacks?.map(::b_2)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = h(f_2(config)).helper
    override fun createInvalidationTracker(): InvalidationTracker = g()
    override fun getRequiredTypeConverters() = p()
    @Suppress("UNCHECKED_CAST")
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>) = j(autoMigrationSpecs) as List<Migration>
    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecs() = o() as Set<Class<out AutoMigrationSpec>>
    override fun clearAllTables() {
        throw UnsupportedOperationException("clearAllTables")
    }

    fun d() = assertNotMainThread()
    @Suppress("DEPRECATION") fun e() = beginTransaction()
    @Suppress("DEPRECATION") fun z() = setTransactionSuccessful()
    @Suppress("DEPRECATION") fun i() = endTransaction()

    /** Leaves the open database set and starts tracking its tables. */
    fun u(db: g_2) {
        @Suppress("DEPRECATION")
        mDatabase = db.db
        internalInitInvalidationTracker(db.db)
    }

    /** RoomDatabase.Callback. */
    class b_2(private val callback: RoomDatabase.Callback) {
        fun a(db: g_2) = callback.onCreate(db.db)
        fun b(db: g_2) = callback.onDestructiveMigration(db.db)
        fun c(db: g_2) = callback.onOpen(db.db)
    }
}

/** DatabaseConfiguration. */
class f_2(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField val a = configuration.context
    @JvmField val b = configuration.name
    @JvmField val c = Factory(configuration.sqliteOpenHelperFactory)
}

/** RoomOpenHelper. */
class s_2(configuration: f_2, delegate: b_2, identityHash: String, legacyHash: String) :
    RoomOpenHelper(configuration.configuration, delegate, identityHash, legacyHash) {

    /** RoomOpenHelper.Delegate. */
    abstract class b_2(version: Int) : RoomOpenHelper.Delegate(version) {
        abstract fun a(db: g_2)
        abstract fun b(db: g_2)
        abstract fun c(db: g_2)
        abstract fun d(db: g_2)
        abstract fun e(db: g_2)
        abstract fun f(db: g_2)
        abstract fun g(db: g_2): c_2
        override fun createAllTables(db: SupportSQLiteDatabase) = a(g_2(db))
        override fun dropAllTables(db: SupportSQLiteDatabase) = b(g_2(db))
        override fun onCreate(db: SupportSQLiteDatabase) = c(g_2(db))
        override fun onOpen(db: SupportSQLiteDatabase) = d(g_2(db))
        override fun onPostMigrate(db: SupportSQLiteDatabase) = e(g_2(db))
        override fun onPreMigrate(db: SupportSQLiteDatabase) = f(g_2(db))
        override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult = g(g_2(db))
    }

    /** RoomOpenHelper.ValidationResult. */
    class c_2(isValid: Boolean, expectedFoundMsg: String?) : ValidationResult(isValid, expectedFoundMsg)
}

/** RoomSQLiteQuery. */
class t_2 private constructor(@JvmField val query: RoomSQLiteQuery) {
    fun L(index: Int, value: Long) = query.bindLong(index, value)
    fun v(index: Int, value: String) = query.bindString(index, value)
    fun o() = query.release()

    companion object {
        @JvmStatic fun j(sql: String, argumentCount: Int) = t_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}

/** EntityInsertionAdapter. */
abstract class i_2(database: q_2) : EntityInsertionAdapter<Any>(database) {
    abstract fun e(): String
    abstract fun i(stmt: k_2, entity: Any)
    override fun createQuery() = e()
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = i(k_2(statement), entity)
    fun k(entity: Any) = insertAndReturnId(entity)
}

/** EntityDeletionOrUpdateAdapter. */
abstract class h_2(database: q_2) : EntityDeletionOrUpdateAdapter<Any>(database) {
    abstract fun e(): String
    abstract fun i(stmt: k_2, entity: Any)
    override fun createQuery() = e()
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = i(k_2(statement), entity)
    fun j(entity: Any) = handle(entity)
}

/** SharedSQLiteStatement. */
abstract class w_2(database: q_2) : SharedSQLiteStatement(database) {
    abstract fun e(): String
    override fun createQuery() = e()
    fun b() = k_2(acquire())
    fun h(stmt: k_2) = release(stmt.statement)
}
