// Stand-in for MPAndroidChart: the x axis.
package com.github.mikephil.charting.components

class XAxis : AxisBase()
