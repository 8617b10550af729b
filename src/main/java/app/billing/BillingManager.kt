/*
 * Links Play billing to the local database and the ads preference. The client connects through
 * startDataSourceConnections. When setup succeeds, the one in-app product's details are queried
 * and stored, each with a purchasable flag taken from the ads preference. Purchase updates are
 * narrowed to completed purchases whose signature verifies. Each one is cached and handed to
 * disburseEntitlementCoroutine on an IO coroutine, and is acknowledged if it was not already. The
 * three LiveData fields read the cached status, purchases and product details lazily.
 */
package app.billing

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import app.media.gallery.AdsPreferences
import app.media.gallery.model.AdStatus
import app.media.gallery.model.AugmentedSkuDetails
import app.media.gallery.model.CachedPurchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.weldeza.deleted.messages.status.restoremessages.database.LocalBillingDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Connects to Play billing, keeps the "no_ads" SKU's details and grants the no-ads entitlement
 * for purchases whose signature verifies against the app's key.
 */
class BillingManager(@JvmField val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so both must be set before any billing call or
     * LiveData read.
     */
    lateinit var playStoreBillingClient: BillingClient
    lateinit var localBillingDb: LocalBillingDb

    /**
     * Each lazy runs its DAO query on the first access of value, so localBillingDb must be
     * assigned by then. Later reads return the same LiveData.
     */
    @JvmField
    val billingStateLiveData: Lazy<LiveData<AdStatus>> = lazy { localBillingDb.billingDao().getAdStatus() }

    @JvmField
    val purchasesLiveData: Lazy<LiveData<List<CachedPurchase>>> = lazy { localBillingDb.purchaseDao().getPurchases() }

    @JvmField
    val skuDetailsLiveData: Lazy<LiveData<List<AugmentedSkuDetails>>> = lazy { localBillingDb.historyDao().getSkuDetails() }

    fun startDataSourceConnections() {
        // Passing this object routes the outcome to onBillingSetupFinished or
        // onBillingServiceDisconnected.
        playStoreBillingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf("no_ads")).setType(BillingClient.SkuType.INAPP).build()
            // querySkuDetailsAsync returns at once and the lambda receives the result later. A
            // failed query or a null list stores nothing.
            playStoreBillingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // The database writes run on the IO dispatcher, off the thread that delivers
                    // the callback. The scope gets a fresh Job, so no lifecycle cancels it.
                    CoroutineScope(Job() + Dispatchers.IO).launch {
                        // The preference is read once per query, so every SKU in the batch gets
                        // the same flag, which is false once ads are recorded as purchased.
                        val canPurchase = !AdsPreferences(application).isAdsPurchased()
                        skuDetailsList.forEach {
                            localBillingDb.historyDao().insert(AugmentedSkuDetails(canPurchase, it.sku,
                                it.type, it.price, it.title, it.description, it.originalJson))
                        }
                    }
                }
            }
        }
    }

    /**
     * A dropped connection is left as it is. Reconnecting takes another call to
     * startDataSourceConnections.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed purchase flow, or a null list, changes nothing.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        // Pending purchases and purchases whose signature fails are dropped here, so they are
        // neither cached nor acknowledged.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it) }
            .forEach { purchase ->
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    // The row is written before disburseEntitlementCoroutine runs. Both calls sit
                    // in one coroutine, so they always run in that order.
                    localBillingDb.purchaseDao().insert(CachedPurchase(purchase.originalJson, purchase.signature))
                    disburseEntitlementCoroutine(purchase)
                }
                // The acknowledgement starts from the calling thread, alongside the coroutine, and
                // its result is not examined.
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    playStoreBillingClient.acknowledgePurchase(params) {}
                }
            }
    }

    /**
     * Writes the status row and copies its hidden flag into the ads preference, which
     * onBillingSetupFinished reads to decide canPurchase. The database write runs on the calling
     * thread.
     */
    fun insert(adStatus: AdStatus) {
        localBillingDb.billingDao().insert(adStatus)
        AdsPreferences(application).setAdsPurchased(adStatus.hidden)
    }

    // SHA1withRSA over the purchase's JSON, checked with the app's X.509 RSA public key
    private fun isSignatureValid(purchase: Purchase): Boolean = try {
        // The key is Base64-decoded and parsed again on every call.
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(DecodedStrings.decodedValue, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        // A malformed key or signature, or any other exception, makes the check fail, so the
        // purchase is filtered out instead of crashing the callback.
        false
    }

    companion object {
        /**
         * Volatile makes an assignment made on one thread visible to reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: BillingManager? = null
    }
}
