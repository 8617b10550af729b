/*
 * Gives the screens the repository's list of conversations, backed by the database's message DAO.
 */
package app.media.gallery.groups;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.billing.MessageRepository;
import app.media.model.AppNotification;
import app.media.gallery.model.dao.MessageDataSource;

import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase;

import java.util.List;

public final class GroupViewModel extends AndroidViewModel {
    public final MessageRepository repository;
    public final LiveData<List<AppNotification>> chats;

    public GroupViewModel(Application application) {
        super(application);
        // Each view model builds its own repository around this DAO, so the repository is not
        // shared with other view models.
        MessageDataSource dao = RecoverDatabase.Companion.getInstance(application).recoverDao();
        this.repository = new MessageRepository(dao);
        // The same live data object as the repository's. No copy is kept here.
        this.chats = this.repository.chats;
    }
}
