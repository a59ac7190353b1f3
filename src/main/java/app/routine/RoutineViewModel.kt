/*
 * Holds the routine screen's state: the running and upcoming exam lists, emitted together as one
 * pair, and the program's stored details. Exam fetching is handed to an extension in this package,
 * which is why the exam list's mutable holder is internal.
 */
package app.routine

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.repositories.ExamRepository
import app.data.repositories.ProgramRepo
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoutineViewModel(
    programRepo: ProgramRepo,
    examRepo: ExamRepository
) : ViewModel() {

    val programRepository = programRepo
    val examRepository = examRepo

    internal val examListMutable=MutableLiveData<Event<Pair<List<Exam>,List<Exam>>>>()
    val examList:LiveData<Event<Pair<List<Exam>,List<Exam>>>> =examListMutable

    private val programMutable=MutableLiveData<Program>()
    val program:LiveData<Program> =programMutable

    // Running and upcoming exams of the program.
    fun fetchExams(examType: Int) = fetchRunningExamList(examType)

    // The program's stored title, description and image (saved when home loaded the programs).
    fun fetchProgramDetails(examType: Int, context: Context?) {
        // A null context ends the call with no update.
        val database = AppDatabase.getInstance(context ?: return)
        viewModelScope.launch {
            // The database read runs on the IO dispatcher, and the result is published on the main
            // thread only when a program is found for that type.
            withContext(Dispatchers.IO) { database.programDao().getProgram(examType) }?.let { programMutable.value = it }
        }
    }
}
