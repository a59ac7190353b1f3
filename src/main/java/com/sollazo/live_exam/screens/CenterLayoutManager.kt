/*
 * Makes programmatic smooth scrolls in a linear list stop with the target item centred in the
 * list, not just brought into view. Each smoothScrollToPosition call creates a scroller whose
 * distance calculation aligns centres.
 */
package com.sollazo.live_exam.screens

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * A fresh scroller is made on every call, and the state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Moves the view so that its center lines up with the center of the box
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Example: box 0..1000 and view 100..300 give 500 - 200 = 300, so the view moves 300
            // toward the end and its centre lands at 500. The result is negative when the view's
            // centre is past the box centre. snapPreference is ignored, and integer division drops
            // half-pixels for odd sizes.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
