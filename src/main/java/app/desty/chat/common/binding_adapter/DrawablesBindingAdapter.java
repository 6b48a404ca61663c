/*
 * Turns flat binding values into drawables for view backgrounds and image views. On the shape
 * path, the 240 values are packed into eight StateSpec objects. buildBackground then decides
 * whether one drawable is enough or a StateListDrawable keyed by view state is needed. Each
 * StateSpec turns its own values into a GradientDrawable, converting dp lengths with the view's
 * display metrics. The other shape and image methods only forward to the two setDrawable
 * overloads, so the behaviour lives in those two. No drawable built here is kept between calls:
 * each call builds new shapes and replaces the view's background or image.
 */
package app.desty.chat.common.binding_adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapters that give views drawables built in code: shape backgrounds (a GradientDrawable
 * per view state, combined in a StateListDrawable when more than the default state is set) and
 * image resources with an optional tint.
 *
 * <p>The shape adapters take 240 values after the view: for each of the 8 states, in the order
 * default, pressed, selected, checked, focused, disabled, activated, hovered, first 11 shape values
 * (shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, then the corner
 * radii topLeft, bottomLeft, topRight, bottomRight), then 18 gradient, padding, size and ring values
 * (start, center and end colour, angle, type, centerX, centerY, gradientRadius, padding left, top,
 * right and bottom, width, height, innerRadius, innerRadiusRatio, thickness, thicknessRatio); last,
 * one ready-made drawable per state, which wins over that state's shape values. Lengths are in dp;
 * shapeMode and gradientType take GradientDrawable's constants; null colours and 0 lengths mean
 * "not set". A state other than the default one counts as set once it has a colour, a stroke or a
 * drawable.
 */
public class DrawablesBindingAdapter {

    /**
     * The private constructor leaves the class as a holder of static adapter methods. No field
     * keeps state between calls, so each call works only from its arguments and the view it is
     * given.
     */
    private DrawablesBindingAdapter() {
    }

    /**
     * Sets the view's background from the per-state shape values (see the class comment).
     */
    public static void setDrawable(View view,
            int shapeMode, @Nullable Integer solidColor, int strokeColor, float strokeWidth, float dashWidth,
            float dashGap, float radius, float topLeftRadius, float bottomLeftRadius, float topRightRadius,
            float bottomRightRadius, @Nullable Integer gradientStartColor, @Nullable Integer gradientCenterColor,
            @Nullable Integer gradientEndColor, int gradientAngle, int gradientType, @Nullable Float gradientCenterX,
            @Nullable Float gradientCenterY, float gradientRadius, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, float width, float height, float innerRadius,
            float innerRadiusRatio, float thickness, float thicknessRatio,
            int pressedShapeMode, @Nullable Integer pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, float pressedRadius,
            float pressedTopLeftRadius, float pressedBottomLeftRadius, float pressedTopRightRadius,
            float pressedBottomRightRadius, @Nullable Integer pressedGradientStartColor,
            @Nullable Integer pressedGradientCenterColor, @Nullable Integer pressedGradientEndColor,
            int pressedGradientAngle, int pressedGradientType, @Nullable Float pressedGradientCenterX,
            @Nullable Float pressedGradientCenterY, float pressedGradientRadius, float pressedPaddingLeft,
            float pressedPaddingTop, float pressedPaddingRight, float pressedPaddingBottom, float pressedWidth,
            float pressedHeight, float pressedInnerRadius, float pressedInnerRadiusRatio, float pressedThickness,
            float pressedThicknessRatio,
            int selectedShapeMode, @Nullable Integer selectedSolidColor, int selectedStrokeColor,
            float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap, float selectedRadius,
            float selectedTopLeftRadius, float selectedBottomLeftRadius, float selectedTopRightRadius,
            float selectedBottomRightRadius, @Nullable Integer selectedGradientStartColor,
            @Nullable Integer selectedGradientCenterColor, @Nullable Integer selectedGradientEndColor,
            int selectedGradientAngle, int selectedGradientType, @Nullable Float selectedGradientCenterX,
            @Nullable Float selectedGradientCenterY, float selectedGradientRadius, float selectedPaddingLeft,
            float selectedPaddingTop, float selectedPaddingRight, float selectedPaddingBottom, float selectedWidth,
            float selectedHeight, float selectedInnerRadius, float selectedInnerRadiusRatio, float selectedThickness,
            float selectedThicknessRatio,
            int checkedShapeMode, @Nullable Integer checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, float checkedRadius,
            float checkedTopLeftRadius, float checkedBottomLeftRadius, float checkedTopRightRadius,
            float checkedBottomRightRadius, @Nullable Integer checkedGradientStartColor,
            @Nullable Integer checkedGradientCenterColor, @Nullable Integer checkedGradientEndColor,
            int checkedGradientAngle, int checkedGradientType, @Nullable Float checkedGradientCenterX,
            @Nullable Float checkedGradientCenterY, float checkedGradientRadius, float checkedPaddingLeft,
            float checkedPaddingTop, float checkedPaddingRight, float checkedPaddingBottom, float checkedWidth,
            float checkedHeight, float checkedInnerRadius, float checkedInnerRadiusRatio, float checkedThickness,
            float checkedThicknessRatio,
            int focusedShapeMode, @Nullable Integer focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, float focusedRadius,
            float focusedTopLeftRadius, float focusedBottomLeftRadius, float focusedTopRightRadius,
            float focusedBottomRightRadius, @Nullable Integer focusedGradientStartColor,
            @Nullable Integer focusedGradientCenterColor, @Nullable Integer focusedGradientEndColor,
            int focusedGradientAngle, int focusedGradientType, @Nullable Float focusedGradientCenterX,
            @Nullable Float focusedGradientCenterY, float focusedGradientRadius, float focusedPaddingLeft,
            float focusedPaddingTop, float focusedPaddingRight, float focusedPaddingBottom, float focusedWidth,
            float focusedHeight, float focusedInnerRadius, float focusedInnerRadiusRatio, float focusedThickness,
            float focusedThicknessRatio,
            int disabledShapeMode, @Nullable Integer disabledSolidColor, int disabledStrokeColor,
            float disabledStrokeWidth, float disabledDashWidth, float disabledDashGap, float disabledRadius,
            float disabledTopLeftRadius, float disabledBottomLeftRadius, float disabledTopRightRadius,
            float disabledBottomRightRadius, @Nullable Integer disabledGradientStartColor,
            @Nullable Integer disabledGradientCenterColor, @Nullable Integer disabledGradientEndColor,
            int disabledGradientAngle, int disabledGradientType, @Nullable Float disabledGradientCenterX,
            @Nullable Float disabledGradientCenterY, float disabledGradientRadius, float disabledPaddingLeft,
            float disabledPaddingTop, float disabledPaddingRight, float disabledPaddingBottom, float disabledWidth,
            float disabledHeight, float disabledInnerRadius, float disabledInnerRadiusRatio, float disabledThickness,
            float disabledThicknessRatio,
            int activatedShapeMode, @Nullable Integer activatedSolidColor, int activatedStrokeColor,
            float activatedStrokeWidth, float activatedDashWidth, float activatedDashGap, float activatedRadius,
            float activatedTopLeftRadius, float activatedBottomLeftRadius, float activatedTopRightRadius,
            float activatedBottomRightRadius, @Nullable Integer activatedGradientStartColor,
            @Nullable Integer activatedGradientCenterColor, @Nullable Integer activatedGradientEndColor,
            int activatedGradientAngle, int activatedGradientType, @Nullable Float activatedGradientCenterX,
            @Nullable Float activatedGradientCenterY, float activatedGradientRadius, float activatedPaddingLeft,
            float activatedPaddingTop, float activatedPaddingRight, float activatedPaddingBottom,
            float activatedWidth, float activatedHeight, float activatedInnerRadius, float activatedInnerRadiusRatio,
            float activatedThickness, float activatedThicknessRatio,
            int hoveredShapeMode, @Nullable Integer hoveredSolidColor, int hoveredStrokeColor,
            float hoveredStrokeWidth, float hoveredDashWidth, float hoveredDashGap, float hoveredRadius,
            float hoveredTopLeftRadius, float hoveredBottomLeftRadius, float hoveredTopRightRadius,
            float hoveredBottomRightRadius, @Nullable Integer hoveredGradientStartColor,
            @Nullable Integer hoveredGradientCenterColor, @Nullable Integer hoveredGradientEndColor,
            int hoveredGradientAngle, int hoveredGradientType, @Nullable Float hoveredGradientCenterX,
            @Nullable Float hoveredGradientCenterY, float hoveredGradientRadius, float hoveredPaddingLeft,
            float hoveredPaddingTop, float hoveredPaddingRight, float hoveredPaddingBottom, float hoveredWidth,
            float hoveredHeight, float hoveredInnerRadius, float hoveredInnerRadiusRatio, float hoveredThickness,
            float hoveredThicknessRatio,
            @Nullable Drawable drawable, @Nullable Drawable pressedDrawable, @Nullable Drawable selectedDrawable,
            @Nullable Drawable checkedDrawable, @Nullable Drawable focusedDrawable,
            @Nullable Drawable disabledDrawable, @Nullable Drawable activatedDrawable,
            @Nullable Drawable hoveredDrawable) {
        // From here on, the array index is the state's identity: 0 default, 1 pressed, 2 selected,
        // 3 checked, 4 focused, 5 disabled, 6 activated, 7 hovered. buildBackground reads specs[0]
        // as the fallback and reaches the others through its specIndex table. Reordering these
        // constructors, or the arguments inside one of them, therefore moves values to another
        // state without any error. Each constructor takes its state's 29 shape values, then that
        // state's ready-made drawable from the tail of the parameter list.
        StateSpec[] specs = {
                new StateSpec(
                        shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, topLeftRadius,
                        bottomLeftRadius, topRightRadius, bottomRightRadius, gradientStartColor, gradientCenterColor,
                        gradientEndColor, gradientAngle, gradientType, gradientCenterX, gradientCenterY,
                        gradientRadius, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height,
                        innerRadius, innerRadiusRatio, thickness, thicknessRatio, drawable),
                new StateSpec(
                        pressedShapeMode, pressedSolidColor, pressedStrokeColor, pressedStrokeWidth,
                        pressedDashWidth, pressedDashGap, pressedRadius, pressedTopLeftRadius,
                        pressedBottomLeftRadius, pressedTopRightRadius, pressedBottomRightRadius,
                        pressedGradientStartColor, pressedGradientCenterColor, pressedGradientEndColor,
                        pressedGradientAngle, pressedGradientType, pressedGradientCenterX, pressedGradientCenterY,
                        pressedGradientRadius, pressedPaddingLeft, pressedPaddingTop, pressedPaddingRight,
                        pressedPaddingBottom, pressedWidth, pressedHeight, pressedInnerRadius,
                        pressedInnerRadiusRatio, pressedThickness, pressedThicknessRatio, pressedDrawable),
                new StateSpec(
                        selectedShapeMode, selectedSolidColor, selectedStrokeColor, selectedStrokeWidth,
                        selectedDashWidth, selectedDashGap, selectedRadius, selectedTopLeftRadius,
                        selectedBottomLeftRadius, selectedTopRightRadius, selectedBottomRightRadius,
                        selectedGradientStartColor, selectedGradientCenterColor, selectedGradientEndColor,
                        selectedGradientAngle, selectedGradientType, selectedGradientCenterX,
                        selectedGradientCenterY, selectedGradientRadius, selectedPaddingLeft, selectedPaddingTop,
                        selectedPaddingRight, selectedPaddingBottom, selectedWidth, selectedHeight,
                        selectedInnerRadius, selectedInnerRadiusRatio, selectedThickness, selectedThicknessRatio,
                        selectedDrawable),
                new StateSpec(
                        checkedShapeMode, checkedSolidColor, checkedStrokeColor, checkedStrokeWidth,
                        checkedDashWidth, checkedDashGap, checkedRadius, checkedTopLeftRadius,
                        checkedBottomLeftRadius, checkedTopRightRadius, checkedBottomRightRadius,
                        checkedGradientStartColor, checkedGradientCenterColor, checkedGradientEndColor,
                        checkedGradientAngle, checkedGradientType, checkedGradientCenterX, checkedGradientCenterY,
                        checkedGradientRadius, checkedPaddingLeft, checkedPaddingTop, checkedPaddingRight,
                        checkedPaddingBottom, checkedWidth, checkedHeight, checkedInnerRadius,
                        checkedInnerRadiusRatio, checkedThickness, checkedThicknessRatio, checkedDrawable),
                new StateSpec(
                        focusedShapeMode, focusedSolidColor, focusedStrokeColor, focusedStrokeWidth,
                        focusedDashWidth, focusedDashGap, focusedRadius, focusedTopLeftRadius,
                        focusedBottomLeftRadius, focusedTopRightRadius, focusedBottomRightRadius,
                        focusedGradientStartColor, focusedGradientCenterColor, focusedGradientEndColor,
                        focusedGradientAngle, focusedGradientType, focusedGradientCenterX, focusedGradientCenterY,
                        focusedGradientRadius, focusedPaddingLeft, focusedPaddingTop, focusedPaddingRight,
                        focusedPaddingBottom, focusedWidth, focusedHeight, focusedInnerRadius,
                        focusedInnerRadiusRatio, focusedThickness, focusedThicknessRatio, focusedDrawable),
                new StateSpec(
                        disabledShapeMode, disabledSolidColor, disabledStrokeColor, disabledStrokeWidth,
                        disabledDashWidth, disabledDashGap, disabledRadius, disabledTopLeftRadius,
                        disabledBottomLeftRadius, disabledTopRightRadius, disabledBottomRightRadius,
                        disabledGradientStartColor, disabledGradientCenterColor, disabledGradientEndColor,
                        disabledGradientAngle, disabledGradientType, disabledGradientCenterX,
                        disabledGradientCenterY, disabledGradientRadius, disabledPaddingLeft, disabledPaddingTop,
                        disabledPaddingRight, disabledPaddingBottom, disabledWidth, disabledHeight,
                        disabledInnerRadius, disabledInnerRadiusRatio, disabledThickness, disabledThicknessRatio,
                        disabledDrawable),
                new StateSpec(
                        activatedShapeMode, activatedSolidColor, activatedStrokeColor, activatedStrokeWidth,
                        activatedDashWidth, activatedDashGap, activatedRadius, activatedTopLeftRadius,
                        activatedBottomLeftRadius, activatedTopRightRadius, activatedBottomRightRadius,
                        activatedGradientStartColor, activatedGradientCenterColor, activatedGradientEndColor,
                        activatedGradientAngle, activatedGradientType, activatedGradientCenterX,
                        activatedGradientCenterY, activatedGradientRadius, activatedPaddingLeft, activatedPaddingTop,
                        activatedPaddingRight, activatedPaddingBottom, activatedWidth, activatedHeight,
                        activatedInnerRadius, activatedInnerRadiusRatio, activatedThickness, activatedThicknessRatio,
                        activatedDrawable),
                new StateSpec(
                        hoveredShapeMode, hoveredSolidColor, hoveredStrokeColor, hoveredStrokeWidth,
                        hoveredDashWidth, hoveredDashGap, hoveredRadius, hoveredTopLeftRadius,
                        hoveredBottomLeftRadius, hoveredTopRightRadius, hoveredBottomRightRadius,
                        hoveredGradientStartColor, hoveredGradientCenterColor, hoveredGradientEndColor,
                        hoveredGradientAngle, hoveredGradientType, hoveredGradientCenterX, hoveredGradientCenterY,
                        hoveredGradientRadius, hoveredPaddingLeft, hoveredPaddingTop, hoveredPaddingRight,
                        hoveredPaddingBottom, hoveredWidth, hoveredHeight, hoveredInnerRadius,
                        hoveredInnerRadiusRatio, hoveredThickness, hoveredThicknessRatio, hoveredDrawable)
        };
        // The background is replaced on every call, even when the values match the previous call,
        // because buildBackground always returns a newly built drawable. The view's earlier
        // background is never reused or merged. If no state besides the default is set, the view
        // gets one plain drawable instead of a StateListDrawable.
        view.setBackground(buildBackground(view, specs));
    }

