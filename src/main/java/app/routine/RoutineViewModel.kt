package app.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.Event
import app.data.repositories.ExamRepository
import app.data.repositories.ProgramRepo
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.Program

class RoutineViewModel(
    programRepo: ProgramRepo,
    examRepo: ExamRepository
) : ViewModel() {

    val programRepository = programRepo
    val examRepository = examRepo

    /**
     * Internal so the fetch extension in this module can post to it; first is the running list,
     * second the upcoming.
     */
    internal val examListMutable=MutableLiveData<Event<Pair<List<Exam>,List<Exam>>>>()
    /**
     * Read-only view for observers.
     */
    val examList:LiveData<Event<Pair<List<Exam>,List<Exam>>>> =examListMutable

    private val programMutable=MutableLiveData<Program>()
    val program:LiveData<Program> =programMutable
}
