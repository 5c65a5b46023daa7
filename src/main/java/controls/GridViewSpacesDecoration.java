/*
 * Adds a fixed pixel gap on the left, right and bottom of every RecyclerView item, and on top of
 * every item except those at layout positions 0 and 1.
 */
package controls;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridViewSpacesDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridViewSpacesDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // With space 8, position 2 gets a top offset of 8 while positions 0 and 1 get 0.
        if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
            outRect.top = 0;
        } else {
            outRect.top = space;
        }
    }
}
