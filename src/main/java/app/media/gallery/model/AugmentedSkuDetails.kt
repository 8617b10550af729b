package app.media.gallery.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The store's details of a SKU, with whether it may still be bought.
 */
@Entity
data class AugmentedSkuDetails(
    val canPurchase: Boolean,
    @PrimaryKey val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
)