    /** Same as setDrawable(View, ...): a shape background for the view. */
    public static void setBackground(View view,
            int shapeMode, @Nullable Integer solidColor, int strokeColor, float strokeWidth, float dashWidth,
            float dashGap, float radius, float topLeftRadius, float bottomLeftRadius, float topRightRadius,
            float bottomRightRadius, @Nullable Integer gradientStartColor, @Nullable Integer gradientCenterColor,
            @Nullable Integer gradientEndColor, int gradientAngle, int gradientType, @Nullable Float gradientCenterX,
            @Nullable Float gradientCenterY, float gradientRadius, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, float width, float height, float innerRadius,
            float innerRadiusRatio, float thickness, float thicknessRatio,
            int pressedShapeMode, @Nullable Integer pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, float pressedRadius,
            float pressedTopLeftRadius, float pressedBottomLeftRadius, float pressedTopRightRadius,
            float pressedBottomRightRadius, @Nullable Integer pressedGradientStartColor,
            @Nullable Integer pressedGradientCenterColor, @Nullable Integer pressedGradientEndColor,
            int pressedGradientAngle, int pressedGradientType, @Nullable Float pressedGradientCenterX,
            @Nullable Float pressedGradientCenterY, float pressedGradientRadius, float pressedPaddingLeft,
            float pressedPaddingTop, float pressedPaddingRight, float pressedPaddingBottom, float pressedWidth,
            float pressedHeight, float pressedInnerRadius, float pressedInnerRadiusRatio, float pressedThickness,
            float pressedThicknessRatio,
            int selectedShapeMode, @Nullable Integer selectedSolidColor, int selectedStrokeColor,
            float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap, float selectedRadius,
            float selectedTopLeftRadius, float selectedBottomLeftRadius, float selectedTopRightRadius,
            float selectedBottomRightRadius, @Nullable Integer selectedGradientStartColor,
            @Nullable Integer selectedGradientCenterColor, @Nullable Integer selectedGradientEndColor,
            int selectedGradientAngle, int selectedGradientType, @Nullable Float selectedGradientCenterX,
            @Nullable Float selectedGradientCenterY, float selectedGradientRadius, float selectedPaddingLeft,
            float selectedPaddingTop, float selectedPaddingRight, float selectedPaddingBottom, float selectedWidth,
            float selectedHeight, float selectedInnerRadius, float selectedInnerRadiusRatio, float selectedThickness,
            float selectedThicknessRatio,
            int checkedShapeMode, @Nullable Integer checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, float checkedRadius,
            float checkedTopLeftRadius, float checkedBottomLeftRadius, float checkedTopRightRadius,
            float checkedBottomRightRadius, @Nullable Integer checkedGradientStartColor,
            @Nullable Integer checkedGradientCenterColor, @Nullable Integer checkedGradientEndColor,
            int checkedGradientAngle, int checkedGradientType, @Nullable Float checkedGradientCenterX,
            @Nullable Float checkedGradientCenterY, float checkedGradientRadius, float checkedPaddingLeft,
            float checkedPaddingTop, float checkedPaddingRight, float checkedPaddingBottom, float checkedWidth,
            float checkedHeight, float checkedInnerRadius, float checkedInnerRadiusRatio, float checkedThickness,
            float checkedThicknessRatio,
            int focusedShapeMode, @Nullable Integer focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, float focusedRadius,
            float focusedTopLeftRadius, float focusedBottomLeftRadius, float focusedTopRightRadius,
            float focusedBottomRightRadius, @Nullable Integer focusedGradientStartColor,
            @Nullable Integer focusedGradientCenterColor, @Nullable Integer focusedGradientEndColor,
            int focusedGradientAngle, int focusedGradientType, @Nullable Float focusedGradientCenterX,
            @Nullable Float focusedGradientCenterY, float focusedGradientRadius, float focusedPaddingLeft,
            float focusedPaddingTop, float focusedPaddingRight, float focusedPaddingBottom, float focusedWidth,
            float focusedHeight, float focusedInnerRadius, float focusedInnerRadiusRatio, float focusedThickness,
            float focusedThicknessRatio,
            int disabledShapeMode, @Nullable Integer disabledSolidColor, int disabledStrokeColor,
            float disabledStrokeWidth, float disabledDashWidth, float disabledDashGap, float disabledRadius,
            float disabledTopLeftRadius, float disabledBottomLeftRadius, float disabledTopRightRadius,
            float disabledBottomRightRadius, @Nullable Integer disabledGradientStartColor,
            @Nullable Integer disabledGradientCenterColor, @Nullable Integer disabledGradientEndColor,
            int disabledGradientAngle, int disabledGradientType, @Nullable Float disabledGradientCenterX,
            @Nullable Float disabledGradientCenterY, float disabledGradientRadius, float disabledPaddingLeft,
            float disabledPaddingTop, float disabledPaddingRight, float disabledPaddingBottom, float disabledWidth,
            float disabledHeight, float disabledInnerRadius, float disabledInnerRadiusRatio, float disabledThickness,
            float disabledThicknessRatio,
            int activatedShapeMode, @Nullable Integer activatedSolidColor, int activatedStrokeColor,
            float activatedStrokeWidth, float activatedDashWidth, float activatedDashGap, float activatedRadius,
            float activatedTopLeftRadius, float activatedBottomLeftRadius, float activatedTopRightRadius,
            float activatedBottomRightRadius, @Nullable Integer activatedGradientStartColor,
            @Nullable Integer activatedGradientCenterColor, @Nullable Integer activatedGradientEndColor,
            int activatedGradientAngle, int activatedGradientType, @Nullable Float activatedGradientCenterX,
            @Nullable Float activatedGradientCenterY, float activatedGradientRadius, float activatedPaddingLeft,
            float activatedPaddingTop, float activatedPaddingRight, float activatedPaddingBottom,
            float activatedWidth, float activatedHeight, float activatedInnerRadius, float activatedInnerRadiusRatio,
            float activatedThickness, float activatedThicknessRatio,
            int hoveredShapeMode, @Nullable Integer hoveredSolidColor, int hoveredStrokeColor,
            float hoveredStrokeWidth, float hoveredDashWidth, float hoveredDashGap, float hoveredRadius,
            float hoveredTopLeftRadius, float hoveredBottomLeftRadius, float hoveredTopRightRadius,
            float hoveredBottomRightRadius, @Nullable Integer hoveredGradientStartColor,
            @Nullable Integer hoveredGradientCenterColor, @Nullable Integer hoveredGradientEndColor,
            int hoveredGradientAngle, int hoveredGradientType, @Nullable Float hoveredGradientCenterX,
            @Nullable Float hoveredGradientCenterY, float hoveredGradientRadius, float hoveredPaddingLeft,
            float hoveredPaddingTop, float hoveredPaddingRight, float hoveredPaddingBottom, float hoveredWidth,
            float hoveredHeight, float hoveredInnerRadius, float hoveredInnerRadiusRatio, float hoveredThickness,
            float hoveredThicknessRatio,
            @Nullable Drawable drawable, @Nullable Drawable pressedDrawable, @Nullable Drawable selectedDrawable,
            @Nullable Drawable checkedDrawable, @Nullable Drawable focusedDrawable,
            @Nullable Drawable disabledDrawable, @Nullable Drawable activatedDrawable,
            @Nullable Drawable hoveredDrawable) {
        // Passes all 240 values through unchanged and in the same order, so this method behaves
        // exactly like setDrawable(View, ...). A parameter added to or moved in setDrawable has to
        // be added or moved here as well. Otherwise this call no longer compiles, or, where
        // neighbouring parameters share a type, it hands a value to the wrong slot.
        setDrawable(view,
                shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, topLeftRadius,
                bottomLeftRadius, topRightRadius, bottomRightRadius, gradientStartColor, gradientCenterColor,
                gradientEndColor, gradientAngle, gradientType, gradientCenterX, gradientCenterY, gradientRadius,
                paddingLeft, paddingTop, paddingRight, paddingBottom, width, height, innerRadius, innerRadiusRatio,
                thickness, thicknessRatio,
                pressedShapeMode, pressedSolidColor, pressedStrokeColor, pressedStrokeWidth, pressedDashWidth,
                pressedDashGap, pressedRadius, pressedTopLeftRadius, pressedBottomLeftRadius, pressedTopRightRadius,
                pressedBottomRightRadius, pressedGradientStartColor, pressedGradientCenterColor,
                pressedGradientEndColor, pressedGradientAngle, pressedGradientType, pressedGradientCenterX,
                pressedGradientCenterY, pressedGradientRadius, pressedPaddingLeft, pressedPaddingTop,
                pressedPaddingRight, pressedPaddingBottom, pressedWidth, pressedHeight, pressedInnerRadius,
                pressedInnerRadiusRatio, pressedThickness, pressedThicknessRatio,
                selectedShapeMode, selectedSolidColor, selectedStrokeColor, selectedStrokeWidth, selectedDashWidth,
                selectedDashGap, selectedRadius, selectedTopLeftRadius, selectedBottomLeftRadius,
                selectedTopRightRadius, selectedBottomRightRadius, selectedGradientStartColor,
                selectedGradientCenterColor, selectedGradientEndColor, selectedGradientAngle, selectedGradientType,
                selectedGradientCenterX, selectedGradientCenterY, selectedGradientRadius, selectedPaddingLeft,
                selectedPaddingTop, selectedPaddingRight, selectedPaddingBottom, selectedWidth, selectedHeight,
                selectedInnerRadius, selectedInnerRadiusRatio, selectedThickness, selectedThicknessRatio,
                checkedShapeMode, checkedSolidColor, checkedStrokeColor, checkedStrokeWidth, checkedDashWidth,
                checkedDashGap, checkedRadius, checkedTopLeftRadius, checkedBottomLeftRadius, checkedTopRightRadius,
                checkedBottomRightRadius, checkedGradientStartColor, checkedGradientCenterColor,
                checkedGradientEndColor, checkedGradientAngle, checkedGradientType, checkedGradientCenterX,
                checkedGradientCenterY, checkedGradientRadius, checkedPaddingLeft, checkedPaddingTop,
                checkedPaddingRight, checkedPaddingBottom, checkedWidth, checkedHeight, checkedInnerRadius,
                checkedInnerRadiusRatio, checkedThickness, checkedThicknessRatio,
                focusedShapeMode, focusedSolidColor, focusedStrokeColor, focusedStrokeWidth, focusedDashWidth,
                focusedDashGap, focusedRadius, focusedTopLeftRadius, focusedBottomLeftRadius, focusedTopRightRadius,
                focusedBottomRightRadius, focusedGradientStartColor, focusedGradientCenterColor,
                focusedGradientEndColor, focusedGradientAngle, focusedGradientType, focusedGradientCenterX,
                focusedGradientCenterY, focusedGradientRadius, focusedPaddingLeft, focusedPaddingTop,
                focusedPaddingRight, focusedPaddingBottom, focusedWidth, focusedHeight, focusedInnerRadius,
                focusedInnerRadiusRatio, focusedThickness, focusedThicknessRatio,
                disabledShapeMode, disabledSolidColor, disabledStrokeColor, disabledStrokeWidth, disabledDashWidth,
                disabledDashGap, disabledRadius, disabledTopLeftRadius, disabledBottomLeftRadius,
                disabledTopRightRadius, disabledBottomRightRadius, disabledGradientStartColor,
                disabledGradientCenterColor, disabledGradientEndColor, disabledGradientAngle, disabledGradientType,
                disabledGradientCenterX, disabledGradientCenterY, disabledGradientRadius, disabledPaddingLeft,
                disabledPaddingTop, disabledPaddingRight, disabledPaddingBottom, disabledWidth, disabledHeight,
                disabledInnerRadius, disabledInnerRadiusRatio, disabledThickness, disabledThicknessRatio,
                activatedShapeMode, activatedSolidColor, activatedStrokeColor, activatedStrokeWidth,
                activatedDashWidth, activatedDashGap, activatedRadius, activatedTopLeftRadius,
                activatedBottomLeftRadius, activatedTopRightRadius, activatedBottomRightRadius,
                activatedGradientStartColor, activatedGradientCenterColor, activatedGradientEndColor,
                activatedGradientAngle, activatedGradientType, activatedGradientCenterX, activatedGradientCenterY,
                activatedGradientRadius, activatedPaddingLeft, activatedPaddingTop, activatedPaddingRight,
                activatedPaddingBottom, activatedWidth, activatedHeight, activatedInnerRadius,
                activatedInnerRadiusRatio, activatedThickness, activatedThicknessRatio,
                hoveredShapeMode, hoveredSolidColor, hoveredStrokeColor, hoveredStrokeWidth, hoveredDashWidth,
                hoveredDashGap, hoveredRadius, hoveredTopLeftRadius, hoveredBottomLeftRadius, hoveredTopRightRadius,
                hoveredBottomRightRadius, hoveredGradientStartColor, hoveredGradientCenterColor,
                hoveredGradientEndColor, hoveredGradientAngle, hoveredGradientType, hoveredGradientCenterX,
                hoveredGradientCenterY, hoveredGradientRadius, hoveredPaddingLeft, hoveredPaddingTop,
                hoveredPaddingRight, hoveredPaddingBottom, hoveredWidth, hoveredHeight, hoveredInnerRadius,
                hoveredInnerRadiusRatio, hoveredThickness, hoveredThicknessRatio,
                drawable, pressedDrawable, selectedDrawable, checkedDrawable, focusedDrawable, disabledDrawable,
                activatedDrawable, hoveredDrawable);
    }

