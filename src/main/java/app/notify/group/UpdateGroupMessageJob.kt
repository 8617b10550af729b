package app.notify.group

import app.media.model.AppNotification
import app.media.model.Message

class UpdateGroupMessageJob(
    private val parent: GroupObserver,
    private val newMessage: AppNotification
) {
    suspend operator fun invoke() {
        // Identical content is skipped, so a repeated post adds no duplicate message.
        if (newMessage.message == parent.content.value) {
            return
        }

        val repository = parent.repository

        // Keeping newMessage's id makes this update the existing row.
        val updated = newMessage.copy(
            message = parent.content.value,
            timestamp = parent.timestamp
        )

        repository.updateNotification(updated)

        val insert = Message(
            0,
            newMessage.id,
            msg = parent.content.value,
            timestamp = parent.timestamp
        )

        parent.repository.insertMessage(insert)
    }
}
