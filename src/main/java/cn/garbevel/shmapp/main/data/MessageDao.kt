/*
 * Room-generated access to the messages table: read every row, or delete all rows.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MessageDao {
    @Query("select * from messages order by from_uid desc")
    fun loadMessages():List<cn.garbevel.shmapp.main.data.Message>
    @Query("delete from messages")
    fun clearMessage()
}
