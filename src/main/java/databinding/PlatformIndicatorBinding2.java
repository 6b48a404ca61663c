/*
 * Concrete data binding that pushes MessageHomeViewModel LiveData and a ClickProxy into a header
 * layout's views; the LiveData carry the selected platform, user info, permission note, platform
 * list and an integer. LiveData changes arrive through onFieldChange and variable changes through
 * setViewModel and setHandler. Each only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits and refreshes only the views whose inputs
 * changed. The checked platform flows both ways: from LiveData into the indicator, and back
 * through mPlatformCallback. Six small listener classes forward clicks to ClickProxy methods.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.enum_bean.HomePermissionNoteEnum;
import app.desty.chat.common.widget.NetworkStatusView;
import app.desty.chat.common.widget.ShadowConstraintLayout;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.message.widget.PlatformIndicatorView;
import app.desty.chat.BR;
import app.desty.chat.R;
import bean.UserInfo;
import messagehome.MessageHomeFragment.ClickProxy;
import messagehome.MessageHomeViewModel;

import java.util.List;

public class PlatformIndicatorBinding2 extends BasePlatformIndicatorBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views found by id to bindings-array slots 15 to 20. Slots 0 to 14 hold views
     * found through their binding tags, and mapBindings is told 21 slots, so index 20 fits.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds  = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_user, 15);
        sViewsWithIds.put(R.id.nsv_net_status, 16);
        sViewsWithIds.put(R.id.b_top_status, 17);
        sViewsWithIds.put(R.id.ig_welcome, 18);
        sViewsWithIds.put(R.id.tv_content, 19);
        sViewsWithIds.put(R.id.iv_permission_icon, 20);
    }

    // views
    @NonNull
    private final ShadowConstraintLayout mOperateLayout;

    /**
     * Shows the permission note title, cleared when no note is set.
     */
    @NonNull
    private final BaseBoldTextView mTitleText;

    @NonNull
    private final BaseImageView mPermissionIcon;

    /**
     * Shows the user name from the user info LiveData.
     */
    @NonNull
    private final BaseBoldTextView mSubtitleText;

    /**
     * Shown exactly when frame and filterImage are hidden, decided by the same platform-list flag.
     */
    @NonNull
    private final Group mEmptyGroup;

    // click listeners
    private HandlerGClickListener mGroupListener;

    /**
     * Each listener stub is created on the first pass with a non-null handler, cached in its field
     * and reused, and is pointed at the newest handler on later passes.
     */
    private HandlerBClickListener mListenerB;

    private HandlerEClickListener mListenerE;

    private HandlerCClickListener mListenerC;

    private HandlerDClickListener mListenerD;

    private HandlerFClickListener mListenerF;

    // listeners
    // Two-way binding: writes the platform checked in the indicator back to the view model.
    private InverseBindingListener mPlatformCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the indicator's current selection. The write is skipped when no view model is
            // set or its selected-platform LiveData is null, so a selection made before
            // setViewModel is not stored.
            Platform platformInfo = PlatformIndicatorView.getCheckedPlatform(platformIndicator);
            MessageHomeViewModel messageInfo = PlatformIndicatorBinding2.this.messageInfo;
            boolean messageInfoJavaLangObjectNull = (messageInfo != null);
            if (messageInfoJavaLangObjectNull) {
                MutableLiveData<Platform> platformInfoGet = messageInfo.getSelectedPlatformLiveData();
                boolean platformInfoGetJavaLangObjectNull = (platformInfoGet != null);
                if (platformInfoGetJavaLangObjectNull) {
                    // setValue must run on the main thread. When slot 0 is observing this
                    // LiveData, the change sets bit 0x1, and the next pass pushes the same
                    // platform back into the indicator via setCheckedPlatform.
                    platformInfoGet.setValue(platformInfo);
                }
            }
        }
    };

    // One bit per observed LiveData and variable; 0x80 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Gets the integer from getMessageRes() as padding each time that LiveData's bit is set.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Gets its background only on a full rebind.
     */
    @NonNull
    private final ConstraintLayout mContainerLayout;

    /**
     * mapBindings walks the inflated root once and returns a 21-slot view array, which the private
     * constructor unpacks.
     */
    public PlatformIndicatorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 selected
     * platform, 1 user info, 2 permission note, 3 platform list, 4 getMessageRes(). A true result
     * tells the base class a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlatform((MutableLiveData<Platform>) object, fieldId);
            case 1:
                return onChangeViewModelTotal((MutableLiveData<UserInfo>) object, fieldId);
            case 2:
                return onChangeViewModelNote((MutableLiveData<HomePermissionNoteEnum>) object, fieldId);
            case 3:
                return onChangeViewModelPlatformList((MutableLiveData<List<Platform>>) object, fieldId);
            case 4:
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all) sets bit 0x1; any other field id returns false and
     * schedules nothing. The four handlers below follow the same rule for bits 0x2, 0x4, 0x8 and
     * 0x10.
     */
    private boolean onChangeViewModelPlatform(MutableLiveData<Platform> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            // The same lock guards the read-and-clear in executeBindings, so a bit set here is
            // either taken by the current pass or kept for the next one.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only the user-name block (mask 0xa2).
     */
    private boolean onChangeViewModelTotal(MutableLiveData<UserInfo> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the permission note block (mask 0xa4).
     */
    private boolean onChangeViewModelNote(MutableLiveData<HomePermissionNoteEnum> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the platform-list visibility (mask 0xa8).
     */
    private boolean onChangeViewModelPlatformList(MutableLiveData<List<Platform>> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives the root padding (mask 0xb0).
     */
    private boolean onChangeViewModelCount(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for variable ids this layout does not declare, leaving the value unstored. A
     * value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MessageHomeViewModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is tested only by mask 0xc0, so a new handler rebuilds the listeners without
     * re-reading any LiveData.
     */
    public void setHandler(@Nullable ClickProxy Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    /**
     * Bit 0x20 is part of every LiveData mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new view model
     * re-reads and re-registers all five LiveData. Listeners are left alone.
     */
    public void setViewModel(@Nullable MessageHomeViewModel messageInfo) {
        this.messageInfo = messageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Works in two phases. First, under each mask, it fetches values from the view model and
     * re-registers observers. Then it applies those values to the views under the same masks.
     * Locals left null or false by a skipped block are never applied, because the apply step
     * checks the same mask.
     */
    @Override
    protected void executeBindings() {
        String permissionNoteOperateTextStr = null;
        String permissionNoteTitleStr = null;
        String permissionNoteContentStr = null;
        String userInfoG = null;
        long dirty = 0L;
        boolean any = false;
        MutableLiveData<Platform> platformInfoGet = null;
        Platform platform = null;
        Integer countText = null;
        View.OnClickListener listenerB = null;
        View.OnClickListener listenerF = null;
        View.OnClickListener listenerD = null;
        View.OnClickListener listenerC = null;
        View.OnClickListener listenerE = null;
        View.OnClickListener listenerG = null;
        UserInfo userInfoGet = null;
        HomePermissionNoteEnum permissionNoteGet = null;
        boolean permissionNoteJavaLangObjectNull = false;
        List<Platform> platformsGet = null;
        int platformsGet0 = 0;
        // Taking and clearing the flags in one locked step means changes arriving during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The fields are copied once, so the whole pass works on one view model and one handler
        // even if a setter runs meanwhile.
        MessageHomeViewModel messageInfo = this.messageInfo;
        ClickProxy Handler = this.handler;
        // 0xbf is every bit except the handler bit 0x40, so a handler-only change skips all
        // LiveData reads.
        if ((dirty & 0xbfL) != 0L) {
            if ((dirty & 0xa1L) != 0) {
                if (messageInfo != null) {
                    platformInfoGet = messageInfo.getSelectedPlatformLiveData();
                }
                // Switches the observer in slot 0 to the current LiveData. With no view model the
                // slot is cleared, platform stays null and the indicator is given null.
                updateLiveDataRegistration(0, platformInfoGet);

                if (platformInfoGet != null) {
                    platform = platformInfoGet.getValue();
                }
            }
            if ((dirty & 0xa2L) != 0) {
                MutableLiveData<UserInfo> userInfoGet0 = null;
                if (messageInfo != null) {
                    userInfoGet0 = messageInfo.getUserInfoLiveData();
                }
                updateLiveDataRegistration(1, userInfoGet0);

                if (userInfoGet0 != null) {
                    userInfoGet = userInfoGet0.getValue();
                }
                // A null user info or a missing LiveData leaves the name null, which clears the
                // subtitle.
                if (userInfoGet != null) {
                    userInfoG = userInfoGet.getName();
                }
            }
            if ((dirty & 0xa4L) != 0) {
                MutableLiveData<HomePermissionNoteEnum> permissionNoteLiveData = null;
                if (messageInfo != null) {
                    permissionNoteLiveData = messageInfo.getPermissionNoteLiveData();
                }
                updateLiveDataRegistration(2, permissionNoteLiveData);

                if (permissionNoteLiveData != null) {
                    permissionNoteGet = permissionNoteLiveData.getValue();
                }

                // All three strings stay null when no note is set, so the title, time and content
                // texts are cleared.
                if (permissionNoteGet != null) {
                    permissionNoteOperateTextStr = permissionNoteGet.getOperateTextStr();
                    permissionNoteTitleStr = permissionNoteGet.getTitleStr();
                    permissionNoteContentStr = permissionNoteGet.getContentStr();
                }

                permissionNoteJavaLangObjectNull = (permissionNoteGet != null);
            }
            if ((dirty & 0xa8L) != 0) {
                MutableLiveData<List<Platform>> platformsLiveData = null;
                if (messageInfo != null) {
                    platformsLiveData = messageInfo.getPlatformsLiveData();
                }
                updateLiveDataRegistration(3, platformsLiveData);

                if (platformsLiveData != null) {
                    platformsGet = platformsLiveData.getValue();
                }

                // The flag works out as follows. A null list leaves it false, and negation makes
                // it true. An empty list gives true, then false. A list of 3 platforms gives
                // false, then true. So frame and filterImage show for a null or non-empty list,
                // and mEmptyGroup shows only for an empty one.
                if (platformsGet != null) {
                    any = platformsGet.isEmpty();
                }
                any = !any;
            }
            if ((dirty & 0xb0L) != 0) {
                MutableLiveData<Integer> countLiveData = null;
                if (messageInfo != null) {
                    countLiveData = messageInfo.getMessageRes();
                }
                updateLiveDataRegistration(4, countLiveData);

                if (countLiveData != null) {
                    countText = countLiveData.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing value gives zero padding; a
                // value of 24 gives 24.
                platformsGet0 = ViewDataBinding.safeUnbox(countText);
            }
        }

        // Runs on a handler change or a full rebind. With a null handler, the six listener locals
        // stay null and the views below receive null listeners.
        if (((dirty & 0xc0L) != 0)) {
            boolean handlerJavaLangObjectNull = (Handler != null);
            if (handlerJavaLangObjectNull) {
                HandlerGClickListener listenerGSetListener = null;
                // Labeled block: reuse the cached stub, or create and cache one and break out past
                // the reuse assignment. Blocks B to F repeat this pattern.
                listenerG:
                {
                    HandlerGClickListener listener = mGroupListener;
                    if (listener == null) {
                        listenerGSetListener = new HandlerGClickListener();
                        mGroupListener = listenerGSetListener;
                        break listenerG;
                    }
                    listenerGSetListener = listener;
                }
                // Handler is non-null here, so setListener returns the stub itself.
                listenerG = listenerGSetListener.setListener(Handler);

                HandlerBClickListener listenerGSetListener2 = null;
                listenerGSetListener2:
                {
                    HandlerBClickListener listener = mListenerB;
                    if (listener == null) {
                        listenerGSetListener2 = new HandlerBClickListener();
                        mListenerB = listenerGSetListener2;
                        break listenerGSetListener2;
                    }
                    listenerGSetListener2 = listener;
                }
                listenerB = listenerGSetListener2.setListener(Handler);

                HandlerCClickListener listenerGSetListener3 = null;
                listenerGSetListener3:
                {
                    HandlerCClickListener listener = mListenerC;
                    if (listener == null) {
                        listenerGSetListener3 = new HandlerCClickListener();
                        mListenerC = listenerGSetListener3;
                        break listenerGSetListener3;
                    }
                    listenerGSetListener3 = listener;
                }
                listenerC = listenerGSetListener3.setListener(Handler);

                HandlerDClickListener listenerGSetListener4 = null;
                listenerGSetListener4:
                {
                    HandlerDClickListener listener = mListenerD;
                    if (listener == null) {
                        listenerGSetListener4 = new HandlerDClickListener();
                        mListenerD = listenerGSetListener4;
                        break listenerGSetListener4;
                    }
                    listenerGSetListener4 = listener;
                }
                listenerD = listenerGSetListener4.setListener(Handler);

                HandlerEClickListener listenerGSetListener5 = null;
                listenerGSetListener5:
                {
                    HandlerEClickListener listener = mListenerE;
                    if (listener == null) {
                        listenerGSetListener5 = new HandlerEClickListener();
                        mListenerE = listenerGSetListener5;
                        break listenerGSetListener5;
                    }
                    listenerGSetListener5 = listener;
                }
                listenerE = listenerGSetListener5.setListener(Handler);

                HandlerFClickListener listenerGSetListener6 = null;
                listenerGSetListener6:
                {
                    HandlerFClickListener listener = mListenerF;
                    if (listener == null) {
                        listenerGSetListener6 = new HandlerFClickListener();
                        mListenerF = listenerGSetListener6;
                        break listenerGSetListener6;
                    }
                    listenerGSetListener6 = listener;
                }
                listenerF = listenerGSetListener6.setListener(Handler);
            }
        }

        if ((dirty & 0xa8L) != 0) {
            ViewBindingAdapters.setVisible(frame, any);
            ViewBindingAdapters.setVisible(filterImage, any);
            ViewBindingAdapters.setVisible(mEmptyGroup, !any);
        }
        if ((dirty & 0xc0L) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(filterImage, listenerG, null);
            ViewBindingAdapters.setClickListenerWithWait(iconImage, listenerF, null);
            ViewBindingAdapters.setClickListenerWithWait(mOperateLayout, listenerC, null);
            ViewBindingAdapters.setClickListenerWithWait(mPermissionIcon, listenerB, null);
            ViewBindingAdapters.setClickListenerWithWait(timeText, listenerD, null);
            ViewBindingAdapters.setClickListenerWithWait(tipText, listenerE, null);
        }
        // The unboxed getMessageRes() value is the second padding argument; the others are zero.
        if ((dirty & 0xb0L) != 0) {
            ViewBindingAdapters.setPaddingValues(mRootLayout, 0, platformsGet0, 0, 0, null);
        }
        // A null note hides mOperateLayout and clears the three texts in the same pass.
        if ((dirty & 0xa4L) != 0) {
            ViewBindingAdapters.setVisible(mOperateLayout, permissionNoteJavaLangObjectNull);
            TextBindingAdapter.setText(mTitleText, permissionNoteTitleStr);
            TextBindingAdapter.setText(timeText, permissionNoteOperateTextStr);
            TextBindingAdapter.setText(contentText, permissionNoteContentStr);
        }
        if ((dirty & 0xa2L) != 0) {
            TextBindingAdapter.setText(mSubtitleText, userInfoG);
        }
        // Within this class, only invalidateAll sets bit 0x80 after construction. So this static
        // setup runs on the first pass and on each later full invalidation, never on ordinary
        // LiveData or setter changes.
        if ((dirty & 0x80L) != 0) {
            // The colour is resolved through the container view's resources. The background call
            // passes it with 16f in two float slots and zero or null everywhere else.
            Integer roundColor = ViewDataBinding.getColorFromResource(mContainerLayout, R.color.color_white);
            DrawablesBindingAdapter.setBackgroundDrawable(mContainerLayout, 0, roundColor, 0, 0f, 0f, 0f, 0f, 16f,
                    0f, 16f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0,
                    null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null,
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, null, null, null, null, null);
            BaseTextView.setFlag(this.countText, true);

            // The two-way callback is attached here, once per full rebind, not on every selection
            // change.
            PlatformIndicatorView.setCheckedPlatformAttrListener(platformIndicator, mPlatformCallback);
        }
        // Pushes the LiveData platform into the indicator; selections made by the user come back
        // through mPlatformCallback.
        if ((dirty & 0xa1L) != 0) {
            PlatformIndicatorView.setCheckedPlatform(platformIndicator, platform);
        }
    }

    /**
     * Any set bit, including 0x80, counts as pending.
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

    /**
     * Assigns rather than ORs 0x80, because every mask in executeBindings contains 0x80, so this
     * one bit already selects every block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Local field count 5 reserves the five LiveData slots used in onFieldChange. Each slot cast
     * for the base class must match that view's type in the layout, or the cast fails at
     * construction.
     */
    private PlatformIndicatorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (Barrier) bindings[17], (ConstraintLayout) bindings[15], (FrameLayout) bindings[6], (BaseImageView) bindings[18], (BaseImageView) bindings[20], (ImageFilterView) bindings[3], (BaseImageView) bindings[1], (NetworkStatusView) bindings[16], (BaseTextView) bindings[19], (BaseTextView) bindings[13], (BaseTextView) bindings[12], (BaseTextView) bindings[9], (BaseTextView) bindings[8], (PlatformIndicatorView) bindings[4]);
        // Clears the tags that mapBindings used to locate each view.
        frame.setTag(null);
        filterImage.setTag(null);
        iconImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOperateLayout = (ShadowConstraintLayout) bindings[10];
        this.mOperateLayout.setTag(null);
        this.mTitleText = (BaseBoldTextView) bindings[11];
        this.mTitleText.setTag(null);
        this.mPermissionIcon = (BaseImageView) bindings[14];
        this.mPermissionIcon.setTag(null);
        this.mSubtitleText = (BaseBoldTextView) bindings[2];
        this.mSubtitleText.setTag(null);
        this.mContainerLayout = (ConstraintLayout) bindings[5];
        this.mContainerLayout.setTag(null);
        this.mEmptyGroup = (Group) bindings[7];
        this.mEmptyGroup.setTag(null);
        timeText.setTag(null);
        contentText.setTag(null);
        tipText.setTag(null);
        countText.setTag(null);
        platformIndicator.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x80 and requests the first full binding pass.
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class HandlerGClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        /**
         * Returns null for a null handler, so no listener is attached, and returns itself
         * otherwise. The other five stubs keep the same contract.
         */
        public HandlerGClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onSearchClick; bound to filterImage.
            mHandler.onSearchClick(arg0);
        }
    }

    /**
     * Forwards clicks from mPermissionIcon to showUserInfoPopup.
     */
    public static class HandlerBClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        public HandlerBClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mHandler.showUserInfoPopup(arg0);
        }
    }

    /**
     * Forwards clicks from mOperateLayout to acknowledgePermissionNote.
     */
    public static class HandlerCClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        public HandlerCClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mHandler.acknowledgePermissionNote(arg0);
        }
    }

    /**
     * Forwards clicks from timeText to requestPermissionNote.
     */
    public static class HandlerDClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        public HandlerDClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mHandler.requestPermissionNote(arg0);
        }
    }

    /**
     * Forwards clicks from tipText to onEmptyClick.
     */
    public static class HandlerEClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        public HandlerEClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mHandler.onEmptyClick(arg0);
        }
    }

    /**
     * Forwards clicks from iconImage to onRefreshClick.
     */
    public static class HandlerFClickListener implements View.OnClickListener {
        private ClickProxy mHandler;

        public HandlerFClickListener setListener(ClickProxy listener) {
            mHandler = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mHandler.onRefreshClick(arg0);
        }
    }

}
