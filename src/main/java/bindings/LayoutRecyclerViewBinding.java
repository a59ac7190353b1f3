/*
 * Binds the recycler-view layout in two steps: the constructor finds its list by id under the
 * root, and inflate builds the layout through DataBindingUtil, which hands back this binding type.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout layout_recycler_view; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class LayoutRecyclerViewBinding extends Binding {
    public final RecyclerView list;

    public LayoutRecyclerViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        list = (RecyclerView) root.findViewById(R.id.list);
    }

    /**
     * When attachToParent is false, parent only supplies layout parameters, and the caller must
     * add the returned root itself.
     */
    public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_recycler_view, parent, attachToParent);
    }
}
