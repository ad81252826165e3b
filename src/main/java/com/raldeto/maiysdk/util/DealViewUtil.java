package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Docks the panel and its switch arrow, both children of a RelativeLayout, to the right or left.
 */
public class DealViewUtil {

    public static void setView(Activity activity, LinearLayout ll, boolean right) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        ll.setLayoutParams(params);
    }

    /**
     * Puts the arrow on the inner side of the panel: left of it when docked right, else right of it.
     */
    public static void setViewArrow(Activity activity, LinearLayout ll, ImageView arrow, boolean right) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        params.removeRule(RelativeLayout.LEFT_OF);
        params.removeRule(RelativeLayout.RIGHT_OF);
        params.addRule(right ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, ll.getId());
        arrow.setLayoutParams(params);
    }
}
