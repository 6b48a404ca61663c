/*
 * Keeps a login-with-OTP form layout in step with a view model's live data and a click handler.
 * Setters and live-data callbacks raise bits in a shared dirty mask, and executeBindings later
 * consumes that mask, reading only the values whose bits are set and pushing them into the views.
 * Two inverse listeners carry text typed into the two edit views back into the view model's
 * mutable live data. Three small listener classes forward view clicks to the handler, and are
 * created once and reused across rebinds. All dirty-mask reads and writes happen while holding the
 * binding's own lock.
 */
package databinding2;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.NoSelectionEditText;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseEditWithTitleView;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.login.page.otp.LoginWithOtpPageStatus;
import app.binding2.TextBindingAdapter;
import otp.LoginWithOtpFragment;
import otp.LoginWithOtpViewModel;
import app.desty.chat.BR;
import app.desty.chat.R;

public class LoginWithOtpPageBinding extends FormBindingBase {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 8 to 11 of the bindings array; slots 0 to 7 are the tagged bound
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page_title, 8);
        sViewsWithIds.put(R.id.tv_sub_title, 9);
        sViewsWithIds.put(R.id.b_input, 10);
        sViewsWithIds.put(R.id.b_operate, 11);
    }

    @NonNull
    private final ClearFocusConstraintLayout rootLayout;
    @NonNull
    private final BaseTextView mSecondaryText;

    /**
     * Created lazily in executeBindings and reused on each later rebind; each one only holds the
     * current handler reference.
     */
    private ResendClickListener mResendClickListener;
    private BackClickListener mBackClickListener;
    private SubmitClickListener mSubmitClickListener;
    /**
     * Inverse binding for firstEdit: when its text changes, the new text is written into the view
     * model's captcha text live data. If the view model or that live data is null, the text is
     * dropped.
     */
    private InverseBindingListener mPhoneInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.captchaText
            //         is viewModel.captchaText.n(callbackArg_0)

            String callbackArg_0 = TextBindingAdapter.getText(firstEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.captchaText
            MutableLiveData<String> viewModelCaptchaText = null;
            // viewModel.captchaText != null
            boolean viewModelCaptchaTextJavaLangObjectNull = false;
            // viewModel
            LoginWithOtpViewModel viewModel = LoginWithOtpPageBinding.this.viewModel;

            // Null checks guard each step, so a text change fired before setViewModel has run does
            // nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCaptchaText = viewModel.getCaptchaText();

                viewModelCaptchaTextJavaLangObjectNull = (viewModelCaptchaText) != (null);
                if (viewModelCaptchaTextJavaLangObjectNull) {

                    // setValue, not postValue, so this must run on the main thread, which is where
                    // view text-change callbacks arrive.
                    viewModelCaptchaText.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Same as the listener above, but it reads titledEdit and writes the view model's phone number
     * live data.
     */
    private InverseBindingListener mOtpInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber
            //         is viewModel.phoneNumber.n(callbackArg_0)

            String callbackArg_0 = TextBindingAdapter.getText(titledEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginWithOtpViewModel viewModel = LoginWithOtpPageBinding.this.viewModel;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            MutableLiveData<String> viewModelPhoneNumber1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber1 = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber1) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    viewModelPhoneNumber1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Dirty-mask bits: 0x1 to 0x10 are live-data slots 0 to 4, 0x20 is the view model, 0x40 the
     * handler, and 0x80 requests the one-time setup. Starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 12-element array of views from root; the private constructor then casts
     * each slot to its view type.
     */
    public LoginWithOtpPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginWithOtpPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of live-data slots, matching ids 0 to 4 passed to
        // updateLiveDataRegistration and switched on in onFieldChange. The slot order here decides
        // which view becomes which field, so a layout change must move the indices together.
        super(bindingComponent, root, 5
                , (Barrier) bindings[10]
                , (Barrier) bindings[11]
                , (BaseEditWithoutTitleView) bindings[2]
                , (BaseEditWithTitleView) bindings[1]
                , (BaseTextView) bindings[4]
                , (BaseTextView) bindings[3]
                , (BaseBoldTextView) bindings[8]
                , (BaseTextView) bindings[6]
                , (BaseTextView) bindings[5]
                , (BaseTextView) bindings[9]
        );
        // Binding tags are only needed while mapBindings locates the views, so each is cleared
        // once the view is held in a field.
        this.firstEdit.setTag(null);
        this.titledEdit.setTag(null);
        this.rootLayout = (ClearFocusConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mSecondaryText = (BaseTextView) bindings[7];
        this.mSecondaryText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first pass, which runs the one-time 0x80 setup.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called when a registered live data changes; localFieldId is the slot given to
     * updateLiveDataRegistration. Each handler just sets bit 1 << slot, e.g. slot 2 sets 0x4,
     * which executeBindings reads as captcha text, and slot 4 sets 0x10, read as phone number.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatus((MutableLiveData<LoginWithOtpPageStatus>) object, fieldId);
            case 1:
                return onChangeViewModelOtpCode((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelTitle((MutableLiveData<CharSequence>) object, fieldId);
            case 4:
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);

        }
        // Unknown slot: nothing is marked and false is returned, so no rebind follows.
        return false;
    }

    private boolean onChangeViewModelStatus(MutableLiveData<LoginWithOtpPageStatus> viewModelStatus, int fieldId) {
        // Only whole-object changes (BR._all) count; a true return tells the framework the binding
        // needs rebinding.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOtpCode(MutableLiveData<String> viewModelOtpCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> viewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<CharSequence> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    /**
     * Marks bit 0x40 so the next pass rebuilds only the click listeners; a null handler leads to
     * null listeners on the three views.
     */
    public void setHandler(@Nullable LoginWithOtpFragment.ClickProxy handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is part of every live-data mask, so a new view model makes the next pass re-read
     * and re-register all five live data, moving observation off the old view model's objects.
     */
    public void setViewModel(@Nullable LoginWithOtpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true only for the viewModel and handler ids; any other id leaves the binding
     * untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginWithOtpViewModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((LoginWithOtpFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works with one view model and one
        // handler even if a setter runs meanwhile.
        LoginWithOtpViewModel viewModel = this.viewModel;
        LoginWithOtpFragment.ClickProxy handler = this.handler;
        String viewModelCaptchaText = null;
        CharSequence viewModelPolicyText = null;
        String viewModelCountDownText5 = null;
        String viewModelPhoneNumber = null;
        boolean viewModelPageStatusOtpSentAgain = false;
        boolean viewModelPageStatusNotInputPhone = false;
        boolean viewModelPageStatusOtpCountDown = false;
        boolean viewModelPageStatusInputPhone = false;

        // 0xbf is every bit except the handler bit 0x40, so a handler-only change skips all
        // live-data reads.
        if ((dirtyFlags & 0xbfL) != 0) {

            // Each block below reads one live datum when its own bit, the view-model bit 0x20 or
            // the setup bit 0x80 is set; here 0xa1 = 0x80 | 0x20 | 0x1.
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<LoginWithOtpPageStatus> viewModelPageStatus = (viewModel) != null ? viewModel.getPageStatus() : null;

                // Registration runs even when the live data is null, which drops any earlier
                // observation held in slot 0.
                updateLiveDataRegistration(0, viewModelPageStatus);
                LoginWithOtpPageStatus viewModelPageStatusValue = null;
                if (viewModelPageStatus != null) {
                    viewModelPageStatusValue = viewModelPageStatus.getValue();
                }
                viewModelPageStatusOtpSentAgain = (viewModelPageStatusValue) == (LoginWithOtpPageStatus.OtpSentAgain);
                // With a null view model or null status, NotInputPhone is true and the other three
                // flags are false, so firstEdit shows and the three labels hide.
                viewModelPageStatusNotInputPhone = (viewModelPageStatusValue) != (LoginWithOtpPageStatus.InputPhone);
                viewModelPageStatusOtpCountDown = (viewModelPageStatusValue) == (LoginWithOtpPageStatus.OtpCountDown);
                viewModelPageStatusInputPhone = (viewModelPageStatusValue) == (LoginWithOtpPageStatus.InputPhone);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                LiveData<String> viewModelCountDownText6 = (viewModel) != null ? viewModel.getCountDownText() : null;

                // Slot 1 pairs with bit 0x2; if the live data is null, the text stays null and
                // firstLabel receives null.
                updateLiveDataRegistration(1, viewModelCountDownText6);
                if (viewModelCountDownText6 != null) {
                    viewModelCountDownText5 = viewModelCountDownText6.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                LiveData<String> viewModelCaptchaText2 = (viewModel) != null ? viewModel.getCaptchaText() : null;

                updateLiveDataRegistration(2, viewModelCaptchaText2);
                if (viewModelCaptchaText2 != null) {
                    viewModelCaptchaText = viewModelCaptchaText2.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                LiveData<CharSequence> viewModelPolicyText1 = (viewModel) != null ? viewModel.getPolicyText() : null;

                updateLiveDataRegistration(3, viewModelPolicyText1);
                if (viewModelPolicyText1 != null) {
                    viewModelPolicyText = viewModelPolicyText1.getValue();
                }
            }
            // Slot 4 holds the phone number, so its change bit is 0x10 and its mask is 0xb0.
            if ((dirtyFlags & 0xb0L) != 0) {

                LiveData<String> viewModelPhoneNumber3 = (viewModel) != null ? viewModel.getPhoneNumber() : null;

                updateLiveDataRegistration(4, viewModelPhoneNumber3);
                if (viewModelPhoneNumber3 != null) {
                    viewModelPhoneNumber = viewModelPhoneNumber3.getValue();
                }
            }
        }
        // These stay null unless the handler is non-null, so a null handler passes null to
        // setClickListenerWithWait below.
        ResendClickListener handlerOnRetryClick = null;
        BackClickListener handlerOnSubmitClick = null;
        SubmitClickListener handlerOnEmailLoginClick = null;

        if ((dirtyFlags & 0xc0L) != 0) {

            // The listener objects are kept in fields so a new handler reuses them; only the
            // reference inside is swapped.
            if (handler != null) {
                // read handler.onRetryClick
                if (mResendClickListener == null) {
                    mResendClickListener = new ResendClickListener();
                }
                // Variable names follow the handler methods each listener calls:
                // ResendClickListener calls onRetryClick, BackClickListener calls onSubmitClick,
                // and SubmitClickListener calls onEmailLoginClick.
                handlerOnRetryClick = mResendClickListener.setListener(handler);
                // read handler.onSubmitClick
                if (mBackClickListener == null) {
                    mBackClickListener = new BackClickListener();
                }
                handlerOnSubmitClick = mBackClickListener.setListener(handler);
                // read handler.onEmailLoginClick
                if (mSubmitClickListener == null) {
                    mSubmitClickListener = new SubmitClickListener();
                }
                handlerOnEmailLoginClick = mSubmitClickListener.setListener(handler);
            }
        }
        // Runs only when bit 0x80 is set by invalidateAll: static styling, input type, title
        // styling, both text watchers and the link movement method. None of this is redone on
        // ordinary value changes.
        if ((dirtyFlags & 0x80L) != 0) {

            NoSelectionEditText.setNoSelection(this.firstEdit, true);
            DrawablesBindingAdapter.setDrawables(this.firstEdit, 0, null, 0, 2.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null,
                    null);
            // read TextBindingAdapter.setTextWatcher(firstEdit, mPhoneInputCallback)
            TextBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, mPhoneInputCallback);
            NoSelectionEditText.setNoSelection(this.titledEdit, true);
            TextBindingAdapter.setInputType(this.titledEdit, 16);
            BaseEditWithTitleView.setTitleAttributes(this.titledEdit, null, ViewDataBinding.getColorFromResource(this.titledEdit, R.color.grey_900), this.titledEdit.getResources().getDimension(R.dimen.text_sm), 12, 12, 12, ViewDataBinding.getColorFromResource(this.titledEdit, R.color.color_white), ViewDataBinding.getColorFromResource(this.titledEdit, R.color.grey_300), 8, false);
            // read TextBindingAdapter.setTextWatcher(titledEdit, mOtpInputCallback)
            TextBindingAdapter.setTextWatcher(this.titledEdit, null, null, null, mOtpInputCallback);
            // LinkMovementMethod lets clickable spans in the policy text, set at the end of this
            // method, respond to taps.
            BaseTextView.bindMovementMethod(this.thirdLabel, LinkMovementMethod.getInstance());
        }
        // setVisible gets true as follows: status InputPhone shows only secondLabel and hides
        // firstEdit; OtpCountDown shows firstEdit and firstLabel; OtpSentAgain shows firstEdit and
        // fourthLabel.
        if ((dirtyFlags & 0xa1L) != 0) {

            ViewBindingAdapters.setVisible(this.firstEdit, viewModelPageStatusNotInputPhone);
            ViewBindingAdapters.setVisible(this.firstLabel, viewModelPageStatusOtpCountDown);
            ViewBindingAdapters.setVisible(this.secondLabel, viewModelPageStatusInputPhone);
            ViewBindingAdapters.setVisible(this.fourthLabel, viewModelPageStatusOtpSentAgain);

        }
        // firstEdit shows the same captcha live data its inverse listener writes, and titledEdit
        // the same phone number live data, so typing and binding share one value each.
        if ((dirtyFlags & 0xa4L) != 0) {

            TextBindingAdapter.setText(this.firstEdit, viewModelCaptchaText);

        }
        if ((dirtyFlags & 0xb0L) != 0) {

            TextBindingAdapter.setText(this.titledEdit, viewModelPhoneNumber);

        }
        // mSecondaryText gets the onSubmitClick forwarder, secondLabel the onRetryClick one, and
        // fourthLabel the onEmailLoginClick one.
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewBindingAdapters.setClickListenerWithWait(this.mSecondaryText, handlerOnSubmitClick, null);
            ViewBindingAdapters.setClickListenerWithWait(this.secondLabel, handlerOnRetryClick, null);
            ViewBindingAdapters.setClickListenerWithWait(this.fourthLabel, handlerOnEmailLoginClick, null);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            TextBindingAdapter.setText(this.firstLabel, viewModelCountDownText5);

        }
        if ((dirtyFlags & 0xa8L) != 0) {

            TextBindingAdapter.setText(this.thirdLabel, viewModelPolicyText);

        }
    }

    /**
     * True while any dirty bit is set, including the 0x80 setup bit right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed: 0x80 alone suffices because it is in every mask tested in
            // executeBindings, so the next pass redoes everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    /**
     * Forwards clicks to the handler's onSubmitClick. setListener returns null for a null proxy,
     * so the caller passes null instead of a listener with nothing to call.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private LoginWithOtpFragment.ClickProxy listener;

        public BackClickListener setListener(LoginWithOtpFragment.ClickProxy clickProxy) {
            this.listener = clickProxy;
            return (clickProxy == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onSubmitClick(view);
        }
    }

    /**
     * Forwards clicks to onRetryClick, with the same null rule for setListener.
     */
    public static class ResendClickListener implements android.view.View.OnClickListener{
        private LoginWithOtpFragment.ClickProxy listener;

        public ResendClickListener setListener(LoginWithOtpFragment.ClickProxy clickProxy) {
            this.listener = clickProxy;
            return (clickProxy == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onRetryClick(view);
        }
    }

    /**
     * Forwards clicks to onEmailLoginClick, with the same null rule for setListener.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private LoginWithOtpFragment.ClickProxy listener;

        public SubmitClickListener setListener(LoginWithOtpFragment.ClickProxy clickProxy) {
            this.listener = clickProxy;
            return (clickProxy == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onEmailLoginClick(view);
        }
    }
}
