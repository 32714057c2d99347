// Stand-in for NewPipe Extractor's Downloader (not served by Maven Central): fetches a page for the extractor.
package com.lorvotro.summarize.quiz.mindmap.extractor.downloader

abstract class Downloader {
    abstract fun get(url: String): Response
}

class Response(val responseCode: Int, val responseBody: String)
