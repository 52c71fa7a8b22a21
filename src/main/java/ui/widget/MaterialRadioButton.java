/*
 * Radio button whose button drawable can be tinted from theme colors. The constructor wraps the
 * context with a theme overlay, reads styled attributes for an explicit tint and the
 * useMaterialThemeColors flag, and recycles them. When the flag is on and no tint has been set,
 * onAttachedToWindow applies a ColorStateList. That list is built once from the theme's activated,
 * on-surface and surface colors and cached in materialThemeTintList.
 */
package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.obvedex.payday.R;

import colors.ThemeColors;

import compat.CompoundButtons;

import overlay.ThemeOverlayContexts;

import resources.ColorStateListResources;

import styleable.StyleableAttrs;

import theming.StyledAttributes;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * ColorStateList uses the first row whose states match, and a negative ID means the state must
     * be absent. The four rows therefore cover every enabled and checked combination exactly once.
     */
    public static final int[][] checkedStateColors;
    public ColorStateList materialThemeTintList;
    /**
     * Read in the constructor; when true, the theme tint is applied on attach unless a tint
     * already exists.
     */
    public boolean useMaterialThemeColors;

    static {
        // Enabled/checked combinations, in the order of the tint colors below
        checkedStateColors = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(
            ThemeOverlayContexts.wrap(
                context,
                attributeSet,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton
            ),
            attributeSet
        );

        // View.getContext returns the overlay-wrapped context passed to super, so attributes
        // resolve against the overlay theme.
        Context safeContext = getContext();
        TypedArray typedArray = StyledAttributes.obtainStyledAttributes(
            safeContext,
            attributeSet,
            StyleableAttrs.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        );

        // Index 0 holds an explicit button tint, which is applied only when the attribute is
        // present.
        if (typedArray.hasValue(0)) {
            CompoundButtons.Tint.setButtonTintList(this, ColorStateListResources.getColorStateList(safeContext, typedArray, 0));
        }

        // Index 1 turns on the theme tint and defaults to false when absent.
        this.useMaterialThemeColors = typedArray.getBoolean(1, false);
        // Recycled after the last read; nothing from the TypedArray is used afterwards.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused afterwards by this instance.
        if (this.materialThemeTintList == null) {
            int[] colors = new int[checkedStateColors.length];

            int colorPrimary = ThemeColors.resolveThemeColor(R.attr.colorControlActivated, this);
            int colorOnSurface = ThemeColors.resolveThemeColor(R.attr.colorOnSurface, this);
            int colorSurface = ThemeColors.resolveThemeColor(R.attr.colorSurface, this);

            // Each entry pairs with the checkedStateColors row at the same index. Enabled and
            // checked uses the activated color with weight 1.0, enabled and unchecked uses
            // on-surface with 0.54, and both disabled rows use on-surface with 0.38. Each color is
            // passed to ThemeColors.blendColors together with the surface color.
            colors[0] = ThemeColors.blendColors(colorSurface, 1.0f, colorPrimary);
            colors[1] = ThemeColors.blendColors(colorSurface, 0.54f, colorOnSurface);
            colors[2] = ThemeColors.blendColors(colorSurface, 0.38f, colorOnSurface);
            colors[3] = ThemeColors.blendColors(colorSurface, 0.38f, colorOnSurface);

            this.materialThemeTintList = new ColorStateList(checkedStateColors, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps any tint already set from XML or code, so the theme tint only fills
        // in when none exists.
        if (this.useMaterialThemeColors && CompoundButtons.Tint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtons.Tint.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears the tint entirely; it does not restore a tint read from the
            // attributes.
            CompoundButtons.Tint.setButtonTintList(this, null);
        }
    }
}
