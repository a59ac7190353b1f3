// Stand-in for Firebase Dynamic Links: the result of shortening a link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink(val shortLink: Uri) {
    object Suffix {
        const val SHORT = 2
    }
}
