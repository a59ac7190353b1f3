/*
 * Sizes each child of a linear list to 90% of the list's inner length along the scroll axis, so
 * part of the next item stays visible. RecyclerView's three layout-param factories all pass
 * through applyPeekSize, so items get this size however their params are created. The dimension
 * across the scroll axis is left as it came in.
 */
package com.sollazo.live_exam.screens

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Fraction of the padded inner length given to each item along the scroll axis.
     */
    private val peekFactor = 0.9f

    // Sizes each item to a fraction of the available space so the next one peeks in
    fun applyPeekSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Reads the manager's width or height at the moment the params are generated. Example: a
        // horizontal list 1000 wide with 20 padding on each side gives (960 × 0.9).toInt() = 864.
        // The passed object is changed in place and returned.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                layoutParams.width = ((width - paddingLeft - paddingRight) * peekFactor).toInt()
            }
            RecyclerView.VERTICAL -> {
                layoutParams.height = ((height - paddingTop - paddingBottom) * peekFactor).toInt()
            }
        }
        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Both dimensions start as WRAP_CONTENT, and the one along the scroll axis is then
        // replaced by the peek size.
        return applyPeekSize(RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return applyPeekSize(RecyclerView.LayoutParams(context, attrs))
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // super converts the generic params to RecyclerView params first, so the peek size is
        // applied to the converted object.
        return applyPeekSize(super.generateLayoutParams(layoutParams))
    }
}
