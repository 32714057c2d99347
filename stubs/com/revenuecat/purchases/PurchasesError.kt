// Stand-in for RevenueCat Purchases (not served by Maven Central): an error of a store call.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null)
