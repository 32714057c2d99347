// Stand-in for RevenueCat Purchases (not served by Maven Central): how entitlements are verified.
package com.revenuecat.purchases

/**
 * Only INFORMATIONAL; RevenueCat also has DISABLED and ENFORCED.
 */
enum class EntitlementVerificationMode { INFORMATIONAL }
