// Stand-in for Firebase Dynamic Links: reads the link an app was opened with from the Intent's data.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object FirebaseDynamicLinks {
    // No link data when the Intent has no data Uri.
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent.data?.let { PendingDynamicLinkData(it) })

    fun createDynamicLink() = DynamicLink.Builder()
}
