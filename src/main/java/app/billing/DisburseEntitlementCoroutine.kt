package app.billing

import app.data.AdStatus
import c.b.a.a.h

/**
 * Only the "no_ads" SKU grants an entitlement, but every record is deleted below.
 */
suspend fun BillingRepository.disburseEntitlementCoroutine(record: h) {
        if (record.b() == "no_ads") {
            val adStatus =  AdStatus(true)
            insert(adStatus)
            // The SKU stays purchasable only while the entitlement is not granted
            localDatabase.skuDetailsDao().update(record.b(), !adStatus.entitled)
        }
    localDatabase.purchaseDao().delete(record)
}
