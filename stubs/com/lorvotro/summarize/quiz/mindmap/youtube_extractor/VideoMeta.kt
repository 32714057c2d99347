// Stand-in for the YouTube extractor's VideoMeta (not served by Maven Central): the details read from a watch page.
package com.lorvotro.summarize.quiz.mindmap.youtube_extractor

class VideoMeta(val title: String?, private val author: String?, val thumbUrl: String?) {
    fun getAuthor(): String? = author
}
