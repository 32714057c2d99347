/*
 * Builds and shows the app's modal dialogs from a companion object and keeps the last dialog of
 * each kind in a static field. Each show method first returns early if the activity is finishing.
 * It then creates a fresh Dialog bound to that activity, inflates a layout, and sizes and centers
 * the window over a transparent background. Most also remove the title bar. It then wires the
 * buttons to the caller's lambdas and shows the dialog. Showing again replaces the stored dialog
 * rather than reusing it. The hide and dismiss methods act only on the stored quiz, full-screen
 * and loading-ads dialogs.
 */
package com.lorvotro.summarize.quiz.mindmap.component

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlin.math.roundToInt

class ComponentDialog {
    companion object {
        /**
         * Most recent dialog of each kind. Each show call overwrites its field with a new Dialog,
         * so a field refers only to the latest instance. Only dialogGenerateQuiz, dialogFullScreen
         * and dialogLoadingAds are read outside their own show method.
         */
        private var dialogGenerateLimit : Dialog? = null
        private var dialogErrorVideo : Dialog? = null
        private var dialogWrong: Dialog? = null
        private var dialogKeepSummary: Dialog? = null
        private var dialogNotSupportTTS: Dialog? = null
        private var dialogNoInternet: Dialog? = null
        private var dialogFullScreen: Dialog? = null
        private var dialogLoadingAds: Dialog? = null
        private var dialogGenerateQuiz: Dialog? = null
        private var dialogConfirmDelete: Dialog? = null

        /**
         * Converts dp to whole pixels with the system display density, rounding to the nearest
         * value; for example, 16 dp at density 2.75 gives 44 px.
         */
        private fun convertDpToPx(dp: Int): Int {
            val metrics = Resources.getSystem().displayMetrics
            return (dp * metrics.density).roundToInt()
        }

        /**
         * Dismisses only a dialog that is showing, but always clears the reference, so the closed
         * dialog and the activity it was built with are no longer held here.
         */
        fun hideDialogGenerateQuiz() {
            if (dialogGenerateQuiz != null && dialogGenerateQuiz!!.isShowing)
                dialogGenerateQuiz!!.dismiss()
            dialogGenerateQuiz = null
        }

        /**
         * Dismisses only while the dialog's decor view is still attached to a window. Dismissing a
         * detached dialog, for example after its activity has gone, can throw
         * IllegalArgumentException; such an exception is sent to Crashlytics rather than crashing.
         * The stored reference is left in place.
         */
        fun onDismissDialogFullScreen() {
            try {
                if (dialogFullScreen != null && dialogFullScreen!!.isShowing && dialogFullScreen!!.window != null && dialogFullScreen!!.window!!.decorView != null && dialogFullScreen!!.window!!.decorView.isAttachedToWindow) {
                    dialogFullScreen!!.dismiss()
                }
            } catch (exception: IllegalArgumentException) {
                Firebase.crashlytics.recordException(exception)
            }
        }

        /**
         * Same guarded dismissal as onDismissDialogFullScreen, applied to the loading-ads dialog.
         */
        fun onDismissLoadingAds() {
            try {
                if (dialogLoadingAds != null && dialogLoadingAds!!.isShowing && dialogLoadingAds!!.window != null && dialogLoadingAds!!.window!!.decorView != null && dialogLoadingAds!!.window!!.decorView.isAttachedToWindow) {
                    dialogLoadingAds!!.dismiss()
                }
            } catch (exception: IllegalArgumentException) {
                Firebase.crashlytics.recordException(exception)
            }
        }

        /**
         * Confirmation for deleting history. onDelete runs only from the delete button, before the
         * dialog closes; cancel just dismisses.
         */
        fun showDialogConfirmDelete(activity : Activity, onDelete: () -> Unit) {
            if (!activity.isFinishing) {
                dialogConfirmDelete = Dialog(activity)
                dialogConfirmDelete?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_confirm_delete)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A ColorDrawable of color 0 is fully transparent, so only the inflated
                        // layout's own background is visible instead of the default dialog frame.
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    // The non-null assertions throw if the inflated layout lacks these ids.
                    val tvCancelHistory = dialog.findViewById<TextView>(R.id.tvCancelHistory)!!
                    val tvDeleteHistory = dialog.findViewById<TextView>(R.id.tvDeleteHistory)!!
                    tvCancelHistory.setOnClickListener {
                        dialog.dismiss()
                    }
                    tvDeleteHistory.setOnClickListener {
                        onDelete()
                        dialog.dismiss()
                    }
                    // The field refers to the dialog just created, which is not yet showing, so
                    // this check shows it.
                    if (dialogConfirmDelete != null && !dialogConfirmDelete!!.isShowing) {
                        dialog.show()
                    }
                }
            }
        }

        /**
         * Full-screen dialog with no dim and no buttons. The theme removes the title, so no window
         * feature is requested. It stays until onDismissDialogFullScreen or a back-key cancel
         * closes it.
         */
        fun showDialogFullScreen(activity : Activity) {
            if (!activity.isFinishing) {
                val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                dialog.setContentView(R.layout.dialog_full_screen)
                val window = dialog.window
                if (window != null) {
                    // Together with FLAG_LAYOUT_NO_LIMITS, this lets the content extend under the
                    // status and navigation bars.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    window.setLayout(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT
                    )
                    window.setBackgroundDrawable(0.toDrawable())
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    val wlp = window.attributes
                    wlp.gravity = Gravity.CENTER
                    window.attributes = wlp
                }
                dialog.show()
                // Stored only after show, so onDismissDialogFullScreen acts on this instance.
                dialogFullScreen = dialog
            }
        }

        /**
         * Limit notice that ignores outside touches. Back clears pending work, and the understand
         * button runs resetCount before dismissing.
         */
        fun showDialogGenerateLimit(activity : Activity, resetCount: () -> Unit) {
            if (!activity.isFinishing) {
                dialogGenerateLimit = Dialog(activity)
                dialogGenerateLimit?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_generate_limit)
                    dialog.setCanceledOnTouchOutside(false)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    // On back key-down: if the host is GenerateActivity, clearing its view model's
                    // CompositeDisposable disposes its current subscriptions while leaving the
                    // container usable for new ones. The dialog is then dismissed. Returning true
                    // consumes the event so the default cancel does not also run. Other keys and
                    // the key-up return false.
                    dialogGenerateLimit?.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                            (activity as? GenerateActivity)?.apply { mViewModel?.getCompositeDisposable()?.clear() }

                            dialog.dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    // Shown before the button is looked up. The click listener is still attached
                    // within this same call, before any touch can be handled.
                    if (dialogGenerateLimit != null && !dialogGenerateLimit!!.isShowing) dialog.show()
                    val btnUnderstand = dialog.findViewById<LinearLayout>(R.id.understandLimit)!!
                    btnUnderstand.setOnClickListener {
                        resetCount()
                        dialog.dismiss()
                    }
                }
            }
        }

        /**
         * Button-less dialog that outside touches cannot close. It ends through
         * hideDialogGenerateQuiz or the back key, which, as in the limit dialog, first clears
         * GenerateActivity's view-model subscriptions.
         */
        fun showDialogGenerateQuiz(activity: Activity) {
            if (!activity.isFinishing) {
                dialogGenerateQuiz = Dialog(activity)
                dialogGenerateQuiz?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_generate_quiz)
                    dialog.setCanceledOnTouchOutside(false)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    dialogGenerateQuiz?.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                            (activity as? GenerateActivity)?.apply { mViewModel?.getCompositeDisposable()?.clear() }

                            dialog.dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    if (dialogGenerateQuiz != null && !dialogGenerateQuiz!!.isShowing) dialog.show()
                }
            }
        }

        /**
         * Each button runs its own callback and then dismisses. Cancelling with back closes the
         * dialog without calling either callback.
         */
        fun showDialogKeepSummary(
            activity: Activity,
            onClickWatch: () -> Unit,
            onClickUpgrade: () -> Unit,
        ) {
            if (!activity.isFinishing) {
                dialogKeepSummary = Dialog(activity)
                dialogKeepSummary?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_keep_summary)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    val btnWatch = dialog.findViewById<LinearLayout>(R.id.btnWatch)!!
                    val btnUpgrade = dialog.findViewById<Button>(R.id.btnUpgrade)!!
                    btnWatch.setOnClickListener {
                        onClickWatch()
                        dialog.dismiss()
                    }
                    btnUpgrade.setOnClickListener {
                        onClickUpgrade()
                        dialog.dismiss()
                    }
                    if (dialogKeepSummary != null && !dialogKeepSummary!!.isShowing) dialog.show()
                }
            }
        }

        /**
         * Full-window dialog with no buttons. Closing it is left to onDismissLoadingAds or a
         * back-key cancel.
         */
        fun showDialogLoadingAds(activity: Activity) {
            if (!activity.isFinishing) {
                dialogLoadingAds = Dialog(activity)
                dialogLoadingAds?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_loading_inters_ads)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    // Shown without the isShowing check the other methods use; a Dialog created
                    // just above is not showing yet anyway.
                    dialog.show()
                }
            }
        }

        fun showDialogNoInternet(activity: Activity) {
            if (!activity.isFinishing) {
                dialogNoInternet = Dialog(activity)
                dialogNoInternet?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_no_internet)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    val btnSetting = dialog.findViewById<RelativeLayout>(R.id.btnSettings)!!
                    val btnOkNoInternet = dialog.findViewById<Button>(R.id.btnOk)!!
                    btnSetting.setOnClickListener {
                        // Set before leaving for system settings, so returning to the app does
                        // not show an app-open ad.
                        Globals.isResumeAds = true
                        // Opens the system Wi-Fi settings screen and then closes the dialog. The
                        // activity stays underneath for the user's return.
                        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        dialog.dismiss()
                    }
                    btnOkNoInternet.setOnClickListener {
                        dialog.dismiss()
                    }
                    if (dialogNoInternet != null && !dialogNoInternet!!.isShowing) dialog.show()
                }
            }
        }

        fun showDialogNotSupportTTS(activity: Activity) {
            if (!activity.isFinishing) {
                dialogNotSupportTTS = Dialog(activity)
                dialogNotSupportTTS?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_not_support_tts)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    // The only button, and it just dismisses; back also cancels by default.
                    val btnOk = dialog.findViewById<TextView>(R.id.btnOkTTS)!!
                    btnOk.setOnClickListener { dialog.dismiss() }
                    if (dialogNotSupportTTS != null && !dialogNotSupportTTS!!.isShowing) dialog.show()
                }
            }
        }


        /**
         * isValid chooses the message: true shows the invalid-link text and false the no-subtitles
         * text. OK dismisses in either case, and nothing else happens.
         */
        fun showDialogVideoError(activity: Activity, isValid: Boolean) {
            if (!activity.isFinishing) {
                dialogErrorVideo = Dialog(activity)
                dialogErrorVideo?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_video_id_error)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    val btnOk = dialog.findViewById<Button>(R.id.btnOk)!!
                    val txtTitleError = dialog.findViewById<TextView>(R.id.txtTitleError)!!


                    if (isValid) {
                        txtTitleError.text =
                            activity.getString(R.string.invalid_link_format_please_enter_a_valid_youtube_video_url)
                    } else {
                        txtTitleError.text =
                            activity.getString(R.string.this_video_does_not_have_any_subtitles_please_try_again_or_summarize_another_video)
                    }

                    btnOk.setOnClickListener {
                        if (isValid) {
                            dialog.dismiss()
                        } else {
                            dialog.dismiss()
                        }
                    }
                    if (dialogErrorVideo != null && !dialogErrorVideo!!.isShowing) dialog.show()
                }
            }
        }

        /**
         * Error dialog that closes the activity unless the user retries. The two buttons decide
         * explicitly. Any other dismissal, such as a back-key cancel, finishes the activity
         * through the dismiss listener.
         */
        fun showDialogWrong(activity: Activity, onClickTryAgain: () -> Unit) {
            if (!activity.isFinishing) {
                dialogWrong = Dialog(activity)
                dialogWrong?.let { dialog ->
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_wrong)
                    val window = dialog.window
                    if (window != null) {
                        window.setLayout(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(0.toDrawable())
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                    }
                    // Captured by the listeners below. Each button sets it before dismissing, so
                    // the dismiss listener does not act a second time.
                    var isDismissedByUser = false
                    dialog.setCancelable(true)
                    // Runs on every dismissal, including the ones the buttons trigger; the flag
                    // tells them apart.
                    dialog.setOnDismissListener {
                        if (!isDismissedByUser) {
                            activity.finish()
                        }
                    }
                    val btnCancel = dialog.findViewById<RelativeLayout>(R.id.btnCancel)!!
                    val btnTryAgain = dialog.findViewById<RelativeLayout>(R.id.btnTryAgain)!!
                    // Cancel finishes the activity itself and then dismisses. The flag keeps the
                    // dismiss listener from calling finish again.
                    btnCancel.setOnClickListener {
                        isDismissedByUser = true
                        activity.finish()
                        dialog.dismiss()
                    }
                    // Try again runs the caller's retry and dismisses. The flag keeps the activity
                    // open.
                    btnTryAgain.setOnClickListener {
                        isDismissedByUser = true
                        onClickTryAgain()
                        dialog.dismiss()
                    }
                    if (dialogWrong != null && !dialogWrong!!.isShowing) dialog.show()
                }
            }
        }
    }
}
