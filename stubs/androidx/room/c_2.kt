// Stand-in for Room's InvalidationTracker under the short name the first commit calls.
package androidx.room

/** InvalidationTracker. */
class c_2(database: RoomDatabase, shadowTablesMap: Map<String, String>, viewTables: Map<String, Set<String>>, vararg tableNames: String) :
    InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames)
