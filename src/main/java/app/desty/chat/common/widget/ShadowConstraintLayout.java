package app.desty.chat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout drawn as a card: rounded corners that also clip the children, and a soft shadow
 * around them (ShadowLayout.applyCardShadow).
 */
public class ShadowConstraintLayout extends ConstraintLayout {

    public ShadowConstraintLayout(Context context) {
        super(context);
        ShadowLayout.applyCardShadow(this);
    }

    public ShadowConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ShadowLayout.applyCardShadow(this);
    }

    public ShadowConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShadowLayout.applyCardShadow(this);
    }
}
