/*
 * Saves a newly seen group by inserting a notification row built from the parent's current title,
 * content and timestamp, then inserting a first message linked to that row.
 */
package app.notify.group

import app.media.model.AppNotification
import app.media.model.Message

class SaveGroupMessageJob(private val parent: GroupObserver) {
    suspend operator fun invoke() {
        val repository = parent.repository

        val group = AppNotification(
            0,
            parent.title.value,
            "com.whatsapp",
            parent.content.value,
            parent.timestamp
        )

        // The stored group's generated id links the first message to it
        val groupId = repository.insertNotification(group)

        // The message gets the same text and timestamp as the group row, so the two start out
        // matching.
        val message = Message(
            0,
            groupId,
            msg = parent.content.value,
            timestamp = parent.timestamp
        )

        repository.insertMessage(message)
    }
}
