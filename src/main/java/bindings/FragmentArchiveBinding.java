/*
 * Keeps the loading indicator and list of the archive fragment's layout, each found once by id
 * under the root view in the constructor. The base class makes binding a no-op, so these fields
 * are all it offers.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_archive; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentArchiveBinding extends Binding {
    public final MaterialProgressBar progressBar;
    public final RecyclerView list;

    public FragmentArchiveBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
        list = (RecyclerView) root.findViewById(R.id.list);
    }
}
