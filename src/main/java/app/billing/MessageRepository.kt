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

    suspend fun insertNotification(n: AppNotification): Long = groupStore.insertNotification(n)

    suspend fun insertMessage(m: Message) {
        groupStore.insertMessage(m)
    }

    suspend fun updateNotification(n: AppNotification) {
        groupStore.updateNotification(n)
    }
}
