/*
 * Handles a message found deleted by storing a copy of it flagged as deleted, then posting a local
 * notification whose tap opens MainActivity with the group's id and title as extras. The
 * notification title is a string resource formatted with the observer's current title.
 */
package app.notify.group

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.media.model.Message
import com.weldeza.deleted.messages.status.restoremessages.MainActivity
import com.weldeza.deleted.messages.status.restoremessages.R

class ShowDeletedNotification(
    private val message: Message,
    private val controller: NotificationController
) {
    suspend operator fun invoke() {
        controller.observer.repository.insertMessage(
            message.copy(isDeleted = true)
        )

        // The !! throws if the holder has no application, and by then the deleted copy has already
        // been stored.
        val application = controller.observer.holder.application!!
        val title = application.getString(R.string.notification_message_deleted_title, controller.observer.title.value)
        val content = message.msg
        val intent = Intent(application, MainActivity::class.java)
        // These flags start MainActivity in a fresh task and clear whatever task was there.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("recover_type", 0)
        intent.putExtra("recover_group_ID", message.notificationId)
        intent.putExtra("recover_group_title", controller.observer.title.value)
        // The group id is the request code, so FLAG_UPDATE_CURRENT only refreshes the intent of the
        // same group and each group's notification keeps its own extras.
        val pendingIntent = PendingIntent.getActivity(application, message.notificationId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(application, "channel_msg_id")
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.color = ContextCompat.getColor(application, R.color.titleColor)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        with(NotificationManagerCompat.from(application)) {
            // The current time truncated to Int is the notification id, so each deleted message
            // posts its own notification rather than replacing the last one.
            notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }
}
