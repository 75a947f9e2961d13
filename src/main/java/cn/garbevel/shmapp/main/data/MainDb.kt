/*
 * Room database holding the Message and MessageV2 tables, each reached through its own DAO.
 * newInstance builds it with the 1-to-2 migration and a file name derived from the current user.
 */
package cn.garbevel.shmapp.main.data

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.app.base.data.app.AppDataSource

@Database(
    entities = [
        Message::class, MessageV2::class
    ],
    version = 2,
    exportSchema = false
)

abstract class MainDb : RoomDatabase() {

    abstract fun messageDao(): MessageDao

    abstract fun messageV2Dao(): MessageV2Dao

    companion object {

        @JvmStatic
        fun newInstance(application: Application, appDataSource: AppDataSource): MainDb {
            return Room.databaseBuilder(application, MainDb::class.java, buildDbName(appDataSource))
                .addMigrations(Migration_1_2())
                .build()
        }

        // one database per user
        private fun buildDbName(appDataSource: AppDataSource): String {
            // For a user whose mid is 42, this yields 42_main_db.
            return "${appDataSource.user().mid}_main_db"
        }

    }
}