    /** Same as setDrawable(View, ...): a shape background for the view. */
    public static void setBackgroundDrawable(View view,
            int shapeMode, @Nullable Integer solidColor, int strokeColor, float strokeWidth, float dashWidth,
            float dashGap, float radius, float topLeftRadius, float bottomLeftRadius, float topRightRadius,
            float bottomRightRadius, @Nullable Integer gradientStartColor, @Nullable Integer gradientCenterColor,
            @Nullable Integer gradientEndColor, int gradientAngle, int gradientType, @Nullable Float gradientCenterX,
            @Nullable Float gradientCenterY, float gradientRadius, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, float width, float height, float innerRadius,
            float innerRadiusRatio, float thickness, float thicknessRatio,
            int pressedShapeMode, @Nullable Integer pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, float pressedRadius,
            float pressedTopLeftRadius, float pressedBottomLeftRadius, float pressedTopRightRadius,
            float pressedBottomRightRadius, @Nullable Integer pressedGradientStartColor,
            @Nullable Integer pressedGradientCenterColor, @Nullable Integer pressedGradientEndColor,
            int pressedGradientAngle, int pressedGradientType, @Nullable Float pressedGradientCenterX,
            @Nullable Float pressedGradientCenterY, float pressedGradientRadius, float pressedPaddingLeft,
            float pressedPaddingTop, float pressedPaddingRight, float pressedPaddingBottom, float pressedWidth,
            float pressedHeight, float pressedInnerRadius, float pressedInnerRadiusRatio, float pressedThickness,
            float pressedThicknessRatio,
            int selectedShapeMode, @Nullable Integer selectedSolidColor, int selectedStrokeColor,
            float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap, float selectedRadius,
            float selectedTopLeftRadius, float selectedBottomLeftRadius, float selectedTopRightRadius,
            float selectedBottomRightRadius, @Nullable Integer selectedGradientStartColor,
            @Nullable Integer selectedGradientCenterColor, @Nullable Integer selectedGradientEndColor,
            int selectedGradientAngle, int selectedGradientType, @Nullable Float selectedGradientCenterX,
            @Nullable Float selectedGradientCenterY, float selectedGradientRadius, float selectedPaddingLeft,
            float selectedPaddingTop, float selectedPaddingRight, float selectedPaddingBottom, float selectedWidth,
            float selectedHeight, float selectedInnerRadius, float selectedInnerRadiusRatio, float selectedThickness,
            float selectedThicknessRatio,
            int checkedShapeMode, @Nullable Integer checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, float checkedRadius,
            float checkedTopLeftRadius, float checkedBottomLeftRadius, float checkedTopRightRadius,
            float checkedBottomRightRadius, @Nullable Integer checkedGradientStartColor,
            @Nullable Integer checkedGradientCenterColor, @Nullable Integer checkedGradientEndColor,
            int checkedGradientAngle, int checkedGradientType, @Nullable Float checkedGradientCenterX,
            @Nullable Float checkedGradientCenterY, float checkedGradientRadius, float checkedPaddingLeft,
            float checkedPaddingTop, float checkedPaddingRight, float checkedPaddingBottom, float checkedWidth,
            float checkedHeight, float checkedInnerRadius, float checkedInnerRadiusRatio, float checkedThickness,
            float checkedThicknessRatio,
            int focusedShapeMode, @Nullable Integer focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, float focusedRadius,
            float focusedTopLeftRadius, float focusedBottomLeftRadius, float focusedTopRightRadius,
            float focusedBottomRightRadius, @Nullable Integer focusedGradientStartColor,
            @Nullable Integer focusedGradientCenterColor, @Nullable Integer focusedGradientEndColor,
            int focusedGradientAngle, int focusedGradientType, @Nullable Float focusedGradientCenterX,
            @Nullable Float focusedGradientCenterY, float focusedGradientRadius, float focusedPaddingLeft,
            float focusedPaddingTop, float focusedPaddingRight, float focusedPaddingBottom, float focusedWidth,
            float focusedHeight, float focusedInnerRadius, float focusedInnerRadiusRatio, float focusedThickness,
            float focusedThicknessRatio,
            int disabledShapeMode, @Nullable Integer disabledSolidColor, int disabledStrokeColor,
            float disabledStrokeWidth, float disabledDashWidth, float disabledDashGap, float disabledRadius,
            float disabledTopLeftRadius, float disabledBottomLeftRadius, float disabledTopRightRadius,
            float disabledBottomRightRadius, @Nullable Integer disabledGradientStartColor,
            @Nullable Integer disabledGradientCenterColor, @Nullable Integer disabledGradientEndColor,
            int disabledGradientAngle, int disabledGradientType, @Nullable Float disabledGradientCenterX,
            @Nullable Float disabledGradientCenterY, float disabledGradientRadius, float disabledPaddingLeft,
            float disabledPaddingTop, float disabledPaddingRight, float disabledPaddingBottom, float disabledWidth,
            float disabledHeight, float disabledInnerRadius, float disabledInnerRadiusRatio, float disabledThickness,
            float disabledThicknessRatio,
            int activatedShapeMode, @Nullable Integer activatedSolidColor, int activatedStrokeColor,
            float activatedStrokeWidth, float activatedDashWidth, float activatedDashGap, float activatedRadius,
            float activatedTopLeftRadius, float activatedBottomLeftRadius, float activatedTopRightRadius,
            float activatedBottomRightRadius, @Nullable Integer activatedGradientStartColor,
            @Nullable Integer activatedGradientCenterColor, @Nullable Integer activatedGradientEndColor,
            int activatedGradientAngle, int activatedGradientType, @Nullable Float activatedGradientCenterX,
            @Nullable Float activatedGradientCenterY, float activatedGradientRadius, float activatedPaddingLeft,
            float activatedPaddingTop, float activatedPaddingRight, float activatedPaddingBottom,
            float activatedWidth, float activatedHeight, float activatedInnerRadius, float activatedInnerRadiusRatio,
            float activatedThickness, float activatedThicknessRatio,
            int hoveredShapeMode, @Nullable Integer hoveredSolidColor, int hoveredStrokeColor,
            float hoveredStrokeWidth, float hoveredDashWidth, float hoveredDashGap, float hoveredRadius,
            float hoveredTopLeftRadius, float hoveredBottomLeftRadius, float hoveredTopRightRadius,
            float hoveredBottomRightRadius, @Nullable Integer hoveredGradientStartColor,
            @Nullable Integer hoveredGradientCenterColor, @Nullable Integer hoveredGradientEndColor,
            int hoveredGradientAngle, int hoveredGradientType, @Nullable Float hoveredGradientCenterX,
            @Nullable Float hoveredGradientCenterY, float hoveredGradientRadius, float hoveredPaddingLeft,
            float hoveredPaddingTop, float hoveredPaddingRight, float hoveredPaddingBottom, float hoveredWidth,
            float hoveredHeight, float hoveredInnerRadius, float hoveredInnerRadiusRatio, float hoveredThickness,
            float hoveredThicknessRatio,
            @Nullable Drawable drawable, @Nullable Drawable pressedDrawable, @Nullable Drawable selectedDrawable,
            @Nullable Drawable checkedDrawable, @Nullable Drawable focusedDrawable,
            @Nullable Drawable disabledDrawable, @Nullable Drawable activatedDrawable,
            @Nullable Drawable hoveredDrawable) {
        // Forwards to setDrawable(View, ...) argument for argument. No value is adjusted or given
        // a default on the way. A null colour or a 0 length here therefore means "not set" exactly
        // as it does there, and a ready-made drawable still wins over its state's shape values.
        setDrawable(view,
                shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, topLeftRadius,
                bottomLeftRadius, topRightRadius, bottomRightRadius, gradientStartColor, gradientCenterColor,
                gradientEndColor, gradientAngle, gradientType, gradientCenterX, gradientCenterY, gradientRadius,
                paddingLeft, paddingTop, paddingRight, paddingBottom, width, height, innerRadius, innerRadiusRatio,
                thickness, thicknessRatio,
                pressedShapeMode, pressedSolidColor, pressedStrokeColor, pressedStrokeWidth, pressedDashWidth,
                pressedDashGap, pressedRadius, pressedTopLeftRadius, pressedBottomLeftRadius, pressedTopRightRadius,
                pressedBottomRightRadius, pressedGradientStartColor, pressedGradientCenterColor,
                pressedGradientEndColor, pressedGradientAngle, pressedGradientType, pressedGradientCenterX,
                pressedGradientCenterY, pressedGradientRadius, pressedPaddingLeft, pressedPaddingTop,
                pressedPaddingRight, pressedPaddingBottom, pressedWidth, pressedHeight, pressedInnerRadius,
                pressedInnerRadiusRatio, pressedThickness, pressedThicknessRatio,
                selectedShapeMode, selectedSolidColor, selectedStrokeColor, selectedStrokeWidth, selectedDashWidth,
                selectedDashGap, selectedRadius, selectedTopLeftRadius, selectedBottomLeftRadius,
                selectedTopRightRadius, selectedBottomRightRadius, selectedGradientStartColor,
                selectedGradientCenterColor, selectedGradientEndColor, selectedGradientAngle, selectedGradientType,
                selectedGradientCenterX, selectedGradientCenterY, selectedGradientRadius, selectedPaddingLeft,
                selectedPaddingTop, selectedPaddingRight, selectedPaddingBottom, selectedWidth, selectedHeight,
                selectedInnerRadius, selectedInnerRadiusRatio, selectedThickness, selectedThicknessRatio,
                checkedShapeMode, checkedSolidColor, checkedStrokeColor, checkedStrokeWidth, checkedDashWidth,
                checkedDashGap, checkedRadius, checkedTopLeftRadius, checkedBottomLeftRadius, checkedTopRightRadius,
                checkedBottomRightRadius, checkedGradientStartColor, checkedGradientCenterColor,
                checkedGradientEndColor, checkedGradientAngle, checkedGradientType, checkedGradientCenterX,
                checkedGradientCenterY, checkedGradientRadius, checkedPaddingLeft, checkedPaddingTop,
                checkedPaddingRight, checkedPaddingBottom, checkedWidth, checkedHeight, checkedInnerRadius,
                checkedInnerRadiusRatio, checkedThickness, checkedThicknessRatio,
                focusedShapeMode, focusedSolidColor, focusedStrokeColor, focusedStrokeWidth, focusedDashWidth,
                focusedDashGap, focusedRadius, focusedTopLeftRadius, focusedBottomLeftRadius, focusedTopRightRadius,
                focusedBottomRightRadius, focusedGradientStartColor, focusedGradientCenterColor,
                focusedGradientEndColor, focusedGradientAngle, focusedGradientType, focusedGradientCenterX,
                focusedGradientCenterY, focusedGradientRadius, focusedPaddingLeft, focusedPaddingTop,
                focusedPaddingRight, focusedPaddingBottom, focusedWidth, focusedHeight, focusedInnerRadius,
                focusedInnerRadiusRatio, focusedThickness, focusedThicknessRatio,
                disabledShapeMode, disabledSolidColor, disabledStrokeColor, disabledStrokeWidth, disabledDashWidth,
                disabledDashGap, disabledRadius, disabledTopLeftRadius, disabledBottomLeftRadius,
                disabledTopRightRadius, disabledBottomRightRadius, disabledGradientStartColor,
                disabledGradientCenterColor, disabledGradientEndColor, disabledGradientAngle, disabledGradientType,
                disabledGradientCenterX, disabledGradientCenterY, disabledGradientRadius, disabledPaddingLeft,
                disabledPaddingTop, disabledPaddingRight, disabledPaddingBottom, disabledWidth, disabledHeight,
                disabledInnerRadius, disabledInnerRadiusRatio, disabledThickness, disabledThicknessRatio,
                activatedShapeMode, activatedSolidColor, activatedStrokeColor, activatedStrokeWidth,
                activatedDashWidth, activatedDashGap, activatedRadius, activatedTopLeftRadius,
                activatedBottomLeftRadius, activatedTopRightRadius, activatedBottomRightRadius,
                activatedGradientStartColor, activatedGradientCenterColor, activatedGradientEndColor,
                activatedGradientAngle, activatedGradientType, activatedGradientCenterX, activatedGradientCenterY,
                activatedGradientRadius, activatedPaddingLeft, activatedPaddingTop, activatedPaddingRight,
                activatedPaddingBottom, activatedWidth, activatedHeight, activatedInnerRadius,
                activatedInnerRadiusRatio, activatedThickness, activatedThicknessRatio,
                hoveredShapeMode, hoveredSolidColor, hoveredStrokeColor, hoveredStrokeWidth, hoveredDashWidth,
                hoveredDashGap, hoveredRadius, hoveredTopLeftRadius, hoveredBottomLeftRadius, hoveredTopRightRadius,
                hoveredBottomRightRadius, hoveredGradientStartColor, hoveredGradientCenterColor,
                hoveredGradientEndColor, hoveredGradientAngle, hoveredGradientType, hoveredGradientCenterX,
                hoveredGradientCenterY, hoveredGradientRadius, hoveredPaddingLeft, hoveredPaddingTop,
                hoveredPaddingRight, hoveredPaddingBottom, hoveredWidth, hoveredHeight, hoveredInnerRadius,
                hoveredInnerRadiusRatio, hoveredThickness, hoveredThicknessRatio,
                drawable, pressedDrawable, selectedDrawable, checkedDrawable, focusedDrawable, disabledDrawable,
                activatedDrawable, hoveredDrawable);
    }

