/*
 * Abstract base for the channel-management screen binding. It declares two bindable variables, a
 * ChannelViewModel and a click proxy, that subclasses fill through their setters. It also keeps
 * final public references to four views handed in by the subclass constructor. The localFieldCount
 * it forwards tells the data-binding runtime how many observable slots the subclass will register.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.setting.page.bind.ChannelManagementActivity;

import channel.ChannelViewModel;

public abstract class ChannelManagementBaseBinding extends ViewDataBinding {
    // variables
    @Bindable protected ChannelViewModel mViewModel;
    @Bindable protected ChannelManagementActivity.ChannelClickProxy mEventHandler;


    @NonNull
    public final android.widget.FrameLayout mChannelContainer;
    @NonNull
    public final android.widget.FrameLayout mAddContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mChannelList;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator mTabIndicator;

    protected ChannelManagementBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout channelContainer
        , android.widget.FrameLayout addContainer
        , androidx.recyclerview.widget.RecyclerView channelList
        , net.lucode.hackware.magicindicator.MagicIndicator tabIndicator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mChannelContainer = channelContainer;
        this.mAddContainer = addContainer;
        this.mChannelList = channelList;
        this.mTabIndicator = tabIndicator;
    }
}
