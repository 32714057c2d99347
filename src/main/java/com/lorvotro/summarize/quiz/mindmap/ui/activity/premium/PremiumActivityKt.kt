package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.graphics.Matrix
import android.widget.ImageView

internal fun ImageView.fitWidthTop() {
    val d = drawable ?: return
    val availableW = width - paddingLeft - paddingRight
    // Skip before layout or with an empty drawable, which also keeps the divisor below nonzero.
    if (availableW <= 0 || d.intrinsicWidth <= 0) return

    // Scale theo chiều rộng
    val scale = availableW.toFloat() / d.intrinsicWidth.toFloat()

    val m = Matrix().apply {
        setScale(scale, scale)               // giữ đúng tỉ lệ
        postTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) // dính TOP
    }

    imageMatrix = m
    // The image matrix is used only with the MATRIX scale type.
    scaleType = ImageView.ScaleType.MATRIX
}