    /** Same as setDrawable(View, ...): a shape background for the view. */
    public static void setDrawables(View view,
            int shapeMode, @Nullable Integer solidColor, int strokeColor, float strokeWidth, float dashWidth,
            float dashGap, float radius, float topLeftRadius, float bottomLeftRadius, float topRightRadius,
            float bottomRightRadius, @Nullable Integer gradientStartColor, @Nullable Integer gradientCenterColor,
            @Nullable Integer gradientEndColor, int gradientAngle, int gradientType, @Nullable Float gradientCenterX,
            @Nullable Float gradientCenterY, float gradientRadius, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, float width, float height, float innerRadius,
            float innerRadiusRatio, float thickness, float thicknessRatio,
            int pressedShapeMode, @Nullable Integer pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, float pressedRadius,
            float pressedTopLeftRadius, float pressedBottomLeftRadius, float pressedTopRightRadius,
            float pressedBottomRightRadius, @Nullable Integer pressedGradientStartColor,
            @Nullable Integer pressedGradientCenterColor, @Nullable Integer pressedGradientEndColor,
            int pressedGradientAngle, int pressedGradientType, @Nullable Float pressedGradientCenterX,
            @Nullable Float pressedGradientCenterY, float pressedGradientRadius, float pressedPaddingLeft,
            float pressedPaddingTop, float pressedPaddingRight, float pressedPaddingBottom, float pressedWidth,
            float pressedHeight, float pressedInnerRadius, float pressedInnerRadiusRatio, float pressedThickness,
            float pressedThicknessRatio,
            int selectedShapeMode, @Nullable Integer selectedSolidColor, int selectedStrokeColor,
            float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap, float selectedRadius,
            float selectedTopLeftRadius, float selectedBottomLeftRadius, float selectedTopRightRadius,
            float selectedBottomRightRadius, @Nullable Integer selectedGradientStartColor,
            @Nullable Integer selectedGradientCenterColor, @Nullable Integer selectedGradientEndColor,
            int selectedGradientAngle, int selectedGradientType, @Nullable Float selectedGradientCenterX,
            @Nullable Float selectedGradientCenterY, float selectedGradientRadius, float selectedPaddingLeft,
            float selectedPaddingTop, float selectedPaddingRight, float selectedPaddingBottom, float selectedWidth,
            float selectedHeight, float selectedInnerRadius, float selectedInnerRadiusRatio, float selectedThickness,
            float selectedThicknessRatio,
            int checkedShapeMode, @Nullable Integer checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, float checkedRadius,
            float checkedTopLeftRadius, float checkedBottomLeftRadius, float checkedTopRightRadius,
            float checkedBottomRightRadius, @Nullable Integer checkedGradientStartColor,
            @Nullable Integer checkedGradientCenterColor, @Nullable Integer checkedGradientEndColor,
            int checkedGradientAngle, int checkedGradientType, @Nullable Float checkedGradientCenterX,
            @Nullable Float checkedGradientCenterY, float checkedGradientRadius, float checkedPaddingLeft,
            float checkedPaddingTop, float checkedPaddingRight, float checkedPaddingBottom, float checkedWidth,
            float checkedHeight, float checkedInnerRadius, float checkedInnerRadiusRatio, float checkedThickness,
            float checkedThicknessRatio,
            int focusedShapeMode, @Nullable Integer focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, float focusedRadius,
            float focusedTopLeftRadius, float focusedBottomLeftRadius, float focusedTopRightRadius,
            float focusedBottomRightRadius, @Nullable Integer focusedGradientStartColor,
            @Nullable Integer focusedGradientCenterColor, @Nullable Integer focusedGradientEndColor,
            int focusedGradientAngle, int focusedGradientType, @Nullable Float focusedGradientCenterX,
            @Nullable Float focusedGradientCenterY, float focusedGradientRadius, float focusedPaddingLeft,
            float focusedPaddingTop, float focusedPaddingRight, float focusedPaddingBottom, float focusedWidth,
            float focusedHeight, float focusedInnerRadius, float focusedInnerRadiusRatio, float focusedThickness,
            float focusedThicknessRatio,
            int disabledShapeMode, @Nullable Integer disabledSolidColor, int disabledStrokeColor,
            float disabledStrokeWidth, float disabledDashWidth, float disabledDashGap, float disabledRadius,
            float disabledTopLeftRadius, float disabledBottomLeftRadius, float disabledTopRightRadius,
            float disabledBottomRightRadius, @Nullable Integer disabledGradientStartColor,
            @Nullable Integer disabledGradientCenterColor, @Nullable Integer disabledGradientEndColor,
            int disabledGradientAngle, int disabledGradientType, @Nullable Float disabledGradientCenterX,
            @Nullable Float disabledGradientCenterY, float disabledGradientRadius, float disabledPaddingLeft,
            float disabledPaddingTop, float disabledPaddingRight, float disabledPaddingBottom, float disabledWidth,
            float disabledHeight, float disabledInnerRadius, float disabledInnerRadiusRatio, float disabledThickness,
            float disabledThicknessRatio,
            int activatedShapeMode, @Nullable Integer activatedSolidColor, int activatedStrokeColor,
            float activatedStrokeWidth, float activatedDashWidth, float activatedDashGap, float activatedRadius,
            float activatedTopLeftRadius, float activatedBottomLeftRadius, float activatedTopRightRadius,
            float activatedBottomRightRadius, @Nullable Integer activatedGradientStartColor,
            @Nullable Integer activatedGradientCenterColor, @Nullable Integer activatedGradientEndColor,
            int activatedGradientAngle, int activatedGradientType, @Nullable Float activatedGradientCenterX,
            @Nullable Float activatedGradientCenterY, float activatedGradientRadius, float activatedPaddingLeft,
            float activatedPaddingTop, float activatedPaddingRight, float activatedPaddingBottom,
            float activatedWidth, float activatedHeight, float activatedInnerRadius, float activatedInnerRadiusRatio,
            float activatedThickness, float activatedThicknessRatio,
            int hoveredShapeMode, @Nullable Integer hoveredSolidColor, int hoveredStrokeColor,
            float hoveredStrokeWidth, float hoveredDashWidth, float hoveredDashGap, float hoveredRadius,
            float hoveredTopLeftRadius, float hoveredBottomLeftRadius, float hoveredTopRightRadius,
            float hoveredBottomRightRadius, @Nullable Integer hoveredGradientStartColor,
            @Nullable Integer hoveredGradientCenterColor, @Nullable Integer hoveredGradientEndColor,
            int hoveredGradientAngle, int hoveredGradientType, @Nullable Float hoveredGradientCenterX,
            @Nullable Float hoveredGradientCenterY, float hoveredGradientRadius, float hoveredPaddingLeft,
            float hoveredPaddingTop, float hoveredPaddingRight, float hoveredPaddingBottom, float hoveredWidth,
            float hoveredHeight, float hoveredInnerRadius, float hoveredInnerRadiusRatio, float hoveredThickness,
            float hoveredThicknessRatio,
            @Nullable Drawable drawable, @Nullable Drawable pressedDrawable, @Nullable Drawable selectedDrawable,
            @Nullable Drawable checkedDrawable, @Nullable Drawable focusedDrawable,
            @Nullable Drawable disabledDrawable, @Nullable Drawable activatedDrawable,
            @Nullable Drawable hoveredDrawable) {
        // Delegates with the 232 shape values first and the eight per-state drawables last. The
        // drawables stay in the order default, pressed, selected, checked, focused, disabled,
        // activated, hovered, matching setDrawable's own parameter list and the StateSpec array
        // built from it.
        setDrawable(view,
                shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, topLeftRadius,
                bottomLeftRadius, topRightRadius, bottomRightRadius, gradientStartColor, gradientCenterColor,
                gradientEndColor, gradientAngle, gradientType, gradientCenterX, gradientCenterY, gradientRadius,
                paddingLeft, paddingTop, paddingRight, paddingBottom, width, height, innerRadius, innerRadiusRatio,
                thickness, thicknessRatio,
                pressedShapeMode, pressedSolidColor, pressedStrokeColor, pressedStrokeWidth, pressedDashWidth,
                pressedDashGap, pressedRadius, pressedTopLeftRadius, pressedBottomLeftRadius, pressedTopRightRadius,
                pressedBottomRightRadius, pressedGradientStartColor, pressedGradientCenterColor,
                pressedGradientEndColor, pressedGradientAngle, pressedGradientType, pressedGradientCenterX,
                pressedGradientCenterY, pressedGradientRadius, pressedPaddingLeft, pressedPaddingTop,
                pressedPaddingRight, pressedPaddingBottom, pressedWidth, pressedHeight, pressedInnerRadius,
                pressedInnerRadiusRatio, pressedThickness, pressedThicknessRatio,
                selectedShapeMode, selectedSolidColor, selectedStrokeColor, selectedStrokeWidth, selectedDashWidth,
                selectedDashGap, selectedRadius, selectedTopLeftRadius, selectedBottomLeftRadius,
                selectedTopRightRadius, selectedBottomRightRadius, selectedGradientStartColor,
                selectedGradientCenterColor, selectedGradientEndColor, selectedGradientAngle, selectedGradientType,
                selectedGradientCenterX, selectedGradientCenterY, selectedGradientRadius, selectedPaddingLeft,
                selectedPaddingTop, selectedPaddingRight, selectedPaddingBottom, selectedWidth, selectedHeight,
                selectedInnerRadius, selectedInnerRadiusRatio, selectedThickness, selectedThicknessRatio,
                checkedShapeMode, checkedSolidColor, checkedStrokeColor, checkedStrokeWidth, checkedDashWidth,
                checkedDashGap, checkedRadius, checkedTopLeftRadius, checkedBottomLeftRadius, checkedTopRightRadius,
                checkedBottomRightRadius, checkedGradientStartColor, checkedGradientCenterColor,
                checkedGradientEndColor, checkedGradientAngle, checkedGradientType, checkedGradientCenterX,
                checkedGradientCenterY, checkedGradientRadius, checkedPaddingLeft, checkedPaddingTop,
                checkedPaddingRight, checkedPaddingBottom, checkedWidth, checkedHeight, checkedInnerRadius,
                checkedInnerRadiusRatio, checkedThickness, checkedThicknessRatio,
                focusedShapeMode, focusedSolidColor, focusedStrokeColor, focusedStrokeWidth, focusedDashWidth,
                focusedDashGap, focusedRadius, focusedTopLeftRadius, focusedBottomLeftRadius, focusedTopRightRadius,
                focusedBottomRightRadius, focusedGradientStartColor, focusedGradientCenterColor,
                focusedGradientEndColor, focusedGradientAngle, focusedGradientType, focusedGradientCenterX,
                focusedGradientCenterY, focusedGradientRadius, focusedPaddingLeft, focusedPaddingTop,
                focusedPaddingRight, focusedPaddingBottom, focusedWidth, focusedHeight, focusedInnerRadius,
                focusedInnerRadiusRatio, focusedThickness, focusedThicknessRatio,
                disabledShapeMode, disabledSolidColor, disabledStrokeColor, disabledStrokeWidth, disabledDashWidth,
                disabledDashGap, disabledRadius, disabledTopLeftRadius, disabledBottomLeftRadius,
                disabledTopRightRadius, disabledBottomRightRadius, disabledGradientStartColor,
                disabledGradientCenterColor, disabledGradientEndColor, disabledGradientAngle, disabledGradientType,
                disabledGradientCenterX, disabledGradientCenterY, disabledGradientRadius, disabledPaddingLeft,
                disabledPaddingTop, disabledPaddingRight, disabledPaddingBottom, disabledWidth, disabledHeight,
                disabledInnerRadius, disabledInnerRadiusRatio, disabledThickness, disabledThicknessRatio,
                activatedShapeMode, activatedSolidColor, activatedStrokeColor, activatedStrokeWidth,
                activatedDashWidth, activatedDashGap, activatedRadius, activatedTopLeftRadius,
                activatedBottomLeftRadius, activatedTopRightRadius, activatedBottomRightRadius,
                activatedGradientStartColor, activatedGradientCenterColor, activatedGradientEndColor,
                activatedGradientAngle, activatedGradientType, activatedGradientCenterX, activatedGradientCenterY,
                activatedGradientRadius, activatedPaddingLeft, activatedPaddingTop, activatedPaddingRight,
                activatedPaddingBottom, activatedWidth, activatedHeight, activatedInnerRadius,
                activatedInnerRadiusRatio, activatedThickness, activatedThicknessRatio,
                hoveredShapeMode, hoveredSolidColor, hoveredStrokeColor, hoveredStrokeWidth, hoveredDashWidth,
                hoveredDashGap, hoveredRadius, hoveredTopLeftRadius, hoveredBottomLeftRadius, hoveredTopRightRadius,
                hoveredBottomRightRadius, hoveredGradientStartColor, hoveredGradientCenterColor,
                hoveredGradientEndColor, hoveredGradientAngle, hoveredGradientType, hoveredGradientCenterX,
                hoveredGradientCenterY, hoveredGradientRadius, hoveredPaddingLeft, hoveredPaddingTop,
                hoveredPaddingRight, hoveredPaddingBottom, hoveredWidth, hoveredHeight, hoveredInnerRadius,
                hoveredInnerRadiusRatio, hoveredThickness, hoveredThicknessRatio,
                drawable, pressedDrawable, selectedDrawable, checkedDrawable, focusedDrawable, disabledDrawable,
                activatedDrawable, hoveredDrawable);
    }

