/*
 * Keeps the coins label, loading indicator and list of the home fragment's layout, each found once
 * by id under the root view in the constructor. A missing id leaves that field null, and a view of
 * another widget type makes its cast throw.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_home; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentHomeBinding extends Binding {
    public final TextView labelCoins;
    public final MaterialProgressBar progressBar;
    public final RecyclerView list;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        labelCoins = (TextView) root.findViewById(R.id.labelCoins);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
        list = (RecyclerView) root.findViewById(R.id.list);
    }
}
