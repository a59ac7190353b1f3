package unnamed;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialog.MessageDialog;

import com.google.android.material.snackbar.Snackbar;
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Action 0 hides the progress bar and shows the message in a snackbar. Action 1 shows a
 * MessageDialog and uses the argument as its fragment tag.
 */
public final class ExamDetailsMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {
    // Selects which of the handled events this instance reacts to.
    public final int action;
    public final Object activity;

    @Override
    public final Unit invoke(String obj) {
        int i = this.action;
        if (i == 0) {
            String str = (String) obj;
            Objects.requireNonNull(str, "message");
            ProgressBar progressBar = ((ExamDetailsActivity) this.activity).progressBar;
            if (progressBar != null) {
                // 8 is View.GONE, so the bar also gives up its layout space.
                progressBar.setVisibility(8);
                CoordinatorLayout coordinatorLayout = ((ExamDetailsActivity) this.activity).rootLayout;
                if (coordinatorLayout != null) {
                    Objects.requireNonNull(coordinatorLayout, "$this$snackbar");
                    Objects.requireNonNull(str, "message");
                    // Duration 0 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(coordinatorLayout, str, 0).show();
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else if (i == 1) {
            String str2 = (String) obj;
            Objects.requireNonNull(str2, "TAG");
            new MessageDialog().show(((ExamDetailsActivity) this.activity).getSupportFragmentManager(), str2);
        } else {
            // Any other action throws a NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }

    public ExamDetailsMessageHandler(int i, Object obj) {
        super(1);
        this.action = i;
        this.activity = obj;
    }
}
