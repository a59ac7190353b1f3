package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.exam.core.screens.quiz.QuizViewModel;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout activity_quiz; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ActivityQuizBinding extends ViewDataBinding {
    private QuizViewModel viewModel;

    public ActivityQuizBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public void setViewModel(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
