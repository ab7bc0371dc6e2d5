// Stand-in for androidx.databinding.DataBindingComponent from the data-binding runtime. The app
// declares no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
