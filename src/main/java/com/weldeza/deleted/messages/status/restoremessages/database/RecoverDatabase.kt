/*
 * Defines the Room database for stored notifications and messages at schema version 3, and returns
 * one shared instance that is built lazily with the upgrade steps from versions 1 and 2.
 */
package com.weldeza.deleted.messages.status.restoremessages.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.migrations.MessageMigrations
import app.media.model.AppNotification
import app.media.model.Message
import app.media.gallery.model.dao.MessageDataSource

/**
 * Raising this version needs a matching migration added below, since no destructive fallback is
 * set and Room fails to open a database it cannot migrate.
 */
@Database(entities = [AppNotification::class, Message::class], version = 3, exportSchema = false)
abstract class RecoverDatabase : RoomDatabase() {
    abstract fun recoverDao(): MessageDataSource

    companion object {
        @Volatile
        private var INSTANCE: RecoverDatabase? = null

        fun getInstance(context: Context): RecoverDatabase {

            // Once the instance is built, it is returned here without taking the lock.
            INSTANCE?.let {
                return it
            }

            return synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room
                    .databaseBuilder(
                        context.applicationContext,
                        RecoverDatabase::class.java,
                        "recover_database"
                    )
                    .addMigrations(MessageMigrations.migration1To2, MessageMigrations.migration2To3)
                    .build()
                INSTANCE = instance
                INSTANCE!!
            }
        }
    }
}
