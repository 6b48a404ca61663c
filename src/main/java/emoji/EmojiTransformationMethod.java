/*
 * Wraps an optional TransformationMethod so that text is first transformed by it and then passed
 * through EmojiCompat, which replaces emoji with compat spans. The wrapped method also receives
 * focus changes. The emoji step is skipped in layout editor previews and until EmojiCompat has
 * loaded.
 */
package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class EmojiTransformationMethod implements TransformationMethod {
    @Nullable private final TransformationMethod transformationMethod;

    EmojiTransformationMethod(@Nullable TransformationMethod transformationMethod) {
        this.transformationMethod = transformationMethod;
    }

    public TransformationMethod getTransformationMethod() {
        return this.transformationMethod;
    }

    @Override
    public CharSequence getTransformation(@Nullable CharSequence source, @NonNull View view) {
        // In edit mode the source is returned as is, bypassing even the wrapped method.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence charSequence = source;
        TransformationMethod wrapped = this.transformationMethod;
        if (wrapped != null) {
            charSequence = wrapped.getTransformation(source, view);
        }
        // Emoji processing runs only after loading has succeeded; while EmojiCompat is still
        // loading or after it has failed, the text passes through unchanged.
        if (charSequence != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            charSequence = EmojiCompat.get().process(charSequence);
        }
        return charSequence;
    }

    @Override
    public void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect) {
        if (this.transformationMethod != null) {
            this.transformationMethod.onFocusChanged(paramView, paramCharSequence, paramBoolean, paramInt, paramRect);
        }
    }
}
