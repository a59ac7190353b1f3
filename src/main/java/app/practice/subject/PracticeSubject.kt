package app.practice.subject

/**
 * A screen whose pages listen for reloads. attach/detach are the same as addSpectator/removeSpectator.
 */
interface PracticeSubject {
    fun addSpectator(spectator: PracticeSpectator)
    fun removeSpectator(spectator: PracticeSpectator)

    fun attach(spectator: PracticeSpectator) = addSpectator(spectator)
    fun detach(spectator: PracticeSpectator) = removeSpectator(spectator)
}
