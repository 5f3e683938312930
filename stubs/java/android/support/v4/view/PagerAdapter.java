// Stand-in for the support-library PagerAdapter: android-all's own copy (com.android.internal.widget.PagerAdapter) does the work.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
