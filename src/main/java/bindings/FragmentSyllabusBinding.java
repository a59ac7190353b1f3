/*
 * Keeps the syllabus text of the syllabus fragment's layout, an HtmlTextView, found once by id
 * when constructed; a plain TextView under that id would make the cast throw.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_syllabus; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentSyllabusBinding extends Binding {
    public final HtmlTextView labelExamSyllabus;

    public FragmentSyllabusBinding(DataBindingComponent component, View root) {
        super(component, root);
        labelExamSyllabus = (HtmlTextView) root.findViewById(R.id.labelExamSyllabus);
    }
}
