/*
 * Rebuilds the current exam's questions from local storage as containers and restores the first
 * chosen option from any saved answer sheet for this exam and user. Any exception becomes Failure
 * with code -1.
 */
package app.data.local.query

import app.data.ApiResult
import app.data.ApiResult.Failure
import app.data.ApiResult.Success
import app.util.CoroutineUtils
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Question

class QuestionContainerListLoader(private val source: AnswerSheetLocalSource) {

    suspend fun load(): ApiResult<List<QuestionContainer>>{
        try {
            val db = source.database
            val exam = db?.examDao()?.getExam(source.prefs.examId())
            val questions = ArrayList<Question>()
            // A null exam throws here and ends in Failure. Ids with no stored question are
            // skipped.
            for (id in exam?.questions!!) {
                db?.programsQuestionDao()?.getQuestion(id)?.let {
                    val question = CoroutineUtils.toQuestion(it)
                    questions.add(question)
                }
            }
            val containers = ArrayList<QuestionContainer>()
            val ans = db?.resultDao()?.getResult(
                source.prefs.examId(),
                source.prefs.userId()
            )?.answer_sheet
            // Without a saved sheet, every question gets a container. isBookmark becomes "true"
            // only when is_bookmarked is exactly "true", and "false" otherwise.
            if (ans == null){
                for (ques in questions) {
                    val con = QuestionContainer(ques)
                    containers.add(con)

                    if(con.question.is_bookmarked == "true"){
                        con.question.isBookmark = "true"
                    }else{
                        con.question.isBookmark = "false"
                    }
                }
            }else {

                // With a saved sheet, a question gets one container per answer entry matching its
                // id. A question with no entry is left out, and duplicate entries add duplicate
                // containers.
                for (question in questions) {
                    for (answer in ans) {
                        if (question.id == answer.question) {
                            val con = QuestionContainer(question)
                            if (answer.answers.isNotEmpty()) {
                                // Only the first stored answer is used, parsed as an Int. A
                                // non-numeric value throws and yields Failure.
                                con.selectedUserOptionIndex = answer.answers[0].toInt()
                            }
                            containers.add(con)
                        }
                    }
                    if(QuestionContainer(question).question.is_bookmarked == "true"){
                        QuestionContainer(question).question.isBookmark = "true"

                    }else{
                        QuestionContainer(question).question.isBookmark = "false"
                    }
                }
            }
            return Success(containers)
        } catch (e: Exception) {
            return Failure(e, -1)
        }
    }
}
