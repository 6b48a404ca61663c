package app.desty.chat.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout drawn as a card: rounded corners that also clip the children, and a soft shadow
 * around them.
 */
public class ShadowLayout extends FrameLayout {

    /** Corner radius of the card, in dp. */
    static final float CORNER_RADIUS_DP = 8f;
    /** Height of the card above its parent, in dp; sets the size of the shadow. */
    static final float ELEVATION_DP = 4f;

    public ShadowLayout(Context context) {
        super(context);
        applyCardShadow(this);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCardShadow(this);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCardShadow(this);
    }

    /**
     * Gives the view a rounded outline and an elevation; the platform draws the shadow from that
     * outline, whatever the view's background. An elevation set in the layout is kept.
     */
    static void applyCardShadow(View view) {
        final float radius = dp(view, CORNER_RADIUS_DP);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        if (view.getElevation() == 0f) {
            view.setElevation(dp(view, ELEVATION_DP));
        }
    }

    private static float dp(View view, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