    /** Same as setDrawable(View, ...): a shape background for the view. */
    public static void setShapeBackground(View view,
            int shapeMode, @Nullable Integer solidColor, int strokeColor, float strokeWidth, float dashWidth,
            float dashGap, float radius, float topLeftRadius, float bottomLeftRadius, float topRightRadius,
            float bottomRightRadius, @Nullable Integer gradientStartColor, @Nullable Integer gradientCenterColor,
            @Nullable Integer gradientEndColor, int gradientAngle, int gradientType, @Nullable Float gradientCenterX,
            @Nullable Float gradientCenterY, float gradientRadius, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, float width, float height, float innerRadius,
            float innerRadiusRatio, float thickness, float thicknessRatio,
            int pressedShapeMode, @Nullable Integer pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, float pressedRadius,
            float pressedTopLeftRadius, float pressedBottomLeftRadius, float pressedTopRightRadius,
            float pressedBottomRightRadius, @Nullable Integer pressedGradientStartColor,
            @Nullable Integer pressedGradientCenterColor, @Nullable Integer pressedGradientEndColor,
            int pressedGradientAngle, int pressedGradientType, @Nullable Float pressedGradientCenterX,
            @Nullable Float pressedGradientCenterY, float pressedGradientRadius, float pressedPaddingLeft,
            float pressedPaddingTop, float pressedPaddingRight, float pressedPaddingBottom, float pressedWidth,
            float pressedHeight, float pressedInnerRadius, float pressedInnerRadiusRatio, float pressedThickness,
            float pressedThicknessRatio,
            int selectedShapeMode, @Nullable Integer selectedSolidColor, int selectedStrokeColor,
            float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap, float selectedRadius,
            float selectedTopLeftRadius, float selectedBottomLeftRadius, float selectedTopRightRadius,
            float selectedBottomRightRadius, @Nullable Integer selectedGradientStartColor,
            @Nullable Integer selectedGradientCenterColor, @Nullable Integer selectedGradientEndColor,
            int selectedGradientAngle, int selectedGradientType, @Nullable Float selectedGradientCenterX,
            @Nullable Float selectedGradientCenterY, float selectedGradientRadius, float selectedPaddingLeft,
            float selectedPaddingTop, float selectedPaddingRight, float selectedPaddingBottom, float selectedWidth,
            float selectedHeight, float selectedInnerRadius, float selectedInnerRadiusRatio, float selectedThickness,
            float selectedThicknessRatio,
            int checkedShapeMode, @Nullable Integer checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, float checkedRadius,
            float checkedTopLeftRadius, float checkedBottomLeftRadius, float checkedTopRightRadius,
            float checkedBottomRightRadius, @Nullable Integer checkedGradientStartColor,
            @Nullable Integer checkedGradientCenterColor, @Nullable Integer checkedGradientEndColor,
            int checkedGradientAngle, int checkedGradientType, @Nullable Float checkedGradientCenterX,
            @Nullable Float checkedGradientCenterY, float checkedGradientRadius, float checkedPaddingLeft,
            float checkedPaddingTop, float checkedPaddingRight, float checkedPaddingBottom, float checkedWidth,
            float checkedHeight, float checkedInnerRadius, float checkedInnerRadiusRatio, float checkedThickness,
            float checkedThicknessRatio,
            int focusedShapeMode, @Nullable Integer focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, float focusedRadius,
            float focusedTopLeftRadius, float focusedBottomLeftRadius, float focusedTopRightRadius,
            float focusedBottomRightRadius, @Nullable Integer focusedGradientStartColor,
            @Nullable Integer focusedGradientCenterColor, @Nullable Integer focusedGradientEndColor,
            int focusedGradientAngle, int focusedGradientType, @Nullable Float focusedGradientCenterX,
            @Nullable Float focusedGradientCenterY, float focusedGradientRadius, float focusedPaddingLeft,
            float focusedPaddingTop, float focusedPaddingRight, float focusedPaddingBottom, float focusedWidth,
            float focusedHeight, float focusedInnerRadius, float focusedInnerRadiusRatio, float focusedThickness,
            float focusedThicknessRatio,
            int disabledShapeMode, @Nullable Integer disabledSolidColor, int disabledStrokeColor,
            float disabledStrokeWidth, float disabledDashWidth, float disabledDashGap, float disabledRadius,
            float disabledTopLeftRadius, float disabledBottomLeftRadius, float disabledTopRightRadius,
            float disabledBottomRightRadius, @Nullable Integer disabledGradientStartColor,
            @Nullable Integer disabledGradientCenterColor, @Nullable Integer disabledGradientEndColor,
            int disabledGradientAngle, int disabledGradientType, @Nullable Float disabledGradientCenterX,
            @Nullable Float disabledGradientCenterY, float disabledGradientRadius, float disabledPaddingLeft,
            float disabledPaddingTop, float disabledPaddingRight, float disabledPaddingBottom, float disabledWidth,
            float disabledHeight, float disabledInnerRadius, float disabledInnerRadiusRatio, float disabledThickness,
            float disabledThicknessRatio,
            int activatedShapeMode, @Nullable Integer activatedSolidColor, int activatedStrokeColor,
            float activatedStrokeWidth, float activatedDashWidth, float activatedDashGap, float activatedRadius,
            float activatedTopLeftRadius, float activatedBottomLeftRadius, float activatedTopRightRadius,
            float activatedBottomRightRadius, @Nullable Integer activatedGradientStartColor,
            @Nullable Integer activatedGradientCenterColor, @Nullable Integer activatedGradientEndColor,
            int activatedGradientAngle, int activatedGradientType, @Nullable Float activatedGradientCenterX,
            @Nullable Float activatedGradientCenterY, float activatedGradientRadius, float activatedPaddingLeft,
            float activatedPaddingTop, float activatedPaddingRight, float activatedPaddingBottom,
            float activatedWidth, float activatedHeight, float activatedInnerRadius, float activatedInnerRadiusRatio,
            float activatedThickness, float activatedThicknessRatio,
            int hoveredShapeMode, @Nullable Integer hoveredSolidColor, int hoveredStrokeColor,
            float hoveredStrokeWidth, float hoveredDashWidth, float hoveredDashGap, float hoveredRadius,
            float hoveredTopLeftRadius, float hoveredBottomLeftRadius, float hoveredTopRightRadius,
            float hoveredBottomRightRadius, @Nullable Integer hoveredGradientStartColor,
            @Nullable Integer hoveredGradientCenterColor, @Nullable Integer hoveredGradientEndColor,
            int hoveredGradientAngle, int hoveredGradientType, @Nullable Float hoveredGradientCenterX,
            @Nullable Float hoveredGradientCenterY, float hoveredGradientRadius, float hoveredPaddingLeft,
            float hoveredPaddingTop, float hoveredPaddingRight, float hoveredPaddingBottom, float hoveredWidth,
            float hoveredHeight, float hoveredInnerRadius, float hoveredInnerRadiusRatio, float hoveredThickness,
            float hoveredThicknessRatio,
            @Nullable Drawable drawable, @Nullable Drawable pressedDrawable, @Nullable Drawable selectedDrawable,
            @Nullable Drawable checkedDrawable, @Nullable Drawable focusedDrawable,
            @Nullable Drawable disabledDrawable, @Nullable Drawable activatedDrawable,
            @Nullable Drawable hoveredDrawable) {
        // Another pass-through to setDrawable(View, ...). Whether the view ends up with one shape
        // or a state list, and which state wins when several apply, is decided entirely in
        // buildBackground and StateSpec, not here.
        setDrawable(view,
                shapeMode, solidColor, strokeColor, strokeWidth, dashWidth, dashGap, radius, topLeftRadius,
                bottomLeftRadius, topRightRadius, bottomRightRadius, gradientStartColor, gradientCenterColor,
                gradientEndColor, gradientAngle, gradientType, gradientCenterX, gradientCenterY, gradientRadius,
                paddingLeft, paddingTop, paddingRight, paddingBottom, width, height, innerRadius, innerRadiusRatio,
                thickness, thicknessRatio,
                pressedShapeMode, pressedSolidColor, pressedStrokeColor, pressedStrokeWidth, pressedDashWidth,
                pressedDashGap, pressedRadius, pressedTopLeftRadius, pressedBottomLeftRadius, pressedTopRightRadius,
                pressedBottomRightRadius, pressedGradientStartColor, pressedGradientCenterColor,
                pressedGradientEndColor, pressedGradientAngle, pressedGradientType, pressedGradientCenterX,
                pressedGradientCenterY, pressedGradientRadius, pressedPaddingLeft, pressedPaddingTop,
                pressedPaddingRight, pressedPaddingBottom, pressedWidth, pressedHeight, pressedInnerRadius,
                pressedInnerRadiusRatio, pressedThickness, pressedThicknessRatio,
                selectedShapeMode, selectedSolidColor, selectedStrokeColor, selectedStrokeWidth, selectedDashWidth,
                selectedDashGap, selectedRadius, selectedTopLeftRadius, selectedBottomLeftRadius,
                selectedTopRightRadius, selectedBottomRightRadius, selectedGradientStartColor,
                selectedGradientCenterColor, selectedGradientEndColor, selectedGradientAngle, selectedGradientType,
                selectedGradientCenterX, selectedGradientCenterY, selectedGradientRadius, selectedPaddingLeft,
                selectedPaddingTop, selectedPaddingRight, selectedPaddingBottom, selectedWidth, selectedHeight,
                selectedInnerRadius, selectedInnerRadiusRatio, selectedThickness, selectedThicknessRatio,
                checkedShapeMode, checkedSolidColor, checkedStrokeColor, checkedStrokeWidth, checkedDashWidth,
                checkedDashGap, checkedRadius, checkedTopLeftRadius, checkedBottomLeftRadius, checkedTopRightRadius,
                checkedBottomRightRadius, checkedGradientStartColor, checkedGradientCenterColor,
                checkedGradientEndColor, checkedGradientAngle, checkedGradientType, checkedGradientCenterX,
                checkedGradientCenterY, checkedGradientRadius, checkedPaddingLeft, checkedPaddingTop,
                checkedPaddingRight, checkedPaddingBottom, checkedWidth, checkedHeight, checkedInnerRadius,
                checkedInnerRadiusRatio, checkedThickness, checkedThicknessRatio,
                focusedShapeMode, focusedSolidColor, focusedStrokeColor, focusedStrokeWidth, focusedDashWidth,
                focusedDashGap, focusedRadius, focusedTopLeftRadius, focusedBottomLeftRadius, focusedTopRightRadius,
                focusedBottomRightRadius, focusedGradientStartColor, focusedGradientCenterColor,
                focusedGradientEndColor, focusedGradientAngle, focusedGradientType, focusedGradientCenterX,
                focusedGradientCenterY, focusedGradientRadius, focusedPaddingLeft, focusedPaddingTop,
                focusedPaddingRight, focusedPaddingBottom, focusedWidth, focusedHeight, focusedInnerRadius,
                focusedInnerRadiusRatio, focusedThickness, focusedThicknessRatio,
                disabledShapeMode, disabledSolidColor, disabledStrokeColor, disabledStrokeWidth, disabledDashWidth,
                disabledDashGap, disabledRadius, disabledTopLeftRadius, disabledBottomLeftRadius,
                disabledTopRightRadius, disabledBottomRightRadius, disabledGradientStartColor,
                disabledGradientCenterColor, disabledGradientEndColor, disabledGradientAngle, disabledGradientType,
                disabledGradientCenterX, disabledGradientCenterY, disabledGradientRadius, disabledPaddingLeft,
                disabledPaddingTop, disabledPaddingRight, disabledPaddingBottom, disabledWidth, disabledHeight,
                disabledInnerRadius, disabledInnerRadiusRatio, disabledThickness, disabledThicknessRatio,
                activatedShapeMode, activatedSolidColor, activatedStrokeColor, activatedStrokeWidth,
                activatedDashWidth, activatedDashGap, activatedRadius, activatedTopLeftRadius,
                activatedBottomLeftRadius, activatedTopRightRadius, activatedBottomRightRadius,
                activatedGradientStartColor, activatedGradientCenterColor, activatedGradientEndColor,
                activatedGradientAngle, activatedGradientType, activatedGradientCenterX, activatedGradientCenterY,
                activatedGradientRadius, activatedPaddingLeft, activatedPaddingTop, activatedPaddingRight,
                activatedPaddingBottom, activatedWidth, activatedHeight, activatedInnerRadius,
                activatedInnerRadiusRatio, activatedThickness, activatedThicknessRatio,
                hoveredShapeMode, hoveredSolidColor, hoveredStrokeColor, hoveredStrokeWidth, hoveredDashWidth,
                hoveredDashGap, hoveredRadius, hoveredTopLeftRadius, hoveredBottomLeftRadius, hoveredTopRightRadius,
                hoveredBottomRightRadius, hoveredGradientStartColor, hoveredGradientCenterColor,
                hoveredGradientEndColor, hoveredGradientAngle, hoveredGradientType, hoveredGradientCenterX,
                hoveredGradientCenterY, hoveredGradientRadius, hoveredPaddingLeft, hoveredPaddingTop,
                hoveredPaddingRight, hoveredPaddingBottom, hoveredWidth, hoveredHeight, hoveredInnerRadius,
                hoveredInnerRadiusRatio, hoveredThickness, hoveredThicknessRatio,
                drawable, pressedDrawable, selectedDrawable, checkedDrawable, focusedDrawable, disabledDrawable,
                activatedDrawable, hoveredDrawable);
    }

