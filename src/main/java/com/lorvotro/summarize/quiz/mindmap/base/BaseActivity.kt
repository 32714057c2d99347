/*
 * Base class for the app's screens, typed by a view binding and an injected view model. onCreate
 * runs in a fixed order: it injects dependencies through a component built on the application's
 * component, calls super, inflates and shows the binding, pads the root by the system bar insets,
 * then hands off to initControls. attachBaseContext runs earlier still and sets the locale from
 * the saved "key_language" code. The rest are shared helpers for text, images, ads, purchase state
 * read from the "purchase" preference, in-app review and immersive mode. Globals.isResumeAds is
 * set true before the review flow or settings screen is launched, and onResume clears it.
 */
package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources.getSystem
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.di.component.DaggerActivityComponent
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import java.util.Locale
import kotlin.math.roundToInt

abstract class BaseActivity<T : ViewBinding, V : BaseViewModel<*>> : AppCompatActivity() {

    /**
     * Assigned once in onCreate from getViewBinding, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: T
        protected set

    /**
     * Filled by performDependencyInjection, which runs first in onCreate, so it is ready by the
     * time initControls runs.
     */
    @Inject
    lateinit var mViewModel: V

    private var dialogFullScreen : Dialog? = null

    abstract fun getViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so injected fields already exist while the
        // superclass restores state, such as recreated fragments that may reach into the activity.
        performDependencyInjection(getBuildComponent())
        super.onCreate(savedInstanceState)
        mViewBinding = getViewBinding()
        setContentView(mViewBinding.root)

