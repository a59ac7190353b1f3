package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_all_answer; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentAllAnswerBinding extends ViewDataBinding {
    public final RecyclerView list;

    public FragmentAllAnswerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        list = (RecyclerView) root.findViewById(R.id.list);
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
