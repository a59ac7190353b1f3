/*
 * Base of the binding classes here: it turns every binding hook into a no-op, so each subclass
 * only looks up views by id.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Shared part of the binding classes: none of their layouts has binding expressions. */
abstract class Binding extends ViewDataBinding {
    Binding(DataBindingComponent component, View root) {
        // The 0 is the count of local observable fields, so onFieldChange never has one to report.
        super(component, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
