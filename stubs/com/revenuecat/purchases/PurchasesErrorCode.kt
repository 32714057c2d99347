// Stand-in for RevenueCat Purchases (not served by Maven Central): the kind of a store error.
package com.revenuecat.purchases

/**
 * Holds one code; RevenueCat's enum has many.
 */
enum class PurchasesErrorCode { PurchaseNotAllowedError }