    /**
     * Shows the drawable resource in the image view, tinted with tintColor when that is non-null
     * and non-zero. A null or 0 resource clears the image.
     */
    @BindingAdapter(value = {"drawableRes", "drawableTint"}, requireAll = false)
    public static void setDrawable(ImageView view, @Nullable @DrawableRes Integer drawableRes,
                                   @Nullable @ColorInt Integer tintColor) {
        // Both null and the resource id 0 count as "no image". Id 0 is Android's null resource id,
        // so instead of being handed to setImageResource it clears the image. That also drops an
        // image left by an earlier bind of a recycled view.
        if (drawableRes == null || drawableRes == 0) {
            view.setImageDrawable(null);
        } else {
            // The Integer is unboxed here, after the null case has already gone to the other
            // branch.
            view.setImageResource(drawableRes);
        }
        // The tint is applied after the image and on every call, so it also reaches an image that
        // was just replaced. A null list removes a tint left by an earlier bind. Colour 0 is
        // treated like null, so fully transparent black is never used as a tint. A colour such as
        // 0xFFFF0000 becomes a single-colour ColorStateList that applies in every state.
        ImageViewCompat.setImageTintList(view,
                tintColor == null || tintColor == 0 ? null : ColorStateList.valueOf(tintColor));
    }

