package app.exam.core.data.sources.local

import app.data.preferences.AppPreferences
import app.exam.core.data.sources.QuizStrategy
import com.sollazo.live_exam.data.db.AppDatabase

/**
 * A live exam (quizId is the exam id): the questions the exam's quiz build stored.
 */
class QuizLocalQuery(
    preferences: AppPreferences,
    private val database: AppDatabase,
    val quizId: Int
) : QuizStrategy {

    override suspend fun getQuiz() = examQuestions(database, quizId)
}
