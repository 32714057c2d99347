/*
 * Draws a two-level mind map on a canvas: a dark root box in the middle, its children fanned out
 * to the left and right, and each child's own children beside it, all joined by straight or curved
 * coloured lines. updateNodes stores the data, clears the colour flag and waits for the next
 * layout pass before it resets pan and zoom. After that, each onDraw turns the data into labels,
 * gives colours once per update, and lays out and paints every box and line again. Drag and pinch
 * gestures change offsetX, offsetY and scaleFactor, which onDraw applies before drawing, and then
 * ask for a redraw.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat

import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode

/**
 * Layout works in unscaled canvas units; onDraw maps them to the screen with the current pan and
 * zoom.
 */
class MindMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Raw data from updateNodes. Only the first level-0 node, its children and their children are
     * drawn.
     */
    private var nodes: List<MindMapNode> = emptyList()

    /**
     * Shared stroke paint; drawBranch and drawSubNodes set its colour before each line.
     */
    private val paintLine = Paint().apply {
        color = Color.BLACK
        strokeWidth = 5f
        style = Paint.Style.STROKE
    }
    /**
     * Box fill, recoloured by drawNode for every box, so its colour is always the one from the
     * last box drawn.
     */
    private val paintNode = Paint().apply {
        color = Color.LTGRAY
        style = Paint.Style.FILL
        setShadowLayer(10f, 0f, 0f, Color.GRAY)
    }
    /**
     * Centred text, so the x passed to drawText is the middle of each line; drawNode switches it
     * between white for the root and black for other nodes.
     */
    private val paintText = Paint().apply {
        color = Color.BLACK
        textSize = 40f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    var scaleFactor = 0.5f // Zoom thu nhỏ ban đầu
    var offsetX = 0f
    var offsetY = 0f
    var initialScaleFactor = 0.5f
    private var initialOffsetX = 0f
    private var initialOffsetY = 0f
    /**
     * Both detectors get every touch event from onTouchEvent, so a pinch and a drag can be handled
     * in the same stream.
     */
    private val scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector = GestureDetector(context, GestureListener())
    private var isColorAssigned = false
    /**
     * Keyed by label, so children with the same label share one colour pair. Entries from earlier
     * data are not removed, but labels in the current data are written again after each update.
     */
    private val nodeColorMap = mutableMapOf<String, Pair<Int, Int>>()

    /**
     * Returns the same list that was passed to updateNodes, not a copy.
     */
    val currentNodes: List<MindMapNode> get() = nodes

    /**
     * Builds new MindMapNode objects from id, label, level and recursively rebuilt children, depth
     * first; a null children list stays null.
     */
    fun mapMindMapToNodes(mindMapNodes: List<MindMapNode>): List<MindMapNode> {
        return mindMapNodes.map { mindMapNode ->
            val childNodes = mindMapNode.children?.let { mapMindMapToNodes(it) }
            MindMapNode(
                id = mindMapNode.id,
                label = mindMapNode.label,
                level = mindMapNode.level,
                children = childNodes
            )
        }

    }

    /**
     * Pairs are (box colour, sub-node colour). Left-top and right-bottom share the first two pairs
     * and one counter; left-bottom and right-top share the other two. For example, leftTop [A] and
     * rightBottom [B, C] give A the first shuffled pair, B the second, and C the first again.
     */
    private fun assignRandomColors(
        leftTopNodes: List<String>,
        rightBottomNodes: List<String>,
        leftBottomNodes: List<String>,
        rightTopNodes: List<String>
    ) {
        // Một số màu cố định (màu chính, màu sub)
        val firstSetColors = listOf(
            ContextCompat.getColor(context, R.color.color_mindmap_1) to
                    ContextCompat.getColor(context, R.color.sub_color_mindmap_1),
            ContextCompat.getColor(context, R.color.color_mindmap_2) to
                    ContextCompat.getColor(context, R.color.sub_color_mindmap_2)
        ).shuffled() // Đảo thứ tự

        val secondSetColors = listOf(
            ContextCompat.getColor(context, R.color.color_mindmap_3) to
                    ContextCompat.getColor(context, R.color.sub_color_mindmap_3),
            ContextCompat.getColor(context, R.color.color_mindmap_4) to
                    ContextCompat.getColor(context, R.color.sub_color_mindmap_4)
        ).shuffled() // Đảo thứ tự

        // Tạo biến đếm cho từng nhóm
        var firstSetIndex = 0
        var secondSetIndex = 0

        // Gán màu cho các nhóm node
        leftTopNodes.forEach { label ->
            nodeColorMap[label] = firstSetColors[firstSetIndex % firstSetColors.size]
            firstSetIndex++
        }

        // The counter carries on from the left-top loop, so right-bottom nodes continue the same
        // colour rotation instead of starting again.
        rightBottomNodes.forEach { label ->
            nodeColorMap[label] = firstSetColors[firstSetIndex % firstSetColors.size]
            firstSetIndex++
        }

        leftBottomNodes.forEach { label ->
            nodeColorMap[label] = secondSetColors[secondSetIndex % secondSetColors.size]
            secondSetIndex++
        }

        rightTopNodes.forEach { label ->
            nodeColorMap[label] = secondSetColors[secondSetIndex % secondSetColors.size]
            secondSetIndex++
        }
    }


    /**
     * Draws the child box first and then the line from the root edge to it. Returns the child
     * box's left edge, right edge and centre y, which the caller uses to attach that child's
     * sub-nodes.
     */
    private fun drawBranch(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        label: String,
        nodeColor: Int,
        isLeftBranch: Boolean,
        isSingleBranch: Boolean
    ): Triple<Float, Float, Float> {

        paintLine.color = nodeColor
        val (nodeStartX, nodeEndX, nodeCenterY) = drawNode(
            canvas,
            endX,
            endY,
            label,
            false,
            nodeColor
        )

        // Left branches end at the box's left edge and right branches at its right edge.
        val centerNodeX = if (isLeftBranch) nodeStartX else nodeEndX

        val path = Path().apply {
            moveTo(startX, startY)
            if (isSingleBranch) {
                lineTo(centerNodeX, nodeCenterY)
            } else {
                val controlX1 = (startX + centerNodeX) / 2

                val controlX2 = (startX + centerNodeX) / 2
                val controlY2 = nodeCenterY

                // The first control point sits 80 units from the start, towards the child
                // vertically. With the second control point at the child's height, the curve
                // leaves the root bending towards the child and arrives level with it.
                cubicTo(
                    controlX1, if (startY > nodeCenterY) startY - 80 else startY + 80,
                    controlX2, controlY2,
                    centerNodeX, nodeCenterY
                )
            }
        }
        canvas.drawPath(path, paintLine)

        return Triple(nodeStartX, nodeEndX, nodeCenterY)
    }

    /**
     * Children are reordered by processMindMapData and then split again by index here. Example:
     * children A B C D E become [A, C, E, B, D]; even indices give the left side [A, E, D], and
     * odd indices give the right side [C, B]. splitInHalf then gives left-top [A], left-bottom [E,
     * D], right-top [C], right-bottom [B].
     */
    private fun drawBranches(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val (rootLabel, rootChildren, subNodeMap) = processMindMapData(nodes)

        // Vẽ Root Node
        val (rootStartX, rootEndX, rootCenterY) = drawNode(
            canvas,
            centerX,
            centerY,
            rootLabel,
            true,
            Color.BLACK,
        )

        // Chia left/right
        val (evenIndexedChildren, oddIndexedChildren) =
            rootChildren.partitionIndexed { index, _ -> index % 2 == 0 }

        // When a side has exactly one child, its spacing is 0 and splitInHalf puts that child in
        // the bottom list, so it is drawn level with the root with a straight line.
        val isSingleEvenIndexed = evenIndexedChildren.size == 1
        val isSingleOddIndexed = oddIndexedChildren.size == 1

        val (leftTopNodes, leftBottomNodes) = splitInHalf(evenIndexedChildren)
        val (rightTopNodes, rightBottomNodes) = splitInHalf(oddIndexedChildren)

        val leftVerticalSpacing = if (isSingleEvenIndexed) 0f else 800f
        val rightVerticalSpacing = if (isSingleOddIndexed) 0f else 800f

        if (!isColorAssigned) {
            // Colours are fixed only on the first draw after updateNodes, so gestures that redraw
            // do not reshuffle them.
            assignRandomColors(leftTopNodes, rightBottomNodes, leftBottomNodes, rightTopNodes)
            isColorAssigned = true
        }


        // Vẽ nhánh bên trái top
        leftTopNodes.forEachIndexed { index, label ->
            val (nodeColor, subNodeColor) = nodeColorMap[label] ?: Pair(
                ContextCompat.getColor(context, R.color.color_mindmap_1),
                ContextCompat.getColor(context, R.color.sub_color_mindmap_1)
            )
            // Each top node is placed 800 units higher than the one before it, starting 800 above
            // the centre. Bottom nodes go downward the same way, so left-bottom [E, D] lands at
            // centre +800 and +1600.
            val offsetY = centerY - (index + 1) * leftVerticalSpacing
            // Places the box's centre its measured width plus 250 from the view centre. A label
            // that measures 340 goes 590 units to the left.
            val subOffsetX = centerX - (getNodeWidth(label) + 250)
            val (subRootStartX, _, subRootCenterY) = drawBranch(
                canvas, rootStartX, rootCenterY, subOffsetX, offsetY, label, nodeColor, true,
                isSingleEvenIndexed
            )
            subNodeMap[label]?.let { subLabels ->
                drawSubNodes(
                    canvas,
                    subRootStartX,
                    subRootCenterY,
                    subLabels,
                    true,
                    subNodeColor,
                    nodeColor
                )
            }
        }

        // Vẽ nhánh bên trái bottom
        leftBottomNodes.forEachIndexed { index, label ->
            val (nodeColor, subNodeColor) = nodeColorMap[label] ?: Pair(
                ContextCompat.getColor(context, R.color.color_mindmap_3),
                ContextCompat.getColor(context, R.color.sub_color_mindmap_3)
            )
            val offsetY = centerY + (index + 1) * leftVerticalSpacing
            val subOffsetX = centerX - (getNodeWidth(label) + 250)
            val (subRootStartX, _, subRootCenterY) = drawBranch(
                canvas, rootStartX, rootCenterY, subOffsetX, offsetY, label, nodeColor, true,
                isSingleEvenIndexed
            )
            subNodeMap[label]?.let { subLabels ->
                drawSubNodes(
                    canvas,
                    subRootStartX,
                    subRootCenterY,
                    subLabels,
                    true,
                    subNodeColor,
                    nodeColor
                )
            }
        }

        // Vẽ nhánh bên phải top
        rightTopNodes.forEachIndexed { index, label ->
            val (nodeColor, subNodeColor) = nodeColorMap[label] ?: Pair(
                ContextCompat.getColor(context, R.color.color_mindmap_4),
                ContextCompat.getColor(context, R.color.sub_color_mindmap_4)
            )
            val offsetY = centerY - (index + 1) * rightVerticalSpacing
            val subOffsetX = centerX + (getNodeWidth(label) + 250)
            val (_, subRootEndX, subRootCenterY) = drawBranch(
                canvas, rootEndX, rootCenterY, subOffsetX, offsetY, label, nodeColor, false,
                isSingleOddIndexed
            )
            subNodeMap[label]?.let { subLabels ->
                drawSubNodes(
                    canvas,
                    subRootEndX,
                    subRootCenterY,
                    subLabels,
                    false,
                    subNodeColor,
                    nodeColor
                )
            }
        }

        // Vẽ nhánh bên phải bottom
        rightBottomNodes.forEachIndexed { index, label ->
            val (nodeColor, subNodeColor) = nodeColorMap[label] ?: Pair(
                ContextCompat.getColor(context, R.color.color_mindmap_2),
                ContextCompat.getColor(context, R.color.sub_color_mindmap_2)
            )
            val offsetY = centerY + (index + 1) * rightVerticalSpacing
            val subOffsetX = centerX + (getNodeWidth(label) + 250)
            val (_, subRootEndX, subRootCenterY) = drawBranch(
                canvas, rootEndX, rootCenterY, subOffsetX, offsetY, label, nodeColor, false,
                isSingleOddIndexed
            )
            subNodeMap[label]?.let { subLabels ->
                drawSubNodes(
                    canvas,
                    subRootEndX,
                    subRootCenterY,
                    subLabels,
                    false,
                    subNodeColor,
                    nodeColor
                )
            }
        }
    }

    /**
     * Grows the box to fit the wrapped text, but never smaller than 200×80, or 400×120 for the
     * root. A non-root label whose widest line measures 300 gets a box 340 wide. An empty label
     * has no lines, so its width falls back to the minimum plus padding; for the root that is 500.
     * Returns the box's left, right and the y it was given.
     */
    private fun drawNode(
        canvas: Canvas,
        x: Float,
        y: Float,
        label: String,
        isRootNode: Boolean = false,
        nodeColor: Int,
    ): Triple<Float, Float, Float> {
        val nodeWidth = if (isRootNode) 400f else 200f  // Node gốc rộng hơn
        val nodeHeight = if (isRootNode) 120f else 80f  // Node gốc cao hơn
        val padding = if (isRootNode) 50f else 20f

        // Tách nội dung thành nhiều dòng
        val maxTextWidth = 1000f - padding * 2
        // The wrap width is 1000 minus both paddings: 900 for the root and 960 for other nodes.
        val wrappedLines = getWrappedText(label, maxTextWidth)
        val lineHeight = paintText.descent() - paintText.ascent()

        // Tính toán kích thước node theo nội dung
        val textWidth = wrappedLines.maxOfOrNull { paintText.measureText(it) } ?: nodeWidth
        val finalNodeWidth = (textWidth + padding * 2).coerceAtLeast(nodeWidth)
        val finalNodeHeight = (lineHeight * wrappedLines.size + padding * 2).coerceAtLeast(nodeHeight)

        paintNode.color = if (isRootNode) Color.BLACK else nodeColor
        paintText.color = if (isRootNode) Color.WHITE else Color.BLACK

        val left = x - finalNodeWidth / 2
        val right = x + finalNodeWidth / 2
        // The box reaches height/1.5 above y but only height/2 below it, so it extends further
        // above its centre than below.
        canvas.drawRoundRect(
            left,
            y - finalNodeHeight / 1.5f,
            right,
            y + finalNodeHeight / 2,
            20f,
            20f,
            paintNode
        )

        // Moves the first baseline up by half the height of the extra lines. Three lines start one
        // full lineHeight above y, and each later line is one lineHeight lower.
        val textY = y - (lineHeight * (wrappedLines.size - 1)) / 2
        wrappedLines.forEachIndexed { index, line ->
            canvas.drawText(line, x, index * lineHeight + textY, paintText)
        }

        return Triple(left, right, y)
    }


    /**
     * Stacks the labels in a column centred on startY, beside the parent box on the side away from
     * the root. Each sub-node box uses the sub colour, and each line uses the parent's colour.
     */
    private fun drawSubNodes(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        subLabels: List<String>,
        isLeftBranch: Boolean,
        subRootColor: Int,
        rootColor: Int,
    ) {
        // Spacing shrinks as the count grows: 2 labels give 270 and 4 give 220. coerceAtLeast(1)
        // keeps an empty list from dividing by zero.
        val verticalSpacing = 200f / subLabels.size.coerceAtLeast(1) + 170.0f

        subLabels.forEachIndexed { index, subLabel ->
            val subNodeWidth = getNodeWidth(subLabel)
            // Puts the near edge of the box about 300 units from the parent edge, using the
            // measured width.
            val horizontalOffset = 300f + subNodeWidth / 2
            val subOffsetX =
                if (isLeftBranch) startX - horizontalOffset else startX + horizontalOffset
            // With 3 labels the index offsets are -1, 0 and 1, so the middle one sits level with
            // the parent.
            val subOffsetY =
                if (subLabels.size == 1) startY else startY + (index - (subLabels.size - 1) / 2f) * verticalSpacing

            val (rootStartX, rootEndX, rootCenterY) = drawNode(
                canvas,
                subOffsetX,
                subOffsetY,
                subLabel,
                false,
                subRootColor
            )

            // Connects to the edge of the sub-node that faces the parent.
            val centerX = if (isLeftBranch) rootEndX else rootStartX

            val path = Path().apply {
                moveTo(startX, startY) // Bắt đầu từ Root Node của Sub-Tree
                if (subLabels.size == 1) {
                    lineTo(centerX, rootCenterY)
                } else {
                    cubicTo(
                        (startX + centerX) / 2, startY,
                        (startX + centerX) / 2, rootCenterY,
                        centerX, rootCenterY
                    )
                }
            }
            paintLine.color = rootColor
            canvas.drawPath(path, paintLine)
        }
    }

    /**
     * Uses non-root padding and wrap width to estimate a box width before drawing, with no 200
     * minimum. An empty label measures 200 + 40 = 240.
     */
    private fun getNodeWidth(label: String): Float {
        val nodeWidth = 200f
        val padding = 2 * 20f
        val maxTextWidth = 1000f - padding
        val wrappedLines = getWrappedText(label, maxTextWidth)
        val textWidth = wrappedLines.maxOfOrNull { paintText.measureText(it) } ?: nodeWidth
        return textWidth + padding
    }

    /**
     * Wraps character by character, not at word boundaries. A character that would make the line
     * reach maxWidth starts a new line. Empty text gives an empty list.
     */
    private fun getWrappedText(text: String, maxWidth: Float): List<String> {
        val lines = mutableListOf<String>()
        var currentLine = ""

        text.forEach { char ->
            val testLine = currentLine + char
            if (paintText.measureText(testLine) < maxWidth) {
                currentLine = testLine
            } else {
                lines.add(currentLine)
                currentLine = char.toString()
            }
        }

        if (currentLine.isNotEmpty()) {
            lines.add(currentLine)
        }
        return lines
    }

    /**
     * Keeps the original order inside each part. For example, indices 0 to 4 split into [0, 2, 4]
     * and [1, 3].
     */
    private fun <T> List<T>.partitionIndexed(predicate: (Int, T) -> Boolean): Pair<List<T>, List<T>> {
        val matching = mutableListOf<T>()
        val rest = mutableListOf<T>()
        forEachIndexed { index, item ->
            if (predicate(index, item)) {
                matching.add(item)
            } else {
                rest.add(item)
            }
        }
        return Pair(matching, rest)
    }

    // Trả về nhãn gốc, nhãn con (chẵn trước, lẻ sau) và map nhãn con -> nhãn cháu
    private fun processMindMapData(nodes: List<MindMapNode>): Triple<String, List<String>, Map<String, List<String>>> {
        // If no level-0 node exists, an empty label and no children are returned, so only an empty
        // root box is drawn.
        val rootNode = nodes.find { it.level == 0 }
            ?: return Triple("", emptyList(), emptyMap())
        val children = rootNode.children ?: emptyList()

        val (evenChildren, oddChildren) = children.partitionIndexed { index, _ -> index % 2 == 0 }
        val evenLabels = evenChildren.map { it.label }
        val oddLabels = oddChildren.map { it.label }

        // associate keeps the last entry for a duplicate label, so two children with the same
        // label show the same grandchildren.
        val subNodeMap = children.associate { child ->
            child.label to (child.children?.map { it.label } ?: emptyList())
        }

        // All even-position labels come before all odd-position labels; drawBranches depends on
        // this order when it splits the sides.
        return Triple(rootNode.label, evenLabels + oddLabels, subNodeMap)
    }

    /**
     * Returns two halves, with the smaller half first.
     */
    private fun splitInHalf(nodes: List<String>): Pair<List<String>, List<String>> {
        // Integer division puts the extra element of an odd-sized list in the second half: 3
        // labels split 1 and 2.
        val half = nodes.size / 2
        return Pair(nodes.take(half), nodes.drop(half))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Translating before scaling means a content point p appears at offset + scaleFactor × p.
        // Pan offsets stay in screen pixels whatever the zoom.
        canvas.translate(offsetX, offsetY)
        canvas.scale(scaleFactor, scaleFactor)

        drawBranches(canvas)

        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps this view receiving the rest of each gesture.
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting them moves the content with the finger.
            offsetX -= distanceX
            offsetY -= distanceY
            invalidate()
            return true
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zoom builds up across events and stays between 0.2 and 3. The gesture focus point is
            // not used, so content scales about the translated origin (offsetX, offsetY).
            scaleFactor *= detector.scaleFactor
            scaleFactor = scaleFactor.coerceIn(0.2f, 3f) // Giới hạn zoom
            invalidate()
            return true
        }
    }

    fun updateNodes(newNodes: List<MindMapNode>?) {
        if (newNodes != null) {
            nodes = newNodes
            isColorAssigned = false
            // The view is reset only after the next layout pass, which is requested below, so width
            // and height are final. The listener removes itself so it runs once per update. A null
            // argument leaves the current nodes and view unchanged.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // A 1080×1920 view starts with the content origin at (360, 640) and zoom 0.4.
                    initialOffsetX = width / 3f
                    initialOffsetY = height / 3f
                    initialScaleFactor = 0.4f
                    offsetX = initialOffsetX
                    offsetY = initialOffsetY
                    scaleFactor = initialScaleFactor
                    invalidate()
                }
            })
            requestLayout()
        }
    }
}
