/*
 * DAO that caches SKU details. Insert replaces a row by sku, and update changes canPurchase in
 * place.
 */
package app.media.gallery.purchases.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.media.gallery.model.AugmentedSkuDetails

@Dao
interface PurchaseDataSource {
    @Query("SELECT * FROM AugmentedSkuDetails")
    fun getSkuDetails(): LiveData<List<AugmentedSkuDetails>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skuDetails: AugmentedSkuDetails)

    /**
     * An unknown sku matches no row, so nothing changes and nothing is reported.
     */
    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    fun update(sku: String, canPurchase: Boolean)
}
