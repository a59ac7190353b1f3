// Stand-in for MPAndroidChart: a y axis.
package com.github.mikephil.charting.components

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT }
}
