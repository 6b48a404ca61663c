// Stand-in for media3-effect's Presentation (media3-effect is not served): only what the app calls.
package androidx.media3.effect;

import androidx.media3.common.Effect;

/** A video effect giving the output frames a fixed size. */
public final class Presentation implements Effect {

    /** The whole input frame is scaled to fit in the output size. */
    public static final int LAYOUT_SCALE_TO_FIT = 0;

    private final int width;
    private final int height;
    private final int layout;

    private Presentation(int width, int height, int layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    /** Frames of {@code width} x {@code height} pixels; {@code layout} says how the input fills them. */
    public static Presentation createForWidthAndHeight(int width, int height, int layout) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("width and height must be positive");
        if (layout != LAYOUT_SCALE_TO_FIT) throw new IllegalArgumentException("unsupported layout " + layout);
        return new Presentation(width, height, layout);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLayout() {
        return layout;
    }
}
