package app.practice.subject

/**
 * A page told by its subject to reload; each page overrides what it shows.
 */
interface PracticeSpectator {
    fun loadExams() {}
    fun fetchResults() {}
    fun fetchPracticeResults() {}
}
