// Stand-in for the Support Library's Fragment, which ARouter tests with instanceof on every fragment route
// (the served support-fragment AAR's resources clash with androidx's). The app's fragments are androidx ones,
// so ARouter returns them without arguments (message home sets its tabs' Platform argument itself).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
