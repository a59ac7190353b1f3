/*
 * Loads an image from a string source into an ImageView through a Glide RequestManager, with or
 * without a placeholder drawable shown until the load ends; setImage does exactly what load does.
 */
package app.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager

object ImageLoader {
    fun load(requestManager: RequestManager, view: ImageView, source: String?, @DrawableRes placeholder: Int) {
        requestManager.load(source).placeholder(placeholder).into(view)
    }

    fun setImage(requestManager: RequestManager, view: ImageView, source: String?, @DrawableRes placeholder: Int) =
        load(requestManager, view, source, placeholder)

    fun loadImage(requestManager: RequestManager, view: ImageView, url: String?) {
        requestManager.load(url).into(view)
    }
}
