/*
 * Base fragment for screens that have one fragment-scoped view model and a data-bound layout.
 * onAttach records the host activity and resolves the view model from the subclass's generic type
 * argument. It also writes the status bar heights into that view model. onCreateView inflates the
 * binding from getBindingConfig. onActivityCreated then runs initViewModel, the loading observer
 * and initData, in that order. onDestroyView unbinds and clears the binding, and loading is shown
 * with one dialog that is reused.
 */
package app.desty.chat.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import binding.ViewModelProviderFactory;

import app.binding.ItemBinder;

import app.desty.chat.common.widget.LoadingDialog;

import decoders.KeyHolder;

import java.lang.reflect.ParameterizedType;

import utils.DensityUtils;
import app.chat.util.ScreenUtils;

/**
 * 无论是Activity还是Fragment，只要指定了继承BaseViewModel，就可以使用viewbinding
 * */
public abstract class BaseVmFragment<Q extends BaseViewModel> extends Fragment {
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  private ViewDataBinding binding;

  protected Q viewModel;
  /**
   * Assigned in onAttach and never cleared. Methods that use it need the fragment to have been
   * attached at least once.
   */
  protected AppCompatActivity activity;

  /**
   * Two lazily created providers: this one reaches view models scoped to the host activity, and
   * the next one is scoped to this fragment.
   */
  private ViewModelProvider activityViewModelProvider;
  private ViewModelProvider fragmentViewModelProvider;
  private Dialog loadingDialog;

  private void observeViewModel(Q viewModel) {
    // Only loading visibility is observed here; the dialog-fragment and finish observers exist
    // only in BaseVmActivity.
    viewModel.getLoadingVisible().observe(this, visible -> handleLoading(viewModel, visible));
  }

  private void handleLoading(BaseViewModel viewModel, Boolean visible) {
    if (visible == null) {
      return;
    }
    if (visible) {
      showLoading(viewModel.getLoading().getMsg());
    } else {
      dismissLoading();
    }
  }

  /**
   * 加载前的准备工作
   */
  protected abstract void initViewModel();

  /**
   * 共同逻辑完成后的初始化数据的函数
   */
  protected abstract void initData(Bundle savedInstanceState);

  /**
   * 加载布局
   */
  protected abstract ItemBinder getBindingConfig();

  public void dismissLoading() {
    // Only dismisses while the host is not finishing and after a dialog has been created.
    if (!activity.isFinishing()) {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }
  }

  protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> key) {
    if (activityViewModelProvider == null) {
      activityViewModelProvider = ViewModelProviderFactory.forActivity(activity);
    }
    // Uses the same KeyHolder key that BaseVmActivity.onCreate uses for its own lookup, so the
    // host's keyed view model class is reached under the same key.
    if (activity instanceof KeyHolder) {
      return activityViewModelProvider.get(((KeyHolder) activity).getKey(), key);
    } else {
      return activityViewModelProvider.get(key);
    }
  }

  protected ViewDataBinding getBinding() {
    return binding;
  }

  protected <T extends ViewModel> T getViewModel(@NonNull Class<T> key) {
    if (fragmentViewModelProvider == null) {
      fragmentViewModelProvider = ViewModelProviderFactory.forFragment(this);
    }
    return fragmentViewModelProvider.get(key);
  }

  public void hideKeyboard() {
    if (activity.getCurrentFocus() == null) {
      return;
    }
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    activity.getCurrentFocus().clearFocus();
  }

  public void showInput(View view) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      view.requestFocus();
      imm.showSoftInput(view, 0);
    }
  }

  public Dialog showLoading(String msg) {
    // Returns null while the host is finishing. Otherwise it shows and returns the one dialog that
    // is kept per fragment.
    if (!activity.isFinishing()) {
      if (loadingDialog == null) {
        // getContext() returns the attached activity, so the dialog uses the activity as its context.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
      }
      loadingDialog.show();
    } else {
      return null;
    }
    return loadingDialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host must be an AppCompatActivity, or this cast throws ClassCastException.
    activity = (AppCompatActivity) context;
    // The guard keeps an existing view model when the same fragment instance is attached again. It
    // is resolved from the fragment-scoped provider.
    if (viewModel == null) {
      // 反射创建ViewModel
      ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
      Class<Q> viewModelClass = (Class<Q>) parameterizedType.getActualTypeArguments()[0];
      viewModel = getViewModel(viewModelClass);
    }
    // Rewritten on every attach and before onCreateView, so the layout already sees the status bar
    // height in dp and in pixels.
    viewModel.getMessageRes().setValue(DensityUtils.pxToDp(ScreenUtils.getStatusBarHeight()));
    viewModel.getTitleRes().setValue(ScreenUtils.getStatusBarHeight());
  }

  @Override
  public Context getContext() {
    // Returns the stored activity instead of the framework value. It is null before the first
    // attach, and because the field is never reset it still returns the last host after detaching.
    return activity;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Normally onAttach has already set the view model, so this lookup only runs if it is still
    // null.
    if (viewModel == null) {
      // 反射创建ViewModel
      ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
      Class<Q> viewModelClass = (Class<Q>) parameterizedType.getActualTypeArguments()[0];
      viewModel = getViewModel(viewModelClass);
    }
    // This runs after onCreateView, so getBinding() is available in initViewModel and initData.
    initViewModel();
    observeViewModel(viewModel);
    initData(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // 设置binding
    ItemBinder bindingConfig = getBindingConfig();
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    ViewDataBinding binder = DataBindingUtil.inflate(inflater, bindingConfig.getFirstId(), container, false);
    // The owner is the fragment itself, so the binding's LiveData observers follow the fragment's
    // lifecycle.
    binder.setLifecycleOwner(this);
    binder.setVariable(bindingConfig.getSecondId(), bindingConfig.getOwner());
    SparseArray variableList = bindingConfig.getExtras();
    for (int i = 0; i < variableList.size(); i++) {
      binder.setVariable(variableList.keyAt(i), variableList.valueAt(i));
    }
    binding = binder;
    return binder.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // binding is assumed non-null here because onCreateView always assigns it. Clearing it
    // afterwards avoids holding the destroyed view.
    binding.unbind();
    binding = null;
  }
}
