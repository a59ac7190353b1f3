package app.data.local.query

import app.data.ApiResult
import app.data.ApiResult.Failure
import app.data.ApiResult.Success
import app.util.CoroutineUtils
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Question

/**
 * Builds one container per exam question, merging the user's saved answers.
 */
class QuestionContainerListLoader(private val source: AnswerSheetLocalSource) {

    suspend fun load(): ApiResult<List<QuestionContainer>>{
        try {
            val db = source.database
            val exam = db?.examDao()?.getExam(source.prefs.examId())
            val q = ArrayList<Question>()
            // A missing exam or question list throws; the catch returns Failure with code -1.
            for (id in exam?.questions!!) {
                // Ids with no stored question are skipped; order follows the exam's list.
                db?.programsQuestionDao()?.getQuestion(id)?.let {
                    val question = CoroutineUtils.toQuestion(it)
                    q.add(question)
                }
            }
            val r = ArrayList<QuestionContainer>()
            val ans = db?.resultDao()?.getResult(
                source.prefs.examId(),
                source.prefs.userId()
            )?.answer_sheet
            // With no saved sheet, every question gets a container.
            if (ans == null){
                for (ques in q) {
                    val con = QuestionContainer(ques)
                    r.add(con)

                    if(con.question.is_bookmarked == "true"){
                        con.question.isBookmark = "true"
                    }else{
                        con.question.isBookmark = "false"
                    }
                }
            }else {

                for (questionque in q) {
                    // Otherwise only questions with a matching entry get a container, one per
                    // match.
                    for (answe in ans) {
                        if (questionque.id == answe.question) {
                            val con = QuestionContainer(questionque)
                            if (answe.answers.isNotEmpty()) {
                                // Only the first answer counts; a non-numeric value fails the
                                // whole load.
                                con.selectedUserOptionIndex = answe.answers[0].toInt()
                            }
                            r.add(con)
                        }
                    }
                    if(QuestionContainer(questionque).question.is_bookmarked == "true"){
                        QuestionContainer(questionque).question.isBookmark = "true"

                    }else{
                        QuestionContainer(questionque).question.isBookmark = "false"
                    }
                }
            }
            return Success(r)
        } catch (e: Exception) {
            return Failure(e, -1)
        }
    }
}
