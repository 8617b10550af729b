/*
 * Defines the Room database that caches purchases, ad status and augmented SKU details, and hands
 * out one shared instance built on the first getInstance call and reused afterwards.
 */
package com.weldeza.deleted.messages.status.restoremessages.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.media.gallery.purchases.database.PurchaseDao
import app.media.gallery.purchases.database.PurchaseDataSource
import app.media.gallery.purchases.database.PurchaseRecordDao
import app.media.gallery.model.AdStatus
import app.media.gallery.model.AugmentedSkuDetails
import app.media.gallery.model.CachedPurchase

/**
 * A simple database for holding purchases.
 */
@Database(entities = [CachedPurchase::class, AdStatus::class, AugmentedSkuDetails::class], version = 1, exportSchema = false)
abstract class LocalBillingDb : RoomDatabase() {

    abstract fun purchaseDao(): PurchaseRecordDao
    abstract fun historyDao(): PurchaseDataSource
    abstract fun billingDao(): PurchaseDao

    companion object {
        @Volatile
        private var INSTANCE: LocalBillingDb? = null

        /**
         * Checks the instance once without the lock and again inside it, so two threads racing
         * here still build the database only once.
         */
        fun getInstance(context: Context): LocalBillingDb =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * The application context keeps the singleton from holding an Activity, and a version
         * change without a migration makes Room drop and recreate every table.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext,
                LocalBillingDb::class.java, "purchase_db")
                .fallbackToDestructiveMigration()
                .build()
    }


}
