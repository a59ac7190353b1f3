// Stand-in for Firebase Dynamic Links: a long link built from a deep link, a domain prefix and link parameters.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.zip.CRC32

class DynamicLink(val uri: Uri) {

    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var longLink: Uri? = null
        internal val parameters = LinkedHashMap<String, String>()

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse("$domainUriPrefix/").buildUpon()
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            parameters.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
            return DynamicLink(builder.build())
        }

        // The short link is the prefix plus a hash of the long link; the suffix kind is not used.
        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> {
            val long = longLink ?: buildDynamicLink().uri
            val prefix = domainUriPrefix ?: "${long.scheme}://${long.authority}"
            val hash = CRC32().apply { update(long.toString().toByteArray()) }.value.toString(36)
            return Tasks.forResult(ShortDynamicLink(Uri.parse("$prefix/$hash")))
        }
    }

    class AndroidParameters {
        class Builder
    }

    class IosParameters {
        class Builder(val bundleId: String)
    }

    class SocialMetaTagParameters {
        class Builder {
            var title: String? = null
            var description: String? = null
        }
    }
}
