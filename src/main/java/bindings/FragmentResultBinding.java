/*
 * Keeps the result list of the result fragment's layout, found once by id under the root view in
 * the constructor. The static inflate builds it from an inflater and parent through
 * DataBindingUtil.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_result; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentResultBinding extends Binding {
    public final RecyclerView listResult;

    public FragmentResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        listResult = (RecyclerView) root.findViewById(R.id.listResult);
    }

    /**
     * attachToParent works as in LayoutInflater.inflate; the binding returned for the layout is
     * cast to this class.
     */
    public static FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_result, parent, attachToParent);
    }
}
