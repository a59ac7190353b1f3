/*
 * Keeps one view of the exam fragment's layout, found by id when constructed; it is held as a
 * plain View, so no cast can fail.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_exam; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentExamBinding extends Binding {
    public final View contentEarnMenu;

    public FragmentExamBinding(DataBindingComponent component, View root) {
        super(component, root);
        contentEarnMenu = (View) root.findViewById(R.id.contentEarnMenu);
    }
}
