// Stand-in for RevenueCat Purchases (not served by Maven Central): the SDK configuration, with its builder.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        /**
         * Both options are ignored; the built configuration carries nothing.
         */
        fun entitlementVerificationMode(mode: EntitlementVerificationMode): Builder = this

        fun observerMode(observerMode: Boolean): Builder = this

        fun build(): PurchasesConfiguration = PurchasesConfiguration()
    }
}
