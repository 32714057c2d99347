// Stand-in for RevenueCat Purchases (not served by Maven Central): one way to subscribe, as its pricing phases.
package com.revenuecat.purchases.models

class SubscriptionOption(val pricingPhases: List<PricingPhase>)
