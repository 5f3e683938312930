/*
 * Adapter for goods lists. The constructor fixes a layout and pageType and wires item and child
 * clicks, while convert hands each row to GoodsAdapterHelper with the page type, input mode,
 * RecyclerView and callback. Tapping the unit area of a goods that allows unit editing fetches its
 * units and shows them in a popup. Picking one fetches prices for that unit, copies them into the
 * row's GoodsVo and redraws the row. A static counter shared by every instance tracks pending
 * requests, and waitCompleteCount polls it on the main thread until it reaches zero before running
 * an action.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.DimenUtils;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * 商品列表适配器
 * pageType 0 可输入数量并可点击单位、图片、购物车；1 只展示；2 展示不输入；3 表格；4 不显示输入框；5 总显示输入框
 */
public class GoodsAdapter extends BaseAdapter<GoodsVo> {
    /**
     * Static, so all adapters and pages share one count. add and sub calls must be paired around
     * each request for waitCompleteCount to finish.
     */
    private static int completeCount;//未完成的加购请求数

    private final int pageType;
    /**
     * Read by convert at bind time, so it affects rows bound after it is set.
     */
    private int inputViewType;//1: 多规格商品也按单规格输入
    /**
     * May stay null; the delete path checks for that, and convert passes it on as is.
     */
    private CallBack callBack;

    public interface CallBack {
        void amountChange(GoodsVo goodsVo, int position);

        void del(GoodsVo goodsVo, int position);

        void hasFocusView(View view);
    }

    public GoodsAdapter() {
        // Default input layout with pageType 0.
        this(R.layout.item_goods_input, 0);
    }

    /**
     * 按列表样式 type 建适配器: 0 默认, 1 输入, 2-4 多列, 5 输入(5), 其他 表格; inputLayout 为输入样式的布局
     */
    public static GoodsAdapter of(int type, int inputLayout) {
        // Maps a list style to a layout and pageType. For example, of(3, x) uses item_goods_3 with
        // pageType 2, of(5, x) uses inputLayout with pageType 5, and any type below 0 or above 5
        // gives the table layout with pageType 3.
        if (type == 0)
            return new GoodsAdapter();
        else if (type == 1)
            return new GoodsAdapter(inputLayout, 4);
        else if (type == 2)
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        else if (type == 3)
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        else if (type == 4)
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        else if (type == 5)
            return new GoodsAdapter(inputLayout, 5);
        else
            return new GoodsAdapter(R.layout.item_goods_table, 3);
    }

    public GoodsAdapter(int layoutResId) {
        this(layoutResId, 0);
    }

