// Stand-in for MPAndroidChart: a View that keeps the chart data and settings and draws each data set as a polyline.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()

    /**
     * This setter redraws at once, whereas MPAndroidChart's setData leaves the refresh to an
     * invalidate() call.
     */
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private var gridBackgroundColor = Color.rgb(240, 240, 240)
    private var drawGridBackground = false
    private var drawBorders = false
    private var pinchZoom = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setGridBackgroundColor(color: Int) {
        gridBackgroundColor = color
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
    }

    // Kept only; the stand-in does not zoom.
    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (drawGridBackground) {
            paint.style = Paint.Style.FILL
            paint.color = gridBackgroundColor
            canvas.drawRect(left, top, right, bottom, paint)
        }
        if (drawBorders) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            paint.color = Color.BLACK
            canvas.drawRect(left, top, right, bottom, paint)
        }
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        // Null or empty data leaves a blank view here, while MPAndroidChart writes its no-data
        // text.
        if (sets.isEmpty()) return
        // All sets share one scale, from the smallest to the largest x and y.
        val all = sets.flatMap { it.entries }
        val minX = all.minOf { it.x }
        val spanX = all.maxOf { it.x } - minX
        val minY = all.minOf { it.y }
        val spanY = all.maxOf { it.y } - minY
        paint.style = Paint.Style.STROKE
        // Only straight segments between x-sorted points are drawn; mode, circles, fill, values,
        // axes, legend and description are kept but never drawn, unlike MPAndroidChart.
        for (set in sets) {
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
            val points = set.entries.sortedBy { it.x }.flatMap { entry ->
                val x = if (spanX > 0) left + (entry.x - minX) / spanX * (right - left) else (left + right) / 2
                val y = if (spanY > 0) bottom - (entry.y - minY) / spanY * (bottom - top) else (top + bottom) / 2
                listOf(x, y)
            }
            for (i in 2 until points.size step 2) {
                canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint)
            }
        }
    }
}
