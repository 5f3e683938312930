/*
 * Shows new-arrival goods in a two-column grid under a header image and two horizontal chip rows,
 * one for categories and one for brands. initHeadData loads the image and both rows, selects the
 * first chip in each and stores its values in groupId and currentValue; initPage then loads page 0
 * of goods with those two filters, and loadMorePage appends later pages with the same filters.
 * Tapping a chip, an fl_all frame or an entry in the MorePop drop-down changes one selection and
 * calls refreshHeadData, which re-fetches the other row for that selection and reloads the goods.
 * groupId and currentValue are the shared state that every goods request reads.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.annotations.SerializedName;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 新品速递
 */

public class NewPushAct extends ListLoadMoreAct<GoodsAdapter>{
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.tv_all_1)
    AppCompatTextView tvAll1;
    @BindView(R.id.fl_all_1)
    FrameLayout flAll1;
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(R.id.rv_head_second)
    RecyclerView rvHeadSecond;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_all_2)
    AppCompatTextView tvAll2;
    @BindView(R.id.fl_all_2)
    FrameLayout flAll2;
    @BindView(R.id.iv_more_second)
    AppCompatImageView ivMoreSecond;
    /**
     * Shown by MorePop.show while a drop-down is open and hidden again by each popup's dismiss
     * listener.
     */
    @BindView(R.id.v_maskall)
    View vMaskall;


    private TopClassAdapter topClassAdapter1; //顶部分类筛选 类别

    private TopClassAdapter topClassAdapter2;  //顶部分类筛选 品牌
    /**
     * Brand filter sent with every goods request: the FValue2 text of the selected brand chip, the
     * same text the chip displays. Empty until header data arrives, and cleared when a refresh
     * returns no brands.
     */
    private String currentValue = "";

    /**
     * FValue1 of the selected category chip; reset to 0 when a refresh returns no categories.
     */
    private int groupId;//分类1 id值


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two goods cards per row.
        return new GridLayoutManager(this,2);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_new_push;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新品速递");
        listView.addItemDecoration(new SpacingItemDecoration(1f, 1f));
        // initHead creates topClassAdapter1 and topClassAdapter2, which the header callback writes
        // into, so it runs before the request is started.
        initHead();
        initHeadData();
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped goods item by its FItemID.
                GoodsDetailsAct.action(listAdapter.getData().get(position).getFItemID(), mActivity);
            }
        });
    }
    /**
     * First load of the header: the image, both chip rows and the initial filters, followed by the
     * first goods page.
     */
    private void initHeadData() {

        handleNet(Api.getApiService().getNewPushHead(), new NetCallBack<Value>(mActivity) {

            @Override
            public void doSuccess(Value vo) {
                //设置头图
                ImgLoad.loadImg(vo.getFValue3(), ivImg);

                // A non-empty category list has its first entry marked selected, and its id
                // becomes groupId; an empty or null list hides the whole category row.
                if (vo.getFValue1() != null && vo.getFValue1().size() > 0) {
                    llClass.setVisibility(View.VISIBLE);
                    vo.getFValue1().get(0).setSelect(true);//选中第一位
                    groupId = vo.getFValue1().get(0).getFValue1();//获取分类id
                    topClassAdapter1.setNewData(vo.getFValue1());
                } else {
                    llClass.setVisibility(View.GONE);
                    topClassAdapter1.setNewData(null);
                }

                // Same handling for brands; the first brand's text becomes currentValue.
                if (vo.getFValue2() != null && vo.getFValue2().size() > 0) {
                    llBrand.setVisibility(View.VISIBLE);
                    vo.getFValue2().get(0).setSelect(true);//选中第一位
                    currentValue = vo.getFValue2().get(0).getFValue2();//获取品牌id
                    topClassAdapter2.setNewData(vo.getFValue2());
                } else {
                    llBrand.setVisibility(View.GONE);
                    topClassAdapter2.setNewData(null);
                }



                // Runs only after both filters are set, so the first goods request already uses
                // them.
                initPage();
            }
        });
    }

    /**
     * refreshHeadData(1) sends groupId as text after a category change and receives the brand
     * list; refreshHeadData(2) sends currentValue after a brand change and receives the category
     * list. Either way the previously selected entry of the returned row is looked up by id and
     * kept selected, otherwise index 0 is used, and the goods list is then reloaded.
     */
    private void refreshHeadData(final int refreshType) {
        handleNet(Api.getApiService().getNewPushHead(refreshType, refreshType == 1 ? groupId + "" : currentValue), new NetCallBack<List<Data>>() {
            @Override
            public void doSuccess(List<Data> vo) {
                int index;
                if (refreshType == 1) {
                    if (vo != null && vo.size() > 0) {
                        llBrand.setVisibility(View.VISIBLE);
                        // Reads the old brand text before setNewData replaces the row. Example:
                        // brand "A" was at position 3 and the new list holds "A" at index 1, so
                        // index becomes 1; if "A" is absent, index stays 0.
                        String id = topClassAdapter2.getData().isEmpty() ? "" : topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).getFValue2();
                        index = 0;
                        for (int i = 0; i < vo.size(); i++) {
                            if (vo.get(i).getFValue2().equals(id)) {
                                index = i;
                                break;
                            }
                        }
                        vo.get(index).setSelect(true);
                        currentValue = vo.get(index).getFValue2();//获取品牌id
                        topClassAdapter2.setCurrentSelectPosition(index);
                        topClassAdapter2.setNewData(vo);
                    } else {
                        llBrand.setVisibility(View.GONE);
                        // With no brands for this category, the brand filter is sent empty instead
                        // of keeping the old brand.
                        currentValue = "";
                        topClassAdapter2.setNewData(null);
                    }
                } else {
                    if (vo != null && vo.size() > 0) {
                        llClass.setVisibility(View.VISIBLE);
                        // Category ids are ints, so they are compared with == and 0 stands for an
                        // empty row.
                        int id = topClassAdapter1.getData().isEmpty() ? 0 : topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition()).getFValue1();
                        index = 0;
                        for (int i = 0; i < vo.size(); i++) {
                            if (vo.get(i).getFValue1() == id) {
                                index = i;
                                break;
                            }
                        }
                        vo.get(index).setSelect(true);
                        groupId = vo.get(index).getFValue1();//获取分类id
                        topClassAdapter1.setCurrentSelectPosition(index);
                        topClassAdapter1.setNewData(vo);
                    } else {
                        llClass.setVisibility(View.GONE);
                        groupId = 0;
                        topClassAdapter1.setNewData(null);
                    }
                }
                // Reloads goods from page 0 with the updated pair of filters.
                initPage();
            }
        });

    }

    @Override
    protected void loadMorePage() {

        // Requests the current pageNo; pageNo advances only on success, so a failed request asks
        // for the same page next time.
        handleNet(Api.getApiService().listNewPushGoods(groupId,currentValue, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Same goods card as elsewhere, plus a time line specific to this screen.
        return new GoodsAdapter(R.layout.item_goods_2,2){
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                super.convert(helper, item);
                // In this adapter library, setGone with true makes the view visible rather than
                // hiding it.
                helper.setGone(R.id.tv_new_time, true);
                helper.setText(R.id.tv_new_time, item.getFQtyMemo());
            }
        };
    }

    @Override
    protected void initPage() {

        // Posted to run after the chip rows have laid out their new data, so
        // canScrollHorizontally(1) reflects the new content; each more-arrow shows only while its
        // row overflows to the right.
        ivMore.post(new Runnable() {
            @Override
            public void run() {
                if (rvHead.canScrollHorizontally(1)) {

                    ivMore.setVisibility(View.VISIBLE);
                } else {

                    ivMore.setVisibility(View.GONE);
                }

                if (rvHeadSecond.canScrollHorizontally(1)) {

                    ivMoreSecond.setVisibility(View.VISIBLE);
                } else {

                    ivMoreSecond.setVisibility(View.GONE);
                }
            }

        });
        // Every call restarts paging. The callback is tied to loadLayout, and initData replaces
        // the list rather than appending.
        pageNo = 0;
        handleNet(Api.getApiService().listNewPushGoods(groupId, currentValue, pageNo),
                new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
    }

    private void initHead() {
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Types 1 and 2 make convert update tvAll1 and tvAll2 respectively.
        topClassAdapter1 = new TopClassAdapter(R.layout.item_view_text_class_top_3, 1);
        topClassAdapter2 = new TopClassAdapter(R.layout.item_view_text_class_top_2, 2);

        topClassAdapter1.bindToRecyclerView(rvHead);
        topClassAdapter2.bindToRecyclerView(rvHeadSecond);

        topClassAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-selected chip skips the selection swap, which would
                // otherwise set and then clear the same item's flag, but still refreshes.
                if (topClassAdapter1.getCurrentSelectPosition() != position) {
                    Data vo = topClassAdapter1.getData().get(position);
                    vo.setSelect(true);
                    groupId = vo.getFValue1();//获取分类id
                    // The previous chip is found through currentSelectPosition, so that position
                    // must be updated only after its flag is cleared.
                    topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition()).setSelect(false);
                    topClassAdapter1.setCurrentSelectPosition(position);
                    topClassAdapter1.notifyDataSetChanged();
                }
                // Re-fetches the brand row for the new category, which also reloads the goods.
                refreshHeadData(1);
            }
        });

        topClassAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (topClassAdapter2.getCurrentSelectPosition() != position) {
                    Data vo = topClassAdapter2.getData().get(position);
                    vo.setSelect(true);
                    currentValue = vo.getFValue2();//获取品牌id
                    topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                    topClassAdapter2.setCurrentSelectPosition(position);
                    topClassAdapter2.notifyDataSetChanged();
                }
                refreshHeadData(2);
            }
        });
    }

    @OnClick({R.id.iv_more, R.id.fl_all_1, R.id.iv_more_second, R.id.fl_all_2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more://分类更多
                // The popup lists the row's current entries with the same item layout; type 1
                // makes its selection update the category row.
                MorePop morePop = new MorePop(topClassAdapter1.getData(), R.layout.item_view_text_class_top_3, 1);
                morePop.show(llClass, ivMore);

                //弹窗消失后恢复未选中状态并隐藏遮罩
                morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivMore.setSelected(false);
                        vMaskall.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.fl_all_1:
                // Moves the selection back to the first category chip and scrolls the row to its
                // start; getData().get(0) assumes the row has at least one entry.
                topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition()).setSelect(false);
                Data vo = topClassAdapter1.getData().get(0);
                vo.setSelect(true);
                groupId = vo.getFValue1();//获取分类id
                topClassAdapter1.setCurrentSelectPosition(0);
                rvHead.scrollToPosition(0);
                topClassAdapter1.notifyDataSetChanged();
                refreshHeadData(1);
                break;
            case R.id.iv_more_second://品牌更多
                MorePop morePopSecond = new MorePop(topClassAdapter2.getData(), R.layout.item_view_text_class_top_2, 2);
                morePopSecond.show(llBrand, ivMoreSecond);

                //弹窗消失后恢复未选中状态并隐藏遮罩
                morePopSecond.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivMoreSecond.setSelected(false);
                        vMaskall.setVisibility(View.GONE);
                    }
                });
                break;
            // Same reset for the brand row, followed by a refresh of the categories.
            case R.id.fl_all_2:
                topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                Data vo2 = topClassAdapter2.getData().get(0);
                vo2.setSelect(true);
                currentValue = vo2.getFValue2();//获取品牌id
                topClassAdapter2.setCurrentSelectPosition(0);
                rvHeadSecond.scrollToPosition(0);
                topClassAdapter2.notifyDataSetChanged();
                refreshHeadData(2);
                break;
        }
    }

    ////////////////////////////////////////////////////分类选择-更多//////////////////////////////////////////////////////////

    public class MorePop extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

        RecyclerView rvAttr;

        private BaseAdapter<Data> dataAdapter;

        /**
         * Decides which chip row a pick is copied to and which refresh runs; any value other than
         * 1 is treated as the brand row.
         */
        private int type;//1分类  2品牌  0全部

        /**
         * Drops the popup below the given row, marks the tapped arrow selected and shows the mask,
         * which the dismiss listener undoes.
         */
        public void show(View view, View clickView) {//设置位置
            showAsDropDown(view);
            clickView.setSelected(true);
            vMaskall.setVisibility(View.VISIBLE);
        }

        public MorePop(List<Data> dataList, int layoutId, int type) {

            // Full screen width and content height; outside-touchable and focusable let a tap
            // outside close it.
            super(View.inflate(mActivity, R.layout.dia_list, null),
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            ButterKnife.bind(this, getContentView());
            setOutsideTouchable(true);
            setFocusable(true);

            this.type = type;

            // Chips wrap onto as many lines as needed with scrolling disabled, so every entry is
            // visible at once.
            rvAttr.setLayoutManager(ChipsLayoutManager.newBuilder(mActivity)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setScrollingEnabled(false)
                    .build());


            // Type 0, so this adapter's convert never touches tvAll1 or tvAll2.
            dataAdapter = new TopClassAdapter(layoutId, 0);
            dataAdapter.setOnItemClickListener(this);
            dataAdapter.bindToRecyclerView(rvAttr);


            dataAdapter.setNewData(dataList);

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Clears every flag first, so only the tapped entry stays selected whatever position
            // the row adapter last recorded.
            for (int i = 0; i < dataAdapter.getData().size(); i++) {
                dataAdapter.getData().get(i).setSelect(false);
            }
            Data vo = dataAdapter.getData().get(position);
            vo.setSelect(true);
            // Both filters are taken from the tapped item; refreshHeadData then overwrites the one
            // that belongs to the other row when its response arrives.
            groupId = vo.getFValue1();//获取分类id
            currentValue = vo.getFValue2();//获取品牌id

            // Keeps the row's recorded position in step with the popup pick and scrolls the row so
            // the chip is on screen.
            if (type == 1) {
                topClassAdapter1.setCurrentSelectPosition(position);
                topClassAdapter1.notifyDataSetChanged();
                rvHead.scrollToPosition(position);
            } else {
                topClassAdapter2.setCurrentSelectPosition(position);
                topClassAdapter2.notifyDataSetChanged();
                rvHeadSecond.scrollToPosition(position);
            }

            refreshHeadData(type);
            // Dismissing runs the listener set in onViewClicked, which clears the arrow state and
            // the mask.
            dismiss();
        }
    }


    ////////////////////////////////////////////////顶部分类筛选//////////////////////////////////////////////////////////////////////

    public class TopClassAdapter extends BaseAdapter<Data> {

        /**
         * Index of the selected chip, read by the click handlers, the fl_all frames and
         * refreshHeadData; it starts at 0.
         */
        private int currentSelectPosition = 0;


        private int type;//1分类  2品牌  0全部

        public TopClassAdapter(int layoutResId, int type) {
            super(layoutResId);
            this.type = type;
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        /**
         * Chip label and selected look come from the item. For rows of type 1 or 2, the matching
         * tvAll view is selected only when the selected chip sits at layout position 0: selecting
         * chip 0 lights it, selecting chip 3 clears it.
         */
        @Override
        protected void convert(BaseViewHolder helper, Data item) {
            TextView view = helper.getView(R.id.tv_key);
            view.setText(item.getFValue2());
            view.setSelected(item.isSelect());
            if (type == 1) {
                if (item.isSelect()) {
                    tvAll1.setSelected(helper.getLayoutPosition() == 0);
                }
            } else if (type == 2) {
                if (item.isSelect()) {
                    tvAll2.setSelected(helper.getLayoutPosition() == 0);
                }
            }
        }

    }


    ////////////////////////////////////////////////////类//////////////////////////////////////////////////////////////////

    public static class Value {


        /**
         * Category entries, read by initHeadData for the first chip row.
         */
        private List<Data> FValue1;
        /**
         * Brand entries, read by initHeadData for the second chip row.
         */
        private List<Data> FValue2;
        /**
         * Header image address passed to ImgLoad.loadImg.
         */
        private String FValue3;

        public List<Data> getFValue1() {
            return FValue1;
        }

        public void setFValue1(List<Data> FValue1) {
            this.FValue1 = FValue1;
        }

        public List<Data> getFValue2() {
            return FValue2;
        }

        public void setFValue2(List<Data> FValue2) {
            this.FValue2 = FValue2;
        }

        public String getFValue3() {
            return FValue3;
        }

        public void setFValue3(String FValue3) {
            this.FValue3 = FValue3;
        }
    }

    public static class Data {
        /**
         * Int id that becomes groupId when this entry is a selected category.
         */
        private int FValue1;
        /**
         * Gson fills this from the JSON key "FValue" or from the alternate "FValue2", so both
         * response shapes map here; the text is used as the chip label and as the brand filter.
         */
        @SerializedName(value = "FValue", alternate = {"FValue2"})
        private String FValue2;
        /**
         * Set by the click handlers and refresh logic, and read by convert to draw the chip as
         * selected.
         */
        private boolean isSelect;//当前是否选中

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getFValue1() {
            return FValue1;
        }

        public void setFValue1(int FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }
    }
}
