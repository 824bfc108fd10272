/*
 * Wraps a PopupWindow so it can be placed next to an anchor by position codes, turning each choice
 * into the x and y offsets that showAsDropDown expects. Instances come only through Builder,
 * because the constructor is private. The window is focusable, sized to its content, and has a
 * transparent background.
 */
package com.app.fuyou.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow placed beside an anchor view. showAtAnchorView takes a vertical position
 * (0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned), a horizontal position
 * (0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned) and offsets in
 * pixels. A touch outside the window closes it.
 */
public class SmartPopupWindow extends PopupWindow {

    /**
     * The vertical and horizontal codes share values: CENTER is 0 for both, and ABOVE and LEFT are
     * both 1. A code's meaning depends on which argument it is passed as.
     */
    public static final int CENTER = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    private SmartPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // The background drawable lets an outside touch close the window, and being transparent it
        // leaves only the content visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtAnchorView(View anchor, int vertPos, int horizPos, int x, int y) {
        View content = getContentView();
        // Measuring with UNSPECIFIED gives the content its own size before it is shown, which the
        // offsets below need.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // showAsDropDown measures from the anchor's bottom-left corner.
        int yOff;
        switch (vertPos) {
            case ABOVE:
                // For an anchor 40 px high and a popup 100 px high the offset is -140, so the
                // popup's bottom meets the anchor's top.
                yOff = -anchor.getHeight() - h;
                break;
            case ALIGN_TOP:
                yOff = -anchor.getHeight();
                break;
            case ALIGN_BOTTOM:
                yOff = -h;
                break;
            case CENTER:
                // With the same sizes the offset is -20 - 50 = -70. The popup's middle then sits
                // 20 px below the anchor's top, which is the anchor's middle.
                yOff = -anchor.getHeight() / 2 - h / 2;
                break;
            default:
                // BELOW lands here, as does any unknown code. An offset of 0 puts the popup's top
                // at the anchor's bottom.
                yOff = 0;
                break;
        }
        int xOff;
        switch (horizPos) {
            case LEFT:
                xOff = -w;
                break;
            case RIGHT:
                xOff = anchor.getWidth();
                break;
            case ALIGN_RIGHT:
                xOff = anchor.getWidth() - w;
                break;
            case CENTER:
                // For an anchor 80 px wide and a popup 120 px wide the offset is 40 - 60 = -20, so
                // both middles line up.
                xOff = anchor.getWidth() / 2 - w / 2;
                break;
            default:
                // ALIGN_LEFT lands here, as does any unknown code. An offset of 0 lines up the
                // left edges.
                xOff = 0;
                break;
        }
        // The caller's x and y are added after the position offsets, so they nudge from the chosen
        // spot.
        showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public static class Builder {
        private final View contentView;

        private Builder(Activity activity, View contentView) {
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public SmartPopupWindow createPopupWindow() {
            return new SmartPopupWindow(contentView);
        }
    }
}
