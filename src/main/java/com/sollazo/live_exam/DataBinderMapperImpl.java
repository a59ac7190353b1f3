/*
 * Tells the androidx data binding runtime which generated binding class to create for each of this
 * app's 23 layouts. A static SparseIntArray turns a layout resource id into a small index from 1
 * to 23. getDataBinder for a single root view looks up that index, requires the view's tag to be
 * exactly "layout/<layout name>_0", and builds the matching binding from the component and the
 * view. The View-array overload only validates its input and always returns null.
 * collectDependencies hands back the base adapters mapper, so layouts missing from the table can
 * still be resolved elsewhere.
 */
package com.sollazo.live_exam;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ActivityLoginBinding;
import bindings.ActivityMeritListBinding;
import bindings.ActivityQuizBinding;
import bindings.ActivityResultDetailsNewBinding;
import bindings.FragmentAllAnswerBinding;
import bindings.FragmentArchiveBinding;
import bindings.FragmentExamBinding;
import bindings.FragmentGlobalRoutineBinding;
import bindings.FragmentHomeBinding;
import bindings.FragmentLiveExamBinding;
import bindings.FragmentPracticeExamBinding;
import bindings.FragmentResultBinding;
import bindings.FragmentRightAnswerBinding;
import bindings.FragmentRoutineBinding;
import bindings.FragmentSkippedQuestionBinding;
import bindings.FragmentStatisticsBinding;
import bindings.FragmentSyllabusBinding;
import bindings.FragmentUserBinding;
import bindings.FragmentWrongAnswerBinding;
import bindings.ItemLauncherScreenBinding;
import bindings.ItemMeritBinding;
import bindings.LayoutRecyclerViewBinding;
import bindings.LayoutRecyclerViewNewBinding;

import com.sollazo.hsc_university_admission.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout ids come from the R class of another package, com.sollazo.hsc_university_admission, so
 * every key in the table must be a layout id from that R.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binder index used in getDataBinder.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    
    static {
        (INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23)).put(R.layout.activity_login, 1);
        // The first put runs in the same statement that creates the array, so every later put
        // works on an already assigned field. Indices must stay unique and above zero, because
        // getDataBinder reads a result of 0 as an unknown layout.
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merit_list, 2);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, 3);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_details_new, 4);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_answer, 5);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive, 6);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam, 7);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_routine, 8);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 9);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_exam, 10);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_exam, 11);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, 12);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_right_answer, 13);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routine, 14);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skipped_question, 15);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, 16);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_syllabus, 17);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, 18);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_answer, 19);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_launcher_screen, 20);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merit, 21);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view, 22);
        // The highest index, 23, equals the initial capacity, so the array never has to grow. A
        // new layout needs a put here and a case in getDataBinder, with an index not used before.
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view_new, 23);
    }
    
    /**
     * Returns a new one-element list holding the androidx base adapters mapper, so the runtime can
     * ask that mapper about layout ids this table does not contain.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    /**
     * Two checks run in turn: the layout id must be in the table, and then the root view's tag
     * must match that layout. For example, R.layout.fragment_home maps to 9, and case 9 builds a
     * FragmentHomeBinding only if the tag equals "layout/fragment_home_0".
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an id that is not in the table gives
        // 0 and this method returns null instead of throwing.
        final int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is checked only after the layout is known. A registered layout whose root view
        // has no tag throws a RuntimeException, while an unregistered layout with no tag just
        // returns null.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The order of the cases does not matter. The default branch is reached only if an index
        // is put in the table without a matching case here, and it then returns null.
        switch (localizedLayoutId) {
            default: {
                return null;
            }
            // Each case accepts only its one exact tag string. Any other non-null tag throws an
            // IllegalArgumentException that names the layout and shows the tag it received.
            case 23: {
                if ("layout/layout_recycler_view_new_0".equals(tag)) {
                    return new LayoutRecyclerViewNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_recycler_view_new is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/layout_recycler_view_0".equals(tag)) {
                    return new LayoutRecyclerViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/item_merit_0".equals(tag)) {
                    return new ItemMeritBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_merit is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/item_launcher_screen_0".equals(tag)) {
                    return new ItemLauncherScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_launcher_screen is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_wrong_answer_0".equals(tag)) {
                    return new FragmentWrongAnswerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wrong_answer is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_user_0".equals(tag)) {
                    return new FragmentUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/fragment_syllabus_0".equals(tag)) {
                    return new FragmentSyllabusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_syllabus is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/fragment_statistics_0".equals(tag)) {
                    return new FragmentStatisticsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/fragment_skipped_question_0".equals(tag)) {
                    return new FragmentSkippedQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_skipped_question is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/fragment_routine_0".equals(tag)) {
                    return new FragmentRoutineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_routine is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/fragment_right_answer_0".equals(tag)) {
                    return new FragmentRightAnswerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_right_answer is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/fragment_result_0".equals(tag)) {
                    return new FragmentResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/fragment_practice_exam_0".equals(tag)) {
                    return new FragmentPracticeExamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_practice_exam is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/fragment_live_exam_0".equals(tag)) {
                    return new FragmentLiveExamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_exam is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/fragment_global_routine_0".equals(tag)) {
                    return new FragmentGlobalRoutineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_routine is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/fragment_exam_0".equals(tag)) {
                    return new FragmentExamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exam is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/fragment_archive_0".equals(tag)) {
                    return new FragmentArchiveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_archive is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/fragment_all_answer_0".equals(tag)) {
                    return new FragmentAllAnswerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_answer is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_result_details_new_0".equals(tag)) {
                    return new ActivityResultDetailsNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_result_details_new is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_quiz_0".equals(tag)) {
                    return new ActivityQuizBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_merit_list_0".equals(tag)) {
                    return new ActivityMeritListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_merit_list is invalid. Received: " + tag);
            }
            // Index 1 is activity_login, the first entry put in the static table.
            case 1: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
        }
    }
    
    /**
     * This overload never returns a binding. A null array returns null, and so does an empty
     * array. A registered layout whose first view has no tag throws; every other input returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int layoutId) {
        if (array != null) {
            if (array.length == 0) {
                return null;
            }
            // Only the first view's tag is checked. array[0] is safe to read here because the
            // zero-length case has already returned.
            if (DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && array[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** No binding here is looked up by its tag alone (DataBindingUtil.bind(View)). */
    @Override
    public int getLayoutId(final String tag) {
        // The same 0 is returned for every tag string, whatever it holds.
        return 0;
    }

    /** The layouts declare no binding variables with BR ids. */
    @Override
    public String convertBrIdToString(final int id) {
        // Every id, including 0, gives null.
        return null;
    }
}
