/*
 * Room entity that stores the ad-hiding flag.
 */
package app.media.gallery.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The entitlement to no ads (ads hidden): one row, granted by a verified "no_ads" purchase.
 */
@Entity
data class AdStatus(@JvmField val hidden: Boolean) {
    /**
     * Always 0, so a REPLACE insert overwrites the one row.
     */
    @PrimaryKey
    var id: Int = 0
}
