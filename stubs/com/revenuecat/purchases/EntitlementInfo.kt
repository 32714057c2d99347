// Stand-in for RevenueCat Purchases (not served by Maven Central): one entitlement of the customer.
package com.revenuecat.purchases

class EntitlementInfo(val identifier: String, val isActive: Boolean)
