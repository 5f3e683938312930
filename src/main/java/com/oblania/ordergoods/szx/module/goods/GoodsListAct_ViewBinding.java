/*
 * Binds the goods-list activity's own views on top of what ListAct_ViewBinding binds. Nine views
 * are found by id and stored on the target, and four of them (fl_all_1, iv_more, iv_img, fb) get
 * debouncing click listeners that forward to target.onViewClicked. unbind clears these fields
 * after the base unbind and detaches the four listeners, so it should run once, after
 * construction.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DragFloatActionButton;

public class GoodsListAct_ViewBinding<T extends GoodsListAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the listener from the exact view it was set on.
   */
  private View allFlClickView;

  private View moreClickView;

  private View imgClickView;

  private View fbClickView;

  public GoodsListAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.tvAll1 = Utils.findRequiredViewAsType(source, R.id.tv_all_1, "field 'tvAll1'", AppCompatTextView.class);
    View view;
    // fl_all_1 is the clickable frame, and tvAll1 is bound without a listener, so onViewClicked
    // receives the FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_all_1, "field 'flAll1' and method 'onViewClicked'");
    target.flAll1 = Utils.castView(view, R.id.fl_all_1, "field 'flAll1'", FrameLayout.class);
    allFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vMaskAll and vLineAll stay plain View because findRequiredView does no cast, so any view
    // class may sit at these ids. A missing one still throws IllegalStateException.
    target.vMaskAll = Utils.findRequiredView(source, R.id.v_mask_all, "field 'vMaskAll'");
    target.vLineAll = Utils.findRequiredView(source, R.id.v_line_all, "field 'vLineAll'");
    // fb must be a DragFloatActionButton. It is the fourth and last view that carries a listener.
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'onViewClicked'");
    target.fb = Utils.castView(view, R.id.fb, "field 'fb'", DragFloatActionButton.class);
    fbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so these fields can still be cleared if the base drops its own
    // target reference.
    GoodsListAct target = (GoodsListAct) this.target;
    super.unbind();

    target.rvHead = null;
    target.tvAll1 = null;
    target.flAll1 = null;
    target.ivMore = null;
    target.llClass = null;
    target.ivImg = null;
    target.vMaskAll = null;
    target.vLineAll = null;
    target.fb = null;

    allFlClickView.setOnClickListener(null);
    allFlClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    fbClickView.setOnClickListener(null);
    fbClickView = null;
  }
}
