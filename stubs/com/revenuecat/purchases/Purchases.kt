// Stand-in for RevenueCat Purchases (not served by Maven Central): billing that answers unpaid, with a plain catalogue of its own.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.util.Locale

class Purchases private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Does nothing, as this stub caches nothing.
     */
    fun invalidateCustomerInfoCache() {
    }

    /**
     * Never calls onError; the info holds only the test entitlement, marked active.
     */
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        handler.post { callback.onReceived(customerInfo()) }
    }

    /** No store holds purchases here, so a restore finds only what a test set. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        handler.post { callback.onReceived(customerInfo()) }
    }

    /** Answers each asked id that the catalogue knows (by its period word); other ids are left out. */
    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        handler.post { callback.onReceived(productIds.mapNotNull { catalogueProduct(it) }) }
    }

    /**
     * No billing screen opens, unlike RevenueCat; the purchase fails with PurchaseNotAllowedError
     * unless a test set a granted id.
     */
    fun purchaseProduct(activity: Activity, product: StoreProduct, callback: PurchaseCallback) {
        handler.post {
            val granted = testPurchaseGrants
            if (granted == null) {
                callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "billing unavailable"), false)
            } else {
                testEntitlement = granted
                callback.onCompleted(StoreTransaction(), customerInfo())
            }
        }
    }

    private fun customerInfo() =
        CustomerInfo(testEntitlement?.let { mapOf(it to EntitlementInfo(it, true)) } ?: emptyMap())

    private fun catalogueProduct(id: String): StoreProduct? {
        val name = id.lowercase(Locale.ROOT)
        val title = id.split('_', '.', ':', '-').filter { it.isNotEmpty() }
            .joinToString(" ") { it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }
        val yearly = "year" in name || "annual" in name
        // Prices are made up here in micros, so 4_990_000 formats as $4.99; RevenueCat takes them
        // from the store.
        val price = when {
            "week" in name -> price(1_990_000L)
            "month" in name -> price(4_990_000L)
            yearly -> price(29_990_000L)
            "life" in name -> return StoreProduct(id, title, price(59_990_000L), null, null)
            else -> return null
        }
        val base = SubscriptionOption(listOf(PricingPhase(price)))
        if (!yearly) return StoreProduct(id, title, price, listOf(base), base)
        // The yearly plan is also offered with a free trial phase first, its default option.
        val trial = SubscriptionOption(listOf(PricingPhase(price(0L)), PricingPhase(price)))
        return StoreProduct(id, title, price, listOf(base, trial), trial)
    }

    private fun price(micros: Long) =
        Price(if (micros == 0L) "Free" else String.format(Locale.US, "$%.2f", micros / 1_000_000.0), micros, "USD")

    companion object {
        private var testEntitlement: String? = null
        private var testPurchaseGrants: String? = null

        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            // Both test settings are cleared, so tests set them after configuring.
            testEntitlement = null
            testPurchaseGrants = null
            return Purchases().also { sharedInstance = it }
        }

        /** Test only: the entitlement id that customer info reports active (null: none). */
        @JvmStatic
        fun setTestEntitlement(entitlementId: String?) {
            testEntitlement = entitlementId
        }

        /** Test only: a purchase goes through and activates this entitlement id (null: purchases fail). */
        @JvmStatic
        fun setTestPurchaseGrants(entitlementId: String?) {
            testPurchaseGrants = entitlementId
        }
    }
}
