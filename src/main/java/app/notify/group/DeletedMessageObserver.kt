/*
 * Turns a one-shot conversation lookup into a deleted-message notification. onChanged fetches the
 * group's latest message in the holder's scope, then runs ShowDeletedNotification with that
 * message and a NotificationController wrapping this observer.
 */
package app.notify.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.billing.MessageRepository
import app.media.model.AppNotification
import com.weldeza.deleted.messages.status.restoremessages.notification.NotificationRepository
import kotlinx.coroutines.launch

/**
 * Reacts to the group lookup of a "message deleted" notification: the group's latest message goes
 * to ShowDeletedNotification. No group, or a group without messages, shows nothing.
 */
class DeletedMessageObserver(
    val holder: NotificationRepository,
    val repository: MessageRepository,
    title: String,
    private val data: LiveData<AppNotification?>
) : Observer<AppNotification?> {
    val title = MutableLiveData(title)

    /**
     * Detaching on the first value, null or not, keeps later changes to the group row from showing
     * the notification again. A null value launches nothing.
     */
    override fun onChanged(value: AppNotification?) {
        if (value != null) {
            holder.scope.launch {
                val message = repository.groupStore.getLatestMessage(value.id)
                if (message != null) {
                    ShowDeletedNotification(message, NotificationController(this@DeletedMessageObserver))()
                }
            }
        }

        // Only the first emitted value is handled
        data.removeObserver(this)
    }
}
