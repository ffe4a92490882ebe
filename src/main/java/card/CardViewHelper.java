/*
 * Builds the drawables behind a Material card and keeps them in step: a shaped background, a
 * checked overlay and a ripple, all sharing one shape model. The constructor reads the card corner
 * radius from styled attributes and passes the result through setShapeAppearanceModel, which
 * updates the background, the checked shape and, once it exists, the ripple shape. getCardLayer
 * lazily stacks ripple, checked shape and checked icon so that setCheckedIcon can later swap the
 * icon layer. With compat padding on, wrapDrawable and updateContentPadding derive insets from the
 * maximum elevation and the corner insets, so content and shadows clear rounded or cut corners.
 */
package card;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import corner.CornerShape;

import delegate.CardDelegate;

import res.Ids;
import res.Styleables;
import res.Styles;

import ripple.RippleStates;

import shadow.RoundedDrawable;
import shadow.ShadowPadding;

import shape.CutCorner;
import shape.RoundCorner;
import shape.ShapeModel;
import shape.ShapeModelBuilder;
import shape.ShapedDrawable;

public final class CardViewHelper {
    /**
     * About 0.7071. A rounded corner of size r pulls its arc in by r·(1 − cos45) along each edge
     * at the diagonal.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0));
    /**
     * The constructor starts this false. While it stays false, updateBackground replaces the
     * view's background as well as its foreground.
     */
    public boolean backgroundSet;
    public int checkedIconMargin;
    public int checkedIconSize;
    public int checkedIconGravity;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public LayerDrawable checkedLayerDrawable;
    public ShapedDrawable rippleShape;
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public ColorStateList strokeColor;
    public ShapeModel shapeAppearanceModel;
    public final MaterialCardView cardView;
    public final ShapedDrawable checkedShape;
    /**
     * Base padding. updateContentPadding adds the same corner inset to each of its four sides.
     */
    public final Rect contentPadding = new Rect();
    public boolean needsLayout;
    public final ShapedDrawable cardBackground;

    /**
     * Example: a size of 16 gives 16·(1 − 0.7071) ≈ 4.69 for a round corner and 8 for a cut
     * corner. Any other treatment, or null, gives 0.
     */
    public static float cornerInset(CornerShape cornerTreatment, float cornerSize) {
        if (cornerTreatment instanceof RoundCorner) {
            return (float) ((double) cornerSize * (1.0 - cos45));
        } else if (cornerTreatment instanceof CutCorner) {
            return cornerSize / 2.0F;
        } else {
            return 0.0F;
        }
    }

    public CardViewHelper(MaterialCardView cardView, AttributeSet attrs, int defStyleAttr) {
        int defStyleRes = MaterialCardView.W;
        this.backgroundSet = false;
        this.cardView = cardView;
        // The background is styled from the same attributes and default style as the card view.
        this.cardBackground = new ShapedDrawable(cardView.getContext(), attrs, defStyleAttr, defStyleRes);
        this.cardBackground.initElevationOverlay(cardView.getContext());
        ShapedDrawable cardBackground = this.cardBackground;
        cardBackground.applyDefaults();
        ShapeModel shapeAppearanceModel = this.cardBackground.drawableState.shapeModel;
        ShapeModelBuilder builder = new ShapeModelBuilder(shapeAppearanceModel);
        TypedArray typedArray = cardView.getContext().obtainStyledAttributes(attrs, Styleables.CardView, defStyleAttr, Styles.CardView);
        // The builder overrides all four corner sizes only when the attribute is present.
        // Otherwise it keeps the sizes already in the background's model.
        if (typedArray.hasValue(Styleables.CardView_cardCornerRadius)) {
            builder.setAllCornerSizes(typedArray.getDimension(Styleables.CardView_cardCornerRadius, 0.0F));
        }

        // checkedShape must exist before setShapeAppearanceModel runs so that it receives the
        // model. rippleShape is still null here; getCardLayer later builds it from the stored
        // model.
        this.checkedShape = new ShapedDrawable();
        this.setShapeAppearanceModel(new ShapeModel(builder));
        typedArray.recycle();
    }

    public final LayerDrawable getCardLayer() {
        // The ripple is built on first use with the rippleColor held at that moment, no mask, and
        // rippleShape as its content.
        if (this.rippleDrawable == null) {
            int[] rippleStates = RippleStates.STATE_SET;
            this.rippleShape = new ShapedDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, (Drawable)null, this.rippleShape);
        }

