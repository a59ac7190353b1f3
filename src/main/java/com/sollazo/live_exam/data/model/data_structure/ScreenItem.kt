package com.sollazo.live_exam.data.model.data_structure

import android.graphics.drawable.Drawable

/**
 * One intro page: its text and picture.
 */
data class ScreenItem(val screenText: String, val screenImage: Drawable?)
