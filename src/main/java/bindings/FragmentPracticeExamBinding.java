/*
 * Holds the views of the practice exam fragment: a line chart, a no-content panel, a loading
 * indicator, a content container and a see-details text, each found once by id under the root
 * view. The static inflate builds it through DataBindingUtil, which inflates the layout and
 * returns the binding for it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.github.mikephil.charting.charts.LineChart;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_practice_exam; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentPracticeExamBinding extends Binding {
    public final LineChart lineChart;
    public final ConstraintLayout noContent;
    public final MaterialProgressBar progressBar;
    public final LinearLayout contentId;
    public final TextView seeDetailsView;

    public FragmentPracticeExamBinding(DataBindingComponent component, View root) {
        super(component, root);
        lineChart = (LineChart) root.findViewById(R.id.lineChart);
        noContent = (ConstraintLayout) root.findViewById(R.id.noContent);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
        contentId = (LinearLayout) root.findViewById(R.id.contentId);
        seeDetailsView = (TextView) root.findViewById(R.id.seeDetailsView);
    }

    /**
     * attachToParent works as in LayoutInflater.inflate. The result is cast to this class on
     * return, so it throws if the layout maps to another binding.
     */
    public static FragmentPracticeExamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_practice_exam, parent, attachToParent);
    }
}
