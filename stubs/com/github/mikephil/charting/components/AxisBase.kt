// Stand-in for MPAndroidChart: settings shared by the x and y axes.
package com.github.mikephil.charting.components

import android.graphics.Color

open class AxisBase : ComponentBase() {
    var gridColor = Color.GRAY
}
