/*
 * Runs the premium paywall. It builds the product list from a shared global cache, or fetches
 * store products from RevenueCat when the cache is empty, and asks RevenueCat for the customer's
 * entitlements to choose between the purchase layout and the already-purchased layout. Rows go
 * into two global lists: Globals.prodDetailsListModel (monthly, yearly and unrecognised ids) feeds
 * the adapter, and Globals.prodDetailsListOld holds weekly and lifetime. getDataPurchased searches
 * both lists to label an active plan. A purchase goes through getProducts and then
 * purchaseProduct, reports revenue to Adjust, stores a plan type under the "purchase" preference
 * and switches to the purchased layout, while a horizontal feature-title list scrolls itself
 * through a self-reposting Runnable.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPremiumBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.ListTitleAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.PremiumAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements the adapter's selection listener so that picking a row can switch the call-to-action
 * between free-trial wording and plain upgrade wording.
 */
class PremiumActivity : BaseActivity<ActivityPremiumBinding, PremiumViewModel>(), PremiumAdapter.OnProductSelectedListener {
    private var premiumAdapter: PremiumAdapter? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    /**
     * Read from the launching Intent. When true, both the system back callback and the back image
     * request an interstitial before the screen finishes.
     */
    private var showInterAfterBack = false
    private var listTitleAdapter: ListTitleAdapter? = null

    /**
     * Index the title list is auto-scrolling toward. It wraps back to 0 once it reaches the last
     * item.
     */
    private var currentPosition = 0
    /**
     * Set and cleared by the smooth scroller's onStart and onStop, so the Runnable does not start
     * a new scroll while one is still running.
     */
    private var isScrolling = false
    /**
     * Held so that a previous task can be removed before a new one is posted, and so the
     * scroller's onStop can repost the same task.
     */
    private var autoScrollTask: Runnable? = null
    /**
     * Blocks upgrade-button taps from launchPurchaseFlow until a RevenueCat error or completion
     * callback clears it.
     */
    private var isShowPurchaseFlow = false

