/*
 * Shows one product's detail page and lets the user pick attributes and a unit, set a quantity and
 * add the product to the cart. onCreate wires the tabs, lists and quantity watcher, then
 * initDetails loads the product. Each response is stored in goods and painted by showDetails, and
 * only the first one also starts initMore for detail images, matching goods and same-category
 * goods. Picking an attribute value or a unit, or the flash-sale countdown reaching its end,
 * reloads the details with the current usrDef1, usrDef2 and unitEntryId, so these fields are the
 * state every reload sends. Quantity edits go through showAmount, and the add-to-cart tap checks
 * the quantity before posting to the server and broadcasting bus events.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsAttrVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.utils.ShareHelper;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.radio.AutoRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：图片、单位、价格、属性、限购、加入购物车、收藏、分享
 */
public class GoodsDetailsAct extends BaseAct {

    LinearLayout llHead;
    AppCompatImageView ivPlay;
    AppCompatTextView tvImgPosition;
    AppCompatTextView tvImgCount;
    Banner banner;
    AppCompatTextView tvPrice;
    AppCompatTextView tvUnit;
    AppCompatTextView tvPriceStart;
    AppCompatTextView tvPriceAdviceDes;
    AppCompatTextView tvPriceAdvice;
    AppCompatTextView tvName;
    AppCompatTextView tvMemo;
    RecyclerView rvPromotion;
    LinearLayout llPrice;
    LinearLayout llPriceTop;
    LinearLayout llBannerIndicator;
    LinearLayout llPromotion;
    AppCompatTextView tvGoodsInfoTitle1;
    FlowLayout rgGoodsInfo1;
    LinearLayout llGoodsInfo1;
    AppCompatTextView tvGoodsInfoTitle2;
    FlowLayout rgGoodsInfo2;
    LinearLayout llGoodsInfo2;
    AutoRadioGroup rgUnit;
    LinearLayout llUnit;
    AppCompatTextView tvStock;
    AppCompatImageButton ibSubtraction;
    AppCompatEditText etAmount;
    AppCompatImageButton ibAddition;
    AppCompatTextView tvCurrentUnit;
    AppCompatTextView tvAmount;
    AppCompatTextView tvTotalPrice;
    LinearLayout llPriceAmount;
    AppCompatEditText etUserMemo;
    LinearLayout llImg;
    RecyclerView rvImg;
    LinearLayout llMatch;
    RecyclerView rvMatch;
    LinearLayout llSame;
    RecyclerView rvSame;
    AppCompatImageView ivBarBack;
    CommonTabLayout tlHead;
    AppCompatImageView ivBarShare;
    AppCompatCheckBox cvCollect;
    LinearLayout llCollect;
    AppCompatTextView tvCart;
    AppCompatTextView tvAddCart;
    LinearLayout llAddCart;
    NestedScrollView svParent;
    AppCompatTextView tvPriceMemo;
    Toolbar toolbar;
    AppCompatTextView tvPriceCurrent;
    AppCompatTextView tvUnitCurrent;
    AppCompatTextView tvCurrencyCurrent;
    LinearLayout llParameter;
    RecyclerView rvParameter;
    TextView tvDay;
    TextView tvDayUnit;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    LinearLayout llLimitBuy;
    CountdownView cvTime;
    LinearLayout llCart;
    TextView tvLimitBuyDes;
    ImageView ivGoodsStatus;
    LinearLayout llFoot;
    ImageView ivCart;
    LinearLayout llHandle;
    AppCompatTextView tvIntegral;
    LinearLayout llIntegral;
    LinearLayout llIntegralPay;
    TextView tvHot;
    AppCompatTextView tvStockBatch;
    TextView tvTips;

