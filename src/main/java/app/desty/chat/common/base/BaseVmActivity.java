/*
 * Base activity for screens that have one view model and a data-bound layout. onCreate runs a
 * fixed sequence: the onPreCreate hook, view model lookup from the subclass's generic type
 * argument, status and navigation bar sizes written into the view model, initViewModel, toolbar
 * config, content binding, status bar styling, LiveData observers, initData and finally the
 * optional custom status bar view. The view model drives the screen through three LiveData values:
 * loading visibility, which shows or hides one reused loading dialog; a DialogFragment to show;
 * and a finish request. onResume checks the user session on every resume, and onDestroy dismisses
 * the dialog and unbinds the layout.
 */
package app.desty.chat.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ItemBinder;
import binding.ViewModelProviderFactory;

import bean.ToolbarConfig;

import decoders.KeyHolder;

import app.desty.chat.common.widget.LoadingDialog;

import app.chat.util.SessionManager;

import app.settings.UserSession;

import java.lang.reflect.ParameterizedType;

import app.desty.chat.R;

import com.gyf.immersionbar.ImmersionBar;

import utils.ObjectUtils;
import utils.DensityUtils;
import util.ResourceHelper;
import app.chat.util.ScreenUtils;

/**
 * 无论是Activity还是Fragment，只要指定了继承BaseViewModel，就可以使用viewbinding
 * */
public abstract class BaseVmActivity<Q extends BaseViewModel> extends AppCompatActivity {
  /**
   * context and activity are both set to this in onCreate and stay null until then.
   */
  protected Context context;
  protected Activity activity;
  protected Q viewModel;
  /**
   * Created lazily by getViewModel or getViewModelWithKey; both methods share this single
   * provider.
   */
  private ViewModelProvider viewModelProvider;

  /**
   * One dialog per activity. It is created on the first showLoading call and reused by every later
   * call.
   */
  private Dialog loadingDialog;
  /**
   * Set in onCreate after setContentView and cleared in onDestroy, so getBinding returns null
   * outside that span.
   */
  private ViewDataBinding binding;

  /**
   * 监听loading、dialogfragment和finish等事件
   */
  private void observeViewModel(Q viewModel) {
    // Loading follows getLoadingVisible, dialog fragments follow getFragment, and finishing follows
    // getFinishRequested.
    viewModel.getLoadingVisible().observe(this, visible -> handleLoading(viewModel, visible));
    viewModel.getFragment().observe(this, this::showDialogFragment);
    viewModel.getFinishRequested().observe(this, this::handleFinish);
  }

  private void handleLoading(BaseViewModel viewModel, Boolean visible) {
    // A null value, such as a LiveData cleared back to null, leaves the dialog as it is. true
    // shows the dialog with the message from getLoading(), and false dismisses it.
    if (visible == null) {
      return;
    }
    if (visible) {
      showLoading(viewModel.getLoading().getMsg());
    } else {
      dismissLoading();
    }
  }

  private void showDialogFragment(DialogFragment frag) {
    if (frag != null) {
      // Each show gets a tag built from the current time in milliseconds, so successive dialogs do
      // not share one fragment tag.
      frag.show(this.getSupportFragmentManager(), ResourceHelper.format("dialog_%d", System.currentTimeMillis()));
    }
  }

  /**
   * 在初始化view model之前被调用
   */
  protected void onPreCreate(@Nullable Bundle savedInstanceState) {

  }

  /**
   * 加载前的准备工作
   */
  protected abstract void initViewModel();

  /**
   * 共同逻辑完成后的初始化数据的函数
   */
  protected abstract void initData(@Nullable Bundle savedInstanceState);

  /**
   * 加载布局
   */
  protected abstract ItemBinder getBindingConfig();

