// Stand-in for MPAndroidChart: one point of a data set.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)
