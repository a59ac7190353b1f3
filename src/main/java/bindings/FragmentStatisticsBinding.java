package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_statistics; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentStatisticsBinding extends ViewDataBinding {
    public final TextView labelRight;
    public final TextView labelWrong;
    public final TextView labelSkipped;

    public FragmentStatisticsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        labelRight = (TextView) root.findViewById(R.id.labelRight);
        labelWrong = (TextView) root.findViewById(R.id.labelWrong);
        labelSkipped = (TextView) root.findViewById(R.id.labelSkipped);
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
