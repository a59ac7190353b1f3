package app.shared.core.ui.bookmark

import android.content.Context
import android.content.SharedPreferences

/**
 * Bookmarks kept on the device: "bookmark" (question ids) and "bookmark_pair" (changes not yet
 * applied), both JSON strings.
 */
class BookmarkPreference(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("BOOKMARK_PREF", Context.MODE_PRIVATE)
}
