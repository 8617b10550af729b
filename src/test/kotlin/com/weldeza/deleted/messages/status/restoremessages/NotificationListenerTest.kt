/*
 * Robolectric tests for NotificationListener build a Notification with title, text, time and
 * group-conversation extras and pass it straight to onNotificationPosted. They then read what was
 * stored through the same ViewModels the UI uses: GroupViewModel.chats holds one AppNotification
 * per chat, and GroupMessagesViewModel.messages holds that chat's messages. Both are LiveData
 * loaded asynchronously, so await observes them while pumping the main looper until a condition
 * holds or time runs out. Only packages switched on in the preferences are recorded, and WhatsApp
 * is switched on before every test.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.text.SpannableString
import android.service.notification.StatusBarNotification
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.media.gallery.groups.GroupViewModel
import app.groups.GroupMessagesViewModel
import app.media.model.AppNotification
import app.media.model.Message
import com.weldeza.deleted.messages.status.restoremessages.notification.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var listener: NotificationListener

    @Before
    fun switchOnWhatsApp() {
        resetSingletons()
        switch("com.whatsapp", true)
        // Built through Robolectric so that the service's create step has run before anything is
        // posted.
        listener = Robolectric.buildService(NotificationListener::class.java).create().get()
    }

    private fun switch(pkg: String, on: Boolean) =
        app.getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE)
            .edit().putBoolean(pkg, on).commit()

    /**
     * A non-null conversation marks the notification as a group conversation and sets its
     * conversation title; EXTRA_SHOW_WHEN with when supplies the message time.
     */
    private fun post(pkg: String, title: CharSequence, text: String, time: Long, conversation: String? = null) {
        val notification = Notification()
        notification.`when` = time
        notification.extras = Bundle().apply {
            putCharSequence(Notification.EXTRA_TITLE, title)
            putString(Notification.EXTRA_TEXT, text)
            putBoolean(Notification.EXTRA_SHOW_WHEN, true)
            putBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, conversation != null)
            conversation?.let { putString(Notification.EXTRA_CONVERSATION_TITLE, it) }
        }
        // Notification id 1, with the given time as the post time.
        listener.onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, time)
        )
    }

    /**
     * Polls done, running main-thread tasks and sleeping 10 ms between checks, until it holds or
     * millis pass; on timeout it returns silently and leaves the failure to the caller's
     * assertions.
     */
    private fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the last value seen even if until never held, or null cast to T when nothing was
     * emitted; the observer is always removed.
     */
    private fun <T> LiveData<T>.await(millis: Long = 5000, until: (T) -> Boolean): T {
        var last: T? = null
        val observer = Observer<T> { last = it }
        observeForever(observer)
        waitFor(millis) { last?.let(until) == true }
        removeObserver(observer)
        @Suppress("UNCHECKED_CAST")
        return last as T
    }

    /**
     * Waits for at least count chats.
     */
    private fun groups(count: Int): List<AppNotification> = GroupViewModel(app).chats.await { it.size >= count }

    private fun messages(groupId: Long, millis: Long = 5000, until: (List<Message>) -> Boolean): List<Message> =
        GroupMessagesViewModel(app, groupId).messages.await(millis, until)

    @Test
    fun twoMessagesOfOneChatGiveOneGroupWithTwoMessages() {
        // A styled title is recorded under its text
        post("com.whatsapp", SpannableString("Ann"), "hi", 100)
        // Waiting for the first message to be stored before the second post fixes the order of the
        // two messages.
        val id = groups(1).single().id
        messages(id) { it.size == 1 }
        post("com.whatsapp", "Ann", "how are you", 200)

        val texts = messages(id) { it.size == 2 }.map { it.msg }

        // The single chat row carries the latest text and time, which are 200 here.
        assertEquals(listOf(AppNotification(id, "Ann", "com.whatsapp", "how are you", 200)), groups(1))
        assertEquals(listOf("hi", "how are you"), texts)
    }

    @Test
    fun aRepeatedTextAddsNoMessage() {
        post("com.whatsapp", "Ann", "hi", 100)
        val id = groups(1).single().id
        messages(id) { it.size == 1 }
        post("com.whatsapp", "Ann", "hi", 200)

        // Waits the full second for a second message that must never arrive, then finds just the
        // one.
        assertEquals(listOf("hi"), messages(id, 1000) { it.size > 1 }.map { it.msg })
    }

    @Test
    fun aGroupConversationStoresTheTrimmedTitleAndTheSender() {
        // The count suffix and the sender are stripped, so "Team (2 messages): Ann" becomes the
        // chat "Team", and the message is stored as "Ann: hi".
        post("com.whatsapp", "Team (2 messages): Ann", "hi", 100, conversation = "Team (2 messages)")

        val group = groups(1).single()

        assertEquals("Team", group.title)
        assertEquals(listOf("Ann: hi"), messages(group.id) { it.isNotEmpty() }.map { it.msg })
    }

    @Test
    fun onlyAppsSwitchedOnAreStored() {
        // The first package is switched off and the second on, so only the second package's post
        // is stored.
        switch("org.telegram.messenger", false)
        switch("org.thoughtcrime.securesms", true)
        post("org.telegram.messenger", "Ann", "off", 100)
        post("org.thoughtcrime.securesms", "Bob", "on", 200)

        val group = groups(1).single()

        assertEquals("org.thoughtcrime.securesms", group.pkg)
        assertEquals(listOf("on"), messages(group.id) { it.isNotEmpty() }.map { it.msg })
    }

    @Test
    fun aDeletedTextMarksTheLastMessageAndPostsANotification() {
        post("com.whatsapp", "Ann", "hi", 100)
        val id = groups(1).single().id
        messages(id) { it.size == 1 }
        post("com.whatsapp", "Ann", "how are you", 200)
        messages(id) { it.size == 2 }
        // A deletion placeholder text marks the latest stored message as deleted instead of adding
        // a message, and "hi" stays unmarked.
        post("com.whatsapp", "Ann", NotificationRepository.deletedMessageTexts.first(), 300)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { manager.allNotifications.isNotEmpty() }
        val deleted = messages(id) { it.lastOrNull()?.isDeleted == true }.map { it.msg to it.isDeleted }
        val posted = manager.allNotifications
        val intent = shadowOf(posted.single().contentIntent).savedIntent

        assertEquals(listOf("hi" to false, "how are you" to true), deleted)
        // The tap intent opens recover_type 0 for this chat's group id.
        assertEquals(0, intent.getIntExtra("recover_type", -1))
        assertEquals(id, intent.getLongExtra("recover_group_ID", -1))

        // A deletion in another chat leaves the first notification opening its own chat
        post("com.whatsapp", "Bob", "yo", 400)
        val bob = groups(2).single { it.title == "Bob" }.id
        messages(bob) { it.size == 1 }
        post("com.whatsapp", "Bob", NotificationRepository.deletedMessageTexts.first(), 500)
        waitFor { manager.allNotifications.size == 2 }
        val opened = manager.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getLongExtra("recover_group_ID", -1) }
        // Each notification still opens its own chat, so the second posting did not change the
        // first one's intent.
        assertEquals(setOf(id, bob), opened.toSet())
    }
}
