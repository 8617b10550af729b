/*
 * Decides, once per notification, whether its content starts a new conversation row or updates an
 * existing one. The caller passes a lookup LiveData and the notification's fields. onChanged reads
 * the first value, launches one of two coroutines in the listener's scope and then detaches. Those
 * coroutines read repository, text and timestamp back from this object.
 */
package app.media.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.media.model.AppNotification;
import app.billing.MessageRepository;

import com.weldeza.deleted.messages.status.restoremessages.NotificationListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Reacts to an AppNotification lookup. A null result starts SaveNotificationCoroutine, and a found
 * value starts UpdateNotificationCoroutine with that value.
 */
public final class NotificationLookupObserver implements Observer {
  /**
   * These fields are public so that the coroutine functions can read them from the observer they
   * receive.
   */
  public final NotificationListener listener;
  public final MessageRepository repository;
  public final String title;
  public final String packageName;
  public final String text;
  public final long timestamp;
  public final LiveData<AppNotification> liveData;

  public NotificationLookupObserver(NotificationListener listener, MessageRepository repository, String title, String packageName, String text, long timestamp, LiveData<AppNotification> liveData) {
    this.listener = listener;
    this.repository = repository;
    this.title = title;
    this.packageName = packageName;
    this.text = text;
    this.timestamp = timestamp;
    this.liveData = liveData;
  }

  /**
   * The observer detaches after either branch, so a later change to the looked-up row, such as one
   * written by the launched update, starts no second save or update.
   */
  @Override
  public void onChanged(Object _data) {
    // The cast throws ClassCastException if the LiveData emits anything but AppNotification. A
    // null value passes the cast and takes the first branch.
    AppNotification data = (AppNotification) _data;
    if (data == null) {
      // This is the Java form of scope.launch { }: no extra context, default start, and a lambda
      // that supplies the continuation the suspend function needs.
      BuildersKt.launch(listener.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SaveNotificationCoroutineKt.saveNotificationCoroutine(this, cont));
    } else {
      BuildersKt.launch(listener.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> UpdateNotificationCoroutineKt.updateNotificationCoroutine(this, data, cont));
    }

    // Only the first emitted value is handled
    this.liveData.removeObserver(this);
  }
}
