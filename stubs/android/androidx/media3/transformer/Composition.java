// Stand-in for media3-transformer's Composition (media3-transformer is not served): what the listener receives.
package androidx.media3.transformer;

import java.util.Collections;
import java.util.List;

/** The media items an export was made from. */
public final class Composition {

    public final List<EditedMediaItem> items;

    Composition(EditedMediaItem item) {
        this.items = Collections.singletonList(item);
    }
}
