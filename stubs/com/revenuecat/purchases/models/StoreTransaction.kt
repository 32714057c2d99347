// Stand-in for RevenueCat Purchases (not served by Maven Central): the record of a completed purchase.
package com.revenuecat.purchases.models

class StoreTransaction
