/*
 * Filter bar over a goods list: sort buttons, up to three quick attribute buttons, a full filter
 * pop-up with a price range, and an optional switch for the list display mode. The host calls init
 * with the attribute list and a Callback. Every change that affects the query ends in load, which
 * closes any open pop-up and reports the sort code, the selection as JSON and both price strings.
 * Attribute values are toggled into the selected map as they are tapped and prices only on
 * confirm, while the pop-up's dismiss listener syncs the button check marks with that state.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.ui.DrawableView.DrawableRadioButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表筛选栏：排序（默认、销量、新品、价格升降）、前三个属性、筛选（价格区间和全部属性）
 */
public class GoodsSearchBar extends LinearLayout {
    /**
     * Sort codes sent through Callback.load.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_HOT = 1;
    public static final int SORT_PRICE_UP = 2;
    public static final int SORT_PRICE_DOWN = 3;
    public static final int SORT_NEW = 4;

    RadioGroup rgSort;
    DrawableRadioButton rbPrice;
    DrawableRadioButton rbDefault;
    DrawableRadioButton rbHot;
    DrawableRadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rbFilter;
    AppCompatImageView ivType;
    LinearLayout llType;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout llFilter;

    private List<ValueVo1> attrs = new ArrayList<>();
    /**
     * The LinkedHashMap keeps keys in the order attributes were first picked, so the JSON follows
     * that order; a key is removed once its list empties, so only non-empty lists are stored.
     */
    private final Map<String, List<String>> selected = new LinkedHashMap<>();//属性ID -> 选中的属性值
    private int sort = SORT_DEFAULT;
    /**
     * Prices are kept as text; "0" means nothing was entered and is shown as an empty field.
     */
    private String minPrice = "0";
    private String maxPrice = "0";
    private Callback callback;
    /**
     * The one pop-up currently open, if any; each showPop replaces it.
     */
    private PopupWindow currentPop;

    public interface Callback {
        /**
         * sort is one of the SORT_ codes, attrJson maps attribute ID to the chosen values, and
         * each price string is "0" when empty.
         */
        void load(int sort, String attrJson, String minPriceStr, String maxPriceStr);

        /**
         * Called when a filter pop-up opens or closes, so the host can show or hide a mask.
         */
        void showPop(PopupWindow popupWindow);

        void dismissPop();

        //列表展示方式已改变（ConfigModel.getGoodsArrayType()）
        void changeType();
    }

    /**
     * Hosts that do not offer the display switch only implement the other three methods.
     */
    public abstract static class SimpleCallback implements Callback {
        @Override
        public void changeType() {
        }
    }

    public GoodsSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_goods_search_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置可筛选的属性（清空已选属性）并按当前条件加载
     *
     * @param showType 是否显示列表展示方式切换
     */
    public void init(List<ValueVo1> list, boolean showType, Callback callback) {
        // A null list becomes empty, so the quick buttons all hide and the filter pop-up shows no
        // attributes.
        this.attrs = list == null ? new ArrayList<ValueVo1>() : list;
        this.callback = callback;
        // The selection is reset, but the sort and price range carry over to the new load.
        selected.clear();
        RadioButton[] buttons = {rb1, rb2, rb3};
        LinearLayout[] layouts = {ll1, ll2, ll3};
        // Quick buttons map to the first three attributes; e.g. with two attributes ll1 and ll2
        // show and ll3 is hidden.
        for (int i = 0; i < buttons.length; i++) {
            if (i < attrs.size()) {
                layouts[i].setVisibility(VISIBLE);
                buttons[i].setText(attrs.get(i).getFValue2());
                buttons[i].setChecked(false);
            } else {
                layouts[i].setVisibility(GONE);
            }
        }
        rbFilter.setChecked(false);
        llType.setVisibility(showType ? VISIBLE : GONE);
        // Mode 2 is shown as the selected state of the toggle.
        ivType.setSelected(ConfigModel.getGoodsArrayType() == 2);
        // Reports the current conditions at once, so init also triggers the host's first load.
        load();
    }

    public void dismiss() {
        if (currentPop != null && currentPop.isShowing()) {
            currentPop.dismiss();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_default:
                sort = SORT_DEFAULT;
                load();
                break;
            case R.id.rb_hot:
                sort = SORT_HOT;
                load();
                break;
            case R.id.rb_new:
                sort = SORT_NEW;
                load();
                break;
            case R.id.rb_price:
                // A tap from any other sort gives price ascending, and a tap while ascending gives
                // descending. Example: from default, three taps go UP, DOWN, UP.
                sort = sort == SORT_PRICE_UP ? SORT_PRICE_DOWN : SORT_PRICE_UP;
                // Only descending shows the selected arrow state.
                rbPrice.setSelected(sort == SORT_PRICE_DOWN);
                load();
                break;
            case R.id.rb_1:
                // One-attribute pop-up; the button only shows when attrs has that index, so
                // subList stays in range.
                showPop(attrs.subList(0, 1), false);
                break;
            case R.id.rb_2:
                showPop(attrs.subList(1, 2), false);
                break;
            case R.id.rb_3:
                showPop(attrs.subList(2, 3), false);
                break;
            case R.id.rb_filter:
                // Full filter: all attributes plus the price inputs.
                showPop(attrs, true);
                break;
            case R.id.iv_type:
                // Switches between modes 0 and 2 in the shared config; the host rebuilds in
                // changeType, as GoodsSearchListAct does by recreating itself.
                ConfigModel.setGoodsArrayType(ConfigModel.getGoodsArrayType() == 2 ? 0 : 2);
                ivType.setSelected(ConfigModel.getGoodsArrayType() == 2);
                if (callback != null) callback.changeType();
                break;
        }
    }

