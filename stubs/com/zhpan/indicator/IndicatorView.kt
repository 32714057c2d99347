// Stand-in for zhpan ViewPagerIndicator's IndicatorView (not served by Maven Central): one dot per page, the current page in the checked colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var normalColor = Color.parseColor("#8C18171C")
    private var checkedColor = Color.parseColor("#8C6C6D72")
    private var normalWidth = 8 * resources.displayMetrics.density
    private var checkedWidth = normalWidth
    private var sliderHeight = normalWidth / 2
    private var indicatorStyle = 0
    private var pageSize = 0
    private var currentPosition = 0

    fun setNormalColor(color: Int) { normalColor = color }

    fun setCheckedColor(color: Int) { checkedColor = color }

    fun setSliderWidth(width: Float) = setSliderWidth(width, width)

    fun setSliderWidth(normalWidth: Float, checkedWidth: Float) {
        this.normalWidth = normalWidth
        this.checkedWidth = checkedWidth
    }

    fun setSliderHeight(height: Float) { sliderHeight = height }

    /** The mode picks the library's page-change animation, which this stand-in does not draw. */
    fun setSlideMode(mode: Int) {}

    /** 0 draws circles, any other style rounded bars of the slider height. */
    fun setIndicatorStyle(style: Int) { indicatorStyle = style }

    fun setPageSize(size: Int) { pageSize = size }

    fun setCurrentPosition(position: Int) { currentPosition = position }

    fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    /**
     * The gap between dots always equals the normal width; the library sets it apart with
     * setSliderGap.
     */
    private val gap get() = normalWidth

    private val dotHeight get() = if (indicatorStyle == 0) maxOf(normalWidth, checkedWidth) else sliderHeight

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else (pageSize - 1) * (normalWidth + gap) + checkedWidth
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = paddingLeft.toFloat()
        val centerY = paddingTop + dotHeight / 2
        for (page in 0 until pageSize) {
            val checked = page == currentPosition
            val width = if (checked) checkedWidth else normalWidth
            val height = if (indicatorStyle == 0) width else sliderHeight
            paint.color = if (checked) checkedColor else normalColor
            rect.set(left, centerY - height / 2, left + width, centerY + height / 2)
            canvas.drawRoundRect(rect, height / 2, height / 2, paint)
            left += width + gap
        }
    }
}
