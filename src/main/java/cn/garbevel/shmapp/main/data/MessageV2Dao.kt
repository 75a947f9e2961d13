/*
 * Room access to message_v2: both reads return rows by SeqId descending, one as observable
 * LiveData and one as a blocking list, and inserts replace rows sharing a primary key.
 */
package cn.garbevel.shmapp.main.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MessageV2Dao {

    @Query("SELECT * FROM message_v2 order by seqId DESC")
    fun loadMessages(): LiveData<List<MessageV2>>

    @Query("SELECT * FROM message_v2 order by seqId DESC")
    fun loadMessagesDirectly(): List<MessageV2>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<MessageV2>)

}
