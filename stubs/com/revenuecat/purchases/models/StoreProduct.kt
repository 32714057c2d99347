// Stand-in for RevenueCat Purchases (not served by Maven Central): a store product with its price and subscription options.
package com.revenuecat.purchases.models

class StoreProduct(
    val id: String,
    val title: String,
    val price: Price,
    val subscriptionOptions: List<SubscriptionOption>?,
    val defaultOption: SubscriptionOption?
)
