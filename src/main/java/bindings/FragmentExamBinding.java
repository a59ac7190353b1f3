package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_exam; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentExamBinding extends ViewDataBinding {
    public final View contentEarnMenu;

    public FragmentExamBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        contentEarnMenu = (View) root.findViewById(R.id.contentEarnMenu);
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
