package controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup drawn as a segmented control: its RadioButtons lose their radio circle and become
 * joined segments, the first and last with rounded outer corners. The checked segment is filled
 * with the theme's accent colour, the others are outlined in it. The styling is built in code, so
 * the layout only has to list the RadioButtons.
 */
public class SegmentedRadioGroup extends RadioGroup {

    private static final float CORNER_RADIUS_DP = 5f;
    private static final float STROKE_WIDTH_DP = 1f;
    private static final int FALLBACK_COLOR = Color.DKGRAY;

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateSegments();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateSegments();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateSegments();
    }

    /**
     * Restyles every RadioButton child by its place among the buttons: first, middle or last. A
     * single button is rounded on all corners.
     */
    private void updateSegments() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton)
                count++;
        }

        int color = accentColor();
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton))
                continue;

            RadioButton button = (RadioButton) child;
            boolean first = index == 0;
            boolean last = index == count - 1;

            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setBackground(segmentBackground(color, first, last));
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                    new int[]{Color.WHITE, color}));
            index++;
        }
    }

    private StateListDrawable segmentBackground(int color, boolean first, boolean last) {
        float[] radii = cornerRadii(first, last);
        int stroke = Math.max(1, Math.round(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density));

        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.RECTANGLE);
        checked.setCornerRadii(radii);
        checked.setColor(color);
        checked.setStroke(stroke, color);

        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setShape(GradientDrawable.RECTANGLE);
        unchecked.setCornerRadii(radii);
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setStroke(stroke, color);

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, checked);
        background.addState(new int[]{}, unchecked);
        return background;
    }

    /**
     * Corner radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left, two
     * values each. Horizontal groups round the left end of the first segment and the right end of
     * the last; vertical groups round the top and bottom instead.
     */
    private float[] cornerRadii(boolean first, boolean last) {
        float r = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        float topLeft, topRight, bottomRight, bottomLeft;
        if (getOrientation() == HORIZONTAL) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean leftEnd = rtl ? last : first;
            boolean rightEnd = rtl ? first : last;
            topLeft = bottomLeft = leftEnd ? r : 0;
            topRight = bottomRight = rightEnd ? r : 0;
        } else {
            topLeft = topRight = first ? r : 0;
            bottomLeft = bottomRight = last ? r : 0;
        }
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    private int accentColor() {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, FALLBACK_COLOR);
        } finally {
            a.recycle();
        }
    }
}