    /**
     * Read from the "value" extra, 0 if absent, and sent with every detail, cart, collect and
     * share request.
     */
    private int itemId;
    /**
     * Also drives the from-cart flag sent by addCart and whether the 1006 event is posted after
     * adding.
     */
    private int position;//从购物车进入时的行，否则 -1
    /**
     * 0 until the first response with units arrives; initUnit then picks the first unit, and every
     * later reload sends this value so the server prices the chosen unit.
     */
    private int unitEntryId;
    /**
     * Selected value of the first custom attribute; empty on the first request, then set from the
     * server's current value in initAttr or from a tapped value.
     */
    private String usrDef1 = "";
    private String usrDef2 = "";
    /**
     * Attribute field names from the response, sent back on each reload together with the selected
     * values.
     */
    private String usrDef1FieldName = "";
    private String usrDef2FieldName = "";
    /**
     * Latest details response; null until the first load succeeds, so showAmount and most click
     * handling return early before then.
     */
    private GoodsDetailsVo goods;
    private GoodsAdapter matchAdapter;
    private GoodsAdapter sameAdapter;
    private GoodsImgAdapter imgAdapter;
    private BaseAdapter<ValueVo> promotionAdapter;
    private BaseAdapter<ValueStrVo> parameterAdapter;

    public static void action(int itemId, Context context) {
        Intent intent = new Intent(context, GoodsDetailsAct.class);
        intent.putExtra("value", itemId);
        context.startActivity(intent);
    }

