/*
 * Keeps the list of the all-answer fragment's layout, found once by id under the root view when
 * constructed; the field is null if the layout lacks that id.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_all_answer; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentAllAnswerBinding extends Binding {
    public final RecyclerView list;

    public FragmentAllAnswerBinding(DataBindingComponent component, View root) {
        super(component, root);
        list = (RecyclerView) root.findViewById(R.id.list);
    }
}
