// Stand-in for org.sufficientlysecure html-textview: shows a plain placeholder for each image; nothing is fetched.
package org.sufficientlysecure.htmltextview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

class HtmlHttpImageGetter(
    private val view: TextView,
    baseUrl: String?,
    private val matchParentWidth: Boolean
) : Html.ImageGetter {

    // One line high; as wide as the view when matchParentWidth is set and the view is laid out.
    override fun getDrawable(source: String?): Drawable {
        val height = view.lineHeight
        val width = if (matchParentWidth && view.width > 0) view.width else height
        return ColorDrawable(Color.LTGRAY).apply { setBounds(0, 0, width, height) }
    }
}
