// Stand-in for com.wang.avi AVLoadingIndicatorView: a plain View; callers only show and hide it.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AVLoadingIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs)
