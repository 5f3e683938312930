/*
 * Picks an address by AMap POI search and returns it to the caller. On creation it loads the city
 * list, shows the first city, and searches within 1000 m of the cached location. Typing in the
 * address field runs a keyword search limited to the shown city. The city label opens a popup for
 * choosing another city, which clears the keyword and reruns the nearby search. Tapping a result
 * sends an AddressVo back under "object" and closes the screen.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.module.delivery.vo.AreaVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.XEditText;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The class is its own search listener, so every search started by doSearchQuery reports back
 * through onPoiSearched.
 */
public class AddAddressAct extends ListAct<BaseAdapter<PoiItem>> implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    XEditText etAddress;

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_address_add;
    }

    @Override
    protected BaseAdapter<PoiItem> initAdapter() {
        return new BaseAdapter<PoiItem>(R.layout.item_delivery_address_1) {


            @Override
            protected void convert(BaseViewHolder viewHolder, PoiItem item) {
                TextView tvAddress = viewHolder.getView(R.id.tv_address);
                TextView tvAddressDetails = viewHolder.getView(R.id.tv_address_details);
                tvAddress.setText(item.getTitle());
                // City, district and snippet are joined with no separator, for example
                // "CityDistrictStreet 1".
                tvAddressDetails.setText(item.getCityName() + item.getAdName() + item.getSnippet());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every edit starts a new search with no delay. Typed searches are not bounded to the
        // nearby area, so they cover the whole chosen city.
        etAddress.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String newText = s.toString().trim();
                doSearchQuery(newText, false);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The returned AddressVo sets FAddress to the joined city, district and snippet
                // and FRegion to the POI title; DeliveryAct forwards it under the same "object"
                // key.
                PoiItem data = listAdapter.getItem(position);
                AddressVo addressVo = new AddressVo();
                addressVo.setFAddress(data.getCityName() + data.getAdName() + data.getSnippet());
                addressVo.setFRegion(data.getTitle());
                Intent intent = new Intent();
                intent.putExtra("object", addressVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 获取市
        handleNet(Api.getApiService().getDeliverPlaceClass(0), new NetCallBack<List<AreaVo>>() {
            @Override
            public void doSuccess(List<AreaVo> data) {
                if (data.size() > 0) {
                    tvCity.setText(data.get(0).getFName());
                }
                // A nearby search needs DeliveryModel's cache to be non-null, because its
                // coordinates are read inside doSearchQuery.
                doSearchQuery("", true);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_city})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The city list is fetched again on every tap rather than reused from onCreate.
                handleNet(Api.getApiService().getDeliverPlaceClass(0), new NetCallBack<List<AreaVo>>() {
                    @Override
                    public void doSuccess(List<AreaVo> data) {
                        showAddressMenu(view, data);
                    }
                });
                break;
        }
    }

    /**
     * All three popup fields are created together on the first showAddressMenu call and reused
     * after that.
     */
    private RecyclerView addressMenuListView;
    private PopupWindow addressMenu;
    private BaseAdapter<AreaVo> addressMenuAdapter;

    private void initAddressMenu(View anchorView) {
        View rootView = View.inflate(mActivity, R.layout.dia_list_max_height, null);
        // The popup is 10dp wider than the anchor label and as tall as its content.
        addressMenu = new PopupWindow(rootView, anchorView.getWidth() + DimenUtils.dp2px(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        addressMenu.setOutsideTouchable(true);
        addressMenuListView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        addressMenuListView.setLayoutManager(new LinearLayoutManager(mActivity));
        addressMenuAdapter = new BaseAdapter<AreaVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseViewHolder helper, AreaVo item) {
                helper.setText(R.id.tv_key, item.getFName());
            }
        };
        addressMenuAdapter.bindToRecyclerView(addressMenuListView);
    }

    private void showAddressMenu(final View anchorView, List<AreaVo> dataList) {
        // The anchor passed on the first call sets the popup width for good.
        if (addressMenu == null) {
            initAddressMenu(anchorView);
        }
        // Tapping the label while the popup is open only closes it, even though the list was just
        // fetched again.
        if (addressMenu.isShowing()) {
            addressMenu.dismiss();
        } else {
            addressMenuAdapter.setNewData(dataList);
            addressMenu.showAsDropDown(anchorView);

            // The item listener is replaced on each show so that it captures the current anchor
            // view.
            addressMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView tv = (TextView) anchorView;
                    AreaVo data = addressMenuAdapter.getItem(position);
                    // Choosing the city already shown does nothing except close the popup. A
                    // different city updates the label, stores its FItemID as the tag, clears the
                    // keyword and reruns the nearby search.
                    if (!data.getFName().equals(tv.getText())) {
                        tv.setText(data.getFName());
                        tv.setTag(data.getFItemID());
                        etAddress.setText(null);
                        doSearchQuery("", true);
                    }
                    addressMenu.dismiss();
                }
            });
            // 超过7项时限制列表高度，否则随内容
            ViewGroup.LayoutParams params = addressMenuListView.getLayoutParams(); //取列表当前的布局参数
            // Each row is treated as 40dp, so 10 cities give 7 × 40 = 280dp and the list scrolls,
            // while 5 cities use wrap content.
            params.height = dataList.size() > 7 ? DimenUtils.dp2px(40) * 7 : ViewGroup.LayoutParams.WRAP_CONTENT;// 高度限制为7项
            addressMenuListView.setLayoutParams(params); //应用到列表上
        }
    }

    /**
     * Empty because searches are driven by text changes and city picks.
     */
    @Override
    protected void initPage() {
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String searchKey, boolean isSearchNear) {
        //构造搜索条件
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", tvCity.getText().toString());
        //keyWord表示搜索字符串，
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，""表示全国
        query.setCityLimit(true);
        //设置每页最多返回多少条poiItem
        query.setPageSize(20);
        //设置查第一页
        query.setPageNum(0);
        // The query is the keyword, no type filter and the shown city name, with results kept
        // inside that city; only the first page of 20 is ever requested.
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (isSearchNear) {
            // Coordinates are parsed from the strings stored in the cached MapModel, so a fetch
            // through DeliveryModel must have succeeded first.
            LatLonPoint lpSearch = new LatLonPoint(Double.parseDouble(DeliveryModel.getDeliveryVo().getMapModel().getLatitude()),
                    Double.parseDouble(DeliveryModel.getDeliveryVo().getMapModel().getLongitude()));
            // The bound is a circle of 1000 m around the cached point.
            poiSearch.setBound(new PoiSearch.SearchBound(lpSearch, 1000, true));
            //设置搜索区域为以lpSearch为圆心，其周围1000米范围
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the success code of the AMap search service.
        if (rCode == 1000) {
            if (poiResult != null) {
                // The first page of POIs becomes the list data through ListAct's initData.
                initData(poiResult.getPois());
            } else {
                toastFail("无搜索结果");
            }
        } else {
            // On error the list is given null and a "search failed" toast is shown.
            initData(null);
            toastFail("搜索失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
