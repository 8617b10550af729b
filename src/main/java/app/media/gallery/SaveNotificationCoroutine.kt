package app.media.gallery

import app.media.model.AppNotification
import app.media.model.Message

/**
 * Inserts the notification first, because the message must carry the ID that insert returns. Both
 * rows are passed id 0L.
 */
suspend fun saveNotificationCoroutine(observer: NotificationLookupObserver) {
    val repository = observer.repository

    // Create the app notification
    val notification = AppNotification(
        id = 0L,
        pkg = observer.packageName,
        title = observer.title,
        message = observer.text,
        timestamp = observer.timestamp
    )

    // Insert the notification and get its ID
    val notificationId = repository.insertNotification(notification)

    // Create the corresponding message
    val message = Message(
        id = 0L,
        notificationId = notificationId,
        msg = observer.text,
        timestamp = observer.timestamp
    )

    // Insert the message
    observer.repository.insertMessage(message)
}
