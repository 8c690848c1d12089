/*
 * Stand-in for the autolayout library, which no registry serves: a RelativeLayout whose children get
 * its own LayoutParams, as the talent screen casts them. No screen-size scaling.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * These LayoutParams read only RelativeLayout's attributes, unlike the library's own, which
     * also keep the autolayout attributes.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
