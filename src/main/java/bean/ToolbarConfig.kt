/*
 * Carries every setting of a screen's toolbar: status bar height, background and title styling, an
 * optional back button, and two optional right-side actions, an icon and a text, each with its
 * click listener. Constructor arguments only seed mutable properties, and the colour defaults are
 * resolved through ColorResources when an instance is created. Equality, hashing and the string
 * form are written by hand over the same sixteen properties, which gives value semantics while the
 * class still extends BaseObservable for data binding.
 */
package bean

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import app.desty.chat.R.color as ColorIds
import app.desty.chat.R.drawable as DrawableIds
import utils.ColorResources

/**
 * The parameters are plain constructor arguments, not properties. Each one is copied into the
 * matching var below, and those vars are what equals, hashCode and toString read.
 */
class ToolbarConfig(
    statusBarHeight: Int = 0,
    @ColorInt background: Int = ColorResources.getColor(ColorIds.color_white),
    title: String = "",
    @ColorInt titleTextColor: Int = ColorResources.getColor(ColorIds.grey_900),
    titleTextBold: Boolean = false,
    showBack: Boolean = false,
    @ColorInt backTintColor: Int = ColorResources.getColor(ColorIds.grey_900),
    @DrawableRes backIconResId: Int = DrawableIds.ic_back_tint,
    backClick: View.OnClickListener? = null,
    showRightOperateIcon: Boolean = false,
    @DrawableRes rightOperateIconResId: Int = 0,
    @ColorInt rightOperateIconTint: Int = ColorResources.getColor(ColorIds.grey_900),
    rightOperateClick: View.OnClickListener? = null,
    showRightTextOperate: Boolean = false,
    rightTextStr: String = "",
    rightTextClick: View.OnClickListener? = null,
) : BaseObservable() {

    var statusBarHeight: Int = statusBarHeight

    @get:ColorInt
    var background: Int = background

    var title: String = title

    @get:ColorInt
    var titleTextColor: Int = titleTextColor

    var titleTextBold: Boolean = titleTextBold

    var showBack: Boolean = showBack

    @get:ColorInt
    var backTintColor: Int = backTintColor

    @get:DrawableRes
    var backIconResId: Int = backIconResId

    var backClick: View.OnClickListener? = backClick

    var showRightOperateIcon: Boolean = showRightOperateIcon

    @get:DrawableRes
    var rightOperateIconResId: Int = rightOperateIconResId

    @get:ColorInt
    var rightOperateIconTint: Int = rightOperateIconTint

    var rightOperateClick: View.OnClickListener? = rightOperateClick

    var showRightTextOperate: Boolean = showRightTextOperate

    var rightTextStr: String = rightTextStr

    var rightTextClick: View.OnClickListener? = rightTextClick

    /**
     * Compares all sixteen properties in declaration order and returns at the first difference.
     * Listeners are compared with their own equals, so two configs holding distinct listener
     * instances are unequal unless that listener type defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarConfig) return false
        if (statusBarHeight != other.statusBarHeight) return false
        if (background != other.background) return false
        if (title != other.title) return false
        if (titleTextColor != other.titleTextColor) return false
        if (titleTextBold != other.titleTextBold) return false
        if (showBack != other.showBack) return false
        if (backTintColor != other.backTintColor) return false
        if (backIconResId != other.backIconResId) return false
        if (backClick != other.backClick) return false
        if (showRightOperateIcon != other.showRightOperateIcon) return false
        if (rightOperateIconResId != other.rightOperateIconResId) return false
        if (rightOperateIconTint != other.rightOperateIconTint) return false
        if (rightOperateClick != other.rightOperateClick) return false
        if (showRightTextOperate != other.showRightTextOperate) return false
        if (rightTextStr != other.rightTextStr) return false
        if (rightTextClick != other.rightTextClick) return false
        return true
    }

    /**
     * Folds the same sixteen properties with the multiply-by-31 scheme, counting booleans as 1 or
     * 0 and null listeners as 0, so the hash stays consistent with equals. For example,
     * statusBarHeight 1 followed by background 2 gives 31 * 1 + 2 = 33 before the title is mixed
     * in. Every property is mutable, so changing one after the instance is stored in a hash-based
     * set or map changes its hash and can make it unfindable there.
     */
    override fun hashCode(): Int {
        var result = statusBarHeight.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleTextColor.hashCode()
        result = 31 * result + (if (titleTextBold) 1 else 0)
        result = 31 * result + (if (showBack) 1 else 0)
        result = 31 * result + backTintColor.hashCode()
        result = 31 * result + backIconResId.hashCode()
        result = 31 * result + (backClick?.hashCode() ?: 0)
        result = 31 * result + (if (showRightOperateIcon) 1 else 0)
        result = 31 * result + rightOperateIconResId.hashCode()
        result = 31 * result + rightOperateIconTint.hashCode()
        result = 31 * result + (rightOperateClick?.hashCode() ?: 0)
        result = 31 * result + (if (showRightTextOperate) 1 else 0)
        result = 31 * result + rightTextStr.hashCode()
        result = 31 * result + (rightTextClick?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property by name, and the listeners appear through their own toString.
     */
    override fun toString(): String {
        return "ToolbarConfig(statusBarHeight=$statusBarHeight, background=$background, title=$title, titleTextColor=$titleTextColor, titleTextBold=$titleTextBold, showBack=$showBack, backTintColor=$backTintColor, backIconResId=$backIconResId, backClick=$backClick, showRightOperateIcon=$showRightOperateIcon, rightOperateIconResId=$rightOperateIconResId, rightOperateIconTint=$rightOperateIconTint, rightOperateClick=$rightOperateClick, showRightTextOperate=$showRightTextOperate, rightTextStr=$rightTextStr, rightTextClick=$rightTextClick)"
    }


}
