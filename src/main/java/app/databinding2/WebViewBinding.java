/*
 * Holds the web view screen's container view and its bindable WebViewModel. WebViewBindingImpl
 * supplies the container from its binding slots and binds the view model's toolbar config.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import webview.WebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout webviewContainer;

    @Bindable
    protected WebViewModel viewModel;


    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webviewContainer = webviewContainer;
    }
}
