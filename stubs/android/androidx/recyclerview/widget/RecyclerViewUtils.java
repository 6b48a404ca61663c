// Stand-in for the RecyclerViewUtils helper drake BRV ships in RecyclerView's package (the library is not served):
// only what the app calls.
package androidx.recyclerview.widget;

public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** Sets the view type of a holder created outside RecyclerView (ViewHolder.mItemViewType is package-private). */
    public static void setItemViewType(RecyclerView.ViewHolder holder, int viewType) {
        holder.mItemViewType = viewType;
    }
}
