/*
 * Room DAO for conversations and their messages. LiveData queries emit again whenever their table
 * changes, while suspend calls run once. deleteGroups is the only multi-step call.
 */
package app.media.gallery.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.media.model.AppNotification
import app.media.model.Message

@Dao
abstract class MessageDataSource {
    /**
     * Emits null when no row matches. If several rows match, only the first is delivered.
     */
    @Query("SELECT * FROM `Group` WHERE title = :title AND pkg = :pkg")
    abstract fun getNotification(title: String, pkg: String): LiveData<AppNotification?>

    @Query("SELECT * FROM `Group` ORDER BY timestamp DESC")
    abstract fun getGroups(): LiveData<List<AppNotification>>

    @Query("SELECT * FROM `Group` WHERE groupId = :groupId")
    abstract fun getGroup(groupId: Long): LiveData<AppNotification?>

    // Group is an SQL keyword, so table names are back-quoted. Messages come oldest first.
    @Query("SELECT * FROM `Message` where groupId = :groupId ORDER BY ts ASC")
    abstract fun getMessages(groupId: Long): LiveData<List<Message>>

    /**
     * Ties on ts go to the higher id: messages at ts 100 with ids 7 and 9 yield 9. A group with no
     * messages gives null.
     */
    @Query("SELECT * FROM `Message` WHERE groupId = :groupId ORDER BY ts DESC, id DESC LIMIT 1")
    abstract suspend fun getLatestMessage(groupId: Long): Message?

    @Insert
    abstract suspend fun insertNotification(notification: AppNotification): Long

    /**
     * Matches rows by groupId. A row that is absent is not inserted.
     */
    @Update
    abstract suspend fun updateNotification(notification: AppNotification)

    // Replacing on the same id lets a copy marked deleted overwrite its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessage(message: Message)

    @Query("DELETE FROM `Group` WHERE groupId IN (:ids)")
    abstract suspend fun deleteGroupRows(ids: List<String?>)

    @Query("DELETE FROM `Message` WHERE groupId IN (:ids)")
    abstract suspend fun deleteGroupMessages(ids: List<String?>)

    /**
     * Both deletes run in one transaction, so a failure removes neither the rows nor their
     * messages.
     */
    @Transaction
    open suspend fun deleteGroups(ids: List<String?>) {
        deleteGroupRows(ids)
        deleteGroupMessages(ids)
    }
}
