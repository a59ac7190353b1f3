/*
 * Holds the login layout's root coordinator layout, found once by id in the constructor, and the
 * login view model the screen assigns. The layout has no binding expressions, so setting the view
 * model updates no view.
 */
package bindings;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import app.main.core.ui.login.LoginViewModel;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout activity_login; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ActivityLoginBinding extends Binding {
    public final CoordinatorLayout rootLayout;
    private LoginViewModel viewModel;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = (CoordinatorLayout) root.findViewById(R.id.rootLayout);
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }
}
