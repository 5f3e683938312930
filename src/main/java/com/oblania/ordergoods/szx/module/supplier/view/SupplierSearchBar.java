/*
 * Provides a supplier search bar with two toggles: one opens a grid of trade options for
 * multi-select, the other opens a filter panel for province, city, business scope, address and
 * company. init builds the trade and filter popups at the bar's current width, so it has to run
 * after the bar is laid out. The filter popup then posts creation of the province list, which
 * fetches cities for the chosen province and builds the city list when they arrive. Choices reach
 * the host through Listener.query, and Listener.show and hide report popups opening and closing;
 * each toggle stays highlighted while a non-default choice is in effect.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SupplierSearchBar extends FrameLayout {

    /**
     * Host callback, assigned in init together with the popups that call it.
     */
    private Listener listener;
    LinearLayout llParent;
    /**
     * tv1 toggles the trade popup and tv2 the filter panel; their selected state doubles as the
     * "filter active" highlight.
     */
    DrawableTextView tv1;
    DrawableTextView tv2;

    private Context context;
    private TradePop tradePop;
    private FilterPop filterPop;
    private ProvincePop cityPop;
    private ProvincePop provincePop;
    /**
     * Committed trade options; confirm replaces it with the edited copies, and the trade popup's
     * dismiss reads it to decide tv1's highlight.
     */
    private List<ValueVo> tradeList;
    /**
     * Cities of the selected province; stays null until the first city request succeeds, which is
     * why reset, dismiss and the city row all check it.
     */
    private List<ValueVo> cityList;
    /**
     * Province options from init; entry 0 is both the initial selection and the value reset
     * restores.
     */
    private List<ValueVo> provinceList;

    public interface Listener {
        /**
         * Receives the selected trade values joined by commas, or an empty string when none are
         * selected.
         */
        void query(String keyword);

        /**
         * Receives the five filter texts, trimmed; fields left at their default arrive as "全部"
         * rather than as empty strings.
         */
        void query(String province, String city, String scope, String address, String company);

        /**
         * Called with the popup each time the trade popup or filter panel opens.
         */
        void show(PopupWindow popupWindow);

        /**
         * Called from the dismiss listeners of the trade popup and the filter panel.
         */
        void hide();

        void selectTrade(String name, String id);
    }

    /**
     * Inflates the bar layout into this FrameLayout and binds tv1 and tv2; popups are built later
     * in init because they need the measured width.
     */
    public SupplierSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_supplier_search_bar, this);
        ButterKnife.bind(this);
    }


    /**
     * The null checks let this run safely before init has created the popups.
     */
    public void hideAll() {
        if (tradePop != null) {
            tradePop.hide();
        }
        if (filterPop != null) {
            filterPop.hide();
        }
    }

    /**
     * getWidth is only meaningful once the bar has been measured, so the popups match the bar's
     * width only if init runs after layout. The filter content is two thirds of the screen, e.g.
     * 1080 px wide gives 720.
     */
    public void init(List<ValueVo> tradeList, List<ValueVo> provinceList, Listener listener) {
        this.listener = listener;
        this.tradeList = tradeList;
        this.tradePop = new TradePop(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.provinceList = provinceList;
        this.filterPop = new FilterPop(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenWidth() * 2 / 3);
    }

    /**
     * Each toggle closes the other popup before opening its own, so at most one of the two is
     * visible; tapping the toggle of an open popup closes it.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                if (tradePop == null) {
                    return;
                }
                if (tradePop.isShowing()) {
                    tradePop.hide();
                } else {
                    // filterPop is non-null here because init creates both popups together.
                    filterPop.hide();
                    tradePop.show(this, tradeList);
                }
                break;
            case R.id.tv_2:
                if (filterPop == null) {
                    return;
                }
                if (filterPop.isShowing()) {
                    filterPop.hide();
                } else {
                    tradePop.hide();
                    filterPop.show(this);
                }

                break;
        }


    }

    /**
     * type 1 edits business scope, 2 address and 3 company. The placeholder "全部" is cleared so the
     * user starts from an empty field rather than having to delete it.
     */
    private void showInputDia(final int type, String content) {
        if("全部".equals(content)){
            content="";
        }
        View view = View.inflate(getContext(), R.layout.dia_input, null);
        XEditText etValue = (XEditText) view.findViewById(R.id.et_value);
        if (type == 1) {
            etValue.setHint("经营范围包含文字");
        } else if (type == 2) {
            etValue.setHint("地址包含文字");
        } else if (type == 3) {
            etValue.setHint("企业包含文字");
        }
        etValue.setText(content);
        // Places the cursor after the existing text.
        etValue.setSelection(content.length());
        AppCompatButton btn = (AppCompatButton) view.findViewById(R.id.btn_query);
        final Dialog dia = new AlertDialog.Builder(getContext()).setView(view).create();
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input writes the placeholder back, so the row shows its default again.
                // Only the displayed text changes; the submitted value is saved by the query
                // button.
                if (type == 1) {
                    filterPop.tvScope.setText(!TextUtils.isEmpty(etValue.getTrimmedString()) ? etValue.getTrimmedString() : "全部");
                } else if (type == 2) {
                    filterPop.tvAddress.setText(!TextUtils.isEmpty(etValue.getTrimmedString()) ? etValue.getTrimmedString() : "全部");
                } else if (type == 3) {
                    filterPop.tvCompany.setText(!TextUtils.isEmpty(etValue.getTrimmedString()) ? etValue.getTrimmedString() : "全部");
                }
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * Filter panel whose text views show the current choices, while their tags keep the values
     * last submitted through query. Reopening restores the tags, so edits that were never
     * submitted are dropped.
     */
    public class FilterPop extends PopupWindow {

        AppCompatTextView tvProvince;
        AppCompatTextView tvCity;

        AppCompatTextView tvScope;
        AppCompatTextView tvAddress;
        AppCompatTextView tvCompany;

        LinearLayout llParent;
        LinearLayout llProvince;
        LinearLayout llCity;
        LinearLayout llScope;
        LinearLayout llAddress;
        LinearLayout llCompany;

        AppCompatTextView tvQuery;


        public void show(View parent) {
            showAsDropDown(parent);
            SupplierSearchBar.this.listener.show(this);
            // Highlights tv2 while open; the dismiss listener recomputes it afterwards.
            tv2.setSelected(true);
            // Tags hold the values of the last query; restore them on reopen
            if(tvProvince.getTag()!=null){
                tvProvince.setText(tvProvince.getTag().toString());
            }
            if(tvCity.getTag()!=null){
                tvCity.setText(tvCity.getTag().toString());
            }
            if(tvScope.getTag()!=null){
                tvScope.setText(tvScope.getTag().toString());
            }
            if(tvAddress.getTag()!=null){
                tvAddress.setText(tvAddress.getTag().toString());
            }
            if(tvCompany.getTag()!=null){
                tvCompany.setText(tvCompany.getTag().toString());
            }
        }

        public void hide() {
            dismiss();
        }

        /**
         * The popup spans the bar's width, but the visible panel llParent is contentWidth wide;
         * taps on the surrounding content view close the popup.
         */
        public FilterPop(int width, int height, int contentWidth) {
            super(width, height);
            View view = View.inflate(context, R.layout.dia_supplier_query, null);
            setContentView(view);
            ButterKnife.bind(this, view);
            this.llParent.getLayoutParams().width = contentWidth;
            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // tv2 stays highlighted if any submitted tag differs from its default: the
                    // first province, the first city, or the placeholder. A null tag, meaning
                    // nothing submitted yet, counts as default. For example, a province tag equal
                    // to provinceList entry 0 with every other tag at "全部" turns the highlight
                    // off.
                    if ((tvProvince.getTag()!=null&&!tvProvince.getTag().toString().equals(provinceList.get(0).getFValue())) ||
                            (tvCity.getTag()!=null&&cityList!=null&&!tvCity.getTag().toString().equals(cityList.get(0).getFValue())) ||
                            (tvScope.getTag()!=null&&!tvScope.getTag().toString().equals("全部")) ||
                            (tvAddress.getTag()!=null&&!tvAddress.getTag().toString().equals("全部")) ||
                            (tvCompany.getTag()!=null&&!tvCompany.getTag().toString().equals("全部"))){
                        tv2.setSelected(true);
                    }else {
                        tv2.setSelected(false);
                    }
                    listener.hide();
                }
            });

            // Deferred because ProvincePop reads filterPop.tvProvince and the bar's on-screen
            // position; the posted runnable runs after init has assigned filterPop.
            post(new Runnable() {
                @Override
                public void run() {
                    provincePop = new ProvincePop(1);
                }
            });

        }

        @OnClick({R.id.ll_province, R.id.ll_city, R.id.ll_scope,R.id.ll_address, R.id.ll_company, R.id.tv_reset, R.id.tv_query})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_province:
                    // provincePop is assigned by the runnable posted in the constructor.
                    provincePop.show(SupplierSearchBar.this);
                    break;
                case R.id.ll_city:
                    if (cityPop != null) { // 城市列表取到后才可选
                        cityPop.show(SupplierSearchBar.this);
                    }
                    break;
                case R.id.ll_scope:
                    showInputDia(1, tvScope.getText().toString());

                    break;
                case R.id.ll_address:
                    showInputDia(2, tvAddress.getText().toString());

                    break;
                case R.id.ll_company:
                    showInputDia(3, tvCompany.getText().toString());

                    break;
                // Reset only changes the displayed texts; the tags, and with them the active
                // filter and tv2's highlight, change only when query is pressed. The province and
                // city lists keep their own highlighted rows.
                case R.id.tv_reset:
                    tvProvince.setText(provinceList.get(0).getFValue());
                    if (cityList != null) {
                        tvCity.setText(cityList.get(0).getFValue());
                    }
                    tvScope.setText("全部");
                    tvAddress.setText("全部");
                    tvCompany.setText("全部");
                    break;
                case R.id.tv_query:
                    // Sends the texts first, then snapshots them into the tags, so the next show
                    // and the dismiss highlight both reflect this submission.
                    listener.query(tvProvince.getText().toString().trim(), tvCity.getText().toString().trim(), tvScope.getText().toString().trim(),
                            tvAddress.getText().toString().trim(), tvCompany.getText().toString().trim());
                    tvProvince.setTag(tvProvince.getText().toString().trim());
                    tvCity.setTag(tvCity.getText().toString().trim());
                    tvScope.setTag(tvScope.getText().toString().trim());
                    tvAddress.setTag(tvAddress.getText().toString().trim());
                    tvCompany.setTag(tvCompany.getText().toString().trim());
                    hide();
                    break;
            }
        }
    }

    /**
     * Trade picker that edits a cloned copy of the options, so dismissing without confirm leaves
     * tradeList untouched; confirm commits the copies.
     */
    public class TradePop extends PopupWindow {

        AppCompatTextView tvReset;
        AppCompatTextView tvConfirm;
        RecyclerView rvAttr;

        private BaseAdapter<ValueVo> adapter;
        private List<ValueVo> valueVoList = new ArrayList<>();
        /**
         * Number of items toggled on since the last reset; it drives the reset button's enabled
         * state and is changed only by taps and reset, not by show.
         */
        private int selectCount;

        public void show(View parent, List<ValueVo> trades) {
            showAsDropDown(parent);
            SupplierSearchBar.this.listener.show(this);
            tv1.setSelected(true);
            // Cloning each entry keeps selection taps away from tradeList until confirm.
            valueVoList = new ArrayList<>();
            for (int i = 0; i < trades.size(); i++) {
                valueVoList.add(trades.get(i).clone());
            }
            adapter.setNewData(valueVoList);
        }

        public void hide() {
            dismiss();
        }

        public TradePop(int width, int height) {
            super(width, height);
            View view = View.inflate(context, R.layout.dia_list_reset_confirm, null);
            setContentView(view);
            ButterKnife.bind(this, view);

            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            // Lays the options out four per row.
            rvAttr.setLayoutManager(new GridLayoutManager(view.getContext(), 4));

            adapter = new BaseAdapter<ValueVo>(R.layout.item_view_text) {
                @Override
                protected void convert(final BaseViewHolder helper, ValueVo item) {
                    TextView tvKey = helper.getView(R.id.tv_key);
                    tvKey.setText(item.getFValue());
                    tvKey.setSelected(item.isSelect());
                    helper.addOnClickListener(R.id.tv_key);
                }
            };

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_key:
                            // Flips the view's state and mirrors it into the item so the choice
                            // survives rebinding and is visible to confirm.
                            view.setSelected(!view.isSelected());
                            if (view.isSelected()) {
                                adapter.getItem(position).setSelect(true);
                                ++selectCount;
                            } else {
                                adapter.getItem(position).setSelect(false);

                                --selectCount;
                            }
                            tvReset.setEnabled(selectCount > 0);
                            break;


                    }
                }
            });

            adapter.bindToRecyclerView(rvAttr);

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    listener.hide();
                    // tv1 stays highlighted if any committed trade is selected; the loop stops at
                    // the first selected one. With an empty tradeList the loop never runs, so tv1
                    // keeps the highlight show gave it.
                    for (int i = 0; i < tradeList.size(); i++) {
                        if (tradeList.get(i).isSelect()) {
                            tv1.setSelected(true);
                            break;
                        } else {
                            tv1.setSelected(false);
                        }
                    }
                }
            });


        }

        @OnClick({R.id.tv_reset, R.id.tv_confirm})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_reset:
                    // Clears the flags in the working copy only; tradeList changes on confirm.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    selectCount = 0;
                    tvReset.setEnabled(false);
                    break;
                case R.id.tv_confirm:
                    // Joins selected values in list order, e.g. selected A and C give "A,C".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ValueVo item = adapter.getData().get(i);
                        if (item.isSelect()) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(item.getFValue());
                        }
                    }
                    listener.query(builder.toString());
                    // Commits the edited copies as the new committed selection.
                    tradeList = adapter.getData();
                    hide();
                    break;
            }
        }
    }

    /**
     * Single-choice list popup used both for provinces and for the cities of the chosen province,
     * writing the choice into the filter panel's matching row.
     */
    public class ProvincePop extends PopupWindow {
        RecyclerView listView;
        FrameLayout llContent;

        private BaseAdapter<ValueVo> provinceAdapter;
        /**
         * Index of the highlighted entry; it starts at 0, so the first entry is the default.
         */
        private int selectPosition;

        public void show(View parent) {
            showAsDropDown(parent);

        }

        public void hide() {
            dismiss();
        }

        // type 1 lists provinces, otherwise the cities of the selected province
        public ProvincePop(final int type) {
            // Fills the space below the bar, e.g. screen height 1920, bar at y 200 and 100 tall
            // gives 1620.
            int[] xyLocation = new int[2];
            SupplierSearchBar.this.getLocationInWindow(xyLocation);
            int height = ScreenUtils.getScreenHeight() - SupplierSearchBar.this.getHeight() - xyLocation[1];
            View view = View.inflate(context, R.layout.dia_province, null);
            setContentView(view);
            setWidth(ScreenUtils.getScreenWidth());
            setHeight(height);
            ButterKnife.bind(this, view);
            setFocusable(true);
            // The list panel takes two thirds of the screen width; taps on the rest of the content
            // view close the popup.
            llContent.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;

            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            listView.setLayoutManager(new LinearLayoutManager(SupplierSearchBar.this.getContext()));
            listView.addItemDecoration(new DividerItemDecoration());
            provinceAdapter = new BaseAdapter<ValueVo>(R.layout.item_view_text_1) {
                @Override
                protected void convert(BaseViewHolder helper, ValueVo item) {
                    TextView tvCategory = helper.getView(R.id.tv_text);
                    tvCategory.setText(item.getFValue());
                    tvCategory.setSelected(item.isSelect());
                }
            };
            if (type == 1) {
                this.provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Hides first, so picking the current entry just closes without refetching
                        // cities.
                        hide();
                        if (selectPosition == position) {
                            return;
                        }
                        // Moves the select flag from the old entry to the new one and redraws the
                        // list.
                        provinceAdapter.getData().get(selectPosition).setSelect(false);
                        ValueVo item = provinceAdapter.getData().get(position);
                        filterPop.tvProvince.setText(item.getFValue());
                        selectPosition = position;
                        item.setSelect(true);
                        provinceAdapter.notifyDataSetChanged();

                        // On success, replaces cityList and builds a new city popup, which starts
                        // at the first city and writes it into tvCity.
                        Helper.handleNet(Api.getApiCommonService().listCity(provinceList.get(position).getFValue()), new NetCallBack<List<ValueVo>>() {
                            @Override
                            public void doSuccess(List<ValueVo> cities) {
                                cityList = cities;
                                cityPop = new ProvincePop(2);
                            }
                        });

                    }
                });
                // Initial state: marks the entry at selectPosition (0), shows it in the filter
                // panel, and fetches its cities.
                ValueVo selected = provinceList.get(selectPosition);
                selected.setSelect(true);
                filterPop.tvProvince.setText(selected.getFValue());
                provinceAdapter.setNewData(provinceList);
                Helper.handleNet(Api.getApiCommonService().listCity(provinceList.get(selectPosition).getFValue()), new NetCallBack<List<ValueVo>>() {
                    @Override
                    public void doSuccess(List<ValueVo> cities) {
                        cityList = cities;
                        cityPop = new ProvincePop(2);
                    }
                });


            } else {
                // City picks only update tvCity; no further request is made.
                this.provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        hide();
                        if (selectPosition == position) {
                            return;
                        }
                        provinceAdapter.getData().get(selectPosition).setSelect(false);
                        ValueVo item = provinceAdapter.getData().get(position);
                        filterPop.tvCity.setText(item.getFValue());
                        selectPosition = position;
                        item.setSelect(true);
                        provinceAdapter.notifyDataSetChanged();


                    }
                });
                // This branch is only constructed from a success callback after cityList is set,
                // and it shows the first city as the default.
                ValueVo selected = cityList.get(selectPosition);
                selected.setSelect(true);
                filterPop.tvCity.setText(selected.getFValue());
                provinceAdapter.setNewData(cityList);
            }

            // Attaches the adapter to the list for both provinces and cities.
            provinceAdapter.bindToRecyclerView(listView);

        }
    }
}
