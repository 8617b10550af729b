package app.media.gallery

import app.media.model.AppNotification
import app.media.model.Message

/**
 * Writes the observer's text and timestamp to an existing notification and adds a message under
 * its ID.
 */
suspend fun updateNotificationCoroutine(observer: NotificationLookupObserver, notification: AppNotification) {
    // If messages eq, return
    if(notification.message == observer.text) {
        // Unchanged text writes nothing, so a repeat adds no duplicate message.
        return
    }

    // Update the notification with new message and timestamp
    val updatedNotification = notification.copy(
        message = observer.text,
        timestamp = observer.timestamp
    )

    // Update the notification in the database
    observer.repository.updateNotification(updatedNotification)

    // Create a new message entry for the update
    val message = Message(
        id = 0L,
        notificationId = notification.id,
        msg = observer.text,
        timestamp = observer.timestamp
    )

    // Insert the message
    observer.repository.insertMessage(message)
}
