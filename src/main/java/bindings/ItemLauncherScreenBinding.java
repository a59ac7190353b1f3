/*
 * Gives typed access to one launcher-screen item's picture and title views, both found by id under
 * the root view when the binding is built.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout item_launcher_screen; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class ItemLauncherScreenBinding extends Binding {
    public final ImageView introImg;
    public final TextView introTitle;

    public ItemLauncherScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If the view under this id is of another type, the cast throws ClassCastException.
        introImg = (ImageView) root.findViewById(R.id.introImg);
        introTitle = (TextView) root.findViewById(R.id.introTitle);
    }
}
