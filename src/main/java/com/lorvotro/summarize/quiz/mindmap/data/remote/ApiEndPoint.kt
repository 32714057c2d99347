/*
 * Holds the relative paths that remote calls append to a base host, plus two host lookups read
 * from system properties. Fixed endpoints are constants or no-argument functions, while per-video
 * paths are built by interpolating the video id and language.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote

object ApiEndPoint {
    // The two hosts that screens use, each a Java system property whose default is the real address.
    fun backendBase(): String = System.getProperty("app.backend.base", "https://portal.app-backend.example/api/")
    fun youtubeWatchBase(): String = System.getProperty("app.youtube.base", "https://youtube.com/watch?v=")
    const val TRANSCRIPTIONS = "v1/vtt"
    const val COMPLETIONS = "chat/completions"
    /**
     * For example, apiCaptions("abc", "en") yields "abc/captions/en", and both values are inserted
     * exactly as given, with no encoding.
     */
    fun apiCaptions(videoId: String, lang: String): String = "$videoId/captions/$lang"
    /**
     * This is the same path as apiCaptions with a type=text query appended.
     */
    fun apiTranscriptText(videoId: String, lang: String): String =
        "$videoId/captions/$lang?type=text"

    fun apiAvailableLanguages(videoId: String): String = "$videoId/available-languages"
    /**
     * Here the video id goes into a query parameter rather than a path segment.
     */
    fun apiCaptionYoutube(videoId: String): String = "mobile/v3/caption-youtube?video_id=$videoId"
    fun apiChatBot() = "mobile/v3/chatbot"
    fun apiSuggestion() = "mobile/v3/chatbot-suggestions"
    fun apiQuiz() = "mobile/v3/quizzes"
    fun apiFlashCard() = "mobile/v3/flashcards"
    fun apiMindMap() = "mobile/v3/mindmap"
    fun apiSummary() = "mobile/v3/summarize"

}
