// Stand-in for the old library's dampHorizontalScrollView: a HorizontalScrollView (without the springy overscroll).
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class dampHorizontalScrollView extends HorizontalScrollView {
    public dampHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
