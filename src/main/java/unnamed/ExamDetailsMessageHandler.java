package unnamed;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialog.MessageDialog;

import com.google.android.material.snackbar.Snackbar;
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity;

import o.i.a.l_2;
import o.i.b.h_2;

/**
 * Action 0 hides the progress bar and shows the message in a snackbar. Action 1 shows a
 * MessageDialog and uses the argument as its fragment tag.
 */
public final class ExamDetailsMessageHandler extends h_2 implements l_2<String, o.e> {
    // Selects which of the handled events this instance reacts to.
    public final int action;
    public final Object activity;

    @Override
    public final Object b(Object obj) {
        int i = this.action;
        if (i == 0) {
            String str = (String) obj;
            o.i.b.g.e(str, "message");
            ProgressBar progressBar = ((ExamDetailsActivity) this.activity).progressBar;
            if (progressBar != null) {
                // 8 is View.GONE, so the bar also gives up its layout space.
                progressBar.setVisibility(8);
                CoordinatorLayout coordinatorLayout = ((ExamDetailsActivity) this.activity).rootLayout;
                if (coordinatorLayout != null) {
                    o.i.b.g.e(coordinatorLayout, "$this$snackbar");
                    o.i.b.g.e(str, "message");
                    // Duration 0 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(coordinatorLayout, str, 0).show();
                } else {
                    o.i.b.g.j("rootLayout");
                    throw null;
                }
            } else {
                o.i.b.g.j("progressBar");
                throw null;
            }
        } else if (i == 1) {
            String str2 = (String) obj;
            o.i.b.g.e(str2, "TAG");
            new MessageDialog().show(((ExamDetailsActivity) this.activity).fragmentManager(), str2);
        } else {
            // Any other action throws a NullPointerException.
            throw null;
        }
        return o.e.a;
    }

    public ExamDetailsMessageHandler(int i, Object obj) {
        super(1);
        this.action = i;
        this.activity = obj;
    }
}
