/*
 * Lets a layout binding expression that yields a plain int color be assigned where a
 * ColorStateList or ColorDrawable is expected, by wrapping the color in that type.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.BindingConversion;

public class BindingConverters {

    @BindingConversion
    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    @BindingConversion
    public static ColorDrawable toColorDrawable(int color) {
        return new ColorDrawable(color);
    }

}
