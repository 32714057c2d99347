// Stand-in for RevenueCat Purchases (not served by Maven Central): a price, formatted and in micros.
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
