// Stand-in for RevenueCat Purchases (not served by Maven Central): the customer's entitlements by id.
package com.revenuecat.purchases

/**
 * A plain map; RevenueCat gives an EntitlementInfos with all and active.
 */
class CustomerInfo(val entitlements: Map<String, EntitlementInfo>)
