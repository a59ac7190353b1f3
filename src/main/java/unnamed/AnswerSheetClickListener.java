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
        int i = this.kind;
        if (i == 0) {
            // The listener is read at click time, so a click before one is set does nothing.
            AnswerSheetView.Listener listener = ((AnswerSheetView) this.answerSheet).onItemClickListener;
            if (listener != null) {
                listener.toggleBookmark(this.position);
            }
        } else if (i == 1) {
            AnswerSheetView.Listener listener2 = ((AnswerSheetView) this.answerSheet).onItemClickListener;
            if (listener2 != null) {
                listener2.toggleExplanation(this.position);
            }
        } else {
            throw null;
        }
    }

    public AnswerSheetClickListener(int i, int i2, Object obj) {
        this.kind = i;
        this.position = i2;
        this.answerSheet = obj;
    }
}
