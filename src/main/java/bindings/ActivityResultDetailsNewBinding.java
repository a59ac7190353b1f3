/*
 * Gathers the views of the result details layout when constructed: four text labels for the exam's
 * title, score, rank and time, a loading indicator, and a tab row with a ViewPager2. Each field is
 * found by id under the root view once; a missing id leaves that field null and a wrong widget
 * type throws ClassCastException.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout activity_result_details_new; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ActivityResultDetailsNewBinding extends Binding {
    public final TextView labelExamTitle;
    public final TextView labelScore;
    public final TextView labelRank;
    public final TextView labelTime;
    public final MaterialProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityResultDetailsNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        labelExamTitle = (TextView) root.findViewById(R.id.labelExamTitle);
        labelScore = (TextView) root.findViewById(R.id.labelScore);
        labelRank = (TextView) root.findViewById(R.id.labelRank);
        labelTime = (TextView) root.findViewById(R.id.labelTime);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
        // The tabs and pager are only looked up here; nothing in this class links them.
        tabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) root.findViewById(R.id.viewPager);
    }
}
