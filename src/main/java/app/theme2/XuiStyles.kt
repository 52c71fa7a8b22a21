/*
 * Bundles the colors, sizes, paddings, text styles and shapes for each UI component into one
 * immutable value, with a nested data class per component. Some nested types serve several
 * variants: three fields use Button, three use SectionHeader, and two each use Avatar and
 * ProgressIndicator. A variant can be changed with copy on both the outer and the nested object.
 * Some nested classes fix or derive their shape in the class body rather than taking it as a
 * constructor parameter. Because of that, the shape takes no part in equals, hashCode, toString or
 * copy.
 */
package app.theme2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.snackbar.AvatarColor

/**
 * Style definitions for the UI components, grouped as nested data classes.
 */
data class XuiStyles(
   val switch : Switch,

   // === Input Fields ===
   val inputField : InputField,

   // === Controls ===
   val topAppBar : TopAppBar,
   val card : Card,
   val icon : Icon,
   val buttonPrimary : Button,
   val buttonSecondary : Button,
   val buttonTertiary : Button,
   val floatingActionButton : FloatingActionButton,
   val avatarLarge : Avatar,
   val avatarSmall : Avatar,
   val sectionHeaderPrimary : SectionHeader,
   val sectionHeaderSecondary : SectionHeader,
   val sectionHeaderTertiary : SectionHeader,
   val tag : Tag,
   val snackbar : Snackbar,
   val cell : Cell,
   val progressIndicatorLinear : ProgressIndicator,
   val progressIndicatorCircular : ProgressIndicator,
   val chip : Chip,
   val divider : Divider
) {
   // =================================================================================================================
   // Components
   // =================================================================================================================

   data class Avatar(
      val businessShape : Shape,
      val personShape : Shape,
      val avatarColors : List<AvatarColor> = defaultAvatarColors,
      val size : Dp,
      val textStyle : TextStyle,
   ) {
      /**
       * The companion object is initialized on first access, so the palette is built once and
       * shared by every Avatar that keeps the default.
       */
      companion object {
         /**
          * Ten AvatarColor entries, each built from two AppColors values. This list is the default
          * for avatarColors. Because that default parameter comes before required ones, positional
          * calls must pass it, and callers can only skip it by using named arguments.
          */
         val defaultAvatarColors = listOf(
            AvatarColor(AppColors.redLight, AppColors.redDark),
            AvatarColor(AppColors.orangeLight, AppColors.orangeDark),
            AvatarColor(AppColors.yellow, AppColors.yellowDark),
            AvatarColor(AppColors.greenLight, AppColors.greenDark),
            AvatarColor(AppColors.tealLight, AppColors.tealDark),
            AvatarColor(AppColors.cyan, AppColors.cyanDark),
            AvatarColor(AppColors.blueLight, AppColors.blueDark),
            AvatarColor(AppColors.indigoLight, AppColors.indigoDark),
            AvatarColor(AppColors.pinkLight, AppColors.pinkDark),
            AvatarColor(AppColors.purpleLight, AppColors.purpleDark),
         )
      }
   }

   /**
    * Shared by the primary, secondary and tertiary button fields and by SectionHeader.action. Each
    * state has its own content, background and border value.
    */
   data class Button(
      val padding : PaddingValues,
      val elevation : Dp,
      val pressedElevation : Dp,
      val textStyle : TextStyle,
      val contentAlignment : Alignment.Horizontal,
      // Colors
      val ripple : Color,
      val content : Color,
      val contentDisabled : Color,
      val background : Color,
      val backgroundDisabled : Color,
      val border : BorderStroke,
      val borderDisabled : BorderStroke,
   ) {
      /**
       * Every Button has 4dp corners, whatever its parameters. A different radius needs a change
       * here, since copy cannot override a body property.
       */
      val shape = RoundedCornerShape(4.dp)
   }

   /**
    * topBannerColor defaults to null and border is nullable, so both can be left out.
    */
   data class Card(
      val elevation : Dp,
      val cornerRadius : Dp,
      val topBannerColor : Color? = null,
      // Colors
      val content : Color,
      val background : Color,
      val border : BorderStroke?,
   ) {
      /**
       * Derived at construction, so copy(cornerRadius = 12.dp) gives a new Card whose shape also
       * has 12dp corners.
       */
      val shape = RoundedCornerShape(cornerRadius)
   }

   /**
    * primaryTextMaxLines and secondaryTextMaxLines default to 1. The other dimensions have no
    * defaults.
    */
   data class Cell(
      val primaryTextStyle : TextStyle,
      val secondaryTextStyle : TextStyle,
      // Colors
      val contentPrimary : Color,
      val contentSecondary : Color,
      val leadingContentSize : Dp,
      val padding : PaddingValues,
      val bottomContentPadding : Dp,
      val topContentPadding : Dp,
      val primaryTextMaxLines : Int = 1,
      val secondaryTextMaxLines : Int = 1,
      val wrappingThreshold : Dp,
   ) {
      /**
       * A fixed TextUnit, the same on every Cell, and not part of its equality or copy.
       */
      val separatorThickness = 80.sp
   }

   /**
    * The colors cover the normal, selected and disabled states, with separate content, background
    * and border values for each.
    */
   data class Chip(
      // Colors
      val content : Color,
      val contentSelected : Color,
      val contentDisabled : Color,
      val background : Color,
      val backgroundSelected : Color,
      val backgroundDisabled : Color,
      val border : BorderStroke,
      val borderSelected : BorderStroke,
      val borderDisabled : BorderStroke,
      val ripple : Color,
   ) {
      /**
       * The Int overload is a percentage of the shape's size. At 50 percent a 32dp-tall chip gets
       * 16dp corners, which makes the ends fully round.
       */
      val shape = RoundedCornerShape(50)
   }

   /**
    * Also embedded in each SectionHeader, so one fill color type serves standalone dividers and
    * header decoration.
    */
   data class Divider(
      val fill : Color
   )

   /**
    * Has no disabled or selected variants, unlike Button and Chip.
    */
   data class FloatingActionButton(
      // Colors
      val content : Color,
      val background : Color,
      val border : BorderStroke,
      val ripple : Color,
      val padding : PaddingValues,
      val elevation : Dp,
      val pressedElevation : Dp,
      val textStyle : TextStyle,
   ) {
      /**
       * The 50 percent corners make a square button a circle and a wider one a pill.
       */
      val shape = RoundedCornerShape(50)
   }

   /**
    * Holds only one size.
    */
   data class Icon(
      val size : Dp
   )

   /**
    * Each of the normal, focused, error, disabled and read-only states has its own content,
    * background and border value. Placeholder, label and help text have separate colors.
    */
   data class InputField(
      val cornerRadius : Dp,
      // Typography
      val textStyle : TextStyle,
      val placeholderTextStyle : TextStyle,
      val labelTextStyle : TextStyle,
      val helpTextStyle : TextStyle,
      val helpErrorTextStyle : TextStyle,
      // Colors
      val content : Color,
      val contentFocused : Color,
      val contentError : Color,
      val contentPlaceholder : Color,
      val contentPlaceholderDisabled : Color,
      val contentDisabled : Color,
      val contentReadOnly : Color,
      val contentLabel : Color,
      val contentLabelDisabled : Color,
      val contentHelp : Color,
      val contentHelpDisabled : Color,
      val contentHelpError : Color,
      val background : Color,
      val backgroundFocused : Color,
      val backgroundError : Color,
      val backgroundDisabled : Color,
      val backgroundReadOnly : Color,
      val border : BorderStroke,
      val borderFocused : BorderStroke,
      val borderError : BorderStroke,
      val borderDisabled : BorderStroke,
      val borderReadOnly : BorderStroke,
   ) {
      /**
       * Derived from cornerRadius when the object is built, the same way as in Card.
       */
      val shape = RoundedCornerShape(cornerRadius)
   }

   /**
    * Used by both the linear and the circular indicator fields.
    */
   data class ProgressIndicator(
      val track : Color,
      val fill : Color,
      val strokeWidth : Dp
   )

   /**
    * Nests a full Divider and Button, so a header's divider and action style come from this object
    * rather than the top-level divider or button fields.
    */
   data class SectionHeader(
      // Typography
      val textStyle : TextStyle,
      // Decoration
      val divider : Divider,
      val dividerInset : Pair<Dp, Dp>,
      // Padding
      val padding : PaddingValues,
      // Colors
      val content : Color,
      val action : Button
   )

   /**
    * Unlike Button or Card, the shape is passed in, so copy can change it.
    */
   data class Snackbar(
      val shape : Shape,
      val background : Color,
      val content : Color,
      val actionColor : Color,
      val elevation : Dp
   )

   /**
    * Eight colors: track and thumb, each for on and off, enabled and disabled.
    */
   data class Switch(
      val trackOn : Color,
      val trackOff : Color,
      val trackOnDisabled : Color,
      val trackOffDisabled : Color,
      val thumbOn : Color,
      val thumbOff : Color,
      val thumbOnDisabled : Color,
      val thumbOffDisabled : Color
   )

   /**
    * border is nullable and shape is a parameter, so each Tag can choose either one.
    */
   data class Tag(
      val iconTint : Color,
      val padding : PaddingValues,
      val iconSize : Dp,
      val shape : Shape,
      val content : Color,
      val background : Color,
      val border : BorderStroke?
   )

   /**
    * Holds only a background color, a content color and an elevation.
    */
   data class TopAppBar(
      val background : Color,
      val content : Color,
      val elevation : Dp
   )
}
