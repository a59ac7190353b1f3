package app.data.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own state between screens: user, selected exam and program, quiz mode, study and
 * practice choices.
 */
class AppSharedPref(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences("APP_SHARED_PREF", Context.MODE_PRIVATE)

    // Free keys (exam marks, "_result_visibility_") read and written as strings.
    val preferences = Preferences()

    inner class Preferences {
        fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
        fun getString(key: String, default: String): String? = sp.getString(key, default)
    }

    var selfPosition: Int
        get() = sp.getInt("SELF_POSITION", 0)
        set(value) = sp.edit().putInt("SELF_POSITION", value).apply()

    var examRunningFlag: String
        get() = sp.getString("EXAM_RUNNING_FLAG", "false")!!
        set(value) = sp.edit().putString("EXAM_RUNNING_FLAG", value).apply()

    var lastScreen: Int
        get() = sp.getInt("LAST_SCREEN", 0)
        set(value) = sp.edit().putInt("LAST_SCREEN", value).apply()

    var selectedExamId: Int
        get() = getExamId()
        set(value) = setExamId(value)

    fun setUserId(id: Int) = sp.edit().putInt("USER_ID", id).apply()
    fun getUserId(): Int = sp.getInt("USER_ID", -1)
    fun userId(): Int = getUserId()

    fun setExamId(id: Int) = sp.edit().putInt("EXAM_ID", id).apply()
    fun saveExamId(id: Int) = setExamId(id)
    fun getExamId(): Int = sp.getInt("EXAM_ID", -1)
    fun examId(): Int = getExamId()

    // The quiz mode of the selected exam: 8 live, 16 archive.
    fun setExamStatus(status: Int) = sp.edit().putInt("EXAM_STATUS", status).apply()
    fun saveStatus(status: Int) = setExamStatus(status)
    fun setFlag(flag: Int) = setExamStatus(flag)
    fun getExamStatus(): Int = sp.getInt("EXAM_STATUS", 0)

    fun setExamState(state: String) = sp.edit().putString("EXAM_STATE", state).apply()
    fun getExamState(): String? = sp.getString("EXAM_STATE", null)

    fun setSolutionVisibility(visibility: String) = sp.edit().putString("SOLUTION_VISIBILITY", visibility).apply()
    fun getSolutionVisibility(): String? = sp.getString("SOLUTION_VISIBILITY", null)

    fun setStandingVisibility(visibility: String) = sp.edit().putString("STANDING_VISIBILITY", visibility).apply()
    fun getStandingVisibility(): String? = sp.getString("STANDING_VISIBILITY", null)

    fun setProgramId(id: String) = sp.edit().putString("PROGRAM_ID", id).apply()
    fun getProgramId(): String = sp.getString("PROGRAM_ID", "")!!

    // 0 study, 1 model test, 2 challenge, -1 practice.
    fun setPracticeType(type: Int) = sp.edit().putInt("PRACTICE_TYPE", type).apply()
    fun studyType(): Int = sp.getInt("PRACTICE_TYPE", 0)

    // The main subject practice lists; -1 (none chosen) lists the top-level subjects.
    fun getStoredCategoryId(): Int? = sp.getInt("STORED_CATEGORY_ID", -1)

    fun setScreenName(name: String) = sp.edit().putString("SCREEN_NAME", name).apply()

    // How far the study of a category has got; more than 0 resumes it.
    fun setBookmarkCount(categoryId: Int, count: Int) = sp.edit().putInt("BOOKMARK_COUNT_$categoryId", count).apply()
    fun getBookmarkCount(categoryId: Int): Int = sp.getInt("BOOKMARK_COUNT_$categoryId", 0)

    fun setSelectedIndex(index: Int) = sp.edit().putInt("SELECTED_INDEX", index).apply()
}
