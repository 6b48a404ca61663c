package binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelProviders for the base screens. View models from forActivity live as long as the
 * activity (and are shared with its fragments); those from forFragment as long as the fragment.
 * Both use the owner's default factory, so plain and AndroidViewModel classes with the usual
 * constructors can be created.
 */
public final class ViewModelProviderFactory {

    private ViewModelProviderFactory() {
    }

    @NonNull
    public static ViewModelProvider forActivity(@NonNull FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    @NonNull
    public static ViewModelProvider forFragment(@NonNull Fragment fragment) {
        return new ViewModelProvider(fragment);
    }
}