    /** Same as setDrawable(ImageView, Integer, Integer). */
    public static void setDrawableRes(ImageView view, @Nullable Integer drawableRes, @Nullable Integer tintColor) {
        // Forwards unchanged. Null or 0 for either argument means the same as in
        // setDrawable(ImageView, Integer, Integer): no image, or no tint.
        setDrawable(view, drawableRes, tintColor);
    }

    /** Same as setDrawable(ImageView, Integer, Integer). */
    public static void setIcon(ImageView view, @Nullable Integer drawableRes, @Nullable Integer tintColor) {
        // Forwards unchanged to setDrawable(ImageView, Integer, Integer). The image is set first
        // and the tint second, as there.
        setDrawable(view, drawableRes, tintColor);
    }

    /** Same as setDrawable(ImageView, Integer, Integer). */
    public static void setImageRes(ImageView view, @Nullable Integer drawableRes, @Nullable Integer tintColor) {
        // Forwards unchanged to setDrawable(ImageView, Integer, Integer), which clears the image
        // for a null or 0 resource.
        setDrawable(view, drawableRes, tintColor);
    }

    /** Same as setDrawable(ImageView, Integer, Integer). */
    public static void setImageResource(ImageView view, @Nullable Integer drawableRes, @Nullable Integer tintColor) {
        // Forwards unchanged to setDrawable(ImageView, Integer, Integer), which removes the tint
        // for a null or 0 colour.
        setDrawable(view, drawableRes, tintColor);
    }

    /** Same as setDrawable(ImageView, Integer, Integer); a 0 tint removes the tint. */
    @BindingAdapter(value = {"drawableAndTintRes", "drawableAndTintColor"}, requireAll = false)
    public static void setDrawableAndTint(ImageView view, @DrawableRes int drawableRes, @ColorInt int tintColor) {
        // The two primitive ints are boxed on the way into the Integer overload, so neither can be
        // null here. With requireAll false, data binding passes the int default 0 for an attribute
        // missing from the layout. A missing drawableAndTintRes therefore clears the image, and a
        // missing drawableAndTintColor removes the tint.
        setDrawable(view, drawableRes, tintColor);
    }

