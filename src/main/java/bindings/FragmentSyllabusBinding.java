package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_syllabus; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentSyllabusBinding extends ViewDataBinding {
    public final HtmlTextView labelExamSyllabus;

    public FragmentSyllabusBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        labelExamSyllabus = (HtmlTextView) root.findViewById(R.id.labelExamSyllabus);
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
