/*
 * DAO for cached purchases, keyed by their JSON.
 */
package app.media.gallery.purchases.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.media.gallery.model.CachedPurchase

@Dao
interface PurchaseRecordDao {
    @Query("SELECT * FROM CachedPurchase")
    fun getPurchases(): LiveData<List<CachedPurchase>>

    /**
     * Inserting the same JSON again replaces the row rather than adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(purchase: CachedPurchase)

    /**
     * An unknown JSON deletes nothing.
     */
    @Query("DELETE FROM CachedPurchase WHERE originalJson = :originalJson")
    fun delete(originalJson: String)
}
