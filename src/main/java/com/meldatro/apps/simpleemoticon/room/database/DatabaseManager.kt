/*
 * Provides the single Room database holding EmoticonData rows, created lazily on first request and
 * exposing the DAOs that the managers query.
 */
package com.meldatro.apps.simpleemoticon.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import emoticon.EmoticonDao
import emoticon.Clock
import data.EmoticonData
import timber.log.Timber

@Database(
    entities = [EmoticonData::class],
    version = 1,
    exportSchema = true
)

abstract class DatabaseManager : RoomDatabase() {

    companion object {
        @Volatile
        var instance: DatabaseManager? = null

        fun getDatabase(context: Context?): DatabaseManager? {
            // Double-checked creation: the volatile read skips locking once the database is built,
            // and the null check inside the lock stops two threads from building two databases. A
            // null context leaves instance null and returns null.
            if(instance == null) {
                synchronized(DatabaseManager::class) {
                    // The first build copies the bundled asset database, allows queries on the
                    // main thread because EmoticonManager calls the DAOs synchronously, and drops
                    // the data on a version change that has no migration.
                    instance = instance ?: if (context != null) Room.databaseBuilder(context, DatabaseManager::class.java, "simple_emoticon.db")
                        .fallbackToDestructiveMigration().allowMainThreadQueries()
                        .createFromAsset("database/simple_emoticon.db")
                        .addCallback(object : RoomDatabase.Callback(){
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                //이 callback 은 데이터베이스가 처음 생성될때만 호출됩니다.
                                fillInDb(context)
                            }

                            override fun onOpen(db: SupportSQLiteDatabase) {
                                super.onOpen(db)
                            }
                        }).build() else null
                }
            }

            return instance
        }

        fun fillInDb(context: Context) {
            Timber.d("fillInDb")
        }
    }

    abstract fun getPackDao(): Clock
    abstract fun getEmoticonDao(): EmoticonDao
}
