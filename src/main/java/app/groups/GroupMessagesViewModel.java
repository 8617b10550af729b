/*
 * Exposes the stored messages of one group, chosen by id, as LiveData. It takes the DAO from the
 * database singleton, wraps it in a MessageRepository and queries through the repository's
 * groupStore. The group id is fixed at construction, so showing another group needs a new view
 * model.
 */
package app.groups;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.billing.MessageRepository;
import app.media.model.Message;
import app.media.gallery.model.dao.MessageDataSource;

import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase;

import java.util.List;

public final class GroupMessagesViewModel extends AndroidViewModel {
    public final MessageRepository repository;
    public final LiveData<List<Message>> messages;

    public GroupMessagesViewModel(Application application, long groupId) {
        super(application);
        MessageDataSource dao = RecoverDatabase.Companion.getInstance(application).recoverDao();
        this.repository = new MessageRepository(dao);
        MessageDataSource messageStore = this.repository.groupStore;
        // Messages come oldest first.
        this.messages = messageStore.getMessages(groupId);
        messageStore.getGroup(groupId);
    }
}
