// Stand-in for the Support Library's ActivityOptionsCompat (ARouter's Postcard holds one and calls toBundle;
// the served support-compat AAR's resources clash with androidx core's): wraps androidx's class.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    private final androidx.core.app.ActivityOptionsCompat options;

    public ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
