package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_merit; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ItemMeritBinding extends Binding {
    public ItemMeritBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
