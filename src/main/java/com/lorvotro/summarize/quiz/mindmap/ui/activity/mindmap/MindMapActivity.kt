/*
 * Shows a generated mind map for one video and exports it to a folder the user picks, either as a
 * PNG or as a one-page PDF. initControls reads the intent extras and then does one of two things:
 * it restores a stored mind map from Globals, or it shows the generate panel. It also wires up the
 * buttons. The view model reports back through the MindMapNavigator callbacks, and
 * generateMindMapSuccess stores the nodes in Globals.mindMap before showMindMap draws them. An
 * export goes from the download options to the folder picker, whose callback branches on
 * downloadFormat: an image is drawn into an enlarged off-screen MindMapView inside a coroutine,
 * and a PDF into a double-size one on the main thread.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMindMapBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MindMapActivity : BaseActivity<ActivityMindMapBinding, MindMapViewModel>(),
    MindMapNavigator {
    /**
     * Compared only against "TYPE_HISTORY"; any other value, including a missing extra, takes the
     * generate path.
     */
    private var typeGenerateSummary = ""
    internal var id = 0
    /**
     * Set by the two download buttons just before the picker opens, and read later by the picker
     * callback, so it must be assigned before folderPickerLauncher.launch.
     */
    private var downloadFormat = 0
    internal var titleVideo = ""
    internal var language = ""
    internal var captions = ""

    /**
     * Registered as a property initializer so the registration happens before the activity is
     * started, as the Activity Result API requires. A null uri means the user cancelled the
     * picker, and then nothing happens.
     */
    private val folderPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri: Uri? ->
            uri?.let {
                // downloadFormat 0 means image, 1 means PDF; only the image path shows the
                // loading layer, because the PDF path runs synchronously and never hides it.
                if (downloadFormat == 0) mViewBinding.layoutDownloading.visibility = View.VISIBLE
                // Keeps the write grant for the chosen tree beyond this activity's lifetime, so
                // later DocumentFile writes to the folder are allowed.
                contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                if (downloadFormat == 0) {
                    exportMindMapToImageAsync(mViewBinding.mindMapView, this, it)
                } else {
                    saveViewAsPdf(mViewBinding.mindMapView, this, it)
                }
            }
        }

    // Helper để tạo view tạm thời với kích thước lớn và scale nhỏ
    internal fun createTempMindMapView(originalView: MindMapView): MindMapView {
        // Thay đổi ở đây để điều chỉnh vùng render lớn hơn
        val expansionFactor = 3 // Hệ số mở rộng để có vùng render lớn hơn
        // Worked example: for a 1000 x 800 view, newWidth = 1000 * 3 * 0.8 * 4 = 9600 and
        // newHeight = 800 * 3 * 0.8 * 4 = 7680.
        val scalePercentage = 0.8f // Scale xuống 80%

        // Tính toán kích thước mới (lớn hơn view gốc)
        val newWidth = (originalView.width * expansionFactor * scalePercentage * 4).toInt()
        val newHeight = (originalView.height * expansionFactor * scalePercentage * 4).toInt()

        // Tạo view mới với kích thước lớn hơn
        val tempView = MindMapView(originalView.context)

        // Sao chép dữ liệu
        tempView.updateNodes(originalView.currentNodes)

        // Điều chỉnh scale factor để thu nhỏ nội dung
        tempView.scaleFactor = originalView.initialScaleFactor * scalePercentage

        // Điều chỉnh vị trí offset để căn giữa nội dung trong view lớn hơn
        // Nhưng cần điều chỉnh lại vì nội dung đã bị scale nhỏ
        tempView.offsetX = (newWidth / 2.5F) - ((originalView.width * expansionFactor) / 2F) * tempView.scaleFactor
        // Continuing the example with an initialScaleFactor of 1: scaleFactor is 0.8, offsetX =
        // 9600 / 2.5 - 1500 * 0.8 = 2640, and offsetY = 7680 / 2.5 - 1200 * 0.8 = 2112.
        tempView.offsetY = (newHeight / 2.5F) - ((originalView.height * expansionFactor) / 2F) * tempView.scaleFactor

        // Đo đạc với kích thước mới lớn hơn
        tempView.measure(
            View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY)
        )
        // renderBitmapFromView sizes its bitmap from measuredWidth and measuredHeight, so this
        // measure and layout pass must happen before rendering.
        tempView.layout(0, 0, tempView.measuredWidth, tempView.measuredHeight)

        return tempView
    }

    private fun exportMindMapToImageAsync(originalView: MindMapView, context: Context, folderUri: Uri) {
        // Runs on Main, so the Toast calls after each withContext run on the UI thread. Only the
        // rendering step is moved to IO; saveBitmapToStorage switches to IO by itself.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Tạo view tạm thời
                val tempView = withContext(Dispatchers.Main) {
                    createTempMindMapView(originalView)
                }

                // Render bitmap từ view tạm
                val bitmap = withContext(Dispatchers.IO) {
                    // At 4 bytes per ARGB_8888 pixel, the 9600 x 7680 example needs about 295 MB.
                    // An OutOfMemoryError here yields null, which leads to the too-large message.
                    renderBitmapFromView(tempView)
                }

                // Lưu bitmap nếu không null
                if (bitmap == null) {
                    Toast.makeText(context, R.string.bitmap_too_large_cannot_export, Toast.LENGTH_SHORT).show()
                } else {
                    val success = saveBitmapToStorage(bitmap, context, folderUri)
                    if (success) {
                        Toast.makeText(context, getString(R.string.image_saved_successfully), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            } finally {
                // In finally, so the loading layer that the picker callback showed is hidden even
                // if creating, rendering or saving throws.
                mViewBinding.layoutDownloading.visibility = View.GONE
            }
        }
    }


    private fun getDataIntent() {
        // Falls back to 0 when the extra is absent.
        id = intent.getIntExtra("videoId", 0)
        // Because of toString(), a missing extra becomes the text "null" here, not an empty
        // string.
        typeGenerateSummary = intent.getStringExtra("typeGenerate").toString()
        titleVideo = intent.getStringExtra("titleVideo").toString()
        // The captions come from Globals rather than from the intent, and are passed to every
        // callApiMindMap call.
        captions = Globals.captions
        language = intent.getStringExtra("language").toString()
        if (typeGenerateSummary == "TYPE_HISTORY") {
            // Replaces the empty list that initControls just set, possibly with null, which routes
            // to the generate panel.
            Globals.mindMap = Globals.videoData?.mindMaps
            if (Globals.mindMap == null) {
                dismissLayoutContent()
            } else {
                showLayoutContent()
                showMindMap()
            }
        } else {
            dismissLayoutContent()
        }
    }

    private fun dismissLayoutContent() {
        mViewBinding.layoutContent.visibility = View.GONE
        mViewBinding.layoutGenerate.visibility = View.VISIBLE
    }

    private fun hideLayoutOptionDownload() {
        mViewBinding.layoutOptionDownload.visibility = View.GONE
    }

    private fun onClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun onClickDownload() {
        mViewBinding.btnDownload.setOnClickListener {
            if (mViewBinding.layoutOptionDownload.visibility == View.VISIBLE) {
                hideLayoutOptionDownload()
            } else {
                showLayoutOptionDownload()
            }
        }
        // Returning true consumes the touch while the options panel is open, so the tap only
        // closes the panel; otherwise the touch goes on to the mind map view.
        mViewBinding.mindMapView.setOnTouchListener { _, _ ->
            if (mViewBinding.layoutOptionDownload.visibility == View.VISIBLE) {
                hideLayoutOptionDownload()
                true
            } else false
        }
    }

    private fun onClickFullScreen() {
        mViewBinding.btnFullscreen.setOnClickListener {
            startActivity(Intent(this, MindMapFullScreenActivity::class.java))
        }
    }

    private fun onClickGenerate() {
        // When loading is true, the loading layer is shown. When it is false, both the loading
        // layer and the generate panel are hidden, so the generate panel does not come back on its
        // own after a request ends.
        mViewModel.showLoadingMindMap.observe(this) { showLoading ->
            if (showLoading == true) {
                mViewBinding.layoutLoading.visibility = View.VISIBLE
                mViewBinding.layoutGenerate.visibility = View.GONE
            } else {
                mViewBinding.layoutLoading.visibility = View.GONE
                mViewBinding.layoutGenerate.visibility = View.GONE
            }
        }
        mViewModel.showErrorMindMap.observe(this) { showError ->
            if (showError == true) {
                // The dialog's callback retries with the same id, title, captions and language,
                // but first checks the network and shows the no-internet dialog if it is
                // unavailable.
                ComponentDialog.showDialogWrong(this) {
                    if (!isNetworkAvailable(this)) {
                        ComponentDialog.showDialogNoInternet(this)
                    } else {
                        mViewModel.callApiMindMap(id, titleVideo, captions, language)
                    }
                }
            }
        }
        mViewBinding.btnGenerate.setOnClickListener {
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                if (typeGenerateSummary == "TYPE_HISTORY") {
                    // Flags in Globals that a history entry is being regenerated; the flag is set
                    // before the API call starts.
                    Globals.isGenerateHistory = true
                }
                mViewModel.callApiMindMap(id, titleVideo, captions, language)
            }
        }
    }

    internal fun renderBitmapFromView(view: View): Bitmap? {
        return try {
            // Tạo bitmap với kích thước cụ thể của view đã được đo đạc
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Draws the view at its current scaleFactor and offsets, which the caller must set
            // beforehand.
            view.draw(canvas)
            bitmap
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to be
            // turned into a null result.
            Firebase.crashlytics.recordException(e)
            null
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    private suspend fun saveBitmapToStorage(bitmap: Bitmap, context: Context, folderUri: Uri): Boolean =
        withContext(Dispatchers.IO) {
            val documentTree = DocumentFile.fromTreeUri(context, folderUri)
            // The millisecond timestamp gives each export its own name, for example
            // summarify_image_<millis>.png.
            val fileName = "summarify_image_${System.currentTimeMillis()}.png"

            if (documentTree != null) {
                try {
                    // Returns false only when creating or writing the file throws. PNG is
                    // lossless, so the quality value 100 has no effect on the output.
                    val file = documentTree.createFile("image/png", fileName)

                    file?.uri?.let { uri ->
                        context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }
                    }
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                    return@withContext false
                }
            }
            true
        }

    /**
     * Runs entirely on the main thread; a failure here is recorded and nothing is shown.
     */
    private fun saveViewAsPdf(view: MindMapView, context: Context, folderUri: Uri) {
        // Nothing is written and no message is shown if the tree uri cannot be wrapped as a
        // DocumentFile.
        val documentTree = DocumentFile.fromTreeUri(context, folderUri)
        val fileName = "summarify_mindmap_${System.currentTimeMillis()}.pdf"

        if (documentTree != null) {
            try {
                val pdfFile = documentTree.createFile("application/pdf", fileName)

                pdfFile?.uri?.let { uri ->
                    // Mở kết nối với Uri của PDF
                    context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                        val pdfDocument = PdfDocument()
                        try {
                            val tempView = MindMapView(context)
                            tempView.updateNodes(view.currentNodes)
                            // Worked example: a 1000 x 800 view gives a 2000 x 1600 temporary
                            // view, offsets of about 666.7 and 533.3, and a scale of 0.35 times
                            // the initial scale.
                            tempView.measure(
                                View.MeasureSpec.makeMeasureSpec(view.width * 2, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(view.height * 2, View.MeasureSpec.EXACTLY)
                            )
                            tempView.layout(0, 0, tempView.measuredWidth, tempView.measuredHeight)
                            tempView.scaleFactor = tempView.initialScaleFactor * 0.35f
                            tempView.offsetX = (tempView.measuredWidth / 3F)
                            tempView.offsetY = (tempView.measuredHeight / 3F)
                            // The page uses the temporary view's size, so the single page (number
                            // 1) matches what is drawn on it.
                            val pageInfo = PdfDocument.PageInfo.Builder(
                                tempView.measuredWidth,
                                tempView.measuredHeight,
                                1
                            ).create()
                            val page = pdfDocument.startPage(pageInfo)
                            tempView.draw(page.canvas)
                            pdfDocument.finishPage(page)
                            pdfDocument.writeTo(outputStream)
                        } finally {
                            // Releases the PdfDocument whether or not drawing or writing fails;
                            // the surrounding use block closes the output stream.
                            pdfDocument.close()
                        }
                        // Reached only after writeTo returns, so the success message is never
                        // shown for an exception path.
                        Toast.makeText(context, getString(R.string.download_successfully), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    private fun showLayoutContent() {
        mViewBinding.layoutContent.visibility = View.VISIBLE
        mViewBinding.layoutGenerate.visibility = View.GONE
    }

    private fun showLayoutOptionDownload() {
        mViewBinding.layoutOptionDownload.visibility = View.VISIBLE
        // The listeners are set again each time the panel opens, and each one assigns
        // downloadFormat and a Globals flag before the picker is launched.
        mViewBinding.btnDownloadImage.setOnClickListener {
            downloadFormat = 0
            Globals.isResumeAds = true
            // Passing null opens the tree picker without a starting folder.
            folderPickerLauncher.launch(null)
        }
        mViewBinding.btnDownloadPDF.setOnClickListener {
            downloadFormat = 1
            Globals.isResumeAds = true
            folderPickerLauncher.launch(null)
        }
    }

    private fun showMindMap() {
        val mindMapNodes = Globals.mindMap?.let {
            // If Globals.mindMap is null, mindMapNodes is null and that null is passed on to
            // updateNodes.
            mViewBinding.mindMapView.mapMindMapToNodes(it)
        }
        mViewBinding.mindMapView.updateNodes(mindMapNodes)
    }

    override fun generateMindMapSuccess(mindMap: List<MindMapNode>) {
        // Only a non-empty result triggers the in-app review prompt, replaces Globals.mindMap and
        // switches to the content layout.
        if (mindMap != null && mindMap.isNotEmpty()) {
            showInAppReview(this)
            Globals.mindMap = mindMap
            showLayoutContent()
            showMindMap()
        }
    }

    override fun getViewBinding(): ActivityMindMapBinding {
        return ActivityMindMapBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // Set first so that view-model callbacks such as generateMindMapSuccess can reach this
        // activity.
        mViewModel.setNavigator(this)
        // Clears any mind map left from a previous screen before getDataIntent decides whether to
        // restore one.
        Globals.mindMap = ArrayList()
        getDataIntent()
        onClickBack()
        onClickDownload()
        onClickFullScreen()
        onClickGenerate()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun logEventMindMap(data: String) {
        // Forwards the data under the fixed event name event_generate_mindmap.
        logEvent(this, "event_generate_mindmap", data)
    }

    override fun onPause() {
        super.onPause()
        // Opening the folder picker pauses this activity, so the options panel is already closed
        // when the user comes back.
        if (mViewBinding.layoutOptionDownload.visibility == View.VISIBLE) {
            hideLayoutOptionDownload()
        }
    }
}