    override fun getViewBinding(): ActivityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
    /**
     * Layout decisions come from two asynchronous sources, the product fetch and the customer-info
     * request. Either callback may land first, so each path sets visibility on its own rather than
     * relying on the other.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        // Only the bottom padding follows the navigation-bar inset, which keeps the bottom bar
        // above the navigation bar. The insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.root) { v, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBars.bottom)
            insets
        }

        sharedPreferencesManager = SharedPreferencesManager(this)

        // With a non-empty cache, the monthly and yearly rows are relabelled with this screen's
        // localized names and the list is built at once. Otherwise the list is built only when the
        // RevenueCat product callback returns something.
        if (Globals.prodDetailsListModel != null && Globals.prodDetailsListModel!!.isNotEmpty()) {
            Globals.prodDetailsListModel?.forEach { item ->
                when (item.productId) {
                    getString(R.string.product_id_monthly) -> item.nameSub =
                        getString(R.string.monthly)

                    getString(R.string.product_id_year) -> item.nameSub =
                        getString(R.string.yearly)
                }
            }
            initRecyclerView()
        } else {
            fetchRevenueCatOfferings()
        }

        // The customer-info request is started after the product path is chosen. Its result can
        // replace whatever layout initRecyclerView has set.
        showInterAfterBack = intent.getBooleanExtra("showInterAfterBack", false)
        checkRevenueCatPurchases()

        onClickBack()
        // Replaces default back handling. The interstitial request gets an empty completion, and
        // finish() runs straight after the call instead of waiting for it.
        onBackPressedDispatcher.addCallback(this) {
            if (showInterAfterBack) {
                showIntersAds(this@PremiumActivity, isPurchased()) {
                }
            }
            finish()
        }
        onClickPolicy()
        initRecyclerViewTitle()
        onClickUpgradePremium()
        // fitWidthTop needs the measured width. Before layout the width is 0 and the extension
        // would return without doing anything.
        mViewBinding.imgBgNotPremium.doOnLayout {
            mViewBinding.imgBgNotPremium.fitWidthTop()
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * An error is ignored, so on failure this path switches neither layout.
     */
    private fun checkRevenueCatPurchases() {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                getPurchasedInfo(customerInfo)
            }
        })
    }

    /**
     * Requests all four known product ids in one call. An error or an empty result leaves the
     * screen as inflated, because processRevenueCatProductDetails, and through it
     * initRecyclerView, is never reached.
     */
    private fun fetchRevenueCatOfferings() {
        val productIds = listOf(
            getString(R.string.product_id_weekly),
            getString(R.string.product_id_monthly),
            getString(R.string.product_id_year),
            getString(R.string.product_id_lifetime)
        )

        Purchases.sharedInstance.getProducts(
            productIds,
            object : GetStoreProductsCallback {
                override fun onError(error: PurchasesError) {
                }

                override fun onReceived(storeProducts: List<StoreProduct>) {
                    if (storeProducts.isNotEmpty()) {
                        processRevenueCatProductDetails(storeProducts)
                    }
                }
            }
        )
    }

    /**
     * Only the main list is cleared before refilling, and each global list is written to only when
     * it is non-null. The list is rebuilt on the UI thread through runOnUiThread once every
     * product has been sorted.
     */
    private fun processRevenueCatProductDetails(storeProducts: List<StoreProduct>) {
        Globals.prodDetailsListModel?.clear()
        for (storeProduct in storeProducts) {
            // Strip the base plan suffix from the store product id
            val productId = storeProduct.id.substringBefore(":")
            // A product counts as having a free trial when any pricing phase of any subscription
            // option costs 0 micros. A product with no subscription options gives null here, which
            // compares as false.
            val freeTrial = storeProduct.subscriptionOptions?.any { option ->
                option.pricingPhases.any { phase ->
                    phase.price.amountMicros == 0L
                }
            } == true

            // The match against id resources picks both the display labels and the target list.
            // Weekly and lifetime go to prodDetailsListOld; monthly, yearly and any other id go to
            // prodDetailsListModel, the only list the adapter shows.
            when (productId) {
                getString(R.string.product_id_weekly) -> {
                    Globals.prodDetailsListOld?.add(
                        ProductDetailModel(
                            productId,
                            getString(R.string.weekly),
                            storeProduct.price.formatted,
                            getString(R.string.txt_week),
                            freeTrial
                        )
                    )
                }
                getString(R.string.product_id_monthly) -> {
                    Globals.prodDetailsListModel?.add(
                        ProductDetailModel(
                            productId,
                            getString(R.string.monthly),
                            storeProduct.price.formatted,
                            getString(R.string.txt_month),
                            freeTrial
                        )
                    )
                }
                getString(R.string.product_id_year) -> {
                    Globals.prodDetailsListModel?.add(
                        ProductDetailModel(
                            productId,
                            getString(R.string.yearly),
                            storeProduct.price.formatted,
                            getString(R.string.txt_year_upper),
                            freeTrial
                        )
                    )
                }
                getString(R.string.product_id_lifetime) -> {
                    Globals.prodDetailsListOld?.add(
                        ProductDetailModel(
                            productId,
                            getString(R.string.lifetime),
                            storeProduct.price.formatted,
                            getString(R.string.lifetime),
                            freeTrial
                        )
                    )
                }
                else -> {
                    // Unrecognised ids keep the store title and get an empty period label.
                    Globals.prodDetailsListModel?.add(
                        ProductDetailModel(
                            productId,
                            storeProduct.title,
                            storeProduct.price.formatted,
                            "",
                            freeTrial
                        )
                    )
                }
            }
        }

        runOnUiThread {
            initRecyclerView()
        }
    }

    /**
     * Shows the purchase layout and the upgrade button. The back image appears after a 3-second
     * delay in lifecycleScope, so that step is cancelled if the activity is destroyed first.
     */
    private fun disableLayoutPurchased() {
        mViewBinding.btnUpgradeNow.isVisible = true
        mViewBinding.bottomBar.background = resources.getDrawable(
            R.drawable.custom_bg_radius4_neutral_3, null
        )
        mViewBinding.activityPurchasedPremium.layoutPurchased.isVisible = false
        mViewBinding.layoutPremium.isVisible = true
        mViewBinding.topBarWhenPurchase.visibility = View.INVISIBLE
        lifecycleScope.launch {
            delay(3000)
            mViewBinding.imgBack.isVisible = true
        }
    }

    /**
     * Shows the purchased layout. The cancel link appears only for non-lifetime plans, so
     * Globals.purchaseLifetime must already be set, which getDataPurchased does before calling
     * this.
     */
    private fun enableLayoutPurchased() {
        if (!Globals.purchaseLifetime) {
            mViewBinding.canCelSub.isVisible = true
            mViewBinding.canCelSub.text = getString(
                R.string.cancel_subscription
            )
            mViewBinding.canCelSub.setTextColor(getColor(R.color.neutral5))
        } else {
            mViewBinding.canCelSub.isVisible = false
        }
        // The listener is set again on every call. It only acts while the text equals the cancel
        // string, because onProductSelected reuses the same view for trial wording.
        onClickCancelSubs()
        mViewBinding.activityPurchasedPremium.layoutPurchased.isVisible = true
        mViewBinding.btnUpgradeNow.isVisible = false
        mViewBinding.bottomBar.background = null
        mViewBinding.layoutPremium.isVisible = false
        mViewBinding.topBarWhenPurchase.isVisible = true
        mViewBinding.imgBack.visibility = View.INVISIBLE
        mViewBinding.chooseYear.isVisible = true
        mViewBinding.icCheckYear.isVisible = false

        // The purchased top bar's close icon appears after 3 seconds, matching the delayed back
        // image of the other layout.
        lifecycleScope.launch {
            delay(3000)
            mViewBinding.icPackPurchaseMode.isVisible = true
        }
    }

    /**
     * Turns entitlements into a stored plan type: 0 when none is active, 1 when monthly is active,
     * and 2 otherwise. For example, monthly plus yearly stores 1, and yearly alone stores 2.
     */
    private fun getPurchasedInfo(customerInfo: CustomerInfo) {
        val isWeeklyActive = customerInfo.entitlements["premium_weekly"]?.isActive == true
        val isMonthlyActive = customerInfo.entitlements["summarify_monthly"]?.isActive == true
        val isYearlyActive = customerInfo.entitlements["premium_yearly"]?.isActive == true
        val isLifetimeActive = customerInfo.entitlements["premium_lifetime"]?.isActive == true

        if (!(isWeeklyActive || isMonthlyActive || isYearlyActive || isLifetimeActive)) {
            sharedPreferencesManager?.saveInt("purchase", 0)
            disableLayoutPurchased()
        } else {
            val type = if (isMonthlyActive) 1 else 2
            sharedPreferencesManager?.saveInt("purchase", type)

            // The labels and the purchased layout change only when a product id is found. With no
            // id, the layout set earlier stays as it is.
            val purchasedProductId = getPurchasedProductId(customerInfo)
            purchasedProductId?.let {
                getDataPurchased(it)
            }
        }
    }

    /**
     * Checks entitlements in the fixed order weekly, monthly, yearly, lifetime and returns the
     * product id of the first active one. A user with both weekly and yearly active is therefore
     * reported as weekly.
     */
    fun getPurchasedProductId(customerInfo: CustomerInfo): String? {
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
     * Looks the id up in both product lists. If it sits in both, the second block runs last and
     * its labels win. enableLayoutPurchased runs even when neither list has the id, leaving the
     * labels as they were.
     */
    fun getDataPurchased(productId: String) {
        val newItem = Globals.prodDetailsListModel?.find { it.productId == productId }
        if (newItem != null) {
            mViewBinding.activityPurchasedPremium.txtNameSubs.text = newItem.nameSub
            mViewBinding.txtFreeTrial.visibility = View.GONE;
            // Only monthly and yearly entries get price and info text here. Other ids in this list
            // set the name alone.
            when (newItem.productId) {
                getString(R.string.product_id_monthly) -> {
                    Globals.purchaseLifetime = false
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.visibility = View.VISIBLE
                    mViewBinding.activityPurchasedPremium.txtInfoSubs.text = getString(
                        R.string._1000_min_content_month
                    )
                    // With formattedPrice "$4.99" and a month string of "month", this yields
                    // "$4.99/month".
                    val price = "${newItem.formattedPrice}/${
                        getString(
                            R.string.month
                        )
                    }"
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.text = price
                }

                getString(R.string.product_id_year) -> {
                    Globals.purchaseLifetime = false
                    mViewBinding.activityPurchasedPremium.txtInfoSubs.text = getString(
                        R.string.unlimited_no_ads
                    )
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.visibility = View.VISIBLE
                    val price = "${newItem.formattedPrice}/${getString(R.string.txt_year)}"
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.text = price
                }
            }

        }

        // Every entry in this list other than weekly is treated as lifetime. That sets
        // Globals.purchaseLifetime, which hides the cancel link in enableLayoutPurchased.
        Globals.prodDetailsListOld?.find { it.productId == productId }?.let {
            mViewBinding.activityPurchasedPremium.txtNameSubs.text = it.nameSub
            mViewBinding.txtFreeTrial.visibility = View.GONE;
            when (it.productId) {
                getString(R.string.product_id_weekly) -> {
                    Globals.purchaseLifetime = false
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.visibility = View.GONE
                    mViewBinding.activityPurchasedPremium.txtInfoSubs.text = getString(
                        R.string.unlimited_no_ads
                    )
                }

                else -> {
                    Globals.purchaseLifetime = true
                    mViewBinding.activityPurchasedPremium.txtPriceSubs.visibility = View.GONE
                    mViewBinding.activityPurchasedPremium.txtInfoSubs.text = getString(
                        R.string.unlimited_no_ads
                    )
                }
            }
        }
        enableLayoutPurchased()
    }

    /**
     * Returns before touching any view when isPurchased() is true, so the purchased layout is not
     * overwritten. The adapter is created once around the global list; later calls only change
     * visibility.
     */
    private fun initRecyclerView() {
        if (isPurchased()) {
            return
        }
        if (!Globals.prodDetailsListModel.isNullOrEmpty()) {
            mViewBinding.recyclerPremium.isVisible = true
            mViewBinding.layoutEmpty.isVisible = false
            mViewBinding.layoutDes.isVisible = true
            if (premiumAdapter == null) {
                premiumAdapter =
                    PremiumAdapter(Globals.prodDetailsListModel, this@PremiumActivity, this)
                mViewBinding.recyclerPremium.layoutManager = LinearLayoutManager(this)
                mViewBinding.recyclerPremium.adapter = premiumAdapter
            }
        } else {
            mViewBinding.recyclerPremium.isVisible = false
            mViewBinding.layoutEmpty.isVisible = true
            mViewBinding.layoutDes.isVisible = false
            mViewBinding.chooseYear.isVisible = false
        }
        // Runs on both the filled and the empty branch, so the purchase layout and upgrade button
        // appear even when no products are available.
        disableLayoutPurchased()
    }

    /**
     * A null product restores the same defaults as a paid product without a trial. Any exception
     * is recorded to Crashlytics instead of crashing the screen.
     */
    override fun onProductSelected(product: ProductDetailModel?) {
        try {
            product?.let {
                // For a trial product the format string gets the price and the lowercased plan
                // name, for example "$9.99" and "yearly". The canCelSub view then shows the
                // no-payment wording instead of the cancel text.
                if (product.hasFreeTrial) {
                    mViewBinding.txtFreeTrial.text = getString(
                        R.string._3_days_free_trial_then,
                        product.formattedPrice,
                        product.nameSub.lowercase(Locale.ROOT)
                    )
                    mViewBinding.canCelSub.text =
                        getString(
                            R.string.no_payment_now
                        )
                    mViewBinding.imgArrow.isVisible = false
                    mViewBinding.txtFreeTrial.isVisible = true

                    mViewBinding.chooseYear.isVisible = true
                    mViewBinding.txtUpgradeNow.text = getString(
                        R.string.start_free_trial
                    )
                } else {
                    mViewBinding.imgArrow.isVisible = true
                    mViewBinding.txtFreeTrial.isVisible = false

                    mViewBinding.chooseYear.isVisible = false
                    mViewBinding.txtUpgradeNow.text = getString(
                        R.string.upgrade_now
                    )
                }
            } ?: run {
                mViewBinding.imgArrow.isVisible = true
                mViewBinding.txtFreeTrial.isVisible = false
                mViewBinding.chooseYear.isVisible = false
                mViewBinding.txtUpgradeNow.text = getString(
                    R.string.upgrade_now
                )
            }
        } catch (e: NullPointerException) {
            Firebase.crashlytics.recordException(e)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun initRecyclerViewTitle() {
        val list = ArrayList<String>()
        // Repeats the five feature titles 30 times, giving 150 entries, so the auto-scroll runs a
        // long way before it jumps back to the start.
        for (i in 0 until 30) {
            list.add(getString(R.string.unlimited_summary_video))
            list.add(getString(R.string.unlimited_generate_quiz))
            list.add(getString(R.string.unlimited_generate_mind_map))
            list.add(getString(R.string.unlimited_chat_with_ai))
            list.add(getString(R.string.unlimited_generate_flashcard))
        }
        listTitleAdapter = ListTitleAdapter(list)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mViewBinding.rcvTitle.run {
            this.layoutManager = layoutManager
            adapter = listTitleAdapter
        }


        // Starts the auto-scroll one second after setup, on a Main-dispatcher scope that is not
        // bound to the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            autoScrollRecyclerView(list)
        }

    }

    /**
     * Each run advances currentPosition by one and smooth-scrolls to it. When the scroll stops,
     * onStop reposts the same Runnable after 10 ms, which forms the loop. With 150 items, reaching
     * index 149 resets the position to 0 with an instant jump.
     */
    private fun autoScrollRecyclerView(items: List<String>) {
        if (items.isEmpty()) return
        val layoutManager =
            mViewBinding.rcvTitle.layoutManager as? LinearLayoutManager ?: return

        // Remove any existing callbacks to prevent duplicates
        autoScrollTask?.let {
            mViewBinding.rcvTitle.removeCallbacks(it)
        }
        autoScrollTask = object : Runnable {
            override fun run() {
                if (!isScrolling && items.isNotEmpty()) {
                        // If we've reached the end, reset to start
                    if (currentPosition >= items.size - 1) {
                            // The instant jump to 0 puts the view back at the start, so the smooth
                            // scroll that follows targets a position that is already in view.
                            currentPosition = 0;
                            mViewBinding.rcvTitle.scrollToPosition(currentPosition);
                    } else {
                        currentPosition++
                    }
                    // A new scroller is built on every step because a smooth scroller is used for
                    // a single target.
                    val smoothScroller: LinearSmoothScroller =
                        object : LinearSmoothScroller(this@PremiumActivity) {
                            override fun onStart() {
                                isScrolling = true
                            }

                            override fun onStop() {
                                isScrolling = false
                                autoScrollTask?.let {
                                    mViewBinding.rcvTitle.postDelayed(
                                        it, 10
                                    )
                                }
                            }

                            // Time per pixel is 2500 divided by densityDpi. At 440 dpi that is
                            // about 5.7 ms per pixel, 100 times slower than LinearSmoothScroller's
                            // default of 25 divided by densityDpi.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                return 2500f / displayMetrics.densityDpi
                            }
                        }
                    smoothScroller.targetPosition = currentPosition
                    layoutManager.startSmoothScroll(smoothScroller)
                } else {
                    // If currently scrolling, check again in 1 second
                    autoScrollTask?.let {
                        mViewBinding.rcvTitle.postDelayed(it, 1000)
                    }
                }
            }
        }

        // Safely start first scroll
        mViewBinding.rcvTitle.post(autoScrollTask!!)

    }

    /**
     * Sets Globals.isResumeAds and the purchase guard before asking RevenueCat. It then fetches
     * the single product again by id so that purchaseProduct receives a StoreProduct.
     */
    private fun launchPurchaseFlow(productId: String) {
        Globals.isResumeAds = true
        isShowPurchaseFlow = true

        Purchases.sharedInstance.getProducts(
            listOf(productId),
            object : GetStoreProductsCallback {
                override fun onError(error: PurchasesError) {
                    isShowPurchaseFlow = false
                }

                override fun onReceived(storeProducts: List<StoreProduct>) {
                    if (storeProducts.isNotEmpty()) {
                        val storeProduct = storeProducts.firstOrNull()
                        storeProduct?.let {
                            Purchases.sharedInstance.purchaseProduct(
                                activity = this@PremiumActivity,
                                product = it,
                                callback = object : PurchaseCallback {
                                    override fun onCompleted(
                                        storeTransaction: StoreTransaction,
                                        customerInfo: CustomerInfo
                                    ) {
                                        // Clears the guard and requests the in-app review. Revenue
                                        // and labels follow only if an entitlement is active in
                                        // the returned customer info.
                                        isShowPurchaseFlow = false
                                        showInAppReview(this@PremiumActivity)
                                        val purchasedProductId = getPurchasedProductId(customerInfo)

                                        // Check if the purchased product has a free trial
                                        val isTrial = storeProduct.subscriptionOptions?.any { option ->
                                            option.pricingPhases.any { phase ->
                                                phase.price.amountMicros == 0L
                                            }
                                        } == true

                                        purchasedProductId?.let { pid ->
                                            val adjustToken: String = when {
                                                pid == getString(R.string.product_id_monthly) -> if (!isTrial) "EVENT_TOKEN_MONTHLY" else "EVENT_TOKEN_TRIAL"
                                                pid == getString(R.string.product_id_year) -> if (!isTrial) "EVENT_TOKEN_YEARLY" else "EVENT_TOKEN_TRIAL"
                                                pid == getString(R.string.product_id_lifetime) -> if (!isTrial) "EVENT_TOKEN_LIFETIME" else "EVENT_TOKEN_TRIAL"
                                                else -> "EVENT_TOKEN_TRIAL"
                                            }
                                            trackAdjustRevenueWithRC(
                                                storeProduct,
                                                adjustToken
                                            )
                                            getDataPurchased(pid)
                                        }

                                        // Stores 1 only when the active id is monthly. Any other
                                        // outcome, a null id included, stores 2.
                                        sharedPreferencesManager?.saveInt(
                                            "purchase",
                                            if (purchasedProductId != getString(R.string.product_id_monthly)) 2 else 1
                                        )
                                    }

                                    override fun onError(
                                        error: PurchasesError,
                                        userCancelled: Boolean
                                    ) {
                                        isShowPurchaseFlow = false
                                    }
                                }
                            )
                        }
                    }
                }
            }
        )

    }

    /**
     * Opens the store's subscription page from a URL resource, or shows a toast when no activity
     * resolves the Intent. Globals.isResumeAds is set whether or not anything was launched.
     */
    private fun navigateToSubscriptionPage() {
        try {
            // Use the Play Store intent to open the subscription page
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    getString(R.string.google_play_subs)
                )
            )

            // Check if there's an activity to handle the intent
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                // If no application can handle the intent, show a toast
                showToast(
                    getString(
                        R.string.no_application_can_handle_this_request
                    )
                )
            }
        } catch (e: ActivityNotFoundException) {
            Firebase.crashlytics.recordException(e)
        } catch (e: SecurityException) {
            Firebase.crashlytics.recordException(e)
        }
        Globals.isResumeAds = true
    }

    private fun onClickBack() {
        // After 3 seconds, chooses which close control to show from isPurchased(). This runs
        // alongside the delayed steps in the two layout methods, which toggle some of the same
        // views.
        lifecycleScope.launch {
            delay(3000)
            if (isPurchased()) {
                mViewBinding.topBarWhenPurchase.isVisible = true
                mViewBinding.icPackPurchaseMode.isVisible = true
                mViewBinding.imgBack.isVisible = false
            } else {
                mViewBinding.imgBack.isVisible = true
                mViewBinding.topBarWhenPurchase.isVisible = false
                mViewBinding.icPackPurchaseMode.isVisible = false
            }
        }
        mViewBinding.imgBack.setOnClickListener {
            // When Globals.openPremiumAfterSplash is set, closing opens SummaryActivity and
            // finishes, skipping the interstitial.
            if (Globals.openPremiumAfterSplash) {
                startActivity(Intent(this, SummaryActivity::class.java))
                finish()
            } else {
                if (showInterAfterBack) {
                    showIntersAds(this@PremiumActivity, isPurchased()) {

                    }
                }
                finish()
            }
        }

        // The purchased-mode close icon follows the same routing but never requests an
        // interstitial.
        mViewBinding.icPackPurchaseMode.setOnClickListener {
            if (Globals.openPremiumAfterSplash) {
                startActivity(Intent(this, SummaryActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
    }

    private fun onClickCancelSubs() {
        mViewBinding.canCelSub.setOnClickListener {
            if (mViewBinding.canCelSub.text == getString(R.string.cancel_subscription)) {
                navigateToSubscriptionPage()
            }
        }
    }

    private fun onClickPolicy() {
        // Both links open PolicyActivity and pass the page address under the "link_url" extra,
        // each from a different string resource.
        mViewBinding.txtTermOfUse.setOnClickListener {
            val intent = Intent(this, PolicyActivity::class.java)
            intent.putExtra("link_url", getString(R.string.privacy_policy_premium_url))
            startActivity(intent)
        }

        mViewBinding.txtPolicy.setOnClickListener {
            val intent = Intent(this, PolicyActivity::class.java)
            intent.putExtra("link_url", getString(R.string.privacy_policy_url))
            startActivity(intent)
        }
    }

    /**
     * Taps during a purchase are ignored. A selectedPosition of -1 shows a "choose a package"
     * toast, and a null adapter does nothing. The position indexes the global list directly, so it
     * has to match the adapter's rows.
     */
    private fun onClickUpgradePremium() {
        mViewBinding.btnUpgradeNow.setOnClickListener {
            if (isShowPurchaseFlow) return@setOnClickListener
            val positionSelected = premiumAdapter?.selectedPosition
            if (positionSelected == -1) {
                showToast(getString(R.string.please_choose_the_premium_package))

            } else {
                if (!isShowPurchaseFlow && positionSelected != null) {
                    val productDetails =
                        Globals.prodDetailsListModel?.get(positionSelected)
                    productDetails?.productId?.let {
                        launchPurchaseFlow(productDetails.productId)
                    }
                }

            }
        }
    }

    /**
     * Takes pricing phases from the default option, or else from the first subscription option,
     * and uses the first phase's price. The product's own price is used only when there is no
     * phase. Micros are divided by 1,000,000, so 4,990,000 becomes 4.99, and a free first phase
     * reports revenue 0.
     */
    private fun trackAdjustRevenueWithRC(
        product: StoreProduct,
        eventToken: String
    ) {
        val pricingPhases = product.defaultOption?.pricingPhases
            ?: product.subscriptionOptions?.firstOrNull()?.pricingPhases
        val priceTrial = pricingPhases?.firstOrNull()

        val currencyCode = priceTrial?.price?.currencyCode ?: product.price.currencyCode
        val priceAmountMicros = priceTrial?.price?.amountMicros ?: product.price.amountMicros
        val revenue = priceAmountMicros / 1_000_000.0

        val adjustEvent = AdjustEvent(eventToken)
        adjustEvent.setRevenue(revenue, currencyCode)

        Adjust.trackEvent(adjustEvent)
    }
}

/**
 * Scales the drawable uniformly so its width fills the content width and pins its top-left corner
 * at the padding offset, so any extra height runs past the bottom edge. A 1080 px wide image in
 * 540 px of content gets scale 0.5. Without a drawable, or with zero width, it returns and leaves
 * the view unchanged.
 */
internal fun ImageView.fitWidthTop() {
    val d = drawable ?: return
    val availableW = width - paddingLeft - paddingRight
    if (availableW <= 0 || d.intrinsicWidth <= 0) return

    // Scale theo chiều rộng
    val scale = availableW.toFloat() / d.intrinsicWidth.toFloat()

    val m = Matrix().apply {
        setScale(scale, scale)               // giữ đúng tỉ lệ
        postTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) // dính TOP
    }

    // imageMatrix is applied only under ScaleType.MATRIX, so the two are set together.
    imageMatrix = m
    scaleType = ImageView.ScaleType.MATRIX
}
