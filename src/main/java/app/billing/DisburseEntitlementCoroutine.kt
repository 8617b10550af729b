package app.billing

import app.media.gallery.model.AdStatus
import com.android.billingclient.api.Purchase

/**
 * Only the "no_ads" SKU grants an entitlement, but every record is deleted below.
 */
suspend fun BillingManager.disburseEntitlementCoroutine(record: Purchase) {
        if (record.skus[0] == "no_ads") {
            val adStatus =  AdStatus(true)
            insert(adStatus)
            // The SKU stays purchasable only while the entitlement is not granted
            localBillingDb.historyDao().update(record.skus[0], !adStatus.hidden)
        }
    localBillingDb.purchaseDao().delete(record.originalJson)
}
