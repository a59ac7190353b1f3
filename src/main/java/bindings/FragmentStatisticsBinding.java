/*
 * Keeps three text labels of the statistics fragment's layout, for right, wrong and skipped, each
 * found once by id under the root view in the constructor. A missing id leaves that field null.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_statistics; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentStatisticsBinding extends Binding {
    public final TextView labelRight;
    public final TextView labelWrong;
    public final TextView labelSkipped;

    public FragmentStatisticsBinding(DataBindingComponent component, View root) {
        super(component, root);
        labelRight = (TextView) root.findViewById(R.id.labelRight);
        labelWrong = (TextView) root.findViewById(R.id.labelWrong);
        labelSkipped = (TextView) root.findViewById(R.id.labelSkipped);
    }
}
