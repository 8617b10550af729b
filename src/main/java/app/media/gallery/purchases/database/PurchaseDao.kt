/*
 * DAO for the single ad-status row. getAdStatus emits null while the table is empty, and insert
 * replaces the row.
 */
package app.media.gallery.purchases.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.media.gallery.model.AdStatus

@Dao
interface PurchaseDao {
    @Query("SELECT * FROM AdStatus LIMIT 1")
    fun getAdStatus(): LiveData<AdStatus>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adStatus: AdStatus)
}
