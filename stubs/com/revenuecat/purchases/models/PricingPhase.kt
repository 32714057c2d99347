// Stand-in for RevenueCat Purchases (not served by Maven Central): one phase of a subscription's pricing.
package com.revenuecat.purchases.models

/**
 * Holds only the price; RevenueCat's phase also has a billing period.
 */
class PricingPhase(val price: Price)
