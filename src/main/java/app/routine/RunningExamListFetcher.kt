/*
 * Loads running exams, then upcoming exams for the same type, and posts both as one event only
 * after the second call returns, so observers get the two lists together.
 */
package app.routine

import androidx.lifecycle.viewModelScope
import app.Event
import kotlinx.coroutines.launch

fun RoutineViewModel.fetchRunningExamList(examType: Int) {
    viewModelScope.launch {
        val runningExams = examRepository.remoteSource.fetchRunningExams(examType)
        viewModelScope.launch {
            val upcomingExams = examRepository.remoteSource.fetchUpcomingExams(examType)
            examListMutable.postValue(Event(Pair(runningExams, upcomingExams)))
        }
    }
}
