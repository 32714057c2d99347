// Stand-in for TikTok Business SDK (not served by Maven Central): accepts its setup and tracking and drops them.
package com.tiktok

import android.content.Context

class TikTokBusinessSdk private constructor() {
    class TTConfig(context: Context, accessToken: String) {
        fun setAppId(appId: String): TTConfig = this

        fun setTTAppId(ttAppId: String): TTConfig = this

        fun enableAutoIapTrack(): TTConfig = this
    }

    interface TTInitCallback {
        fun success()

        fun fail(code: Int, msg: String?)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun initializeSdk(config: TTConfig, callback: TTInitCallback? = null) {
            // Reports success at once without contacting TikTok; startTrack does nothing either.
            callback?.success()
        }

        @JvmStatic
        fun startTrack() {
        }
    }
}