    private void load() {
        // Closing first fires the pop-up's dismiss listener, which syncs the check marks before
        // the reload.
        dismiss();
        if (callback != null) {
            // selected is sent as JSON keyed by attribute ID, each key holding a list of chosen
            // values.
            callback.load(sort, GsonUtils.getInstance().toJson(selected), minPrice, maxPrice);
        }
    }

    //选择属性值的弹窗，showPrice 时同时填价格区间
    private void showPop(final List<ValueVo1> list, final boolean showPrice) {
        // Only one pop-up at a time; any open one closes first.
        dismiss();
        View view = inflate(getContext(), R.layout.dia_goods_search_attr, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        pop.setOutsideTouchable(true);
        final EditText etMin = view.findViewById(R.id.et_value);
        final EditText etMax = view.findViewById(R.id.et_value_re);
        view.findViewById(R.id.ll_price).setVisibility(showPrice ? VISIBLE : GONE);
        // A stored "0" is shown as an empty field.
        etMin.setText("0".equals(minPrice) ? "" : minPrice);
        etMax.setText("0".equals(maxPrice) ? "" : maxPrice);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseAdapter<ValueVo1> attrAdapter = new BaseAdapter<ValueVo1>(R.layout.item_goods_search_attr) {
            @Override
            protected void convert(BaseViewHolder helper, final ValueVo1 item) {
                helper.setText(R.id.tv_title, item.getFValue2());
                RecyclerView rvValue = helper.getView(R.id.rv_sub_attr);
                rvValue.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setScrollingEnabled(false)
                        .build());
                final BaseAdapter<String> valueAdapter = new BaseAdapter<String>(R.layout.item_view_text_border) {
                    @Override
                    protected void convert(BaseViewHolder helper, String value) {
                        helper.setText(R.id.tv_key, value);
                        // The chip is highlighted when its value is in the current selection for
                        // this attribute.
                        helper.getView(R.id.tv_key).setSelected(getSelected(item).contains(value));
                    }
                };
                valueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String value = valueAdapter.getData().get(position);
                        List<String> values = getSelected(item);
                        // Toggle: remove returns true when the value was there; otherwise the
                        // value is added. Example: tapping red on an attribute with nothing picked
                        // stores [red]; tapping red again empties the list and drops the key.
                        if (!values.remove(value)) values.add(value);
                        if (values.isEmpty()) selected.remove(item.getFValue1());
                        else selected.put(item.getFValue1(), values);
                        // The change is in selected right away; the list reloads only on confirm
                        // or another load.
                        valueAdapter.notifyDataSetChanged();
                    }
                });
                valueAdapter.bindToRecyclerView(rvValue);
                valueAdapter.setNewData(item.getFValue3());
            }
        };
        attrAdapter.bindToRecyclerView(rvList);
        attrAdapter.setNewData(list);

        view.findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the attributes shown in this pop-up and the price fields,
                // without reloading; stored prices change only on confirm.
                for (ValueVo1 vo : list) selected.remove(vo.getFValue1());
                etMin.setText("");
                etMax.setText("");
                attrAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPrice) {
                    // Empty fields store "0"; prices are read only when the price row is shown.
                    minPrice = TextUtils.isEmpty(etMin.getText()) ? "0" : etMin.getText().toString().trim();
                    maxPrice = TextUtils.isEmpty(etMax.getText()) ? "0" : etMax.getText().toString().trim();
                }
                // load dismisses this pop-up and reports the new conditions.
                load();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RadioButton[] buttons = {rb1, rb2, rb3};
                boolean any = false;
                // Each attribute with a selection checks its quick button (first three only); the
                // filter button is checked when any attribute is selected or either price is
                // non-zero.
                for (int i = 0; i < attrs.size(); i++) {
                    boolean has = selected.containsKey(attrs.get(i).getFValue1());
                    if (i < buttons.length) buttons[i].setChecked(has);
                    any |= has;
                }
                rbFilter.setChecked(any || !"0".equals(minPrice) || !"0".equals(maxPrice));
                if (callback != null) callback.dismissPop();
            }
        });
        // Tracked so that dismiss and load can close it.
        currentPop = pop;
        // Drops down below the bar.
        pop.showAsDropDown(this);
        if (callback != null) callback.showPop(pop);
    }

    private List<String> getSelected(ValueVo1 attr) {
        // Returns a fresh empty list that is not stored in the map when nothing is selected; the
        // click handler puts it in once it gains a value.
        List<String> values = selected.get(attr.getFValue1());
        return values == null ? new ArrayList<String>() : values;
    }

    /**
     * 筛选属性：FValue1 属性ID，FValue2 属性名，FValue3 属性值
     */
    public static class ValueVo1 {
        private String FValue1;
        private String FValue2;
        private List<String> FValue3;

        public String getFValue1() {
            return FValue1;
        }

        public void setFValue1(String FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }

        public List<String> getFValue3() {
            return FValue3;
        }

        public void setFValue3(List<String> FValue3) {
            this.FValue3 = FValue3;
        }
    }
}
