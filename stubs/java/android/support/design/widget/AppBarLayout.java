// Stand-in for the design-library AppBarLayout: a vertical LinearLayout; its Behavior only keeps and applies the offset it is given (no collapsing on scroll).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {

        AppBarLayout child;
        private int topAndBottomOffset;

        public int getTopAndBottomOffset() {
            return topAndBottomOffset;
        }

        public boolean setTopAndBottomOffset(int offset) {
            if (offset == topAndBottomOffset) return false;
            topAndBottomOffset = offset;
            if (child != null) child.setTranslationY(offset);
            return true;
        }
    }
}
