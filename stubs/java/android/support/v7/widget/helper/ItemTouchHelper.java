// Stand-in for the support-library ItemTouchHelper: android-all's own copy (com.android.internal.widget.helper.ItemTouchHelper) does the work.
package android.support.v7.widget.helper;

public class ItemTouchHelper extends com.android.internal.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends com.android.internal.widget.helper.ItemTouchHelper.Callback {
    }
}
