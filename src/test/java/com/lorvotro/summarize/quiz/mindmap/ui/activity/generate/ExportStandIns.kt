/*
 * Lets a Robolectric test export a PDF and then find it as a real file. ShadowPdfDocument keeps
 * each finished page's recording canvas; when the document is written, it turns that page's
 * recorded text draws into a minimal PDF with one content stream per page. MediaStoreFiles answers
 * a MediaStore insert with a new content Uri whose output stream writes a file in the public
 * folder named by the insert's values. The app's own export path therefore runs unchanged: it
 * inserts, opens the stream and writes the document into it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Robolectric has no PDF backend (PdfDocument's natives do nothing). With legacy graphics each page's canvas
 * records what it draws; this writes the pages as a PDF of their texts, and each bitmap drawn as a comment.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    @RealObject
    private lateinit var document: PdfDocument
    /**
     * Canvases of finished pages in finishing order; entry i must line up with entry i of the real
     * document's page list, which nativeWriteTo reads for the page size.
     */
    private val pages = mutableListOf<ShadowLegacyCanvas>()

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) {}

    @Implementation
    protected fun nativeClose(document: Long) {}

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        // The canvas is read before the real finishPage runs, because that call finishes the page
        // together with its canvas.
        pages.add(Shadow.extract(page.canvas))
        // Calls the real finishPage through the reflector, so the document still records the
        // page's info; calling finishPage directly would re-enter this shadow.
        reflector(DirectPdfDocument::class.java, document).finishPage(page)
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // Objects 1 to 3 are fixed: the catalog, the page tree (an empty slot filled once the kids
        // are known) and the single font. Each page then adds its content stream and its page
        // object, so page i gets objects 4+2i and 5+2i; page 0, for example, gets 4 and 5.
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val kids = pages.mapIndexed { i, page ->
            val info = this.document.pages[i]
            // Bitmap lines of the canvas description become PDF comment lines that start with %,
            // so a drawn bitmap can be found in the file without being rendered.
            val bitmaps = page.description.lines().filter { it.startsWith("Bitmap") }.map { "% $it" }
            // Each recorded drawText becomes one text object at the paint's size. The y value is
            // flipped because canvas y grows down from the top and PDF y grows up from the bottom:
            // y 100 on an 842-high page gives 742.
            val texts = (0 until page.textHistoryCount).map { page.getDrawnTextEvent(it) }.map {
                // The backslash is escaped first, so the backslashes added for parentheses are not
                // doubled again: a(b) becomes a\(b\).
                val text = it.text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                "BT /F1 ${it.paint.textSize} Tf ${it.x} ${info.pageHeight - it.y} Td ($text) Tj ET"
            }
            val stream = (bitmaps + texts).joinToString("\n")
            // Length counts ISO-8859-1 bytes, the charset the whole file is written in, so it
            // matches the bytes between stream and endstream.
            objects.add("<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream")
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${info.pageWidth} ${info.pageHeight}] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${objects.size} 0 R >>")
            "${objects.size} 0 R"
        }
        objects[1] = "<< /Type /Pages /Kids [${kids.joinToString(" ")}] /Count ${kids.size} >>"
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each offset is the builder's length just before its object is appended; with one byte
        // per char in ISO-8859-1, that equals the byte offset.
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        // The table starts with the free entry for object 0, so it has one more entry than there
        // are objects, as /Size states.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each entry is 20 bytes of fixed width: a 10-digit offset, a 5-digit generation, n, and a
        // two-char line end.
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }

    @ForType(PdfDocument::class)
    interface DirectPdfDocument {
        @Direct
        fun finishPage(page: PdfDocument.Page)
    }

    companion object {
        /**
         * The framework method is static, so it is shadowed from the companion with JvmStatic; the
         * handle it returns is ignored by the other natives here.
         */
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1
    }
}

/**
 * What a phone's MediaStore does with an insert and its output stream: a file in the shared folder it names.
 * (The stream is handed to Robolectric's content resolver: its ParcelFileDescriptor cannot close on this JDK.)
 */
class MediaStoreFiles : ContentProvider() {
    /**
     * Ids count up from 1, so every insert gets a distinct Uri, even for the same file name.
     */
    private var next = 0L

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // RELATIVE_PATH names a folder under the public storage root, for example Documents/X, and
        // mkdirs creates it if it is missing.
        val folder = Environment.getExternalStoragePublicDirectory(values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val file = File(folder.apply { mkdirs() }, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        return ContentUris.withAppendedId(uri, ++next).also {
            // The file is opened only when the resolver's output stream is asked for; each request
            // opens a new FileOutputStream, which truncates the file.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }
    }

    override fun onCreate() = true
    /**
     * Queries return no cursor, and delete and update report zero rows, so insert is the only call
     * with an effect.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
