/*
 * Handles a message string for the exam-details screen in one of two ways, chosen by action.
 * Action 0 hides the progress bar, then shows the text as a short Snackbar on the activity's root
 * CoordinatorLayout. Action 1 opens a MessageDialog and passes the text only as its fragment tag,
 * not as dialog content. Both paths cast the held activity to ExamDetailsActivity. Action 0 needs
 * progressBar and rootLayout already set, otherwise throw null raises a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialog.MessageDialog;

import com.google.android.material.snackbar.Snackbar;
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExamDetailsMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {
    // Selects which of the handled events this instance reacts to.
    public final int action;
    public final Object activity;

    @Override
    public final Unit invoke(String text) {
        if (this.action == 0) {
            Objects.requireNonNull(text, "message");
            ProgressBar progressBar = ((ExamDetailsActivity) this.activity).progressBar;
            if (progressBar != null) {
                // The bar is hidden before the Snackbar appears, so the message replaces the
                // loading state rather than showing beside it.
                progressBar.setVisibility(View.GONE);
                CoordinatorLayout coordinatorLayout = ((ExamDetailsActivity) this.activity).rootLayout;
                if (coordinatorLayout != null) {
                    Objects.requireNonNull(coordinatorLayout, "$this$snackbar");
                    Objects.requireNonNull(text, "message");
                    Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_SHORT).show();
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else if (this.action == 1) {
            Objects.requireNonNull(text, "TAG");
            new MessageDialog().show(((ExamDetailsActivity) this.activity).getSupportFragmentManager(), text);
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

    public ExamDetailsMessageHandler(int action, Object activity) {
        // The arity 1 passed to Lambda matches the single String argument of invoke.
        super(1);
        this.action = action;
        this.activity = activity;
    }
}
