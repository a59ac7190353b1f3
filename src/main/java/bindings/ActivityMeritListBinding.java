/*
 * Looks up the toolbar, loading indicator and list of the merit list layout once by id when
 * constructed and keeps them as fields. A view missing from the layout leaves its field null, and
 * a view of another type makes the cast throw.
 */
package bindings;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout activity_merit_list; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ActivityMeritListBinding extends Binding {
    public final Toolbar toolbar;
    public final MaterialProgressBar progressBar;
    public final RecyclerView list;

    public ActivityMeritListBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
        list = (RecyclerView) root.findViewById(R.id.list);
    }
}
