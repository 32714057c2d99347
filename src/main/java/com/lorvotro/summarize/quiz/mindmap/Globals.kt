/*
 * Keeps app-wide mutable state in one place: current video details, UI and ad flags, the generated
 * quiz and mind map, product lists and tuning values. Every field is a var in the companion
 * object, so any code that assigns one changes what every later reader sees. Nothing here assigns
 * values beyond the defaults. Callers must set fields such as quiz, mindMap, videoData or
 * listTranscription before other code reads them, and readers must handle their null.
 */
package com.lorvotro.summarize.quiz.mindmap

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.enums.SelectionMode

class Globals {

    /**
     * Fields live only in the companion, so callers use Globals.name without ever creating a
     * Globals instance.
     */
    companion object {

        var captions: String = ""
        var videoUrl: String = ""

        var isClickUpgrade: Boolean = false
        /**
         * Stays SUMMARY until some caller assigns another SelectionMode.
         */
        var selectedMode: SelectionMode = SelectionMode.SUMMARY

        var titleVideo: String = ""
        var authorVideo: String = ""
        var thumbUrlVideo: String = ""

        // Time variables
        var timeShowCollapse: Long = 0
        var count: Int = 0
        var deviceID: String = ""
        var firstOpen = false
        var isClickTranslate: Boolean = false
        var videoId: String = ""

        //check error summary quiz
        var checkError: String = ""

        //for resume ads for quiz,summarize
        var isResumeAds: Boolean = false

        var isShowInterQuiz: Boolean = false

        //for purchase lifetime
        var purchaseLifetime: Boolean = false

        // Quiz data
        var quiz: Quiz? = null
        /**
         * Null until a mind map is assigned, unlike the String fields, which start non-null.
         */
        var mindMap: List<MindMapNode>? = null
        var isGenerateHistory: Boolean = false

        // List transcription
        var listTranscription: List<TranscriptionModel>? = null

        // dataVideo
        var videoData: VideoData? = null

        //plan subscriptions Name
        var nameSub: String = ""

        var timeShowAdFullScreen: Long = 0

        var countGenerate: Int = 0

        var openPremiumAfterSplash = false

        var checkShowTutorial: String = ""
        var selectingVideoLocal: Boolean = false

        var priceSubs: String = ""

        var prodDetailsListOld: ArrayList<ProductDetailModel>? = null
        /**
         * A separate nullable list of the same type as prodDetailsListOld; nothing here copies one
         * list into the other.
         */
        var prodDetailsListModel: ArrayList<ProductDetailModel>? = null

        var isTutorialFirstRun: Boolean = false
        var link_video_tutorial: String = ""
        var length_leaf_IOS: Int = 12
        var num_lv1_node_IOS: Int = 6


        var is_show_inters_splash: Boolean = true
        var last_time_show_inters: Long = 60000
        var last_time_show_open_ads: Long = 15000
        /**
         * Starts true, like is_show_inters_splash; the other Boolean flags start false.
         */
        var premium_test_version: Boolean = true

        /**
         * Starts as an empty list, not null; callers can add to it in place or replace it.
         */
        var listLanguageSummary = ArrayList<LanguageModel>()


        var selectedLanguageCode: String = ""
        var summaryType: String = ""

    }
}
