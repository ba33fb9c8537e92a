/*
 * Lays its children out as a grid with a fixed number of columns, where every cell has the same
 * size. onMeasure divides the available width, minus the gaps, into equal cell widths. It derives
 * the cell height from the aspect ratio, sizes each child to exactly one cell, and sets its own
 * height to fit all rows. onLayout then places the children in row-major order using those
 * measured sizes.
 */
package com.sysatia.dotaautochess.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sysatia.dotaautochess.R;

public class SimpleGridLayout extends ViewGroup {
    /**
     * All four values are read only from XML attributes. columns and aspectWidth must be non-zero,
     * because onMeasure and onLayout divide by them.
     */
    private int aspectHeight;
    private int aspectWidth;
    private int columns;
    private float spacing;

    public SimpleGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet,
                    R.styleable.SimpleGridLayout, 0, 0);
            this.columns = obtainStyledAttributes.getInt(R.styleable.SimpleGridLayout_gridColumns, 5);
            this.spacing = obtainStyledAttributes.getDimension(R.styleable.SimpleGridLayout_gridSpacing, 0);
            this.aspectWidth = obtainStyledAttributes.getInt(R.styleable.SimpleGridLayout_gridAspectWidth, 0);
            this.aspectHeight = obtainStyledAttributes.getInt(R.styleable.SimpleGridLayout_gridAspectHeight, 0);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Whatever these parameters say, onMeasure gives every child exact cell-sized specs.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        int i = 0;
        int columnsCount = 0;
        int offsetX = 0;
        int offsetY = 0;
        while (i < childCount) {
            View view = getChildAt(i);
            // Children are placed relative to this view's own top-left corner, so the left and top
            // arguments are not used.
            view.layout(offsetX, offsetY, offsetX + view.getMeasuredWidth(), offsetY + view.getMeasuredHeight());
            i++;
            // i now counts the children already placed, so each multiple of columns closes a row.
            // With 3 columns, children 0 to 2 fill row 0, and child 3 starts at x = 0, y = cell
            // height + spacing.
            if (i % columns == 0) {
                columnsCount++;
                offsetX = 0;
                // The spacing is truncated to an int for each gap, while onMeasure adds it as a
                // float.
                offsetY = (view.getMeasuredHeight() + (int) spacing) * columnsCount;
            } else {
                offsetX += view.getMeasuredWidth() + (int) spacing;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Number of rows needed for all children
        int rows = (int) ((getChildCount() - 1) * 1.0F / this.columns) + 1;
        float totalWidth =
                (float) SimpleGridLayout.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 500 with 5 columns and a spacing of 10 gives (500 - 40) / 5 =
        // 92.
        float width = (totalWidth - (this.columns - 1) * spacing) / this.columns;
        // For example, an aspect of 4 wide by 3 high with a width of 92 gives a cell height of 69.
        float height = ((float) this.aspectHeight) * width / ((float) this.aspectWidth);

        int childWidthSpec = SimpleGridLayout.MeasureSpec.makeMeasureSpec((int) width, SimpleGridLayout.MeasureSpec.EXACTLY);
        int childHeightSpec = SimpleGridLayout.MeasureSpec.makeMeasureSpec((int) height, SimpleGridLayout.MeasureSpec.EXACTLY);
        // The width spec passes through unchanged, and the height is forced to exactly fit the
        // rows plus their gaps. For example, 2 rows of 69 with a spacing of 10 gives 148.
        super.onMeasure(widthMeasureSpec, SimpleGridLayout.MeasureSpec.makeMeasureSpec((int) (height * rows + spacing * (rows - 1)), SimpleGridLayout.MeasureSpec.EXACTLY));
        measureChildren(childWidthSpec, childHeightSpec);
    }
}
