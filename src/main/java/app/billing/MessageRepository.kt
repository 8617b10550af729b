/*
 * Passes notification and message reads and writes straight through to one MessageDataSource. The
 * suspend methods await the matching data-source calls and add no logic of their own.
 */
package app.billing

import androidx.lifecycle.LiveData
import app.media.model.AppNotification
import app.media.model.Message
import app.media.gallery.model.dao.MessageDataSource

class MessageRepository(dao: MessageDataSource) {
    @JvmField
    val groupStore: MessageDataSource = dao

    // Newest conversation first.
    @JvmField
    val chats: LiveData<List<AppNotification>> = dao.getGroups()

    fun getNotification(title: String, pkg: String): LiveData<AppNotification?> =
        groupStore.getNotification(title, pkg)

    /**
     * Returns the id that the data source reports for the inserted notification.
     */
    suspend fun insertNotification(notification: AppNotification): Long = groupStore.insertNotification(notification)

    suspend fun insertMessage(message: Message) {
        groupStore.insertMessage(message)
    }

    suspend fun updateNotification(notification: AppNotification) {
        groupStore.updateNotification(notification)
    }
}
