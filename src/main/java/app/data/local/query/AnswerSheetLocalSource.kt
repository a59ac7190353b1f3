package app.data.local.query

import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase

/**
 * The answer sheet reads the selected exam and the current user from prefs.
 */
class AnswerSheetLocalSource(val database: AppDatabase?, val prefs: AppSharedPref)
