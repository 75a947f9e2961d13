/*
 * Upgrades the database from version 1 to 2 by creating the message_v2 table; IF NOT EXISTS turns
 * a repeat into a no-op, and no existing table or row is touched.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Every column is NOT NULL; the Boolean IsRead is an INTEGER, and the ResURLs and ResIds
        // collections are stored as TEXT.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `message_v2` (" +
                    "`id` TEXT NOT NULL, " +
                    "`CreateTime` INTEGER NOT NULL, " +
                    "`FromUserHurl` TEXT NOT NULL, " +
                    "`FromUserId` TEXT NOT NULL, " +
                    "`FromUserName` TEXT NOT NULL, " +
                    "`ToUserHurl` TEXT NOT NULL, " +
                    "`ToUserId` TEXT NOT NULL, " +
                    "`ToUserName` TEXT NOT NULL, " +
                    "`IsRead` INTEGER NOT NULL, " +
                    "`SeqId` INTEGER NOT NULL, " +
                    "`Type` INTEGER NOT NULL, " +
                    "`ResURLs` TEXT NOT NULL, " +
                    "`ResIds` TEXT NOT NULL, " +
                    "`Content` TEXT NOT NULL, " +
                    "`Version` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
    }
}
