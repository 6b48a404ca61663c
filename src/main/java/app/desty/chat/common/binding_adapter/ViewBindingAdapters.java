package app.desty.chat.common.binding_adapter;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import app.chat.util.DebouncedClickListener;
import app.chat.util.HighlightUtils;
import app.desty.chat.common.widget.SpaceItemDecoration;

/**
 * Binding adapters for plain views, text views and recycler views. Sizes given to them are in dp.
 */
public class ViewBindingAdapters {

    /**
     * Scroll callback a view model hands to a RecyclerView binding.
     */
    public interface OnScrollListener {
        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);
    }

    /** Spacing decoration each RecyclerView got from setItemSpacing, so a new value replaces it. */
    private static final Map<RecyclerView, RecyclerView.ItemDecoration> SPACING = new WeakHashMap<>();

    /** Auto-scroll observer each RecyclerView registered on its adapter. */
    private static final Map<RecyclerView, AutoScrollObserver> AUTO_SCROLL = new WeakHashMap<>();

    private ViewBindingAdapters() {
    }

    /**
     * VISIBLE for true, GONE for false or null.
     */
    @BindingAdapter("visible")
    public static void setVisible(View view, @Nullable Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets a click listener that ignores repeated taps: after a handled click, further clicks within
     * waitMillis (null: DebouncedClickListener's default, 500 ms) are dropped. A null listener
     * removes the click listener.
     */
    @BindingAdapter(value = {"onClickWithWait", "clickWaitMillis"}, requireAll = false)
    public static void setClickListenerWithWait(View view, @Nullable View.OnClickListener listener,
                                                @Nullable Long waitMillis) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        DebouncedClickListener debounced = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onClick(v);
            }
        };
        debounced.setMinIntervalMillis(waitMillis);
        view.setOnClickListener(debounced);
    }

    /** Same as setClickListenerWithWait. */
    public static void setOnClickListenerWithWait(View view, @Nullable View.OnClickListener listener,
                                                  @Nullable Long waitMillis) {
        setClickListenerWithWait(view, listener, waitMillis);
    }

    /** Same as setClickListenerWithWait. */
    public static void setOnClick(View view, @Nullable View.OnClickListener listener, @Nullable Long waitMillis) {
        setClickListenerWithWait(view, listener, waitMillis);
    }

    /**
     * Sets the adapter (only if it changed), with a vertical LinearLayoutManager when the view has
     * no layout manager yet. scrollToStart: items inserted at the top scroll the list to the top.
     * scrollToEnd: items appended at the bottom scroll the list to the bottom.
     */
    @BindingAdapter(value = {"adapter", "autoScrollToStart", "autoScrollToEnd"}, requireAll = false)
    public static void setAdapterWithAutoScroll(RecyclerView recyclerView, @Nullable RecyclerView.Adapter<?> adapter,
                                                boolean scrollToStart, boolean scrollToEnd) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        AutoScrollObserver old = AUTO_SCROLL.remove(recyclerView);
        if (old != null) {
            old.adapter.unregisterAdapterDataObserver(old);
        }
        if (adapter != null && (scrollToStart || scrollToEnd)) {
            AutoScrollObserver observer = new AutoScrollObserver(recyclerView, adapter, scrollToStart, scrollToEnd);
            adapter.registerAdapterDataObserver(observer);
            AUTO_SCROLL.put(recyclerView, observer);
        }
    }

    /** Same as setAdapterWithAutoScroll. */
    public static void bindAdapter(RecyclerView recyclerView, @Nullable RecyclerView.Adapter<?> adapter,
                                   boolean scrollToStart, boolean scrollToEnd) {
        setAdapterWithAutoScroll(recyclerView, adapter, scrollToStart, scrollToEnd);
    }

    /** Same as setAdapterWithAutoScroll. */
    public static void setRecyclerData(RecyclerView recyclerView, @Nullable RecyclerView.Adapter<?> adapter,
                                       boolean scrollToStart, boolean scrollToEnd) {
        setAdapterWithAutoScroll(recyclerView, adapter, scrollToStart, scrollToEnd);
    }

    /**
     * Gap of spacingDp below every item. A later call replaces the earlier gap.
     */
    @BindingAdapter("itemSpacing")
    public static void setItemSpacing(RecyclerView recyclerView, int spacingDp) {
        RecyclerView.ItemDecoration old = SPACING.remove(recyclerView);
        if (old != null) {
            recyclerView.removeItemDecoration(old);
        }
        RecyclerView.ItemDecoration decoration = new SpaceItemDecoration(dp(recyclerView, spacingDp));
        recyclerView.addItemDecoration(decoration);
        SPACING.put(recyclerView, decoration);
    }

    /**
     * With false, items change without animation (no item animator).
     */
    @BindingAdapter("allowItemAnimator")
    public static void setAllowItemAnimator(RecyclerView recyclerView, boolean allow) {
        if (!allow) {
            recyclerView.setItemAnimator(null);
        } else if (recyclerView.getItemAnimator() == null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /** Same as setAllowItemAnimator. */
    public static void initRecyclerView(RecyclerView recyclerView, boolean allowItemAnimator) {
        setAllowItemAnimator(recyclerView, allowItemAnimator);
    }

    /** Same as setAllowItemAnimator. */
    public static void configureRecycler(RecyclerView recyclerView, boolean allowItemAnimator) {
        setAllowItemAnimator(recyclerView, allowItemAnimator);
    }

    /**
     * With false, a list inside a scrolling parent lets the parent do all the scrolling.
     */
    @BindingAdapter("nestedScrolling")
    public static void setNestedScrolling(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    /**
     * Position of the view between its constraints inside a ConstraintLayout (0 start/top, 1
     * end/bottom). Views in other parents are left alone.
     */
    @BindingAdapter(value = {"horizontalBias", "verticalBias"}, requireAll = false)
    public static void setConstraintBias(View view, float horizontalBias, float verticalBias) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
            if (lp.horizontalBias != horizontalBias || lp.verticalBias != verticalBias) {
                lp.horizontalBias = horizontalBias;
                lp.verticalBias = verticalBias;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Padding in dp. A non-null all gives every side that value, unless the side's own value is
     * non-zero.
     */
    @BindingAdapter(value = {"paddingLeftDp", "paddingTopDp", "paddingRightDp", "paddingBottomDp", "paddingDp"},
            requireAll = false)
    public static void setPaddingValues(View view, int left, int top, int right, int bottom, @Nullable Integer all) {
        int base = all == null ? 0 : all;
        view.setPadding(
                dp(view, left != 0 ? left : base),
                dp(view, top != 0 ? top : base),
                dp(view, right != 0 ? right : base),
                dp(view, bottom != 0 ? bottom : base));
    }

    /**
     * Shows text with every occurrence of the words (case-insensitive) in the given colour.
     */
    @BindingAdapter(value = {"highlightWords", "highlightColor", "highlightText"}, requireAll = false)
    public static void setHighlightWordsText(TextView view, @Nullable String[] words, @ColorInt int color,
                                             @Nullable String text) {
        if (text == null) {
            view.setText(null);
        } else if (words == null || words.length == 0) {
            view.setText(text);
        } else {
            view.setText(HighlightUtils.highlightColor(text, words, color));
        }
    }

    /** Same as setHighlightWordsText: the tags are the words shown in colour. */
    public static void setTextWithTags(TextView view, @Nullable String[] tags, @ColorInt int color,
                                       @Nullable String text) {
        setHighlightWordsText(view, tags, color, text);
    }

    /**
     * Shows text with every occurrence of the words (case-insensitive) in bold.
     */
    @BindingAdapter(value = {"boldWords", "boldText"}, requireAll = false)
    public static void setBoldWords(TextView view, @Nullable String[] words, @Nullable String text) {
        if (text == null) {
            view.setText(null);
        } else if (words == null || words.length == 0) {
            view.setText(text);
        } else {
            view.setText(HighlightUtils.highlightBold(text, words));
        }
    }

    /**
     * Text from a string resource; 0 clears the text.
     */
    @BindingAdapter("textRes")
    public static void setTextResource(TextView view, @StringRes int textRes) {
        if (textRes == 0) {
            view.setText(null);
        } else {
            view.setText(textRes);
        }
    }

    /**
     * true shows the typed password in plain text, false or null hides it. The cursor stays where
     * it was.
     */
    @BindingAdapter("showPassword")
    public static void setShowPassword(EditText view, @Nullable Boolean show) {
        int selection = view.getSelectionEnd();
        view.setTransformationMethod(Boolean.TRUE.equals(show)
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (selection >= 0 && selection <= view.length()) {
            view.setSelection(selection);
        }
    }

    private static int dp(View view, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics()));
    }

    private static final class AutoScrollObserver extends RecyclerView.AdapterDataObserver {
        // Weak: the adapter often lives in a view model that outlives the list.
        private final WeakReference<RecyclerView> recyclerView;
        private final RecyclerView.Adapter<?> adapter;
        private final boolean scrollToStart;
        private final boolean scrollToEnd;

        AutoScrollObserver(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter,
                           boolean scrollToStart, boolean scrollToEnd) {
            this.recyclerView = new WeakReference<>(recyclerView);
            this.adapter = adapter;
            this.scrollToStart = scrollToStart;
            this.scrollToEnd = scrollToEnd;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            RecyclerView recyclerView = this.recyclerView.get();
            if (recyclerView == null) {
                return;
            }
            int count = adapter.getItemCount();
            if (scrollToStart && positionStart == 0) {
                recyclerView.scrollToPosition(0);
            } else if (scrollToEnd && positionStart + itemCount >= count && count > 0) {
                recyclerView.scrollToPosition(count - 1);
            }
        }
    }
}
