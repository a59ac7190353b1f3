/*
 * Binding for the quiz layout that exposes no views; it only keeps the quiz view model given to
 * it, and no method here reads it back.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.exam.core.screens.quiz.QuizViewModel;

/** Binding of layout activity_quiz; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ActivityQuizBinding extends Binding {
    private QuizViewModel viewModel;

    public ActivityQuizBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setViewModel(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
