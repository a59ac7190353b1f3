package app.data.local.query

import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase

/**
 * database is nullable, so every query through it needs safe calls.
 */
class AuthLocalDeps(
    val appSharedPref: AppSharedPref,
    val database: AppDatabase?
)

// The sign-out and user-info queries name this holder AuthLocalSource.
typealias AuthLocalSource = AuthLocalDeps