    /**
     * 从购物车第 position 行进入，加购后通知购物车刷新该行
     */
    public static void actionFromCart(int itemId, int position, Context context) {
        Intent intent = new Intent(context, GoodsDetailsAct.class);
        intent.putExtra("value", itemId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product id arrives under "value"; with no position extra, -1 marks an entry from
        // outside the cart.
        itemId = getIntent().getIntExtra("value", 0);
        position = getIntent().getIntExtra("position", -1);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        initTab();
        initList();
        // Every edit of the quantity immediately recomputes the subtotal, the base-unit quantity
        // and the limit warning.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based and the indicator is one-based, so page 0
                // shows "1".
                tvImgPosition.setText(String.valueOf(position + 1));
            }
        });
        // firstLoad 1 makes the response also load the detail images and related lists through
        // initMore.
        initDetails(1, 0);
    }

    //顶部标签：滚动到商品、详情、推荐
    private void initTab() {
        // Tab order must match the targets array in onTabSelect: product header, detail images,
        // same-category list.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabVo("商品", 0));
        tabs.add(new TabVo("详情", 0));
        tabs.add(new TabVo("推荐", 0));
        tlHead.setTabData(tabs);
        tlHead.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                View[] targets = {llHead, llImg, llSame};
                // Scrolls to the section's current top, so it follows layout changes such as
                // sections that are hidden.
                svParent.smoothScrollTo(0, targets[position].getTop());
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab scrolls again, which returns to the section after the user has
                // scrolled away.
                onTabSelect(position);
            }
        });
    }

    /**
     * All adapters are created once here and only get new data on each reload, so reloads don't
     * rebuild the lists.
     */
    private void initList() {
        rvPromotion.setLayoutManager(new LinearLayoutManager(this));
        promotionAdapter = new BaseAdapter<ValueVo>(R.layout.item_goods_details_promotion) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                helper.setText(R.id.tv_type, item.getFCxType())
                        .setText(R.id.tv_text, item.getFSubject());
            }
        };
        promotionAdapter.bindToRecyclerView(rvPromotion);

        rvParameter.setLayoutManager(new LinearLayoutManager(this));
        parameterAdapter = new BaseAdapter<ValueStrVo>(R.layout.item_view_text_name_amount) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_name, item.getFValue1())
                        .setText(R.id.tv_amount, item.getFValue2());
            }
        };
        parameterAdapter.bindToRecyclerView(rvParameter);

        rvImg.setLayoutManager(new LinearLayoutManager(this));
        imgAdapter = new GoodsImgAdapter();
        imgAdapter.bindToRecyclerView(rvImg);

        rvMatch.setLayoutManager(new GridLayoutManager(this, 3));
        // Matching and same-category goods use the same three-column item layout and adapter
        // setup, differing only in the list they fill.
        matchAdapter = new GoodsAdapter(R.layout.item_goods_3, 2);
        matchAdapter.bindToRecyclerView(rvMatch);
        rvSame.setLayoutManager(new GridLayoutManager(this, 3));
        sameAdapter = new GoodsAdapter(R.layout.item_goods_3, 2);
        sameAdapter.bindToRecyclerView(rvSame);
    }

    /**
     * @param firstLoad     1 首次加载
     * @param getUsrDefType 改变的属性：0 无，1 第一个属性，2 第二个属性
     */
    private void initDetails(final int firstLoad, int getUsrDefType) {
        // Sends the current attribute selections and unit so the response reflects them; firstLoad
        // 0 with getUsrDefType 1 or 2 tells the server which attribute was just changed.
        handleNet(Api.getApiService().getGoodsDetails(itemId, usrDef1, usrDef2, usrDef1FieldName, usrDef2FieldName, unitEntryId, firstLoad, getUsrDefType),
                new NetCallBack<GoodsDetailsVo>(mActivity) {
                    @Override
                    public void doSuccess(GoodsDetailsVo vo) {
                        // goods is assigned before showDetails because setting the quantity text
                        // there fires showAmount, which reads goods.
                        goods = vo;
                        showDetails(vo);
                        if (firstLoad == 1) {
                            initMore(vo);
                        }
                    }
                });
    }

    //详情图片、配搭商品、同类商品
    private void initMore(GoodsDetailsVo vo) {
        // Each of the three sections is shown only when its flag is 1, and its list is requested
        // only in that case, so hidden sections cost no request.
        llImg.setVisibility(vo.getFExistsDetail() == 1 ? View.VISIBLE : View.GONE);
        if (vo.getFExistsDetail() == 1) {
            handleNet(Api.getApiService().listGoodsImg(itemId), new NetCallBack<List<GoodsImageVo>>() {
                @Override
                public void doSuccess(List<GoodsImageVo> vo) {
                    List<ValueVo> list = new ArrayList<>();
                    for (GoodsImageVo imageVo : vo) {
                        list.add(new ValueVo(imageVo.getFImageUrl()));
                    }
                    imgAdapter.setNewData(list);
                }
            });
        }
        llMatch.setVisibility(vo.getFExistsMatch() == 1 ? View.VISIBLE : View.GONE);
        if (vo.getFExistsMatch() == 1) {
            // The second argument selects the list: 1 fills the matching goods, 2 the
            // same-category goods.
            handleNet(Api.getApiService().listGoodsMatch(itemId, 1), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    matchAdapter.setNewData(vo);
                }
            });
        }
        llSame.setVisibility(vo.getFExistsSame() == 1 ? View.VISIBLE : View.GONE);
        if (vo.getFExistsSame() == 1) {
            handleNet(Api.getApiService().listGoodsMatch(itemId, 2), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    sameAdapter.setNewData(vo);
                }
            });
        }
    }

    /**
     * Repaints every section from one response; it runs on each reload, so containers filled by
     * hand are cleared first.
     */
    private void showDetails(GoodsDetailsVo vo) {
        //图片
        List<ValueVo> images = vo.getFImageList() == null ? new ArrayList<ValueVo>() : vo.getFImageList();
        // A null image list becomes an empty list, which also hides the position indicator below.
        banner.setImages(images).setImageLoader(new ViewLoader<ValueVo>() {
            @Override
            public void displayView(Context context, ValueVo picture, View view) {
                ImgLoad.loadImg(picture.getFValue(), (ImageView) view.findViewById(R.id.iv), R.mipmap.img_goods_default_1);
            }

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_image, null);
            }
        }).start();
        llBannerIndicator.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        tvImgPosition.setText("1");
        tvImgCount.setText(String.valueOf(images.size()));
        ivPlay.setVisibility(TextUtils.isEmpty(vo.getFVideoUrl()) ? View.GONE : View.VISIBLE);
        // NoQtyImageID 1 and 2 each show their own status badge; 2 also turns the add button into
        // out-of-stock registration.
        switch (vo.getFNoQtyImageID()) {
            case 1:
                ivGoodsStatus.setVisibility(View.VISIBLE);
                ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                break;
            case 2:
                ivGoodsStatus.setVisibility(View.VISIBLE);
                ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                break;
            default:
                ivGoodsStatus.setVisibility(View.GONE);
                break;
        }

        //名称、属性说明、热度
        tvName.setText(vo.getFName());
        // Attribute lines are joined with newlines, each as label then value, e.g. ("Origin:
        // ","A") and ("Size: ","B") give "Origin: A\nSize: B".
        StringBuilder memo = new StringBuilder();
        if (vo.getFydhAttrib() != null) {
            for (ValueStrVo attr : vo.getFydhAttrib()) {
                if (memo.length() > 0) memo.append("\n");
                memo.append(attr.getFValue1()).append(attr.getFValue2());
            }
        }
        TextViewUtils.setText(tvMemo, memo.toString());
        TextViewUtils.setText(tvHot, vo.getFHotValue());

        //价格
        llPrice.setVisibility(UserModel.isHidePrice() ? View.GONE : View.VISIBLE);
        tvPrice.setText(vo.getFPrice());
        tvUnit.setText(vo.getFUnit());
        TextViewUtils.setText(tvPriceStart, vo.getFBzkPrice(), "¥%s");
        TextViewUtils.setTextViewCenterLine(tvPriceStart);
        tvPriceAdviceDes.setVisibility(TextUtils.isEmpty(vo.getFRetailprice()) ? View.GONE : View.VISIBLE);
        TextViewUtils.setText(tvPriceAdvice, vo.getFRetailprice(), "¥%s");
        TextViewUtils.setText(tvPriceMemo, vo.getFPriceMemo());
        // Cleared first so a reload does not append a second set of tier prices.
        llPriceTop.removeAllViews();
        if (vo.getFPriceDistance() != null) {
            for (GoodsDetailsVo.Price price : vo.getFPriceDistance()) {
                TextView textView = new TextView(this);
                textView.setText(String.format("¥%s%s", price.getFPrice(), price.getFUnitName()));
                llPriceTop.addView(textView);
            }
        }
        // The tier-price row is hidden when no price tiers were added.
        llPriceTop.setVisibility(llPriceTop.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        tvCurrencyCurrent.setText("¥");
        tvPriceCurrent.setText(vo.getFPrice());
        tvUnitCurrent.setText(vo.getFUnit());
        llIntegral.setVisibility(TextUtils.isEmpty(vo.getFJd()) ? View.GONE : View.VISIBLE);
        tvIntegral.setText(vo.getFJd());
        llIntegralPay.setVisibility(vo.getFJdPay() == 1 ? View.VISIBLE : View.GONE);

        //促销
        promotionAdapter.setNewData(vo.getFCxInfoList());
        llPromotion.setVisibility(vo.getFCxInfoList() == null || vo.getFCxInfoList().isEmpty() ? View.GONE : View.VISIBLE);

        //限时抢购
        initLimitBuy(vo.getFLimitTime());

        //属性、单位
        List<GoodsAttrVo> attrs = vo.getFUsrDefInfo() == null ? new ArrayList<GoodsAttrVo>() : vo.getFUsrDefInfo();
        // The first two custom attributes fill the two attribute rows; a missing one passes null,
        // which hides its row.
        initAttr(attrs.size() > 0 ? attrs.get(0) : null, 1, llGoodsInfo1, tvGoodsInfoTitle1, rgGoodsInfo1);
        initAttr(attrs.size() > 1 ? attrs.get(1) : null, 2, llGoodsInfo2, tvGoodsInfoTitle2, rgGoodsInfo2);
        initUnit(vo.getFUnitList());

        //库存、参数
        TextViewUtils.setText(tvStock, vo.getFStockQty());
        TextViewUtils.setText(tvStockBatch, vo.getFBatchNo());
        parameterAdapter.setNewData(vo.getFGoodsParaList());
        llParameter.setVisibility(vo.getFExistsPara() == 1 ? View.VISIBLE : View.GONE);

        //数量、备注、收藏
        etAmount.setText(BigDecimalUtils.string2BigDecimal0(vo.getFShoppingQtyV()).doubleValue() == 0 ? "" : vo.getFShoppingQtyV());
        etAmount.setSelection(etAmount.getText().length());
        // The subtotal row needs both the server flag set to 1 and prices not hidden for the user.
        llPriceAmount.setVisibility(vo.getFShowPriceAndAmount() == 1 && !UserModel.isHidePrice() ? View.VISIBLE : View.GONE);
        etUserMemo.setText(vo.getFUserMemo());
        cvCollect.setChecked(vo.getFInCollect() == 1);
        tvAddCart.setText(vo.getFNoQtyImageID() == 2 ? "缺货登记" : "加入购物车");
        // Recomputes the subtotal with the newly loaded price and exchange values.
        showAmount();
    }

    /**
     * FValue1 holds the remaining seconds and FValue2 the description; zero, negative or no data
     * hides the flash-sale row.
     */
    private void initLimitBuy(ValueStrVo limitTime) {
        int seconds = limitTime == null ? 0 : BigDecimalUtils.string2BigDecimal0(limitTime.getFValue1()).intValue();
        if (seconds <= 0) {
            llLimitBuy.setVisibility(View.GONE);
            return;
        }
        llLimitBuy.setVisibility(View.VISIBLE);
        tvLimitBuyDes.setText(limitTime.getFValue2());
        // Whole days are shown separately and the countdown runs on the rest, e.g. 90061 seconds
        // shows 1 day and counts down from 3661 seconds, that is 01:01:01.
        int day = seconds / 86400;
        tvDay.setText(String.valueOf(day));
        tvDay.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        tvDayUnit.setVisibility(tvDay.getVisibility());
        cvTime.setCallBack(new CountdownView.CallBack() {
            @Override
            public void hour(String hour) {
                // An empty part from the countdown shows as "00".
                tvHour.setText(TextUtils.isEmpty(hour) ? "00" : hour);
            }

            @Override
            public void minute(String minute) {
                tvMinute.setText(TextUtils.isEmpty(minute) ? "00" : minute);
            }

            @Override
            public void second(String second) {
                tvSecond.setText(TextUtils.isEmpty(second) ? "00" : second);
            }

            @Override
            public void end() {
                // At the end of the countdown the details are reloaded so the prices after the
                // sale are shown.
                initDetails(0, 0);
            }
        });
        cvTime.setCountdownTime(seconds % 86400, itemId + "");
    }

    //自定义属性：点选属性值后按新属性重新取详情
    private void initAttr(final GoodsAttrVo attr, final int index, LinearLayout llAttr, TextView tvTitle, FlowLayout flValues) {
        // Stores the attribute's current value and field name into the matching usrDef fields so
        // later reloads send them, then builds one tappable chip per value.
        llAttr.setVisibility(attr == null ? View.GONE : View.VISIBLE);
        flValues.removeAllViews();
        if (attr == null) {
            return;
        }
        if (index == 1) {
            usrDef1 = attr.getFValue();
            usrDef1FieldName = attr.getFFieldName();
        } else {
            usrDef2 = attr.getFValue();
            usrDef2FieldName = attr.getFFieldName();
        }
        tvTitle.setText(attr.getFName());
        if (attr.getFList() == null) {
            return;
        }
        for (final ValueVo value : attr.getFList()) {
            View view = View.inflate(this, R.layout.item_view_text_border, null);
            TextView tvKey = view.findViewById(R.id.tv_key);
            tvKey.setText(value.getFValue());
            // The chip whose text equals the attribute's current value is shown as selected.
            tvKey.setSelected(value.getFValue().equals(attr.getFValue()));
            tvKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped attribute's value changes; the reload passes index as
                    // getUsrDefType so the server knows which one moved.
                    if (index == 1) {
                        usrDef1 = value.getFValue();
                    } else {
                        usrDef2 = value.getFValue();
                    }
                    initDetails(0, index);
                }
            });
            flValues.addView(view);
        }
    }

    //单位：切换后按新单位重新取详情
    private void initUnit(List<GoodsUnitVo> units) {
        // The listener is removed before rebuilding, so removing buttons and checking the current
        // unit does not count as a user change and start another reload.
        rgUnit.setOnCheckedChangeListener(null);
        rgUnit.removeAllViews();
        llUnit.setVisibility(units == null || units.isEmpty() ? View.GONE : View.VISIBLE);
        if (units == null || units.isEmpty()) {
            return;
        }
        // Only the first load picks a default, the first unit; later loads keep the user's choice.
        if (unitEntryId == 0) {
            unitEntryId = units.get(0).getFUnitEntryID();
        }
        for (int i = 0; i < units.size(); i++) {
            RadioButton button = (RadioButton) View.inflate(this, R.layout.item_radio_button, null);
            rgUnit.addView(button, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dp2px(35)));
            // Button ids are list indexes, so the listener finds the tapped button by checkedId
            // and reads its unit from the tag.
            button.setId(i);
            button.setText(units.get(i).getFText());
            button.setTag(units.get(i));
            if (units.get(i).getFUnitEntryID() == unitEntryId) {
                button.setChecked(true);
                tvCurrentUnit.setText(units.get(i).getFText());
            }
        }
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                unitEntryId = ((GoodsUnitVo) group.findViewById(checkedId).getTag()).getFUnitEntryID();
                initDetails(0, 0);
            }
        });
    }

    /**
     * Empty input or a lone "." counts as "0" so that BigDecimal can parse it.
     */
    private String getAmount() {
        String amount = etAmount.getText().toString().trim();
        return TextUtils.isEmpty(amount) || ".".equals(amount) ? "0" : amount;
    }

    //小计、折合最小单位数量、限购提示
    private void showAmount() {
        // Skipped until the first response, because the quantity watcher can fire before goods is
        // set.
        if (goods == null) {
            return;
        }
        BigDecimal amount = new BigDecimal(getAmount());
        // Subtotal is quantity times unit price, rounded half-up to 2 places, e.g. 2.5 × 3.333 =
        // 8.3325 shows "¥8.33".
        tvTotalPrice.setText(String.format("¥%s", amount.multiply(BigDecimal.valueOf(goods.getFPriceV())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
        // Converts to the base unit with the exchange rate, e.g. 2.5 × 12 = 30.
        BigDecimal baseAmount = amount.multiply(BigDecimal.valueOf(goods.getFExchange()));
        tvAmount.setText(String.format("%s%s", BigDecimalUtils.getFormat(baseAmount), goods.getFBaseUnitName() == null ? "" : goods.getFBaseUnitName()));
        BigDecimal limit = BigDecimalUtils.string2BigDecimal0(goods.getFCxLimitQty());
        // A limit of 0 or less means no limit; otherwise the warning shows when the base quantity
        // is above it, e.g. limit 24 and base quantity 30 gives true.
        boolean overLimit = limit.doubleValue() > 0 && limit.compareTo(baseAmount) < 0;
        // The flag is stored on goods so addCart sends the limit text instead of the user's
        // remark.
        goods.setSubmitCxLimitQtyText(overLimit);
        tvTips.setVisibility(overLimit ? View.VISIBLE : View.GONE);
        tvTips.setText(goods.getFCxLimitQtyText());
    }

    private void setAmount(BigDecimal amount) {
        // A quantity above the stock check value is refused with the server's message and the
        // field is left unchanged.
        if (amount.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {
            toastFail(goods.getFOverQtyActionText());
            return;
        }
        // Zero or less clears the field instead of showing 0.
        etAmount.setText(amount.compareTo(BigDecimal.ZERO) <= 0 ? "" : BigDecimalUtils.getFormat(amount));
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void onViewClicked(View view) {
        // Back works before the details have loaded; all other actions need goods.
        if (view.getId() == R.id.iv_bar_back) {
            finish();
            return;
        }
        if (goods == null) {
            return;
        }
        BigDecimal amount = new BigDecimal(getAmount());
        BigDecimal minQty = BigDecimal.valueOf(goods.getFOrderMinQty());
        switch (view.getId()) {
            case R.id.ib_addition:
                BigDecimal add = amount.add(BigDecimal.ONE);
                // Plus never goes below the minimum order, e.g. 0 with minimum 5 gives 5 instead
                // of 1.
                setAmount(add.compareTo(minQty) < 0 ? minQty : add);
                break;
            case R.id.ib_subtraction:
                BigDecimal sub = amount.subtract(BigDecimal.ONE);
                // Minus below the minimum clears the quantity, e.g. 5 with minimum 5 gives 4,
                // which is below 5, so 0 and an empty field.
                setAmount(sub.compareTo(minQty) < 0 ? BigDecimal.ZERO : sub);
                break;
            case R.id.iv_play:
                VideoAct.action(goods.getFVideoUrl(), goods.getFName(), mActivity);
                break;
            case R.id.iv_bar_share:
                share();
                break;
            case R.id.ll_collect:
                // The checkbox state before the request is sent as 1 or 0; the checkbox and goods
                // are flipped only after the server call succeeds.
                final boolean collected = cvCollect.isChecked();
                handleNet(Api.getApiService().collectGoods(itemId, collected ? 1 : 0), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        cvCollect.setChecked(!collected);
                        goods.setFInCollect(collected ? 0 : 1);
                        toastSuccess(collected ? "已取消收藏" : "已收藏");
                    }
                });
                break;
            case R.id.ll_cart:
                MainAct.actionCart(mActivity);
                break;
            case R.id.ll_add_cart:
                // For status 2 the button registers interest in the out-of-stock item instead of
                // adding to the cart.
                if (goods.getFNoQtyImageID() == 2) {
                    handleNet(Api.getApiService().writenoStock(itemId), new NetCallBack<Object>(mActivity) {
                        @Override
                        public void doSuccess(Object vo) {
                            toastSuccess("已登记，到货后可在订货本中查看");
                        }
                    });
                } else {
                    addCart(amount);
                }
                break;
        }
    }

    /**
     * Rejects an empty or zero quantity, then anything below the minimum order, before any request
     * is made.
     */
    private void addCart(final BigDecimal amount) {
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            toastFail("请输入购买数量");
            return;
        }
        if (amount.compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) < 0) {
            toastFail(TextUtils.isEmpty(goods.getFOrderMinQtyDesc()) ? "低于起订量" : goods.getFOrderMinQtyDesc());
            return;
        }
        // The remark is the limit warning text when the quantity is over the limit, otherwise the
        // user's memo; the from-cart flag is 1 only when position is 0 or more.
        handleNet(Api.getApiService().addCart(itemId, itemId, usrDef1, usrDef2, unitEntryId, goods.getFExchange(), amount.toPlainString(),
                goods.getFBzkPriceV(), goods.getFPriceV(), goods.isSubmitCxLimitQtyText() ? goods.getFCxLimitQtyText() : etUserMemo.getText().toString().trim(), goods.getFSdyhBillID(), goods.getFUseHisPrice(),
                UserModel.getUser().getFStockID(), position >= 0 ? 1 : 0, ""), new NetCallBack<GoodsSaveVo>(mActivity) {
            @Override
            public void doSuccess(GoodsSaveVo vo) {
                toastSuccess("已加入购物车");
                // Stores the added quantity so the page state matches the cart without a reload.
                goods.setFShoppingQtyV(amount.toPlainString());
                // Event 1001 has no payload, 1002 carries the quantity and item id, and 1006
                // carries the item id, cart row and new cart record id only for entries from the
                // cart.
                RxBus.getInstance().post(new MsgEvent(1001));
                RxBus.getInstance().post(new MsgEvent(amount.toPlainString(), itemId + "", 1002));
                if (position >= 0) {
                    RxBus.getInstance().post(new MsgEvent(itemId, position, vo.getFID() + "", 1006));
                }
            }
        });
    }

    //分享：取商品分享图后分享到微信好友（小程序）或朋友圈
    private void share() {
        // The share image is fetched first; both share options in the dialog use its URL.
        handleNet(Api.getApiService().getShareImgUrl(UserModel.getUser().getFRecommerID(), goods.getFPrice(), goods.getFBzkPrice(), itemId), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(final String imgUrl) {
                View dialogView = View.inflate(mActivity, R.layout.dia_share_wechat, null);
                final Dialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
                dialogView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String fName = UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName();
                        // The mini-program path carries the supplier name, item id and recommender
                        // id, e.g. supplier "S", item 42 and recommender 7 give
                        // "/pages/welcome/welcome?param=_c,S,_i,42,_r,7".
                        String path = String.format("/pages/welcome/welcome?param=_c,%s,_i,%s,_r,%s", fName, itemId, UserModel.getUser().getFRecommerID());
                        ShareHelper.wechatMin(goods.getFName(), imgUrl, "", path, UserModel.getUser().getFXcxProgID());
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ll_wechat_circle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper.wechatCircleImg(imgUrl);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
