package app.media.gallery.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A verified purchase kept until its entitlement is granted.
 */
@Entity
data class CachedPurchase(@PrimaryKey val originalJson: String, val signature: String)