  public void dismissLoading() {
    // Does nothing while the activity is finishing, or when showLoading has never created the
    // dialog.
    if (!isFinishing() && loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  protected void handleFinish(boolean isFinished) {
    // A false value is ignored. On true, RESULT_OK and the view model's intent are set only when
    // getFinished() holds true, with null counted as false. Otherwise the activity finishes
    // without setting a result.
    if (isFinished) {
      if (ObjectUtils.getOrDefault(viewModel.getFinished().getValue(), false)) {
        setResult(Activity.RESULT_OK, viewModel.getIntent());
      }
      this.finish();
    }
  }

  protected <T extends ViewModel> T getViewModel(@NonNull Class<T> key) {
    // Both getters share one lazily created provider. The keyed variant lets several instances of
    // the same view model class live side by side.
    if (viewModelProvider == null) {
      viewModelProvider = ViewModelProviderFactory.forActivity(this);
    }
    return viewModelProvider.get(key);
  }

  protected <T extends ViewModel> T getViewModelWithKey(@NonNull String key, @NonNull Class<T> modalClass) {
    if (viewModelProvider == null) {
      viewModelProvider = ViewModelProviderFactory.forActivity(this);
    }
    return viewModelProvider.get(key, modalClass);
  }

  protected Integer getStatusBarViewId() {
    // Subclasses may return the id of a view. After initData, onCreate hands that view to
    // BarUtils.setStatusBarCustom; the default null skips this step.
    return null;
  }

  protected ViewDataBinding getBinding() {
    return binding;
  }

  public Context getActivity() {
    return activity;
  }

  /**
   * 创建标题栏
   */
  protected ToolbarConfig createPageHelper() {
    // The default is no toolbar config. onCreate still passes the result, null included, to
    // setDialogCallback.
    return null;
  }

  public void hideKeyboard() {
    // With nothing focused there is no window token to hide the keyboard from, so the method
    // returns early.
    if (getCurrentFocus() == null) {
      return;
    }
    InputMethodManager manager = (InputMethodManager)
      getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(
      getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    getCurrentFocus().clearFocus();
  }

  protected void initStatusBar() {
    // Called once from onCreate after the content view is set. Subclasses can override it for
    // different bar colours.
    ImmersionBar.with(this)
      .statusBarColor(android.R.color.transparent)
      .statusBarDarkFont(true)
      .navigationBarColor(R.color.grey_50)
      .navigationBarDarkIcon(true)
      .init();
  }

  public Dialog showLoading() {
    return showLoading("");
  }

  public Dialog showLoading(String msg) {
    // Returns null while finishing. Otherwise it shows and returns the one shared dialog, which
    // neither the back key nor an outside touch can cancel.
    if (!isFinishing()) {
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(this);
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
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onPreCreate(savedInstanceState);
    this.context = this;
    this.activity = this;
    // 反射创建ViewModel
    ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
    Class<Q> viewModelClass = (Class<Q>) parameterizedType.getActualTypeArguments()[0];
    // Activities that implement KeyHolder get a keyed view model, so two such activities with
    // different keys do not share one instance.
    if (this instanceof KeyHolder) {
      viewModel = getViewModelWithKey(((KeyHolder) this).getKey(), viewModelClass);
    } else {
      viewModel = getViewModel(viewModelClass);
    }
    // These sizes are written before initViewModel so that subclasses and bindings can already
    // read them. The first value is the status bar height converted to dp, the second is the raw
    // height in pixels, and the third is the navigation bar height in dp.
    int statusbarHeight = DensityUtils.pxToDp(ScreenUtils.getStatusBarHeight());
    viewModel.getMessageRes().setValue(statusbarHeight);
    viewModel.getTitleRes().setValue(ScreenUtils.getStatusBarHeight());
    viewModel.getImageRes().setValue(DensityUtils.pxToDp(ScreenUtils.getNavBarHeight()));

    // Runs before the layout is bound, so getBinding() still returns null inside initViewModel.
    initViewModel();

    // 标题栏的配置
    ToolbarConfig drawable = createPageHelper();
    if (drawable != null) {
      drawable.setStatusBarHeight(statusbarHeight);
    }
    viewModel.setDialogCallback(drawable);

    // 设置binding
    ItemBinder bindingConfig = getBindingConfig();
    // getFirstId() is the layout to inflate and getSecondId() is the binding variable that
    // receives getOwner(). Each extra pair is another variable id with its value.
    ViewDataBinding binder = DataBindingUtil.setContentView(this, bindingConfig.getFirstId());
    // Without a lifecycle owner, LiveData used in the layout's expressions would not update the
    // views.
    binder.setLifecycleOwner(this);
    binder.setVariable(bindingConfig.getSecondId(), bindingConfig.getOwner());
    SparseArray variableList = bindingConfig.getExtras();
    for (int i = 0; i < variableList.size(); i++) {
      binder.setVariable(variableList.keyAt(i), variableList.valueAt(i));
    }
    binding = binder;

    initStatusBar();
    // Observers are attached only once the binding exists, and initData runs last so it sees a
    // fully set-up screen.
    observeViewModel(viewModel);
    initData(savedInstanceState);

    Integer statusBarId = getStatusBarViewId();
    if (statusBarId != null) {
      com.blankj.utilcode.util.BarUtils.setStatusBarCustom(this.findViewById(statusBarId));
    }
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before super.onDestroy so that its window is not left attached to a
    // destroyed activity.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
    if (binding != null) {
      // Unbinding releases the layout's observers, and the null makes later getBinding calls
      // return null.
      binding.unbind();
      binding = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume. The logout broadcast is sent only when the user is not logged in and
    // the user list is empty.
    if (!UserSession.INSTANCE.isLoggedIn() && UserSession.INSTANCE.getUserList().isEmpty()) {
      SessionManager.INSTANCE.sendLogoutBroadcast(false);
    }
  }

  public void showInput(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Focus is requested first because the input method only shows for the view that has focus.
      view.requestFocus();
      imm.showSoftInput(view, 0);
    }
  }
}
