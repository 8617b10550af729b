package app.media.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One conversation: its title, the app's package, the last content and its time.
 */
@Entity(tableName = "Group")
data class AppNotification(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "groupId") val id: Long,
    val title: String?,
    val pkg: String?,
    val message: String?,
    val timestamp: Long
)
