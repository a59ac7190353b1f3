package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_recycler_view_new; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class LayoutRecyclerViewNewBinding extends Binding {
    public LayoutRecyclerViewNewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
