package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout item_launcher_screen; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ItemLauncherScreenBinding extends ViewDataBinding {
    public final ImageView introImg;
    public final TextView introTitle;

    public ItemLauncherScreenBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        introImg = (ImageView) root.findViewById(R.id.introImg);
        introTitle = (TextView) root.findViewById(R.id.introTitle);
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
