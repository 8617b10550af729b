/*
 * Records new content for a stored group: if the text changed, it rewrites the group row's message
 * and timestamp and adds the text as a new message under that group's id.
 */
package app.notify.group

import app.media.model.AppNotification
import app.media.model.Message

class UpdateGroupMessageJob(
    private val parent: GroupObserver,
    private val group: AppNotification
) {
    suspend operator fun invoke() {
        // Unchanged text returns early, so repeated updates add no duplicate message.
        if (group.message == parent.content.value) {
            return
        }

        val repository = parent.repository

        // Keeping group's id makes this update the existing row.
        val updated = group.copy(
            message = parent.content.value,
            timestamp = parent.timestamp
        )

        repository.updateNotification(updated)

        val message = Message(
            0,
            group.id,
            msg = parent.content.value,
            timestamp = parent.timestamp
        )

        parent.repository.insertMessage(message)
    }
}
