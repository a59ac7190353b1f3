package unnamed;

import android.view.View;

import com.sollazo.live_exam.view.AnswerSheetView;

/**
 * Forwards a click on one answer-sheet item, passing position unchanged. Kind 0 goes to
 * toggleBookmark and kind 1 to toggleExplanation.
 */
public final class AnswerSheetClickListener implements View.OnClickListener {
    // Selects which listener callback a click is forwarded to.
    public final int kind;
    public final int position;
    public final Object answerSheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind == 0) {
            // The listener is read at click time, so a click before one is set does nothing.
            AnswerSheetView.Listener listener = ((AnswerSheetView) this.answerSheet).onItemClickListener;
            if (listener != null) {
                listener.toggleBookmark(this.position);
            }
        } else if (this.kind == 1) {
            AnswerSheetView.Listener listener = ((AnswerSheetView) this.answerSheet).onItemClickListener;
            if (listener != null) {
                listener.toggleExplanation(this.position);
            }
        } else {
            throw null;
        }
    }

    public AnswerSheetClickListener(int kind, int position, Object answerSheet) {
        this.kind = kind;
        this.position = position;
        this.answerSheet = answerSheet;
    }
}
