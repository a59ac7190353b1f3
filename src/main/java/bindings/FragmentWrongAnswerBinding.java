/*
 * Gives typed access to the RecyclerView with id list, found under the root view once, when the
 * binding is built.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_wrong_answer; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentWrongAnswerBinding extends Binding {
    public final RecyclerView list;

    public FragmentWrongAnswerBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout has no view with this id, so list is then
        // null.
        list = (RecyclerView) root.findViewById(R.id.list);
    }
}
