package app.media.gallery

import app.media.model.AppNotification
import app.media.model.Message

/**
 * Writes the observer's text and timestamp to an existing notification and adds a message under
 * its ID.
 */
suspend fun deleteStaleNotificationCoroutine(observer: MediaLoadObserver, notification: AppNotification) {
    // If messages eq, return
    if(notification.message == observer.thirdKey) {
        // Unchanged text writes nothing, so a repeat adds no duplicate message.
        return
    }

    // Update the notification with new message and timestamp
    val updatedNotification = notification.copy(
        message = observer.thirdKey,
        timestamp = observer.timestamp
    )

    // Update the notification in the database
    observer.viewModel.updateNotification(updatedNotification)

    // Create a new message entry for the update
    val message = Message(
        id = 0L,
        notificationId = notification.id,
        msg = observer.thirdKey,
        timestamp = observer.timestamp
    )

    // Insert the message
    observer.viewModel.insertMessage(message)
}