    /**
     * Decides between a single drawable and a state list. If no state other than the default is
     * set, the default's drawable is returned alone. Otherwise each set state gets one entry, and
     * the default is appended as a catch-all. Example: a default solidColor plus a
     * pressedSolidColor, everything else unset, gives a list with a pressed entry and a default
     * entry. The other six states are left out because isSet is false for them.
     */
    private static Drawable buildBackground(View view, StateSpec[] specs) {
        // The default spec is always used, even when its own isSet would be false. In that case it
        // still yields a new GradientDrawable with no fill, stroke or corners, which draws
        // nothing. The view then gets an empty shape rather than a null background.
        StateSpec normal = specs[0];
        boolean anyStateSet = false;
        // The loop starts at 1, so the default state does not count. Any one set state among the
        // other seven is enough to switch to a state list. The |= keeps visiting the remaining
        // specs after a match, which does not change the result.
        for (int i = 1; i < specs.length; i++) {
            anyStateSet |= specs[i].isSet();
        }
        // With only the default set, the single drawable has no state entries, so the background
        // looks the same whether the view is pressed, disabled, selected or in any other state.
        if (!anyStateSet) {
            return normal.toDrawable(view);
        }
        // Each entry gets its own drawable from toDrawable, so entries never share a
        // GradientDrawable. The exception is a ready-made drawable passed for several states,
        // which toDrawable returns as the same instance each time.
        StateListDrawable list = new StateListDrawable();
        // The first matching entry wins, so specific states come before the default one.
        int[][] stateSets = {
                {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {android.R.attr.state_focused},
                {android.R.attr.state_activated},
                {android.R.attr.state_hovered},
        };
        // specs order: default, pressed, selected, checked, focused, disabled, activated, hovered.
        int[] specIndex = {5, 1, 2, 3, 4, 6, 7};
        // Walks the table in match order: disabled, pressed, selected, checked, focused,
        // activated, hovered. specIndex turns each position into an index in specs. For example,
        // position 0 reads specs[5], the disabled values, under {-state_enabled}, which matches
        // only a view that is not enabled. Because of this order, a disabled view that is also
        // pressed shows the disabled look, and a view that is both pressed and selected shows the
        // pressed look.
        for (int i = 0; i < stateSets.length; i++) {
            StateSpec spec = specs[specIndex[i]];
            // Unset states are skipped rather than added as empty shapes. An empty entry would
            // match before the default and hide it for that state. With only pressedSolidColor
            // set, for instance, a focused view still falls through to the default entry.
            if (spec.isSet()) {
                list.addState(stateSets[i], spec.toDrawable(view));
            }
        }
        // The empty state set matches every state, so this entry has to stay last; added earlier,
        // it would shadow every entry after it. It also covers every combination no earlier entry
        // lists, such as an enabled view that is not pressed, selected, checked, focused,
        // activated or hovered.
        list.addState(new int[0], normal.toDrawable(view));
        return list;
    }

    /**
     * Converts a dp length to pixels with the density of the view's own resources. Example: 8 dp
     * at density 2.0 gives 16.0 px. 1.5 dp at density 1.5 gives 2.25 px, which the callers that
     * need whole pixels round to 2 with Math.round. Values of 0 or less are never passed here by
     * toDrawable, except the dash length and gap, which go through even when 0.
     */
    private static float dp(View view, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }

    /**
     * Maps any int angle onto one of eight GradientDrawable orientations in 45-degree steps. The
     * double modulo moves negative angles into 0..359 before the integer division. The division
     * truncates, so an angle between two steps falls back to the lower one. Examples: 135 gives 3,
     * BR_TL. -45 becomes 315, giving 7, TL_BR. 450 becomes 90, giving 2. 44 gives 0, LEFT_RIGHT.
     */
    private static GradientDrawable.Orientation orientation(int angle) {
        // Same convention as a shape's gradient angle: 0 runs left to right, 90 bottom to top.
        switch (((angle % 360) + 360) % 360 / 45) {
            // The steps turn counter-clockwise from LEFT_RIGHT. At 45 degrees the gradient starts
            // bottom-left and ends top-right. At 180 (case 4) it reverses the 0 direction. At 270
            // (case 6) it runs top to bottom.
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            // Only case 0, angles 0 to 44 after normalising, reaches the default branch. The
            // switch value always lies in 0..7, so no other value can get here.
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /** The values of one state. */
    private static final class StateSpec {
        /**
         * Kept as the raw int. toDrawable applies it only when it lies between
         * GradientDrawable.RECTANGLE and RING; any other value leaves the new shape as
         * GradientDrawable's default rectangle.
         */
        final int shapeMode;
        /**
         * Boxed so that null can mean "no fill". This keeps 0, fully transparent, apart from
         * unset, and lets a non-null value count towards isSet. A gradient start or end colour in
         * the same state takes priority over it.
         */
        final Integer solidColor;
        /**
         * A plain int with no unset value. It is read only when strokeWidth is above 0, and on its
         * own it does not make a state count as set.
         */
        final int strokeColor;
        /**
         * In dp. A value above 0 turns the stroke on and also marks the state as set in isSet.
         * When applied, it is rounded to whole pixels.
         */
        final float strokeWidth;
        /**
         * Dash length in dp, passed to setStroke as fractional pixels together with dashGap. A
         * dash length of 0 draws the stroke as a solid line.
         */
        final float dashWidth;
        final float dashGap;
        /**
         * Uniform corner radius in dp. It is used only when none of the four per-corner radii is
         * above 0.
         */
        final float radius;
        /**
         * Per-corner radii in dp. If any one is above 0, all four are applied together, so the
         * corners left at 0 become square and radius is ignored.
         */
        final float topLeftRadius;
        final float bottomLeftRadius;
        final float topRightRadius;
        final float bottomRightRadius;
        /**
         * Gradient colours, boxed so that null means unset. A non-null start or end colour turns
         * on the gradient and marks the state as set. A centre colour on its own does neither.
         */
        final Integer gradientStartColor;
        final Integer gradientCenterColor;
        final Integer gradientEndColor;
        /**
         * Angle in degrees, applied through orientation on every gradient. Any int is accepted
         * because orientation normalises it, including negative values and values above 359.
         */
        final int gradientAngle;
        /**
         * A GradientDrawable gradient type constant, applied only when it lies between
         * LINEAR_GRADIENT and SWEEP_GRADIENT. Anything else leaves the shape's default linear
         * gradient.
         */
        final int gradientType;
        /**
         * Gradient centre as fractions of the bounds. The coordinates are boxed so that, when only
         * one is given, the other can still default to 0.5.
         */
        final Float gradientCenterX;
        final Float gradientCenterY;
        /**
         * Gradient radius in dp. It is converted and applied only when above 0.
         */
        final float gradientRadius;
        /**
         * Padding in dp that the shape reports as its own. All four sides are applied together
         * once any one of them is above 0.
         */
        final float paddingLeft;
        final float paddingTop;
        final float paddingRight;
        final float paddingBottom;
        /**
         * Intrinsic size in dp. A side left at 0 is passed on as -1, so only the given dimension
         * is fixed.
         */
        final float width;
        final float height;
        /**
         * Ring values. innerRadius and thickness are dp lengths rounded to whole pixels; the two
         * ratios are plain factors passed without dp conversion. Each is applied only when above
         * 0.
         */
        final float innerRadius;
        final float innerRadiusRatio;
        final float thickness;
        final float thicknessRatio;
        /**
         * A ready-made drawable for this state. When non-null, toDrawable returns it as-is, the
         * same instance rather than a copy, and ignores every shape value of this state.
         */
        final Drawable drawable;

        /**
         * Parameter order mirrors the fields and the per-state groups in setDrawable's parameter
         * list, including the corner order top-left, bottom-left, top-right, bottom-right. That
         * differs from the order setCornerRadii uses. setDrawable passes everything by position,
         * so swapping two parameters of the same type here moves a value to the wrong field
         * without any compile error.
         */
        StateSpec(
                  int shapeMode,
                  Integer solidColor,
                  int strokeColor,
                  float strokeWidth,
                  float dashWidth,
                  float dashGap,
                  float radius,
                  float topLeftRadius,
                  float bottomLeftRadius,
                  float topRightRadius,
                  float bottomRightRadius,
                  Integer gradientStartColor,
                  Integer gradientCenterColor,
                  Integer gradientEndColor,
                  int gradientAngle,
                  int gradientType,
                  Float gradientCenterX,
                  Float gradientCenterY,
                  float gradientRadius,
                  float paddingLeft,
                  float paddingTop,
                  float paddingRight,
                  float paddingBottom,
                  float width,
                  float height,
                  float innerRadius,
                  float innerRadiusRatio,
                  float thickness,
                  float thicknessRatio,
                  Drawable drawable) {
            // Values are stored exactly as given, with no dp conversion and no range checks.
            // Conversion and validation happen later in toDrawable, every time a drawable is built
            // from this spec.
            this.shapeMode = shapeMode;
            this.solidColor = solidColor;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.dashWidth = dashWidth;
            this.dashGap = dashGap;
            this.radius = radius;
            this.topLeftRadius = topLeftRadius;
            this.bottomLeftRadius = bottomLeftRadius;
            this.topRightRadius = topRightRadius;
            this.bottomRightRadius = bottomRightRadius;
            this.gradientStartColor = gradientStartColor;
            this.gradientCenterColor = gradientCenterColor;
            this.gradientEndColor = gradientEndColor;
            this.gradientAngle = gradientAngle;
            this.gradientType = gradientType;
            this.gradientCenterX = gradientCenterX;
            this.gradientCenterY = gradientCenterY;
            this.gradientRadius = gradientRadius;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            this.width = width;
            this.height = height;
            this.innerRadius = innerRadius;
            this.innerRadiusRatio = innerRadiusRatio;
            this.thickness = thickness;
            this.thicknessRatio = thicknessRatio;
            this.drawable = drawable;
        }

        /**
         * Only a drawable, a fill colour, a stroke width above 0, or a gradient start or end
         * colour makes a state count. A state that has only a radius, a padding, a size, a
         * strokeColor or a gradientCenterColor stays unset. buildBackground then leaves it out,
         * and that state shows the default look. buildBackground never asks the default spec this
         * question; the default is always included.
         */
        boolean isSet() {
            return drawable != null || solidColor != null || strokeWidth > 0
                    || gradientStartColor != null || gradientEndColor != null;
        }

        /**
         * Builds one state's drawable. A ready-made drawable wins outright. Otherwise a new
         * GradientDrawable gets its shape, then its fill (a gradient or a solid colour), then the
         * stroke, corners, size, padding and ring values, each only when set. Example at density
         * 2: solidColor 0xFFFFFFFF, strokeWidth 1, strokeColor 0xFFCCCCCC and radius 8 give a
         * white rectangle with a 2 px grey border and 16 px corners.
         */
        Drawable toDrawable(View view) {
            // A ready-made drawable short-circuits everything below. If a state has both a
            // drawable and shape values, only the drawable is kept.
            if (drawable != null) {
                return drawable;
            }
            // A fresh GradientDrawable on every call, so no two states or views share a shape
            // object built here.
            GradientDrawable shape = new GradientDrawable();
            // The range check keeps unknown modes away from setShape. A value outside
            // RECTANGLE..RING, such as -1, leaves the default rectangle.
            if (shapeMode >= GradientDrawable.RECTANGLE && shapeMode <= GradientDrawable.RING) {
                shape.setShape(shapeMode);
            }
            // The gradient branch is taken when either end colour is given, and it takes priority
            // over solidColor. When both are null, the solid-colour branch below is tried instead.
            if (gradientStartColor != null || gradientEndColor != null) {
                // A missing end colour falls back to 0, which is fully transparent. Example: start
                // 0xFFFF0000 with end null fades from red into transparent.
                int start = gradientStartColor == null ? 0 : gradientStartColor;
                int end = gradientEndColor == null ? 0 : gradientEndColor;
                // Two or three colours, depending on gradientCenterColor. With start, centre and
                // end given, the array is {start, centre, end}, so the centre colour sits in the
                // middle of the gradient. Without a centre colour, the array is {start, end}.
                shape.setColors(gradientCenterColor == null
                        ? new int[]{start, end}
                        : new int[]{start, gradientCenterColor, end});
                // Only values inside the gradient type constant range are applied. Anything else
                // leaves the shape's default linear gradient.
                if (gradientType >= GradientDrawable.LINEAR_GRADIENT && gradientType <= GradientDrawable.SWEEP_GRADIENT) {
                    shape.setGradientType(gradientType);
                }
                // Orientation is set on every gradient here, whatever its type. It follows
                // gradientAngle, so an angle of 0 gives LEFT_RIGHT.
                shape.setOrientation(orientation(gradientAngle));
                // The centre is changed only when at least one coordinate is given, and the
                // missing one becomes 0.5. For example, centerX 0.2 with centerY null gives (0.2,
                // 0.5).
                if (gradientCenterX != null || gradientCenterY != null) {
                    shape.setGradientCenter(gradientCenterX == null ? 0.5f : gradientCenterX,
                            gradientCenterY == null ? 0.5f : gradientCenterY);
                }
                // Converted to pixels and applied only when above 0, so 0 keeps GradientDrawable's
                // own radius.
                if (gradientRadius > 0) {
                    shape.setGradientRadius(dp(view, gradientRadius));
                }
            } else if (solidColor != null) {
                // The solid fill applies only when no gradient end colour was given. With neither,
                // the shape has no fill colour.
                shape.setColor(solidColor);
            }
            // The stroke exists only when strokeWidth is above 0; otherwise strokeColor and the
            // dash values are ignored. The width is rounded to whole pixels, while dash length and
            // gap stay fractional. Example: 0.5 dp at density 3 is 1.5 px, which rounds to 2.
            if (strokeWidth > 0) {
                shape.setStroke(Math.round(dp(view, strokeWidth)), strokeColor,
                        dp(view, dashWidth), dp(view, dashGap));
            }
            // Per-corner radii win as soon as any one corner is above 0, and radius is then
            // ignored entirely.
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
                float tl = dp(view, topLeftRadius);
                float tr = dp(view, topRightRadius);
                float br = dp(view, bottomRightRadius);
                float bl = dp(view, bottomLeftRadius);
                // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so each value is written twice for round corners.
                // Example: topLeft 8 and bottomRight 8 at density 2 give {16, 16, 0, 0, 16, 16, 0,
                // 0}.
                shape.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            } else if (radius > 0) {
                // The uniform radius applies only when no per-corner radius is above 0.
                shape.setCornerRadius(dp(view, radius));
            }
            // Either dimension alone is enough to set a size. The missing one is passed as -1,
            // which gives that side no intrinsic size. Example: width 24 and height 0 at density 2
            // give setSize(48, -1).
            if (width > 0 || height > 0) {
                shape.setSize(width > 0 ? Math.round(dp(view, width)) : -1,
                        height > 0 ? Math.round(dp(view, height)) : -1);
            }
            // All four sides are set once any one is above 0, so an unset side becomes 0 px. Each
            // side is converted and rounded on its own.
            if (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0) {
                shape.setPadding(Math.round(dp(view, paddingLeft)), Math.round(dp(view, paddingTop)),
                        Math.round(dp(view, paddingRight)), Math.round(dp(view, paddingBottom)));
            }
            // Ring values take effect only for RING shapes. Each is applied only when above 0, so
            // 0 keeps GradientDrawable's own value.
            if (innerRadius > 0) {
                shape.setInnerRadius(Math.round(dp(view, innerRadius)));
            }
            // The ratio is passed as given, without dp conversion, because it is a factor rather
            // than a length.
            if (innerRadiusRatio > 0) {
                shape.setInnerRadiusRatio(innerRadiusRatio);
            }
            if (thickness > 0) {
                shape.setThickness(Math.round(dp(view, thickness)));
            }
            // Like innerRadiusRatio, the thickness ratio is a factor and skips dp conversion.
            if (thicknessRatio > 0) {
                shape.setThicknessRatio(thicknessRatio);
            }
            return shape;
        }
    }
}
