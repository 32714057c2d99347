/*
 * Startup screen that resets shared globals, loads Firebase Remote Config values, then asks
 * RevenueCat for product prices and the user's entitlements before choosing the next screen.
 * Control passes through a chain of callbacks: initControls starts initRemoteConfig, which runs
 * fetchRevenueCatOfferings, which leads to checkRevenueCatPurchases or checkIsPaid, and those end
 * in getPurchasedInfo. Users without an active entitlement get ads loading and the consent form
 * before navigation, while subscribers navigate at once. State is shared through Globals companion
 * fields and the SharedPreferences keys "first_run", "purchase" and "first_onboard". Since onPause
 * finishes the activity, leaving the app during the splash ends it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.deviceID
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.firstOpen
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.is_show_inters_splash
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.last_time_show_inters
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.last_time_show_open_ads
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.length_leaf_IOS
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.link_video_tutorial
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.nameSub
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.num_lv1_node_IOS
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.openPremiumAfterSplash
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.premium_test_version
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.prodDetailsListModel
import com.lorvotro.summarize.quiz.mindmap.Globals.Companion.prodDetailsListOld
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.ads.GoogleMobileAdsConsentManager
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySplashBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every path through the purchase checks ends in navigateToNextScreen, which waits five seconds
 * before routing.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Both lateinit fields are assigned in initControls before any async callback can read them.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * With a one-hour minimum fetch interval, a fetch within 3600 seconds of the last one is
     * served from the cache.
     */
    private val remoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = 3600
    }


    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Globals are reset on every launch, so the product lists start empty before
     * processRevenueCatProductDetails fills them.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        firstOpen = true
        openPremiumAfterSplash = true
        prodDetailsListModel = arrayListOf()
        prodDetailsListOld = arrayListOf()
        mViewBinding.backgroundView.loadBackgroundImage(this, "bg_splash")
        // ANDROID_ID is read here and stored globally for later use by other screens.
        deviceID = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        sharedPreferencesManager = SharedPreferencesManager(this)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        // The RevenueCat steps start only after the Remote Config fetch completes, whether it
        // succeeded or failed.
        initRemoteConfig {
            fetchRevenueCatOfferings()
        }
    }

    /** Initializes Firebase Remote Config and applies defaults. */
    private fun initRemoteConfig(onComplete: () -> Unit) {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Real-time updates that arrive while the app runs are activated and copied into Globals
        // again. Errors from this listener are ignored.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate().addOnCompleteListener {
                    updateFromRemote()
                }
            }
        })

        // onComplete runs on both success and failure. On failure, updateFromRemote is skipped and
        // the Globals keep whatever values they already held.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    updateFromRemote()
                }
                onComplete()
            }
    }

    /**
     * Copies the active config into Globals. asLong().toInt() keeps only the low 32 bits, so
     * values outside the Int range wrap. A key with no remote or XML default reads as 0, false or
     * an empty string.
     */
    private fun updateFromRemote() {
        last_time_show_open_ads = remoteConfig["last_time_show_open_ads"].asLong()
        link_video_tutorial = remoteConfig["link_video_tutorial"].asString()
        last_time_show_inters = remoteConfig["last_time_show_inters"].asLong()
        premium_test_version = remoteConfig["premium_test_version"].asBoolean()
        length_leaf_IOS = remoteConfig["length_leaf_IOS"].asLong().toInt()
        num_lv1_node_IOS = remoteConfig["num_lv1_node_IOS"].asLong().toInt()
        is_show_inters_splash = remoteConfig["is_show_inters_splash"].asBoolean()
    }

    /**
     * Invalidating the cache makes the following customer-info call go to the network instead of
     * using stale entitlements. When "first_run" is unset it defaults to true, so purchases are
     * restored first. A restore error falls back to a plain customer-info lookup.
     */
    private fun checkRevenueCatPurchases() {
        Purchases.sharedInstance.invalidateCustomerInfoCache()
        if (sharedPreferencesManager.getBoolean("first_run", true)) {
            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    fallbackGetCustomerInfo()
                }
                override fun onReceived(customerInfo: CustomerInfo) {
                    getPurchasedInfo(customerInfo)
                }
            })
        } else {
            fallbackGetCustomerInfo()
        }
    }
    /**
     * If RevenueCat cannot return customer info, routing falls back to checkIsPaid and its
     * isPurchased result.
     */
    private fun fallbackGetCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                checkIsPaid()
            }
            override fun onReceived(customerInfo: CustomerInfo) {
                getPurchasedInfo(customerInfo)
            }
        })
    }

    /**
     * The checks run in a fixed order, so the first active entitlement wins. For example, with
     * both weekly and yearly active, the weekly product id is returned. The entitlement
     * "summarify_monthly" maps to product_id_monthly.
     */
    private fun getPurchasedProductId(customerInfo: CustomerInfo): String? {
        return when {
            customerInfo.entitlements["premium_weekly"]?.isActive == true ->
                getString(R.string.product_id_weekly)

            customerInfo.entitlements["summarify_monthly"]?.isActive == true ->
                getString(R.string.product_id_monthly)

            customerInfo.entitlements["premium_yearly"]?.isActive == true ->
                getString(R.string.product_id_year)

            customerInfo.entitlements["premium_lifetime"]?.isActive == true ->
                getString(R.string.product_id_lifetime)

            else -> null
        }
    }
    /**
     * Stores the "purchase" level: 0 with no entitlement, 1 when monthly is active, and 2 for any
     * other active entitlement. For example, yearly alone saves 2, and monthly plus lifetime saves
     * 1.
     */
    private fun getPurchasedInfo(customerInfo: CustomerInfo) {
        val hasWeekly = customerInfo.entitlements["premium_weekly"]?.isActive == true
        val hasMonth = customerInfo.entitlements["summarify_monthly"]?.isActive == true
        val hasYear = customerInfo.entitlements["premium_yearly"]?.isActive == true
        val hasLifetime = customerInfo.entitlements["premium_lifetime"]?.isActive == true

        // Non-subscribers see ads and must pass the consent form before navigating.
        if (!hasWeekly && !hasMonth && !hasYear && !hasLifetime) {
            sharedPreferencesManager.saveInt("purchase", 0)
            loadAds()
            showFormEUConsent()
        } else {
            sharedPreferencesManager.saveInt("purchase", if (!hasMonth) 2 else 1)

            val activeProductId = getPurchasedProductId(customerInfo)

            // Only prodDetailsListModel is searched, and it holds the monthly, yearly and
            // unrecognised products. An active weekly or lifetime entitlement therefore leaves
            // nameSub as it was.
            if(activeProductId != null && prodDetailsListModel != null) {
                val foundProduct = prodDetailsListModel?.find { it.productId == activeProductId }
                if(foundProduct != null) {
                    nameSub = getString(R.string.txt_just) + " " + foundProduct.formattedPrice + "/" + foundProduct.nameSub
                }
            }
            navigateToNextScreen()
        }
    }
    /** Fetches RevenueCat offerings and calls [processRevenueCatProductDetails] with the list. */
    private fun fetchRevenueCatOfferings() {
        val productIds = listOf(
            getString(R.string.product_id_weekly),
            getString(R.string.product_id_monthly),
            getString(R.string.product_id_year),
            getString(R.string.product_id_lifetime)
        )
        // An empty product list leaves both lists empty but still checks purchases. An error skips
        // the purchase check entirely and routes through checkIsPaid.
        Purchases.sharedInstance.getProducts(productIds, object : GetStoreProductsCallback {
            override fun onReceived(storeProducts: List<StoreProduct>) {
                if (storeProducts.isNotEmpty()) {
                    processRevenueCatProductDetails(storeProducts)
                }
                checkRevenueCatPurchases()
            }

            override fun onError(error: PurchasesError) {
                checkIsPaid()
            }
        })
    }

    /** Maps RevenueCat [StoreProduct] list into [Globals.prodDetailsListModel] / [Globals.prodDetailsListOld]. */
    private fun processRevenueCatProductDetails(storeProducts: List<StoreProduct>) {
        prodDetailsListModel?.clear()
        prodDetailsListOld?.clear()
        for (product in storeProducts) {
            // Everything from the first colon onward is dropped, so "abc:def" becomes "abc" and
            // can be compared with the string-resource product ids.
            val productId = product.id.substringBefore(":")
            // True when any subscription option has a free pricing phase
            val hasIntroOffer = product.subscriptionOptions?.any { sub ->
                sub.pricingPhases.isNotEmpty() && sub.pricingPhases.any { phase ->
                    phase.price.amountMicros == 0L
                }
            } ?: false
            // Weekly and lifetime products go to prodDetailsListOld, and all other ids go to
            // prodDetailsListModel.
            if (productId == getString(R.string.product_id_weekly) ||
                productId == getString(R.string.product_id_lifetime)) {
                prodDetailsListOld?.add(
                    ProductDetailModel(
                        productId,
                        if (productId == getString(R.string.product_id_weekly)) {
                            getString(R.string.weekly)
                        } else if (productId == getString(R.string.product_id_lifetime)) {
                            getString(R.string.lifetime)
                        } else {
                            product.title
                        },
                        product.price.formatted,
                        if (productId == getString(R.string.product_id_weekly)) {
                            getString(R.string.txt_week)
                        } else if (productId == getString(R.string.product_id_lifetime)) {
                            getString(R.string.lifetime)
                        } else {
                            ""
                        },
                        hasIntroOffer,
                    )
                )
            } else {
                prodDetailsListModel?.add(
                    ProductDetailModel(
                        productId,
                        if (productId == getString(R.string.product_id_monthly)) {
                            getString(R.string.monthly)
                        } else if (productId == getString(R.string.product_id_year)) {
                            getString(R.string.yearly)
                        } else {
                            product.title
                        },
                        product.price.formatted,
                        if (productId == getString(R.string.product_id_monthly)) {
                            getString(R.string.txt_month)
                        } else if (productId == getString(R.string.product_id_year)) {
                            getString(R.string.txt_year_upper)
                        } else {
                            ""
                        },
                        hasIntroOffer,
                    )
                )
            }
        }
    }

    /**
     * Chooses between the ads-and-consent path and direct navigation using isPurchased.
     */
    private fun checkIsPaid() {
        if (!isPurchased()) {
            loadAds()
            showFormEUConsent()
        } else {
            navigateToNextScreen()
        }
    }

    /**
     * Loading of the app-open ad and both interstitials starts here, before the consent form, and
     * only on the non-subscriber paths.
     */
    private fun loadAds() {
        (application as MyApplication).loadOpenAd(this)
        InterstitialAds.loadIntersAds1(this)
        InterstitialAds.loadIntersAds2(this)
    }

    /**
     * Each outcome of the consent callback leads to navigateToNextScreen. A null value navigates
     * directly, and a non-null value reaches the call at the second check whatever canRequestAds
     * returns.
     */
    private fun showFormEUConsent() {
        googleMobileAdsConsentManager.gatherConsent(this) {
            if (it != null) {
                if (googleMobileAdsConsentManager.canRequestAds) {
                    navigateToNextScreen()
                }
            } else {
                navigateToNextScreen()
            }
            if (it != null) {
                navigateToNextScreen()
            }
        }
    }

    /**
     * Finishing on pause means switching away from the app during the five-second wait ends the
     * splash. The later isFinishing check then stops the pending navigation.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    /**
     * Routing order: if "first_onboard" is unset, the language screen opens. Otherwise a user who
     * is not purchased sees the premium screen, and a subscriber goes to the summary screen. For
     * example, an onboarded user without a subscription lands on PremiumActivity.
     */
    private fun navigateToNextScreen() {
        lifecycleScope.launch {
            delay(5000)
            // These guards stop navigation once the coroutine was cancelled or the activity began
            // finishing during the delay, for instance after onPause.
            if (!isActive) return@launch
            if (isFinishing) return@launch

            if (!sharedPreferencesManager.getBoolean("first_onboard", false)) {
                startActivity(Intent(this@SplashActivity, LanguageActivity::class.java))
            }else if(!isPurchased()){
                startActivity(Intent(this@SplashActivity, PremiumActivity::class.java))
            }else {
                startActivity(Intent(this@SplashActivity, SummaryActivity::class.java))
            }
            // The splash removes itself so Back does not return to it.
            finish()
        }
    }

}
