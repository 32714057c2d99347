// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the view that shows a native ad's media.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Setting it displays nothing here.
     */
    var mediaContent: MediaContent? = null
}
