/*
 * Tests the mind map screen reached from the sample video's saved History row. generatedMap opens
 * the screen, clicks Generate and waits until the map has nodes and has been placed. The tests
 * then check saving and drawing, pan and zoom through raw touch events, full screen, and export as
 * PNG and PDF into a folder chosen through the system tree picker. Folder is a documents provider
 * over a temporary folder that answers that picker. DrawnPdf replaces PdfDocument so a page can be
 * drawn and read back as an image. Native graphics mode gives real pixels for the tests to
 * inspect.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import android.view.MotionEvent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MindMapActivityTest {
    @get:Rule
    val temp = TemporaryFolder()
    /**
     * JUnit creates a new instance for each test, so this is read once per test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    /** From the sample video's History row, GenerateActivity's Mind map button. */
    private fun openMindMap(row: VideoData = SampleVideo.savedRow()) =
        SampleVideo.clickThrough(SampleVideo.openFromHistory(row), R.id.btnMindMap) as MindMapActivity

    private fun MindMapActivity.map() = requireViewById<MindMapView>(R.id.mindMapView)

    private fun generatedMap(): MindMapActivity = openMindMap().apply {
        requireViewById<View>(R.id.btnGenerate).performClick()
        // Waiting for offsetX above 0 as well as for nodes makes sure the view has placed the map
        // before a test reads its offsets.
        assertTrue(LaunchApp.waitUntil { map().currentNodes.isNotEmpty() && map().offsetX > 0 })
    }

    @Test
    fun generatesTheMapDrawsItSavesItOnTheRowAndAsksForAReview() {
        val activity = generatedMap()
        val root = activity.map().currentNodes.single()
        assertEquals("How Bees Turn Flower Nectar into Honey", root.label)
        assertEquals(6, root.children!!.size) // Globals.num_lv1_node_IOS
        // Reads the row fresh on each call, so the wait below sees the asynchronous save.
        fun row() = SampleVideo.io(SampleVideo.dataManager.getVideoByVideoId(activity.id))
        SampleVideo.waitUntil("the map is saved on the row") { row().mindMaps != null }
        assertEquals(activity.map().currentNodes, row().mindMaps)
        // The in-app review request is detected through the PlayCore log tag.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg })
        // The root node is a black box drawn across the map's centre line.
        val view = activity.map()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The root's row is the view's vertical centre, scaled and shifted like the map. With
        // offsetY 100, scale 0.4 and height 1000, it is 100 + 0.4 * 500 = 300.
        val rootY = (view.offsetY + view.scaleFactor * view.height / 2).toInt()
        assertTrue((0 until view.width).any { bitmap.getPixel(it, rootY) == Color.BLACK })
    }

    @Test
    fun noNetworkAndAFailedAnswerShowTheirDialogsAndTryAgainGenerates() {
        val activity = openMindMap()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network, Generate shows the no-network dialog. The original network info
        // is kept so it can be restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.requireViewById<View>(R.id.btnGenerate).performClick()
        SampleVideo.shownDialog()!!.requireViewById<View>(R.id.btnOk).performClick()

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Only the click inside withBackendDown meets the failure. Try again runs after the block,
        // so its request goes through.
        SampleVideo.withBackendDown {
            activity.requireViewById<View>(R.id.btnGenerate).performClick()
            assertTrue(LaunchApp.waitUntil { SampleVideo.shownDialog()?.findViewById<View>(R.id.btnTryAgain) != null })
        }
        SampleVideo.shownDialog()!!.requireViewById<View>(R.id.btnTryAgain).performClick()
        assertTrue(LaunchApp.waitUntil { activity.map().currentNodes.isNotEmpty() })
        assertFalse(activity.isFinishing)
    }

    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        // Each pointer gets its index as its id and a finger tool type, and each point has full
        // pressure.
        val props = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f } }
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the event goes through dispatchTouchEvent so
        // the view's own gesture handling sees it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun dragPansAndPinchZoomsTheMap() {
        val view = generatedMap().map()
        val (x, y) = view.offsetX to view.offsetY
        touch(view, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(view, MotionEvent.ACTION_MOVE, 130f to 120f)
        touch(view, MotionEvent.ACTION_MOVE, 160f to 140f)
        touch(view, MotionEvent.ACTION_UP, 160f to 140f)
        // The drag goes from (100,100) to (160,140), 60 right and 40 down, and the offsets move by
        // exactly that.
        assertEquals(x + 60, view.offsetX, 0.01f)
        assertEquals(y + 40, view.offsetY, 0.01f)

        val scale = view.scaleFactor
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer index bits marks the second
        // finger landing.
        val secondDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(view, MotionEvent.ACTION_DOWN, 110f to 200f)
        touch(view, secondDown, 110f to 200f, 210f to 200f)
        touch(view, MotionEvent.ACTION_MOVE, 60f to 200f, 260f to 200f)
        touch(view, MotionEvent.ACTION_MOVE, 10f to 200f, 310f to 200f)
        assertEquals(scale * 1.5f, view.scaleFactor, 0.01f)

        // New nodes on the laid-out map are shown from its first place and zoom again.
        view.updateNodes(view.currentNodes)
        LaunchApp.idle(Duration.ofMillis(100))
        // The reset values are width / 3 across and a scale of 0.4, so on a 1080-wide view offsetX
        // becomes 360.
        assertEquals(view.width / 3f, view.offsetX, 0.01f)
        assertEquals(0.4f, view.scaleFactor, 0.01f)
    }

    @Test
    fun fullScreenShowsTheMapAndArrowInGoesBack() {
        val activity = generatedMap()
        val full = SampleVideo.clickThrough(activity, R.id.btnFullscreen) as MindMapFullScreenActivity
        // Full screen shows the same nodes as the map it came from.
        assertEquals(activity.map().currentNodes, full.requireViewById<MindMapView>(R.id.mindMapView).currentNodes)
        full.requireViewById<View>(R.id.imgArrowIn).performClick()
        assertTrue(full.isFinishing)
    }

    /** Opens Download, taps the button and answers the system folder picker with a folder of [temp]. */
    private fun pickFolder(activity: MindMapActivity, button: Int): File {
        // A new temporary folder on each call, so the listing afterwards holds only the exported
        // file.
        Folder.dir = temp.newFolder()
        // The provider is created as exported, granting URI permissions and guarded by
        // MANAGE_DOCUMENTS, because a DocumentsProvider refuses to attach otherwise.
        Robolectric.buildContentProvider(Folder::class.java).create(ProviderInfo().apply {
            authority = Folder.AUTHORITY; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
        activity.requireViewById<View>(R.id.btnDownload).performClick()
        activity.requireViewById<View>(button).performClick()
        // The tree picker is started for a result, and the test answers with the provider's tree
        // URI as the picked folder.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Folder.tree))
        return Folder.dir
    }

    @Test
    fun downloadsTheMapAsAPngIntoThePickedFolder() {
        val activity = generatedMap()
        val folder = pickFolder(activity, R.id.btnDownloadImage)
        // The image is written asynchronously, so the test waits for the toast.
        assertTrue(LaunchApp.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.image_saved_successfully), ShadowToast.getTextOfLatestToast())
        val file = folder.listFiles()!!.single()
        assertTrue(file.name.endsWith(".png"))
        // The PNG is the view width times 3, times 0.8, times 4. A 1080-wide view gives 1080 * 3 *
        // 0.8 * 4 = 10368 pixels.
        assertEquals((activity.map().width * 3 * 0.8f * 4).toInt(), file.inputStream().use { BitmapFactory.decodeStream(it) }.width)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.layoutDownloading).visibility)
    }

    @Test
    @Config(qualifiers = "w1000dp-h1500dp-xxxhdpi")
    fun aMapTooLargeForABitmapShowsItsToast() {
        val folder = pickFolder(generatedMap(), R.id.btnDownloadImage)
        assertTrue(LaunchApp.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.bitmap_too_large_cannot_export), ShadowToast.getTextOfLatestToast())
        assertTrue(folder.listFiles()!!.isEmpty())
    }

    @Test
    @Config(shadows = [DrawnPdf::class])
    fun downloadsTheMapAsAPdfIntoThePickedFolder() {
        val activity = generatedMap()
        val folder = pickFolder(activity, R.id.btnDownloadPDF)
        // The toast is expected right away, with no wait.
        assertEquals(app.getString(R.string.download_successfully), ShadowToast.getTextOfLatestToast())
        val file = folder.listFiles()!!.single()
        assertTrue(file.name.endsWith(".pdf"))
        // DrawnPdf writes each page as a PNG, so the file decodes as an image.
        val page = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(activity.map().width * 2, page.width)
        // A non-transparent pixel on the middle row shows the map was drawn on the page.
        assertTrue((0 until page.width).any { page.getPixel(it, page.height / 2) != 0 })
    }

    @Test
    fun aMapSavedOnTheRowShowsFromHistoryWithoutGenerating() {
        // A two-node map: the root Bees with one child, Honey.
        val saved = listOf(MindMapNode("0", "Bees", 0, listOf(MindMapNode("1", "Honey", 1, null))))
        val row = SampleVideo.savedRow()
        // The map is stored directly on the row, and the row is read back so the screen receives
        // it with mindMaps set.
        SampleVideo.io(SampleVideo.dataManager.updateMindMapsById(row.id, saved))
        val activity = openMindMap(SampleVideo.io(SampleVideo.dataManager.getVideoByVideoId(row.id)))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutContent).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.layoutGenerate).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.layoutLoading).visibility)
        assertEquals(saved, activity.map().currentNodes)
    }

    /**
     * The system's folder picker side: a documents provider over a folder. Robolectric closes a provider's
     * file descriptors only with `--add-opens java.base/java.io`, so files are written through streams
     * registered with its content resolver.
     */
    class Folder : DocumentsProvider() {
        /**
         * AUTHORITY must match the authority the test gives when creating the provider, and dir is
         * set by pickFolder before each use.
         */
        companion object {
            const val AUTHORITY = "test.documents"
            /**
             * The tree URI returned to the app as the picked folder, rooted at the document id
             * root.
             */
            val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")!!
            lateinit var dir: File
        }

        override fun onCreate() = true
        override fun queryRoots(projection: Array<out String>?) = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
        override fun queryDocument(documentId: String, projection: Array<out String>?) = MatrixCursor(
            arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE)
        ).apply { addRow(arrayOf(documentId, DocumentsContract.Document.MIME_TYPE_DIR)) }
        override fun queryChildDocuments(parentId: String, projection: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
        /**
         * Only documents directly under root count as children of the tree.
         */
        override fun isChildDocument(parentId: String, documentId: String) = parentId == "root"
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, documentId), ParcelFileDescriptor.parseMode(mode))

        override fun createDocument(parentId: String, mimeType: String, displayName: String): String {
            // The display name serves as both the document id and the file name in dir, and
            // createNewFile leaves an existing file unchanged.
            val file = File(dir, displayName).apply { createNewFile() }
            // Writes to the document's URI under the tree are routed to a stream on that file,
            // which the resolver hands to the app.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(
                DocumentsContract.buildDocumentUriUsingTree(tree, displayName)
            ) { FileOutputStream(file) }
            return displayName
        }
    }

    /** Robolectric has no PDF writer (PdfDocument is native): each page is drawn on a bitmap and written as a PNG. */
    @Implements(PdfDocument::class)
    class DrawnPdf {
        /**
         * Pages are kept in start order, and writeTo writes them one after another.
         */
        private val pages = mutableListOf<Bitmap>()

        @Implementation
        fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
            val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).also { pages.add(it) }
            // Page has no public constructor, so it is built by reflection around a canvas on the
            // bitmap, and what the app draws on the page lands in the bitmap.
            return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                .apply { isAccessible = true }.newInstance(Canvas(bitmap), info)
        }

        @Implementation
        fun finishPage(page: PdfDocument.Page) = Unit

        @Implementation
        fun writeTo(out: OutputStream) = pages.forEach { it.compress(Bitmap.CompressFormat.PNG, 100, out) }
    }
}
