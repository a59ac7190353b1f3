/*
 * Keeps a pull-to-refresh container from taking gestures that are mostly sideways. A down event
 * records where the touch started, and each later move compares horizontal and vertical travel
 * before the base class decides whether to start a refresh.
 */
package com.sollazo.live_exam.screens

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    /**
     * Set once in init from the device's scaled touch slop, in pixels; horizontal travel must
     * exceed this before the gesture counts as a sideways drag.
     */
    private val touchSlop: Int
    private var downX = 0f
    private var downY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Only the start point is stored here; the event still reaches super below, so the
            // base class sees every down.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                val dx = Math.abs(currentX - downX)
                val dy = Math.abs(currentY - downY)
                // Let horizontal drags pass through to the children instead of starting a refresh
                if (dx > touchSlop && dx > dy) {
                    return false
                }
            }
        }
        // Down events, other actions and moves that are not clearly horizontal all use the
        // standard interception.
        return super.onInterceptTouchEvent(ev)
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
