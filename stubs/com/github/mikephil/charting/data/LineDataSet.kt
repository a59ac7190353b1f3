// Stand-in for MPAndroidChart: the entries of one line and the drawing settings given for it.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

class LineDataSet(val entries: List<Entry>, val label: String) {
    var axisDependency = YAxis.AxisDependency.LEFT
    var color = Color.rgb(140, 234, 255)
    var lineWidth = 1f
    var mode = Mode.LINEAR
    var fillColor = Color.rgb(140, 234, 255)
    var fillAlpha = 85
    var isDrawCirclesEnabled = true
        private set
    var isDrawFilledEnabled = false
        private set
    var circleColors = listOf(Color.rgb(140, 234, 255))
        private set

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setCircleColors(colors: List<Int>) {
        circleColors = colors
    }

    /**
     * Only two modes are defined here, while MPAndroidChart also has STEPPED and
     * HORIZONTAL_BEZIER.
     */
    enum class Mode { LINEAR, CUBIC_BEZIER }
}
