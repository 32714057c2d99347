// Stand-in for RevenueCat Purchases (not served by Maven Central): callback of a product query.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreProduct

interface GetStoreProductsCallback {
    fun onReceived(storeProducts: List<StoreProduct>)

    fun onError(error: PurchasesError)
}
