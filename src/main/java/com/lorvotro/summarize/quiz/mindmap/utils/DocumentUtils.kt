/*
 * Resolves a picked URI to a filesystem path. Document-provider URIs are handled first by
 * splitting their document id. Other content URIs fall back to reading the media DATA column
 * through the content resolver, and file URIs return their own path.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object DocumentUtils {

    /**
     * The file path behind a picked content URI, or null when the provider does not tell it.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:Movies/a.mp4" or "video:42".
            val split = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
            // An id with no colon cannot be split into a type and a rest, so no path is guessed.
            if (split.size < 2) return null
            // Only two providers are recognised. Primary external storage has its relative part
            // joined onto the storage root, and media-store videos are looked up by id. Other
            // volumes, media types and providers give null.
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (split[0] == "primary") "${Environment.getExternalStorageDirectory()}/${split[1]}" else null
                "com.android.providers.media.documents" ->
                    if (split[0] == "video") getDataColumn(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "${MediaStore.MediaColumns._ID}=?", arrayOf(split[1])) else null
                else -> null
            }
        }
        // Reached only for non-document URIs, because the document branch always returns.
        return when (uri.scheme) {
            "content" -> getDataColumn(context, uri, null, null)
            "file" -> uri.path
            else -> null
        }
    }

    private fun getDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        // use closes the cursor even on the early return, and a null cursor from the provider goes
        // straight to the null result.
        context.contentResolver.query(uri, arrayOf(column), selection, args, null)?.use {
            // Only the first row is read. getColumnIndexOrThrow throws IllegalArgumentException
            // when the result has no DATA column, so the caller sees an exception rather than
            // null.
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(column))
        }
        return null
    }
}
