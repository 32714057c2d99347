/*
 * Wraps the User Messaging Platform SDK in one process-wide instance that requests consent status,
 * shows the consent form when it is needed, and exposes whether ads may be requested.
 * gatherConsent runs asynchronously and reports back once through
 * OnConsentGatheringCompleteListener, with a FormError or null. canRequestAds and
 * isPrivacyOptionsRequired read the live ConsentInformation on each access, so they reflect the
 * latest update. Callers get the object through getInstance.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The constructor is private, so getInstance is the only way to create this object.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context){
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Interface definition for a callback to be invoked when consent gathering is complete. */
    fun interface OnConsentGatheringCompleteListener {

        // Receives null when no form was needed or the form finished cleanly, and otherwise the
        // FormError from the update request or from the form.
        fun consentGatheringComplete(error:FormError?)
    }
    /** Helper variable to determine if the app can request ads. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Helper variable to determine if the privacy options form is required. */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)


    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
     fun gatherConsent(activity: Activity,onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {

        // The UMP debug settings treat the listed test devices as if they were in the EEA, so the
        // consent form appears on them.
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("6AA6F8D6DE71A2D7CDC58C516EB42054")
            .addTestDeviceHashedId("3817033EB821DE55E3D799E024000820")
            .addTestDeviceHashedId("DC4B86D6309EB1FB12F7D2E6CBBCA694")
            .addTestDeviceHashedId("3F4CBA6EA36311033889BC97EF3A2345")
            .addTestDeviceHashedId("40617EBD30BAD643041A5BCE439B2726")
            .build()


        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // The update runs asynchronously, and only one of the success or failure lambdas runs for
        // each request.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // When a form is available, the SDK itself decides whether to show it, and the
                // listener fires after it is dismissed or fails.
                if (consentInformation.isConsentFormAvailable) {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity
                    ) { loadAndShowError: FormError? ->
                        // Consent has been gathered.
                        onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                    }
                }else{
                    // With no form available, gathering counts as finished with no error.
                    onConsentGatheringCompleteListener.consentGatheringComplete(null)
                }
            },
            { requestConsentError: FormError? ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        )
    }
    /**
     * Opens the privacy options form on demand; callers can check isPrivacyOptionsRequired first.
     */
    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            onConsentFormDismissedListener)
    }
    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both creating an
                // instance; only the first caller's context is used, and later contexts are
                // ignored.
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
