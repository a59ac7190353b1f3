// Stand-in for MPAndroidChart: the chart legend settings.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    var isWordWrapEnabled = false
    var form = LegendForm.DEFAULT
    var formSize = 8f

    enum class LegendForm { DEFAULT }
}
