package androidx.databinding;

/** Generated per app by the data-binding compiler; no layout here needs adapter instances. */
public interface DataBindingComponent {
}
