// Small replacement (stand-in) for an outside colour picker dialog library
// (com.flask.colorpicker), which no registry here serves: the builder of a plain AlertDialog
// holding a grid of colour swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour picker dialog builder. The swatches are density hues in three saturation rings plus a
 * row of density greys from white to black; a tap chooses one and the positive button hands it
 * and all the swatch colours to its listener.
 */
public class ColorPickerDialogBuilder {

    /**
     * Unlike the library, which draws a colour wheel with a ColorPickerView, this stub builds a
     * fixed grid: one row of hues for each saturation here, then a row of greys, and wheelType
     * only changes the swatch sizes.
     */
    private static final float[] RING_SATURATIONS = {1f, 0.6f, 0.3f};

    private final Context context;
    private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    private int density = 8;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /** Wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        this.wheelType = type;
        return this;
    }

    /** Density: how many swatches each row holds. */
    public ColorPickerDialogBuilder density(int density) {
        // Here density is the number of swatches in each row, so the grid holds density times four
        // colours; in the library it sets how many colour circles the wheel is drawn with.
        this.density = density;
        return this;
    }

    /** Positive button. */
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** Negative button. */
    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Builds the dialog; the caller shows it. */
    public AlertDialog build() {
        final Integer[] colors = colors();
        // In this stub the first swatch always starts as the chosen one, and no setter for the
        // initial colour exists.
        selectedColor = colors[0];
        final List<Swatch> swatches = new ArrayList<>();
        int pad = dp(12);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(pad, pad, pad, pad);
        int rows = colors.length / density;
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // FLOWER: the full colour ring has the largest swatches, paler rings smaller ones.
            float scale = wheelType == ColorPickerView.WHEEL_TYPE.FLOWER && row < RING_SATURATIONS.length
                    ? 0.6f + 0.4f * RING_SATURATIONS[row] : 1f;
            for (int column = 0; column < density; column++) {
                final Swatch swatch = new Swatch(context, colors[row * density + column], scale);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (Swatch other : swatches) {
                            other.setSelected(other == swatch);
                        }
                        selectedColor = swatch.color;
                    }
                });
                swatches.add(swatch);
                line.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(line);
        }
        swatches.get(0).setSelected(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.onClick(dialog, selectedColor, colors);
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private Integer[] colors() {
        Integer[] colors = new Integer[density * (RING_SATURATIONS.length + 1)];
        int i = 0;
        for (float saturation : RING_SATURATIONS) {
            for (int column = 0; column < density; column++) {
                colors[i++] = Color.HSVToColor(new float[]{360f * column / density, saturation, 1f});
            }
        }
        for (int column = 0; column < density; column++) {
            int grey = density == 1 ? 255 : Math.round(255f * (density - 1 - column) / (density - 1));
            colors[i++] = Color.rgb(grey, grey, grey);
        }
        return colors;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** A square cell with a round swatch; the chosen one is ringed. */
    private static class Swatch extends View {
        final int color;
        private final float scale;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Swatch(Context context, int color, float scale) {
            super(context);
            this.color = color;
            this.scale = scale;
            setClickable(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy) * 0.8f * scale;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, radius * 0.12f));
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            if (isSelected()) {
                paint.setColor(Color.BLACK);
                canvas.drawCircle(cx, cy, Math.min(cx, cy) * 0.95f, paint);
            }
        }
    }
}
