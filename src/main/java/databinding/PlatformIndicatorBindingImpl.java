/*
 * Wires a row of six platform items to one selection listener. The constructor builds six click
 * callbacks, each with a source id from 1 to 6, and the first binding pass, triggered by
 * invalidateAll, gives every item its platform and its callback. A tap comes back through
 * onItemClick with that id, which picks the matching platform constant and passes it, with the
 * tapped view, to the listener stored at that moment. Changing the listener marks the binding
 * dirty but needs no view update, because the listener is read at click time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.message.widget.PlatformIndicatorView;
import u4.ClickCallback;
import app.desty.chat.BR;
import app.desty.chat.R;

public class PlatformIndicatorBindingImpl extends PlatformIndicatorBinding implements ClickCallback.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The inner container has an id but no binding tag, so it is registered here to be
        // collected by id into slot 7, the last of the eight slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 7);
    }

    /**
     * One listener per item, each a ClickCallback that forwards to onItemClick with its own source
     * id; being final, they are created once in the constructor and never change.
     */
    @Nullable
    private final View.OnClickListener tiktokClickListener;
    @Nullable
    private final View.OnClickListener tokopediaClickListener;
    @Nullable
    private final View.OnClickListener allClickListener;
    @Nullable
    private final View.OnClickListener bliBliClickListener;
    @Nullable
    private final View.OnClickListener lazadaClickListener;
    @Nullable
    private final View.OnClickListener shopeeClickListener;
    /**
     * Slot 0 of the layout, the outer container, held here and not exposed on the base class.
     */
    @NonNull
    private final LinearLayoutCompat platformContainer;

    // 1: indicatorState, 2: full rebind
    private long dirtyFlags = -1L;

    public PlatformIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects eight slots: six items, the outer container and the id-only inner container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the indicatorState id; anything else returns false.
        if (BR.indicatorState == variableId) {
            setIndicator((PlatformIndicatorView.PlatformSelectListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIndicator(@Nullable PlatformIndicatorView.PlatformSelectListener IndicatorState) {
        this.indicatorState = IndicatorState;
        synchronized (this) {
            // Bit 1 alone never passes the mask-2 check in executeBindings, so setting the
            // listener causes no view work; taps pick up the new listener because onItemClick
            // reads the field each time.
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.indicatorState);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Maps a callback's source id to a platform: 1 is Platform.All and 2 to 6 are one platform
        // each, matching the ids given in the constructor. A null listener skips the call, so taps
        // before setIndicator or after it is cleared do nothing, and an id outside 1 to 6 falls
        // through with no effect.
        switch (sourceId) {
            case 1: {
                // Copying the field into a local means the null check and the call use the same
                // listener even if setIndicator runs in between.
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    // Example: tapping the all item, whose callback carries id 1, reports
                    // Platform.All along with the tapped view.
                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.All);
                }
                break;
            }
            case 2: {
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.Shopee);
                }
                break;
            }
            case 3: {
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.Tokopedia);
                }
                break;
            }
            case 4: {
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.Lazada);
                }
                break;
            }
            case 5: {
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.Tiktok);
                }
                break;
            }
            case 6: {
                PlatformIndicatorView.PlatformSelectListener indicatorState = this.indicatorState;
                // indicatorState != null
                boolean indicatorStateJavaLangObjectNull = false;


                indicatorStateJavaLangObjectNull = (indicatorState) != (null);
                if (indicatorStateJavaLangObjectNull) {


                    indicatorState.onPlatformClick(callbackArg_0, app.desty.chat.core.enum_bean.Platform.BliBli);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind (bit 2) does anything; platforms and listeners are fixed, so they
        // only need applying after invalidateAll.
        if ((dirtyFlags & 2L) != 0) {

            // Each item is paired with its platform and with the callback whose source id maps
            // back to that same platform in onItemClick.
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.allView, app.desty.chat.core.enum_bean.Platform.All);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.allView, this.allClickListener, null);
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.bliBliView, app.desty.chat.core.enum_bean.Platform.BliBli);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.bliBliView, this.bliBliClickListener, null);
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.lazadaView, app.desty.chat.core.enum_bean.Platform.Lazada);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.lazadaView, this.lazadaClickListener, null);
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.shopeeView, app.desty.chat.core.enum_bean.Platform.Shopee);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.shopeeView, this.shopeeClickListener, null);
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.tiktokView, app.desty.chat.core.enum_bean.Platform.Tiktok);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.tiktokView, this.tiktokClickListener, null);
            app.desty.chat.message.widget.PlatformItemView.setPlatform(this.tokopediaView, app.desty.chat.core.enum_bean.Platform.Tokopedia);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.tokopediaView, this.tokopediaClickListener, null);
        }
    }

    /**
     * True while any bit is set, including right after setIndicator even though that bit causes no
     * view updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, the only bit executeBindings acts on.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private PlatformIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 hold the items in layout-tag order and slot 7 the id-only inner container
        // passed as the exposed root, while slot 0 is kept privately.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[1]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[6]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[4]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[2]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[5]
                , (app.desty.chat.message.widget.PlatformItemView) bindings[3]
        );
        this.platformContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the binding tags left by mapBindings; the slot-7 container is not touched because
        // it was found by id.
        this.platformContainer.setTag(null);
        this.allView.setTag(null);
        this.bliBliView.setTag(null);
        this.lazadaView.setTag(null);
        this.shopeeView.setTag(null);
        this.tiktokView.setTag(null);
        this.tokopediaView.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll so the pass it schedules attaches real
        // listeners; each id here must match its case in onItemClick.
        this.tiktokClickListener = new ClickCallback(this, 5);
        this.tokopediaClickListener = new ClickCallback(this, 3);
        this.allClickListener = new ClickCallback(this, 1);
        this.bliBliClickListener = new ClickCallback(this, 6);
        this.lazadaClickListener = new ClickCallback(this, 4);
        this.shopeeClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }
}
