/*
 * Draws its superclass's shape and a centered text label, after scaling about a pivot and shifting
 * by computeOffsetX horizontally and by a corner-derived amount vertically. Each bounds change
 * rebuilds the shape model with a corner from createCornerShape, whose offset is the negated
 * computeOffsetX, clamped. Intrinsic size comes from the text, the padding and the two minimums.
 */
package app.ui.chip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.appcompat.widget.z1_2;

import com.google.android.material.internal.s_2;
import com.google.android.material.internal.t_2;

import j6.e_2;

import m6.f_2;
import m6.i_2;
import m6.j_2;
import m6.m_2;
import m6.n_2;

public final class ChipDrawable extends i_2 implements s_2 {
    public static final int DEFAULT_OFFSET;
    public CharSequence text;
    public int padding;
    public int minWidth;
    public int minHeight;
    public int startInset;
    public int cornerRadius;
    public int endInset;
    public final Context context;
    public final Rect chipBounds;
    public final Paint.FontMetrics fontMetrics;
    public final t_2 textHelper;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Fraction of the bounds height used as the vertical scale pivot; 0.5 is the middle.
     */
    public float pivotY = 0.5f;
    public float alpha = 1.0f;
    public final z1_2 viewHelper = new z1_2(2, this);

    static {
        DEFAULT_OFFSET = 0;
    }


    public ChipDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.context = context;
        fontMetrics = new Paint.FontMetrics();
        textHelper = new t_2(this);
        chipBounds = new Rect();
        TextPaint textPaint = textHelper.a;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and the matching restore keep the scale and translation from affecting later
        // drawing on the same canvas.
        canvas.save();
        float offsetX = computeOffsetX();
        // Moves the drawing up by sqrt(2)·r − r; with cornerRadius 10 that is about 4.14.
        float f = -((float) (Math.sqrt(2.0d) * ((double) cornerRadius) - ((double) cornerRadius)));
        canvas.scale(scaleX, scaleY, getBounds().left + (getBounds().width() * 0.5f), getBounds().top + (getBounds().height() * pivotY));
        canvas.translate(offsetX, f);
        super.draw(canvas);
        if (text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            t_2 helper = textHelper;
            TextPaint textPaint = helper.a;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            textPaint.getFontMetrics(fontMetrics);
            // Baseline that centers the glyphs vertically: with centerY 50, ascent −20 and descent
            // 6 it is 50 − (−7) = 57.
            int fontSize = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            e_2 textAppearance = helper.f;
            TextPaint textPaint2 = helper.a;
            if (textAppearance != null) {
                // State, appearance and alpha are applied only when an appearance is set;
                // otherwise the paint keeps its current settings.
                textPaint2.drawableState = getState();
                textAppearance.e(context, textPaint2, helper.b);
                textPaint2.setAlpha((int) (alpha * 255.0f));
            }
            CharSequence name = text;
            canvas.drawText(name, 0, name.length(), bounds.centerX(), fontSize, textPaint2);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(textHelper.a.getTextSize(), minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        // Example: padding 8 and a value of 40.5 returned for the text give 56.5, truncated to 56
        // unless minWidth is larger.
        float width = ((float) (padding * 2)) + (text == null ? 0.0f : textHelper.a(text.toString()));
        return (int) Math.max(width, minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        n_2 shapeModel = I.a;
        m_2 builder = new m_2(shapeModel);
        builder.k = createCornerShape();
        setShapeAppearanceModel(new n_2(builder));
    }

    @Override
    public final boolean onStateChange(int[] iArr) {
        return super.onStateChange(iArr);
    }

    public final float computeOffsetX() {
        Rect rect = chipBounds;
        // Negative when chipBounds.right falls short of the bounds' right plus both insets: right
        // 90, bounds right 100, endInset 4 and startInset 2 give −16. The left test runs only
        // otherwise: left 20 and bounds left 10 give 20 − 10 − 4 + 2 = 8.
        if (rect.right - getBounds().right - endInset - startInset < 0) {
            return rect.right - getBounds().right - endInset - startInset;
        }
        if (rect.left - getBounds().left - endInset + startInset > 0) {
            return rect.left - getBounds().left - endInset + startInset;
        }
        return 0.0f;
    }

    public final j_2 createCornerShape() {
        // The offset is clamped to half of the width left beside the corner.
        float halfWidth = ((float) (((double) getBounds().width()) - (Math.sqrt(2.0d) * ((double) cornerRadius)))) / 2.0f;
        // Negates the draw offset. Width 100 and radius 10 give a halfWidth of about 42.93, so an
        // offset of −16 becomes 16 and −60 is clamped to 42.93.
        float offset = Math.min(Math.max(-computeOffsetX(), -halfWidth), halfWidth);
        return new j_2(new f_2(cornerRadius), offset);
    }
}
