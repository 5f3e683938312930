/*
 * Search results screen: goods filtered by group, keyword or brand, with sorting, attribute
 * filters and a price range from the GoodsSearchBar header. onCreate reads the extras and calls
 * initAttr, which fetches the attributes for the current group and keyword and hands them to the
 * bar. The bar's init then calls back load, which stores the sort, filters and prices and calls
 * initPage. listGoods builds each request from these fields and pageNo, so initPage and
 * loadMorePage query with the latest filters. A new keyword from GoodsSearchAct reruns initAttr,
 * which resets the attribute selection and reloads.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索结果：按分类、关键词、品牌查商品，可排序和按属性筛选
 */
public class GoodsSearchListAct extends GoodsAct {
    private static final int REQUEST_SEARCH = 1000;

    private GoodsSearchBar gsbHeader;
    private TextView tvSearch;
    private View vMask;

    private int groupId;
    private String searchValue;
    private String brand;
    private int sort;
    /**
     * Matches an empty attribute selection until the bar first reports one.
     */
    private String attrJson = "{}";
    /**
     * 0 is what the bar sends for an empty price field.
     */
    private int minPrice;
    private int maxPrice;

    /**
     * @param groupId     分类id，0 为全部
     * @param searchValue 搜索关键词
     * @param brand       品牌
     */
    public static void action(int groupId, String searchValue, String brand, Context context) {
        Intent intent = new Intent(context, GoodsSearchListAct.class);
        intent.putExtra("flag", ConfigModel.getGoodsArrayType());
        intent.putExtra("id", groupId);
        intent.putExtra("value", searchValue);
        intent.putExtra("brand", brand);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("id", 0);
        searchValue = getIntent().getStringExtra("value");
        brand = getIntent().getStringExtra("brand");
        gsbHeader = findViewById(R.id.gsb_header);
        tvSearch = findViewById(R.id.tv_search);
        vMask = findViewById(R.id.v_mask);
        tvSearch.setText(searchValue);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask covers the list while a filter pop-up is open; tapping it closes that
                // pop-up.
                gsbHeader.dismiss();
            }
        });
        initAttr();
    }

    //筛选栏的属性随分类和关键词变化，设置后按条件加载列表
    private void initAttr() {
        handleNet(Api.getApiService().listGoodsAttr(groupId, searchValue), new NetCallBack<List<GoodsSearchBar.ValueVo1>>() {
            @Override
            public void doSuccess(List<GoodsSearchBar.ValueVo1> vo) {
                // init clears the selected attributes and calls load at once, so this is what
                // sends the first list request.
                gsbHeader.init(vo, true, new GoodsSearchBar.Callback() {
                    @Override
                    public void load(int sort, String attrJson, String minPriceStr, String maxPriceStr) {
                        GoodsSearchListAct.this.sort = sort;
                        GoodsSearchListAct.this.attrJson = attrJson;
                        // Empty price fields arrive as "0"; any other input is parsed as a whole
                        // number.
                        minPrice = Integer.parseInt(minPriceStr);
                        maxPrice = Integer.parseInt(maxPriceStr);
                        initPage();
                    }

                    @Override
                    public void showPop(PopupWindow popupWindow) {
                        // The mask shows with any filter pop-up, and dismissPop hides it.
                        vMask.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void dismissPop() {
                        vMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void changeType() {
                        //按新的展示方式重建列表
                        getIntent().putExtra("flag", ConfigModel.getGoodsArrayType());
                        // Keeps the current keyword, which may differ from the launch keyword
                        // after a new search, so the rebuilt screen opens on it.
                        getIntent().putExtra("value", searchValue);
                        // recreate reruns onCreate with the updated extras; group and brand keep
                        // their launch values.
                        recreate();
                    }
                });
            }
        });
    }

    private Flowable<ResponseVo<List<GoodsVo>>> listGoods() {
        // With no brand, the query uses group, keyword, sort, price range and attributes; with a
        // brand, the brand query takes neither sort nor filters.
        if (TextUtils.isEmpty(brand)) {
            return Api.getApiService().listGoods(groupId, searchValue, 1, sort, pageNo, type, minPrice, maxPrice, attrJson);
        }
        return Api.getApiService().listBrandGoods(groupId, 0, searchValue, brand, pageNo, type);
    }

    @Override
    protected void initPage() {
        // Filters changed, so paging restarts at page 0.
        pageNo = 0;
        handleNet(listGoods(), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(listGoods(), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed keyword from the search screen counts; cancelling keeps the current
        // results.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            searchValue = data.getStringExtra("value");
            tvSearch.setText(searchValue);
            // Attributes depend on the keyword, so they are fetched again; init then resets the
            // selection and reloads page 0.
            initAttr();
        }
    }
}
