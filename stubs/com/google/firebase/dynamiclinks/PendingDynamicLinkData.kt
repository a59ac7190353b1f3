// Stand-in for Firebase Dynamic Links: the link an app was opened with.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
