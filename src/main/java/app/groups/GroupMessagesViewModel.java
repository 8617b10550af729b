package app.groups;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.billing.MessageRepository;
import app.media.gallery.model.Message;
import app.media.gallery.model.dao.GroupQuery;
import app.media.gallery.model.dao.GroupStore;
import app.media.gallery.model.dao.MessageDataSource;
import app.media.gallery.model.dao.MessageQuery;

import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase;

import j.v.s;

import java.util.List;

public final class GroupMessagesViewModel extends j.q.a {
    public final MessageRepository repository;
    public final LiveData<List<Message>> messages;

    public GroupMessagesViewModel(Application application, long groupId) {
        super(application);
        MessageDataSource dao = RecoverDatabase.Companion.getInstance(application).recoverDao();
        this.repository = new MessageRepository(dao);
        GroupStore messageStore = (GroupStore) this.repository.groupStore;
        // Group is an SQL keyword, so table names are back-quoted. Messages come oldest first.
        s messageQuery = s.h("SELECT * FROM `Message` where groupId = ? ORDER BY ts ASC", 1);
        // Placeholders are numbered from 1.
        messageQuery.o(1, groupId);
        this.messages = messageStore.database.e_4.b(new String[]{"Message"}, false, new MessageQuery(messageStore, messageQuery));
        GroupStore groupStore = (GroupStore) this.repository.groupStore;
        s groupQuery = s.h("SELECT * FROM `Group` WHERE groupId = ?", 1);
        groupQuery.o(1, groupId);
        // This query's result is not kept in a field.
        groupStore.database.e_4.b(new String[]{"Group"}, false, new GroupQuery(groupStore, groupQuery));
    }
}
