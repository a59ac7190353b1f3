package app.data.source.local

import app.data.local.query.DbInfoLoader
import app.data.local.query.ProgramDataLocalSource
import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.DBInfo
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse

suspend fun ProgramDataLocalSource.dbInfoLoader(path: String): DBInfo? = DbInfoLoader(this, path).load()

suspend fun ProgramDataLocalSource.saveProgramBlock(data: ProgramApiResponse) {
    database?.let { storeProgramBlock(it, data) }
}

/**
 * The programs, their exams and the exams' questions, with the block's update date.
 */
fun storeProgramBlock(db: AppDatabase, data: ProgramApiResponse) {
    db.programDao().insertAll(data.programs)
    storeExams(db, data.exams)
    db.programsQuestionDao().insertAll(data.questions)
    db.userInfoDao().insert(DBInfo("exam/v3/live-exams/", data.update_date))
}

/**
 * Exams as the server sends them; question ids already fetched for a quiz stay when an exam comes
 * without them.
 */
fun storeExams(db: AppDatabase, exams: List<Exam>) {
    for (exam in exams) {
        if (exam.questions == null) exam.questions = db.examDao().getExam(exam.id)?.questions
    }
    db.examDao().insertAll(exams)
}

/**
 * The signed-in user (coins, profile) under its endpoint path; its id becomes the current user id.
 */
fun storeUser(db: AppDatabase, appSharedPref: AppSharedPref, user: UserSignInApiResponse) {
    db.userDao().insert(user)
    db.userInfoDao().insert(DBInfo("accounts/v1/user-info/", user.update_date))
    appSharedPref.setUserId(user.id)
}
