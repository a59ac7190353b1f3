// Stand-in for MPAndroidChart: settings shared by the chart's description, legend and axes.
package com.github.mikephil.charting.components

import android.graphics.Color

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    var textSize = 10f
}
