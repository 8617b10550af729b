/*
 * Sends a new notification either to creating a conversation or to updating one, based on a single
 * lookup result. Title and content are held as MutableLiveData and the timestamp as a plain value.
 * Each job receives this observer to read them.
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
 * Reacts to the group lookup of a WhatsApp notification: no group yet starts SaveGroupMessageJob,
 * a found group starts UpdateGroupMessageJob with it.
 */
class GroupObserver(
    private val holder: NotificationRepository,
    val repository: MessageRepository,
    title: String,
    text: String,
    val timestamp: Long,
    private val data: LiveData<AppNotification?>
) : Observer<AppNotification?> {
    val title = MutableLiveData(title)
    val content = MutableLiveData(text)

    /**
     * Detaching after the first value keeps a row written by the save or update job from starting
     * another job.
     */
    override fun onChanged(value: AppNotification?) {
        if (value == null) {
            holder.scope.launch { SaveGroupMessageJob(this@GroupObserver)() }
        } else {
            holder.scope.launch { UpdateGroupMessageJob(this@GroupObserver, value)() }
        }

        // Only the first emitted value is handled
        data.removeObserver(this)
    }
}
