package app.shared.core.data.source.local

import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.data.model.pojo.DBInfo
import com.sollazo.live_exam.data.model.pojo.Question

/**
 * The stored question bank: categories, questions with the study answer (flag) and bookmark,
 * and the practice analytics per category.
 */
class LocalQuestionQuery(val appSharedPref: AppSharedPref, val database: AppDatabase) {

    fun getUpdateDate(path: String): String? = database.userInfoDao().getDbInfo(path)?.update_date

    fun saveUpdateDate(path: String, updateDate: String?) = database.userInfoDao().insert(DBInfo(path, updateDate))

    // A category's questions, its sub-categories' included.
    fun getQuestions(categoryId: Int): List<Question> =
        database.questionDao().getQuestions(categoryId) + database.categoryDao().getCategories(categoryId).flatMap { getQuestions(it.id) }

    // The study answer and the bookmark recorded here stay where the server sends none.
    fun saveQuestions(questions: List<Question>) {
        val dao = database.questionDao()
        for (question in questions) {
            val stored = dao.getQuestion(question.id)
            question.flag = question.flag ?: stored?.flag
            question.isBookmark = question.is_bookmarked ?: stored?.isBookmark ?: "false"
        }
        dao.insertAll(questions)
    }

    fun setFlag(questionId: Int, flag: Int) = database.questionDao().updateFlag(questionId, flag)

    // The category and the categories above it.
    fun categoryPath(categoryId: Int): List<Int> =
        if (categoryId == -1) emptyList() else listOf(categoryId) + categoryPath(database.categoryDao().getCategory(categoryId)?.parent ?: -1)

    fun getBookmarkedQuestions(): List<Question> = database.questionDao().getQuestionsByBookmark("true")

    // The server's bookmark list replaces the stored bookmarks.
    fun saveBookmarks(questions: List<Question>) {
        val dao = database.questionDao()
        for (question in dao.getQuestionsByBookmark("true")) dao.updateBookmark(question.id, "false")
        for (question in questions) question.is_bookmarked = "true"
        saveQuestions(questions)
    }

    fun saveCategories(categories: List<Category>) = database.categoryDao().insertAll(categories)

    // The categories under parentId, each with its sub-categories and its questions answered right.
    fun getCategoryContainers(parentId: Int): List<StudyCategoryContainer> {
        val categoryDao = database.categoryDao()
        return categoryDao.getCategories(parentId).map { category ->
            val subCategories = categoryDao.getCategories(category.id)
            StudyCategoryContainer(category, subCategories, solvedQuestions(category))
        }
    }

    fun solvedQuestions(category: Category): Int = getQuestions(category.id).count { it.flag == 1 }

    // All analytics for -1, else those of the category's sub-categories.
    fun getAnalytics(categoryId: Int): List<Analytics> {
        val analytics = database.analyticsDao().getAll()
        if (categoryId == -1) return analytics
        val ids = database.categoryDao().getCategories(categoryId).map { it.id }
        return analytics.filter { it.category in ids }
    }
}
