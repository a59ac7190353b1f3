package app.exam.core.data.sources.local

import app.data.preferences.AppSharedPref
import app.exam.core.data.sources.QuizStrategy
import com.sollazo.live_exam.data.db.AppDatabase

/**
 * An archived exam taken again (quiz type 16): its stored questions; the replay is scored here.
 */
class ArchiveQuizQuery(
    appSharedPref: AppSharedPref,
    private val database: AppDatabase,
    val quizId: Int
) : QuizStrategy {

    override suspend fun getQuiz() = examQuestions(database, quizId)
}
