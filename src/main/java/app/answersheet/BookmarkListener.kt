/*
 * Saves a bookmark change through the fragment's bookmark view model. It then asks the answer
 * sheet view model to reload the right, wrong and skipped question lists for the same exam.
 */
package app.answersheet

class BookmarkListener(val observer: AnswerSheetObserver<*>) :
    AnswerSheetAdapter.OnBookmarkListener {

    override fun onBookmarkChanged(questionId: Int, bookmarkValue: String, questionType: String) {
        with(observer.fragment) {
            bookmarkViewModel.updateBookmark(questionId, bookmarkValue, questionType)
            viewModel.getRightAnsQuestionContainerList(examId)
            viewModel.getWrongAnsQuestionContainerList(examId)
            viewModel.getSkippedQuestionContainerList(examId)
        }
    }
}