        if (this.checkedLayerDrawable == null) {
            // Layer order, bottom to top, is ripple, checked shape, checked icon.
            this.checkedLayerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.checkedShape, this.checkedIcon});
            // Tagging index 2 with this id lets setCheckedIcon replace the icon layer later
            // without rebuilding the stack.
            this.checkedLayerDrawable.setId(2, Ids.mtrl_card_checked_layer_id);
        }

        return this.checkedLayerDrawable;
    }

    public final CardInsetDrawable wrapDrawable(Drawable drawable) {
        int vOffset;
        int hOffset;

        // Horizontal insets use 1.5 times the maximum elevation and vertical insets use 1 times
        // it, each plus the largest corner inset when shouldApplyCornerPadding holds, rounded up.
        // Example: a max elevation of 4 with no corner padding gives h = 6 and v = 4. Without
        // compat padding both are 0.
        if (this.cardView.getUseCompatPadding()) {
            hOffset = (int)Math.ceil(
                    (double)(1.5F * this.cardView.getMaxCardElevation() + (this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0.0F)
                ));
            vOffset = (int)Math.ceil(
                    this.cardView.getMaxCardElevation() + (this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0.0F));
        } else {
            vOffset = 0;
            hOffset = 0;
        }

        return new CardInsetDrawable(drawable, vOffset, hOffset, vOffset, hOffset);
    }
    /**
     * Returns the largest of the four corner insets. Each size is resolved against the
     * background's current bounds, so the result depends on those bounds having been set.
     */
    public final float getMaxCornerInset() {
        CornerShape topLeft = this.shapeAppearanceModel.topLeft;
        CornerShape topRight = this.shapeAppearanceModel.topRight;
        CornerShape bottomRight = this.shapeAppearanceModel.bottomRight;
        CornerShape bottomLeft = this.shapeAppearanceModel.bottomLeft;
        ShapedDrawable cardBackground = this.cardBackground;
        return Math.max(
                Math.max(cornerInset(topLeft, cardBackground.getTopLeftSize()), cornerInset(topRight, cardBackground.drawableState.shapeModel.topRightSize.resolve(cardBackground.getBoundsRect()))),
                Math.max(cornerInset(bottomRight, cardBackground.drawableState.shapeModel.bottomRightSize.resolve(cardBackground.getBoundsRect())), cornerInset(bottomLeft, cardBackground.drawableState.shapeModel.bottomLeftSize.resolve(cardBackground.getBoundsRect())))
        );
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            // mutate keeps the tint and alpha below from changing other users of the same drawable
            // state.
            this.checkedIcon = checkedIcon.mutate();
            tint.DrawableTint.setTintList(this.checkedIcon, this.checkedIconTint);
            boolean isChecked = this.cardView.isChecked();
            if (this.checkedIcon != null) {
                // An unchecked card keeps the icon in place with alpha 0, hiding it without
                // removing it.
                this.checkedIcon.setAlpha(isChecked ? 255: 0);
            }
        }

        if (this.checkedLayerDrawable != null) {
            // Once the layer stack exists, the icon layer is replaced, and set to null when the
            // icon is null.
            this.checkedLayerDrawable.setDrawableByLayerId(Ids.mtrl_card_checked_layer_id, this.checkedIcon);
        }

    }

    public final void setShapeAppearanceModel(ShapeModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.cardBackground.setShapeAppearanceModel(shapeAppearanceModel);
        ShapedDrawable cardBackground = this.cardBackground;
        // This must run after the model is applied, because isRoundRect reads the new shape. The
        // shadow bitmap is on only for shapes that are not a plain round rect.
        cardBackground.shadowBitmapEnabled = !cardBackground.isRoundRect();
        if (this.checkedShape != null) {
            this.checkedShape.setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (this.rippleShape != null) {
            this.rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    public final boolean shouldApplyCornerPadding() {
        // True only when all three hold: corner overlap is prevented, the background is a round
        // rect, and compat padding is used.
        return this.cardView.getPreventCornerOverlap() && this.cardBackground.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    public final void updateContentPadding() {
        // The corner inset applies when overlap is prevented on a non-round-rect shape, or when
        // shouldApplyCornerPadding holds. When overlap is prevented with compat padding, (1 −
        // cos45)·radius is subtracted. Example: cut corners of 16 without compat padding give 8 −
        // 0 = 8. Round corners of 16 with compat padding and a card radius of 16 give about 4.69 −
        // 4.69 = 0. The cast truncates toward zero, and the result can be negative.
        int inset = (int)(((this.cardView.getPreventCornerOverlap() && !this.cardBackground.isRoundRect()) || this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0.0F) - (this.cardView.getPreventCornerOverlap() && this.cardView.getUseCompatPadding() ? (float)((1.0 - cos45) * (double)this.cardView.getCardViewRadius()) : 0.0F));

        int left = this.contentPadding.left + inset;
        int top = this.contentPadding.top + inset;
        int right = this.contentPadding.right + inset;
        int bottom = this.contentPadding.bottom + inset;

        this.cardView.K.set(left, top, right, bottom);
        CardDelegate cardMeasures = this.cardView.M;
        // Without compat padding the shadow padding is zeroed. Otherwise the horizontal padding
        // goes on left and right and the vertical padding on top and bottom, each rounded up from
        // the background's elevation and radius.
        if (!((CardView) cardMeasures.cardView).getUseCompatPadding()) {
            cardMeasures.setShadowPadding(0, 0, 0, 0);
        } else {
            // The delegate's background is assumed to be a RoundedDrawable; any other type throws
            // ClassCastException.
            RoundedDrawable roundedBackground = (RoundedDrawable) cardMeasures.background;
            float elevation = roundedBackground.elevation;
            float radius = roundedBackground.radius;
            int hPadding = (int) Math.ceil(ShadowPadding.calculateHorizontal(elevation, radius, cardMeasures.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(ShadowPadding.calculateVertical(elevation, radius, cardMeasures.getPreventCornerOverlap()));

            cardMeasures.setShadowPadding(
                    hPadding,
                    vPadding,
                    hPadding,
                    vPadding
            );
        }

    }

    public final void updateBackground() {
        if (!this.backgroundSet) {
            this.cardView.setBackgroundInternal(this.wrapDrawable(this.cardBackground));
        }
        // The foreground is rewrapped on every call, so this must run again after
        // foregroundDrawable changes. Both drawables get identical insets from wrapDrawable.
        this.cardView.setForeground(this.wrapDrawable(this.foregroundDrawable));
    }
}
