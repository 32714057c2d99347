// Stand-in for NewPipe Extractor's NewPipe (not served by Maven Central): holds the downloader that StreamInfo reads pages with.
package com.lorvotro.summarize.quiz.mindmap.extractor

import com.lorvotro.summarize.quiz.mindmap.extractor.downloader.Downloader

object NewPipe {
    lateinit var downloader: Downloader
        private set

    @JvmStatic
    fun init(d: Downloader) {
        downloader = d
    }

    /**
     * Accepts any id; NewPipe throws for an unknown service.
     */
    @JvmStatic
    fun getService(serviceId: Int) = StreamingService(serviceId)
}

class StreamingService(val serviceId: Int)
