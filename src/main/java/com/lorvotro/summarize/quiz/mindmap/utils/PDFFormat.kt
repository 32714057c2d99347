package com.lorvotro.summarize.quiz.mindmap.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.lorvotro.summarize.quiz.mindmap.R

object PDFFormat {
    fun formatContentWithNewLines(content: String): String {
        // Splitting only at a "." followed by whitespace or the end keeps decimals and web
        // addresses intact; blank pieces are dropped and each kept piece gets its period back, so
        // "a. b." becomes "a.\nb.".
        val sentences = content.split(Regex("\\.(\\s+|$)")).filter { it.isNotBlank() }
        return sentences.joinToString("\n") { "${it.trim()}." }
    }

    fun wrapText(content: String, paint: Paint, maxWidth: Int): List<String> {
        val wrappedText = ArrayList<String>()
        val lines = content.split("\n")
        for (line in lines) {
            var currentLine = ""
            val words = line.split(" ")
            for (word in words) {
                // A word wider than maxWidth still lands on its own line, and a line whose first
                // word already overflows emits an empty string.
                if (paint.measureText("$currentLine $word") > maxWidth) {
                    wrappedText.add(currentLine.trim())
                    currentLine = word
                } else {
                    currentLine += " $word"
                }
            }
            // currentLine is never trimmed while building, so a leading space stays until added.
            if (currentLine.isNotEmpty()) {
                wrappedText.add(currentLine.trim())
            }
        }
        return wrappedText
    }

    fun wrapLongUrl(content: String, paint: Paint, maxWidth: Int): List<String> {
        val wrappedUrl = mutableListOf<String>()
        var remainingText = content
        // breakText counts how many leading characters fit; if none fit it returns 0 and this loop
        // does not advance.
        while (paint.measureText(remainingText) > maxWidth) {
            val length = paint.breakText(remainingText, true, maxWidth.toFloat(), null)
            val line = remainingText.substring(0, length)
            wrappedUrl.add(line)
            remainingText = remainingText.substring(length)
        }
        if (remainingText.isNotEmpty()) {
            wrappedUrl.add(remainingText)
        }
        return wrappedUrl
    }
    fun drawWatermark(context: Context, canvas: Canvas, pageWidth: Int, pageHeight: Int) {
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        var icon =
            BitmapFactory.decodeResource(context.resources, R.drawable.bg_watermask_pdf, bitmapOptions)

        // Page width over bitmap width, so the watermark spans the full page width.
        val scale = pageWidth.toFloat() / icon.width
        val iconHeight = scale * icon.height

        // Since scale * icon.width equals pageWidth, this is always about 0; only vertical
        // centring varies.
        val watermarkX = (pageWidth - scale * icon.width) / 2
        val watermarkY = (pageHeight - iconHeight) / 2

        val watermarkPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            alpha = 255 // Full opacity
        }
        // Scaling to the full page width keeps the aspect ratio, e.g. a 500x250 bitmap on a
        // 1000-wide page becomes 1000x500.
        icon = Bitmap.createScaledBitmap(icon, (scale * icon.width).toInt(), iconHeight.toInt(), true)
        canvas.drawBitmap(icon, watermarkX, watermarkY, watermarkPaint)

    }
}
