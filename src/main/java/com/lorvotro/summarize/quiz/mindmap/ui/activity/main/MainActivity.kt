/*
 * Acts as the home screen: it wires each tile and button to another screen, routes video choices
 * to SummaryActivity and shows a native ad for users who have not purchased. The YouTube and link
 * tiles check the network and start SummaryActivity with a video-type extra. The upload tile
 * passes a storage-permission gate below API 31, then opens a system video picker whose result
 * comes back through onActivityResult with request code 1. Shared state lives in Globals flags and
 * one SharedPreferences counter of permission requests.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMainBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.DialogPermisisonReadExternalBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.DocumentUtils
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Registers itself as its view model's navigator in initControls; MainNavigator adds no callbacks
 * of its own.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(),
    MainNavigator {
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Created in initControls and read only by the permission dialog's Allow button, whose safe
     * calls do nothing while it is still null.
     */
    private var sharedPreferencesManager: SharedPreferencesManager? = null

    /**
     * The preferences manager is built before any listener that reads it is attached, and the
     * native ad is requested only when isPurchased() is false.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.navigator = this
        Globals.openPremiumAfterSplash = false
        sharedPreferencesManager = SharedPreferencesManager(this)
        requestNotificationPermission()
        onClickPremium()
        onClickSetting()
        onClickHistory()
        onClickUploadVideo()
        onClickYoutube()
        onClickLinkVideo()
        initDataListLanguage()
        if (!isPurchased())
            showNativeAds()

    }
    private fun initDataListLanguage(){
        // Globals.listLanguageSummary outlives this activity, so filling it only when empty keeps
        // a recreated activity from adding a second copy of all fifteen entries.
        if(Globals.listLanguageSummary.isEmpty()){
            // Each entry pairs a flag drawable and a display name with a short language code, such
            // as "en" for English.
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_united_kingdom, "English", "en"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_germany, "German", "de"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_france, "French", "fr"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_japan, "Japanese", "ja"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_korea, "Korean", "ko"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_china, "Chinese", "zh"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_portugal, "Portuguese", "pt"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_spain, "Spanish", "es"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_vietnam, "Vietnamese", "vi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_italy, "Italian", "it"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_hindi, "Hindi", "hi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_thailand, "Thai", "th"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_malaysia, "Malay", "ms"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_philippines, "Filipino", "tl"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_saudi, "Arabic", "ar"))
        }
    }
    private fun onClickHistory() {
        with(mViewBinding){
            btnHistory.setOnClickListener {
                val intent = Intent(this@MainActivity, HistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * With no network the no-internet dialog is shown and nothing starts; otherwise
     * SummaryActivity opens with KEY_VIDEO_TYPE "TYPE_YOUTUBE", the same as the YouTube tile.
     */
    private fun onClickLinkVideo() {
        with(mViewBinding) {
            layoutLinkVideo.setOnClickListener {
                if (!isNetworkAvailable(this@MainActivity))
                    ComponentDialog.showDialogNoInternet(this@MainActivity)
                else {
                    val intent = Intent(this@MainActivity, SummaryActivity::class.java)
                    intent.putExtra("KEY_VIDEO_TYPE", "TYPE_YOUTUBE")
                    // Globals.checkShowTutorial is set before startActivity, so it already holds
                    // "youtube" when the next screen is created.
                    Globals.checkShowTutorial = "youtube"
                    startActivity(intent)
                }
            }
        }
    }

    private fun onClickPremium() {
        with(mViewBinding) {
            layoutPremium.setOnClickListener {
                val intent = Intent(this@MainActivity, PremiumActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun onClickSetting() {
        with(mViewBinding) {
            btnSettings.setOnClickListener {
                val intent = Intent(this@MainActivity, SettingsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * On API 31 and above the picker opens at once; below it, a missing READ_EXTERNAL_STORAGE
     * grant routes through the explanation dialog instead.
     */
    private fun onClickUploadVideo() {
        with(mViewBinding) {
            layoutUploadVideo.setOnClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Thiết bị le api < 31
                    if ((ActivityCompat.checkSelfPermission(this@MainActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ) {
                        // Nếu chưa cấp quyền thì hiển thị hộp thoại yêu cầu quyền truy cập
                        showDialogPermissionReadExternal()
                    } else {
                        // Nếu quyền đã được cấp thì mở hoạt động chọn video
                        chooseVideo()
                    }
                } else {
                    // Thiết bị có api version >= 31, mở trực tiếp hoạt động chọn video
                    chooseVideo()
                }
            }
        }
    }

    private fun onClickYoutube() {
        with(mViewBinding) {
            layoutYoutube.setOnClickListener {
                if(!isNetworkAvailable(this@MainActivity))
                    ComponentDialog.showDialogNoInternet(this@MainActivity)
                else {
                    val intent = Intent(this@MainActivity, SummaryActivity::class.java)
                    intent.putExtra("KEY_VIDEO_TYPE", "TYPE_YOUTUBE")
                    Globals.checkShowTutorial = "youtube"
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started; the result is ignored either way.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean -> }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; it is asked again on every initControls until granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Handles only a successful result for request code 1, which comes from chooseVideo; a
     * cancelled pick or another code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The network is checked after the pick, so a chosen video is dropped with the
            // no-internet dialog when offline.
            if(!isNetworkAvailable(this))
                ComponentDialog.showDialogNoInternet(this)
            else {
                if (data != null) {
                    val selectedVideoUri = data.data

                    if (selectedVideoUri != null) {
                        val intent = Intent(this, SummaryActivity::class.java)
                        // The local path sets the same "youtube" tutorial flag as the online
                        // tiles, but sends KEY_VIDEO_TYPE "TYPE_LOCAL".
                        Globals.checkShowTutorial = "youtube"
                        intent.putExtra("KEY_VIDEO_TYPE", "TYPE_LOCAL")
                        intent.putExtra(
                            "KEY_VIDEO_URI",
                            DocumentUtils.getPath(this, selectedVideoUri)
                        )
                        intent.putExtra("KEY_VIDEO_NAME", getFileName(selectedVideoUri))
                        startActivity(intent)
                    }
                }
            }

        }
    }

    /**
     * Range is suppressed because lint flags column lookups that can yield -1, although
     * getColumnIndexOrThrow throws instead of returning -1.
     */
    @SuppressLint("Range")
    private fun getFileName(uri: Uri): String? {
        // A null projection asks for every column; the result is null when the query returns no
        // cursor or the cursor has no rows, and use closes the cursor in all cases.
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            } else {
                null
            }
        }
    }

    private fun chooseVideo() {
        // Globals.selectingVideoLocal is raised before the picker leaves this screen; nothing here
        // resets it.
        Globals.selectingVideoLocal = true
        val intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 1)
    }

    private val readStoragePermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                chooseVideo()
            }
        }

    private fun showDialogPermissionReadExternal() {
        val binding = DialogPermisisonReadExternalBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        val window = dialog.window
        if (window != null) {
            // System display metrics describe the whole screen rather than this window, so the
            // dialog's width is measured against the full display width.
            val displayMetrics = Resources.getSystem().displayMetrics
            // The width keeps a 16 dp gap on each side; if convertDpToPx(16) gives 48, a 1080 px
            // screen yields 1080 - 96 = 984 px.
            val width = displayMetrics.widthPixels - 2 * convertDpToPx(16)
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            // A transparent window background lets only the inflated layout's own drawing show
            // around the content.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = window.attributes
            windowAttributes.gravity = Gravity.CENTER
            window.attributes = windowAttributes
        }
        dialog.show()
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnAllow.setOnClickListener {
            // The stored count caps system prompts: a first tap turns 0 into 1 and a second turns
            // 1 into 2, each launching the request, while a third tap sees 2 and opens settings,
            // since Android can stop showing the prompt after repeated denials.
            val countRequest = sharedPreferencesManager?.getInt("count_request_permission_read_external", 0)
            // If the preferences manager is still null, the tap does nothing and the dialog stays
            // open.
            if (countRequest != null) {
                if(countRequest >= 2) {
                    openPermissionSettings()
                    dialog.dismiss()
                } else {
                    val newCountRequest = countRequest + 1
                    sharedPreferencesManager?.saveInt("count_request_permission_read_external", newCountRequest)
                    readStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Switches the ad frame between VISIBLE and GONE from the current isPurchased() result.
     */
    private fun checkPurchased() {
        if (!isPurchased()) {
            mViewBinding.adFrame.visibility = View.VISIBLE
        } else {
            mViewBinding.adFrame.visibility = View.GONE
        }
    }

    private fun showNativeAds() {
        // Nothing is inflated while NativeAds.nativeHome is null, so the ad frame keeps whatever
        // it already holds.
        if (NativeAds.nativeHome != null) {
            val adBinding: AdNativeBinding = AdNativeBinding.inflate(layoutInflater)
            NativeAds.showNativeAdHome(mViewBinding.adFrame, adBinding)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rerunning the check on every resume keeps the ad frame in step with isPurchased() when
        // the user returns from another screen; a ClassNotFoundException is sent to Crashlytics
        // instead of crashing the activity.
        try {
            checkPurchased()
        } catch (e: ClassNotFoundException) {
            Firebase.crashlytics.recordException(e)
        }

    }
}