    public GoodsAdapter(int layoutResId, int pageType) {
        super(layoutResId);
        this.pageType = pageType;
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the details page is keyed only by the goods item ID.
                GoodsDetailsAct.action(getData().get(position).getFItemID(), mContext);
            }
        });
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsVo goodsVo = getData().get(position);
                // These cases fire only for child ids that the row binding registers as clickable
                // children.
                switch (view.getId()) {
                    case R.id.ll_unit:
                        // Only goods with FEditUnit equal to 1 open the unit popup; for the
                        // others, the tap does nothing.
                        if (goodsVo.getFEditUnit() == 1) showUnitPop(goodsVo, view, position);
                        break;
                    case R.id.iv_img:
                    case R.id.ll_des:
                        GoodsDetailsAct.action(goodsVo.getFItemID(), mContext);
                        break;
                    case R.id.ll_go:
                        MainAct.actionCart(mContext);
                        break;
                    case R.id.ll_del:
                        if (callBack != null) callBack.del(goodsVo, position);
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVo item) {
        GoodsAdapterHelper.initItemPage(helper, item, pageType, inputViewType, getRecyclerView(), callBack, mContext);
    }

    public void setInputViewType(int inputViewType) {
        this.inputViewType = inputViewType;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //切换单位：按所选单位重新取价格、换算率等
    private void showUnitPop(final GoodsVo goodsVo, final View anchor, final int position) {
        // Two requests run in sequence: first the unit list, then, on a pick, the price data for
        // the chosen unit.
        Helper.handleNet(Api.getApiService().listGoodsUnit(goodsVo.getFItemID()), new NetCallBack<List<GoodsUnitVo>>() {
            @Override
            public void doSuccess(List<GoodsUnitVo> vo) {
                View view = View.inflate(mContext, R.layout.dia_unit, null);
                // A focusable popup, so it takes touches and the back key.
                final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable, even a transparent one, lets outside touches dismiss the
                // popup.
                pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
                pop.setOutsideTouchable(true);
                RadioGroup rg = view.findViewById(R.id.rg);
                for (int i = 0; i < vo.size(); i++) {
                    RadioButton button = (RadioButton) View.inflate(mContext, R.layout.item_radio_button, null);
                    rg.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(47)));
                    // Each button's id is its index, and its tag holds its GoodsUnitVo, which the
                    // change listener reads back.
                    button.setId(i);
                    button.setText(vo.get(i).getFText());
                    button.setTag(vo.get(i));
                    // Preselects the unit currently on the goods. This happens before the listener
                    // is attached, so it sends no request.
                    button.setChecked(vo.get(i).getFUnitEntryID() == goodsVo.getFUnitEntryID());
                }
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // findViewById on the group finds the picked button by its index id.
                        final GoodsUnitVo unitVo = (GoodsUnitVo) radioGroup.findViewById(checkedId).getTag();
                        Helper.handleNet(Api.getApiService().getGoodsUnitInfo(goodsVo.getFItemID(), goodsVo.getFUseHisprice(),
                                UserModel.getUser().getFStockID(), unitVo.getFUnitEntryID()), new NetCallBack<GoodsVo>() {
                            @Override
                            public void doSuccess(GoodsVo vo) {
                                // Copies the server's prices, minimum quantity, exchange rate and
                                // display texts for the new unit onto the shared row object. The
                                // minimum quantity is taken from the Real field.
                                goodsVo.setFOrderMinQty(vo.getFOrderMinQtyReal());
                                goodsVo.setFPrice(vo.getFPrice());
                                goodsVo.setFBzkPrice(vo.getFBzkPrice());
                                goodsVo.setFUnit(vo.getFUnit());
                                goodsVo.setFSdyhBillID(vo.getFSdyhBillID());
                                goodsVo.setFExchange(vo.getFExchange());
                                goodsVo.setFStockQtyCheck(vo.getFStockQtyCheck());
                                goodsVo.setFOverQtyActionText(vo.getFOverQtyActionText());
                                goodsVo.setFBzkPriceV(vo.getFBzkPriceV());
                                goodsVo.setFPriceV(vo.getFPriceV());
                                goodsVo.setFBuyUnit(vo.getFBuyUnit());
                                goodsVo.setFBuyUnitDesc(vo.getFBuyUnitDesc());
                                goodsVo.setFShoppingQtyV(vo.getFShoppingQtyV());
                                goodsVo.setFQtyMemo(vo.getFQtyMemo());
                                // The unit entry ID comes from the picked unit, not from the
                                // response.
                                goodsVo.setFUnitEntryID(unitVo.getFUnitEntryID());
                                goodsVo.setEditStatus(true);
                                // position is the one captured when the unit area was tapped. The
                                // row is redrawn there, and the popup closes only after a
                                // successful response.
                                notifyItemChanged(position);
                                pop.dismiss();
                            }
                        });
                    }
                });
                // Shown below the tapped unit area once the unit list has arrived.
                pop.showAsDropDown(anchor);
            }
        });
    }

    public static void addCompleteCount() {
        completeCount++;
    }

    public static void subCompleteCount() {
        completeCount--;
    }

    public static int getCompleteCount() {
        return completeCount;
    }

    /**
     * 等未完成的加购请求都返回后再执行（页面已关闭则不执行）
     */
    public static void waitCompleteCount(final Action action, final Context context) {
        // Checked on every retry, so the wait ends silently if the page starts finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Polls every 100 ms on the main thread. For example, with two pending requests, the
        // action runs on the first poll after both have decremented the count.
        if (completeCount > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitCompleteCount(action, context);
                }
            }, 100);
            return;
        }
        // Exceptions from the action are logged and swallowed, so none reaches the handler loop.
        try {
            action.run();
        } catch (Exception e) {
            PLog.e(e.toString());
        }
    }
}