        // Enable edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Apply padding to avoid overlapping with system bars
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the bar sizes keeps content clear of the bars now that the
            // window draws edge to edge, and it replaces any padding set on the root layout.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned rather than consumed, so child views can still receive them.
            insets
        }

        // Runs last, once both mViewBinding and mViewModel are set.
        initControls(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val sharedPref = newBase?.let { SharedPreferencesManager(it) }
        // With a null context there are no preferences to read, so the code falls back to "en".
        val currentLanguage = sharedPref?.getString("key_language", "en") ?: "en"

        val newLocale = Locale(currentLanguage)
        val configuration = newBase?.resources?.configuration
        configuration?.setLocale(newLocale)
        // Example: a stored "ar" yields Locale("ar"), so resources resolve in Arabic for the whole
        // activity. This must run from attachBaseContext, before the activity first uses its
        // resources.
        applyOverrideConfiguration(configuration)
    }

    private fun getImage(imageName: String): Int {
        // Looks a drawable up by its name at runtime and returns 0 when no drawable has that name.
        return resources.getIdentifier(imageName, "drawable", packageName)
    }

    fun checkLanguageArab(imageView: ImageView, context: Context) {
        val language = SharedPreferencesManager(context).getString("key_language", "en") ?: "en"
        // Only the exact code "ar" gets the right-pointing arrow; any other code, including "fa",
        // "ur" or "he", gets arrow_back.
        if (language == "ar") {
            imageView.setImageResource(R.drawable.ic_arrow_right)
        } else {
            imageView.setImageResource(R.drawable.arrow_back)
        }
    }

    fun convertLanguageNameToCode(languageName: String): String {
        // Matching ignores case, so "French" gives "fr". A name not listed, such as "Latin", comes
        // back unchanged rather than as a code.
        return when (languageName.lowercase(Locale.getDefault())) {
            "english" -> "en"
            "spanish" -> "es"
            "french" -> "fr"
            "german" -> "de"
            "hindi" -> "hi"
            "arabic" -> "ar"
            "russian" -> "ru"
            "portuguese" -> "pt"
            "japanese" -> "ja"
            "italian" -> "it"
            "chinese" -> "zh"
            "turkish" -> "tr"
            "czech" -> "cs"
            "greek" -> "el"
            "swedish" -> "sv"
            "danish" -> "da"
            "finnish" -> "fi"
            "norwegian" -> "no"
            "polish" -> "pl"
            "dutch" -> "nl"
            "hungarian" -> "hu"
            "romanian" -> "ro"
            "persian" -> "fa"
            "korean" -> "ko"
            "urdu" -> "ur"
            "vietnamese" -> "vi"
            "hebrew" -> "he"
            "slovak" -> "sk"
            "indonesian" -> "id"
            "malay" -> "ms"
            "filipino" -> "tl"
            "thai" -> "th"
            "bulgarian" -> "bg"
            "croatian" -> "hr"
            "serbian" -> "sr"
            "ukrainian" -> "uk"

            else -> languageName // Return the original name if no match found
        }
    }
    /**
     * Turns each **pair** of markers into bold text with the markers removed. Example: "a **b** c"
     * finds the opener at 2 and the closer at 5; deleting 5..7 and then 2..4 leaves "a b c", and
     * the span covers 2..3, which is "b".
     */
    fun formatBoldText(input: String, textView: TextView) {
        val spannableStringBuilder = SpannableStringBuilder(input)
        var searchIndex = spannableStringBuilder.indexOf("**")
        while (searchIndex != -1) {
            val endIndex = spannableStringBuilder.indexOf("**", searchIndex + 2)
            // An opener without a closer, and any text after it, is left as literal text.
            if (endIndex == -1) break // No closing "**", exit loop

            // Remove "**" before and after the bold text
            spannableStringBuilder.delete(endIndex, endIndex + 2)
            spannableStringBuilder.delete(searchIndex, searchIndex + 2)

            // Apply bold span to the text between the markers
            spannableStringBuilder.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                searchIndex,
                endIndex - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The search restarts at the old opener position, which now holds the bold text, so
            // later pairs are still found.
            searchIndex = spannableStringBuilder.indexOf("**", searchIndex) // Find the next "**" after removing
        }

        textView.text = spannableStringBuilder
    }
    /**
     * Every period splits the text and is dropped. Example: "Hi. Bye." becomes "• Hi", a blank
     * line, then "• Bye" followed by two trailing newlines.
     */
    fun formatBulletText(input: String, textView: TextView) {
        // Replace unwanted characters and split the input into sentences
        val sentences = input
            .replace("`", "")  // Remove the backtick (`)
            .split(".")  // Split into sentences by period (.)
            .map { it.trim() }  // Trim whitespace
            .filter { it.isNotEmpty() }  // Ignore empty lines

        // Create a SpannableStringBuilder to modify the text
        val spannableStringBuilder = SpannableStringBuilder()

        for (sentence in sentences) {
            // Add a bullet point before each sentence
            spannableStringBuilder.append("\u2022 $sentence\n\n") // Add space between sentences
        }

        // Apply the formatted text to the TextView
        textView.text = spannableStringBuilder
    }


    fun loadImage(context: Context, thumbUrl: String, imageView: ImageView) {
        // When the URL fails to load, Glide shows the drawable named "img_error", looked up by
        // name through getImage.
        Glide.with(context)
            .load(thumbUrl)
            .error(getImage("img_error"))
            .into(imageView)
    }
    fun getSizeScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        // On API 30 and above the display can be null; the metrics then stay zero and the method
        // returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)  // For API 30 (Android 11) and above
        } else {
            @Suppress("DEPRECATION") // For API levels below 30
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Returns the width divided by 2.3 and truncated. Example: 1080 px gives 469.
        return (displayMetrics.widthPixels / 2.3).toInt()
    }

    fun convertDpToPx(dp: Int): Int {
        // Uses the system density rather than this activity's resources. Example: 16 dp at a
        // density of 2.75 gives 44 px.
        val scale = getSystem().displayMetrics.density
        return (dp * scale).roundToInt()
    }

    fun logEvent(activity: Activity, eventName: String, bundleName: String) {
        val bundle = Bundle()
        // The caller's bundleName is sent under the ITEM_ID parameter.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundleName)
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle)
    }

    fun showIntersAds(activity: Activity, isPurchase: Boolean, onNextAction: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Both Globals values are compared against System.currentTimeMillis(), so they are
        // milliseconds. Example: if the last full-screen ad ran 20000 ms ago and the gap is 30000,
        // no ad is shown and onNextAction runs at once.
        if (isPurchase || currentTime - Globals.timeShowAdFullScreen < Globals.last_time_show_inters) {
            onNextAction() // Call onNextAction directly if conditions are met
        } else {
            // The two ad calls are chained, so onNextAction runs only after the second call
            // reports back.
            InterstitialAds.showInterstitialAds(activity) {
                InterstitialAds.showInterstitialAds2(activity) {
                    onNextAction() // Call onNextAction within the callbacks of interstitial ads
                }
            }
        }
    }


    fun mapLanguageCodeToCountryCodes(languageCode: String): String {
        // Meant for codes such as those from convertLanguageNameToCode. Both "iw" and "he" give
        // "IL", and an unknown code gives an empty string.
        return when (languageCode) {
            "en" -> "US"  // English -> United States
            "es" -> "ES"  // Spanish -> Spain
            "fr" -> "FR"  // French -> France
            "de" -> "DE"  // German -> Germany
            "hi" -> "IN"  // Hindi -> India
            "ar" -> "SA"  // Arabic -> Saudi Arabia
            "ru" -> "RU"  // Russian -> Russia
            "pt" -> "PT"  // Portuguese -> Portugal
            "ja" -> "JP"  // Japanese -> Japan
            "it" -> "IT"  // Italian -> Italy
            "zh" -> "CN"  // Chinese -> China
            "tr" -> "TR"  // Turkish -> Turkey
            "cs" -> "CZ"  // Czech -> Czech Republic
            "el" -> "GR"  // Greek -> Greece
            "sv" -> "SE"  // Swedish -> Sweden
            "da" -> "DK"  // Danish -> Denmark
            "fi" -> "FI"  // Finnish -> Finland
            "no" -> "NO"  // Norwegian -> Norway
            "ko" -> "KR"  // Korean -> South Korea
            "pl" -> "PL"  // Polish -> Poland
            "nl" -> "NL"  // Dutch -> Netherlands
            "hu" -> "HU"  // Hungarian -> Hungary
            "ro" -> "RO"  // Romanian -> Romania
            "fa" -> "IR"  // Persian -> Iran
            "ur" -> "PK"  // Urdu -> Pakistan
            "vi" -> "VN"  // Vietnamese -> Vietnam
            "iw", "he" -> "IL" // Hebrew -> Israel
            "sk" -> "SK"  // Slovak -> Slovakia
            "id" -> "ID"  // Indonesian -> Indonesia
            "ms" -> "MY"  // Malay -> Malaysia
            "tl" -> "PH"  // Filipino -> Philippines
            "th" -> "TH"  // Thai -> Thailand
            "bg" -> "BG"  // Bulgarian -> Bulgaria
            "hr" -> "HR"  // Croatian -> Croatia
            "sr" -> "RS"  // Serbian -> Serbia
            "uk" -> "UA"
            else -> ""
        }
    }


    fun isPurchased(): Boolean {
        // Any stored integer other than 0 counts as purchased. If reading the value as an integer
        // throws, the value is read again as a boolean instead.
        return try {
            val purchaseValue = SharedPreferencesManager(this).getInt("purchase", 0)
            purchaseValue != 0 // Return true if any value other than 0
        } catch (e: Exception) {
            val purchaseValue = SharedPreferencesManager(this).getBoolean("purchase", false)
            purchaseValue
        }
    }

    fun isPurchasedMonthly(): Boolean {
        val purchaseValue = SharedPreferencesManager(this)
            .getInt("purchase", 0)
        // Only the value 1 counts here. This method has no boolean fallback, so an exception from
        // getInt reaches the caller.
        return purchaseValue == 1
    }

    fun isPurchasedNoAds(): Boolean {
        return try {
            val purchaseValue = SharedPreferencesManager(this)
                .getInt("purchase", 0)
            // Only the value 2 counts here; if reading an integer throws, the value is read as a
            // boolean instead.
            purchaseValue == 2
        } catch (e: Exception) {
            val purchaseValue = SharedPreferencesManager(this).getBoolean("purchase", false)
            purchaseValue
        }
    }

    fun showInAppReview(activity: Activity) {
        // Does nothing for a finishing activity, and launches the review only when the request
        // task succeeds.
        if (!activity.isFinishing) {
            val reviewManager = ReviewManagerFactory.create(activity)
            val requestReviewFlow = reviewManager.requestReviewFlow()

            requestReviewFlow.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    try {
                        // The flag is set before launching, and onResume clears it when this
                        // activity comes back to the foreground.
                        Globals.isResumeAds = true
                        reviewManager.launchReviewFlow(activity, request.result)
                    } catch (e: IllegalStateException) {
                        // An IllegalStateException from the launch is recorded to Crashlytics
                        // instead of crashing the app.
                        Firebase.crashlytics.recordException(e)
                    }
                }
            }
        }
    }

    private fun getBuildComponent(): ActivityComponent {
        // Builds a new component on every onCreate, combining the application's component with an
        // ActivityModule bound to this activity.
        return DaggerActivityComponent.builder()
            .appComponent((application as MyApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
    }

    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Using WindowInsetsController for API 30 and higher
            val controller = window.insetsController
            controller?.apply {
                // On API 30 and above only the navigation bar is hidden; a swipe brings it back
                // for a moment.
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Using deprecated methods for APIs below 30
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }


    abstract fun performDependencyInjection(buildComponent: ActivityComponent)

    abstract fun initControls(savedInstanceState: Bundle?)

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        val view = this.currentFocus
        // With no focused view, neither the keyboard nor the system bars are touched.
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            hideSystemUI()
        }
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is applied again on every resume.
        hideSystemUI()

        if (Globals.isResumeAds) {
            Globals.isResumeAds = false
        }
    }

    fun openPermissionSettings() {
        // The flag is set before leaving for the settings screen, so the next onResume resets it.
        Globals.isResumeAds = true
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // The "package" URI opens the details page for this app's own package.
            val uri = Uri.fromParts("package", packageName, null)
            it.data = uri
            startActivity(it)
        }
    }

    /**
     * Loads a drawable by resource name as the view's background, and falls back to
     * R.drawable.splash when loading fails or the target is cleared.
     */
    public fun View.loadBackgroundImage(context: Context, nameImage: String) {
        Glide.with(context)
            .load(getImage(nameImage))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@loadBackgroundImage.setBackgroundResource(R.drawable.splash)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    this@loadBackgroundImage.setBackgroundResource(R.drawable.splash)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    this@loadBackgroundImage.background = resource
                }
            })
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.invisible() {
        // INVISIBLE keeps the view's layout space, while GONE below removes it from layout.
        visibility = View.INVISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }
    

}
