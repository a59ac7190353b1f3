// Stand-in for MPAndroidChart: the chart description.
package com.github.mikephil.charting.components

class Description : ComponentBase()
