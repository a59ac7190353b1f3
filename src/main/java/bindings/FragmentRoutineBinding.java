/*
 * Holds the views of the routine fragment: a no-content panel, a content container and two
 * separate lists, program and upcoming, each found once by id under the root view in the
 * constructor. The static inflate builds it from an inflater and parent through DataBindingUtil.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_routine; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentRoutineBinding extends Binding {
    public final ConstraintLayout noContent;
    public final LinearLayout contentId;
    public final RecyclerView programRecycler;
    public final RecyclerView upcomingRecycler;

    public FragmentRoutineBinding(DataBindingComponent component, View root) {
        super(component, root);
        noContent = (ConstraintLayout) root.findViewById(R.id.noContent);
        contentId = (LinearLayout) root.findViewById(R.id.contentId);
        programRecycler = (RecyclerView) root.findViewById(R.id.programRecycler);
        upcomingRecycler = (RecyclerView) root.findViewById(R.id.upcomingRecycler);
    }

    /**
     * attachToParent works as in LayoutInflater.inflate. The binding DataBindingUtil returns for
     * this layout is cast to this class, so a layout mapped to another binding throws here.
     */
    public static FragmentRoutineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_routine, parent, attachToParent);
    }
}
