/*
 * Abstract binding for the session-detail screen that gives callers direct, typed access to its
 * views. These include the section layouts, the action rows, the name editor, the image buttons,
 * the media and member lists, and the name and summary texts. It also holds a chat view model and
 * the activity's click proxy as bindable variables. This class declares no setters for those
 * variables and binds nothing itself; applying them is left to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseEditText;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.page.detail.SessionDetailActivity;
import chatpage.ChatViewModel;

public abstract class SessionDetailBinding extends ViewDataBinding {

    /**
     * Layout barriers, kept as fields only so code can reach them; they show no content.
     */
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The rows from here to reportLayout are separate containers, so each action can be shown,
     * hidden or clicked on its own.
     */
    @NonNull
    public final LinearLayoutCompat muteLayout;
    @NonNull
    public final LinearLayoutCompat pinLayout;
    @NonNull
    public final LinearLayoutCompat clearLayout;
    @NonNull
    public final LinearLayoutCompat blockLayout;
    @NonNull
    public final LinearLayoutCompat reportLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayoutCompat inputLayout;
    /**
     * Editable name field, kept apart from nameView, which is the bold display text.
     */
    @NonNull
    public final BaseEditText nameEdit;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final FrameLayout coverFrame;
    @NonNull
    public final BaseImageView searchView;
    @NonNull
    public final BaseImageView backView;
    @NonNull
    public final BaseImageView moreView;
    @NonNull
    public final BaseImageView shareView;
    @NonNull
    public final BaseImageView qrView;
    /**
     * Two independent lists, each needing its own adapter set from outside this class.
     */
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final BaseBoldTextView nameView;
    @NonNull
    public final BaseTextView summaryView;
    @NonNull
    public final View divider;
    /**
     * Bindable, so a subclass can notify observers when the value is replaced.
     */
    @Bindable
    protected ChatViewModel sessionInfo;
    /**
     * Click proxy from SessionDetailActivity; a subclass wires its methods to the views.
     */
    @Bindable
    protected SessionDetailActivity.ClickProxy handler;

    /**
     * Receives the views in the order the subclass's mapBindings array supplies them, and stores
     * each unchanged in the matching field.
     */
    protected SessionDetailBinding(Object bindingComponent, View root, int localFieldCount, Barrier topBarrier,
                                   Barrier bottomBarrier, ConstraintLayout headerLayout,
                                   ConstraintLayout infoLayout,
                                   LinearLayoutCompat actionsLayout,
                                   ConstraintLayout contentLayout,
                                   LinearLayoutCompat muteLayout, LinearLayoutCompat pinLayout,
                                   LinearLayoutCompat clearLayout, LinearLayoutCompat blockLayout,
                                   LinearLayoutCompat reportLayout, ConstraintLayout footerLayout,
                                   LinearLayoutCompat inputLayout, BaseEditText nameEdit,
                                   FrameLayout avatarFrame, FrameLayout coverFrame,
                                   BaseImageView searchView, BaseImageView backView,
                                   BaseImageView moreView, BaseImageView shareView,
                                   BaseImageView qrView, RecyclerView mediaList,
                                   RecyclerView memberList, BaseBoldTextView nameView,
                                   BaseTextView summaryView, View divider) {
        // localFieldCount is passed through for the observed fields that the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.muteLayout = muteLayout;
        this.pinLayout = pinLayout;
        this.clearLayout = clearLayout;
        this.blockLayout = blockLayout;
        this.reportLayout = reportLayout;
        this.footerLayout = footerLayout;
        this.inputLayout = inputLayout;
        this.nameEdit = nameEdit;
        this.avatarFrame = avatarFrame;
        this.coverFrame = coverFrame;
        this.searchView = searchView;
        this.backView = backView;
        this.moreView = moreView;
        this.shareView = shareView;
        this.qrView = qrView;
        this.mediaList = mediaList;
        this.memberList = memberList;
        this.nameView = nameView;
        this.summaryView = summaryView;
        this.divider = divider;
    }

}
