package app.media.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One message of a conversation. The index and the deleted column are those that
 * MessageMigrations adds.
 */
@Entity(tableName = "Message", indices = [Index(value = ["groupId"], name = "index_message_groupid")])
data class Message(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "groupId") val notificationId: Long,
    val msg: String?,
    @ColumnInfo(name = "ts") val timestamp: Long,
    @ColumnInfo(name = "deleted", defaultValue = "0") val isDeleted: Boolean = false
)
