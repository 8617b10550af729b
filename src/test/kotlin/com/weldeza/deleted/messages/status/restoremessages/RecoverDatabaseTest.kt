/*
 * Exercises the Room database from both ends. Rows go in through the DAO on Dispatchers.IO and
 * come back out through the LiveData of GroupViewModel and GroupMessagesViewModel. Those values
 * are delivered on the main looper, which Robolectric only runs when told, so every read goes
 * through await, which pumps the looper until a predicate holds. resetSingletons runs before each
 * test so that getInstance opens a database for the current Application. The last test writes a
 * version-2 file with plain SQLite before the first getInstance call, so Room has to open that
 * file as it stands.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.media.gallery.groups.GroupViewModel
import app.groups.GroupMessagesViewModel
import app.groups.deleteGroupsCoroutine
import app.media.model.AppNotification
import app.media.model.Message
import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecoverDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetSingletons()

    /**
     * Keeps the latest value in last and polls every 10 ms for up to 5 s of real time. It returns
     * whatever came last even when until never held, so a failing test shows up as a wrong value
     * rather than a timeout.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean): T {
        var last: T? = null
        val observer = Observer<T> { last = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        // A null value, meaning nothing has been emitted yet, keeps the loop going just as a false
        // predicate does.
        while (System.currentTimeMillis() < end && last?.let(until) != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Removing the observer stops it from keeping this LiveData active after the read.
        removeObserver(observer)
        @Suppress("UNCHECKED_CAST")
        return last as T
    }

    /**
     * await { true } takes the first value delivered, so this reads one snapshot without waiting
     * for a given count.
     */
    private fun texts(groupId: Long) =
        GroupMessagesViewModel(app, groupId).messages.await { true }.map { it.msg }

    @Test
    fun messagesOfAGroupComeBackOldestFirst() {
        val dao = RecoverDatabase.getInstance(app).recoverDao()
        val groupId = runBlocking(Dispatchers.IO) {
            // The group gets timestamp 200. Its messages are then inserted newest first ("second"
            // at 200, then "first" at 100), so insertion order is the reverse of the expected time
            // order.
            val id = dao.insertNotification(AppNotification(0, "Ann", "com.whatsapp", "second", 200))
            dao.insertMessage(Message(0, id, "second", 200))
            dao.insertMessage(Message(0, id, "first", 100))
            id
        }

        val messages = GroupMessagesViewModel(app, groupId).messages.await { it.size == 2 }

        assertEquals(listOf("first", "second"), messages.map { it.msg })
    }

    @Test
    fun deletingAGroupRemovesItsMessages() {
        val chats = GroupViewModel(app)
        val dao = chats.repository.groupStore
        val (gone, kept) = runBlocking(Dispatchers.IO) {
            val gone = dao.insertNotification(AppNotification(0, "Ann", "com.whatsapp", "hi", 100))
            dao.insertMessage(Message(0, gone, "hi", 100))
            val kept = dao.insertNotification(AppNotification(0, "Bob", "com.whatsapp", "yo", 200))
            dao.insertMessage(Message(0, kept, "yo", 200))
            gone to kept
        }

        runBlocking(Dispatchers.IO) { chats.deleteGroupsCoroutine(listOf(gone.toString())) }

        assertEquals(listOf(kept), chats.chats.await { it.size == 1 }.map { it.id })
        assertEquals(emptyList<String>(), texts(gone))
        assertEquals(listOf("yo"), texts(kept))
    }

    @Test
    fun aVersion2DatabaseOpensAsVersion3WithItsRows() {
        // The file is written before getInstance so Room finds it already there under this name.
        val file = app.getDatabasePath("recover_database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `Group` (`groupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `pkg` TEXT, `message` TEXT, `timestamp` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `msg` TEXT, `ts` INTEGER NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("INSERT INTO `Group` VALUES (7, 'Ann', 'com.whatsapp', 'bye', 200)")
            db.execSQL("INSERT INTO `Message` VALUES (1, 7, 'hi', 100, 1), (2, 7, 'bye', 200, 0)")
            // Room reads user_version as the file's schema version, so this marks the file as
            // version 2.
            db.execSQL("PRAGMA user_version = 2")
        }

        val database = RecoverDatabase.getInstance(app)
        // Opening the writable database forces Room to open the file. This runs on IO because Room
        // refuses main-thread queries unless they are allowed.
        val version = runBlocking(Dispatchers.IO) { database.openHelper.writableDatabase.version }
        val groups = GroupViewModel(app).chats.await { it.isNotEmpty() }
        val messages = GroupMessagesViewModel(app, 7).messages.await { it.size == 2 }

        assertEquals(3, version)
        assertEquals(listOf(AppNotification(7, "Ann", "com.whatsapp", "bye", 200)), groups)
        // The deleted column's 1 and 0 must come back as true and false, with ids and timestamps
        // unchanged.
        assertEquals(listOf(Message(1, 7, "hi", 100, true), Message(2, 7, "bye", 200, false)), messages)
    }
}
