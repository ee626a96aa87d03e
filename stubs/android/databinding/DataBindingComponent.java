// Stand-in for the interface the databinding compiler generates (android.databinding.DataBindingComponent).
// The app's binding adapters are all static, so the generated interface declares no getters.
package android.databinding;

public interface DataBindingComponent {
}
