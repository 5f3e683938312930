/*
 * Builds and shows small UI pieces on views passed in: a date picker tied to a text view, a
 * countdown on a button, input, confirm and result dialogs, radio groups filled from value lists,
 * helpers that select or gray out views, and a chain of promotion dialogs. Promotion pages show
 * one message at a time. Each dismissal removes the shown message and shows the next one. A type 5
 * message opens a bottom coupon sheet instead, and that sheet loads its list over the network
 * before it appears. In the sheet's flat list, a limit row comes before each group's coupons, and
 * claiming a coupon walks back to that row to check the total and later raise it.
 */
package com.oblania.ordergoods.szx.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgVo;
import com.oblania.ordergoods.szx.module.main.vo.PushVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.ui.GrayTextView;
import com.jalrovex.ui.manager.ToastManager;
import com.jalrovex.ui.pickerview.TimePickerView;
import com.jalrovex.ui.radio.RadioBtn;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视图帮助类
 */
public class ViewHelper {
    /**
     * 日期选择器：显示初始日期，选定后显示并回调
     */
    public static TimePickerView datePicker(Context context, final TextView tvDate, Date date, final Runnable onSelect) {
        // The calendar makes the picker open on the given date, and the text view shows that date
        // at once, before any selection.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(TimeUtils.date2DateStr(date));
        // Only the year, month and day columns are enabled, labelled 年, 月 and 日. On selection the
        // chosen date is written to tvDate and then onSelect runs; it is called without a null
        // check, so callers must pass a Runnable.
        return new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(TimeUtils.date2DateStr(date));
                onSelect.run();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(21)
                .setDate(calendar)
                .setDecorView(null)
                .build();
    }

    /**
     * Uses a default countdown of 60 seconds.
     */
    public static Disposable countDown(final TextView view) {
        return countDown(view, 60);
    }

    /**
     * The current label is captured before the countdown starts so completion can put it back.
     */
    public static Disposable countDown(final TextView view, final int time) {
        final String text = view.getText().toString().trim();
        // With an initial delay of 0 the label changes at once. take(time + 1) gives ticks
        // 0..time; for example, time = 3 shows 3, 2, 1, 0 seconds, and then completion runs.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.<Long>handle_())
                .take(time + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Turns the rising tick count into the seconds left: tick 0 gives time,
                        // and the last tick gives 0.
                        return time - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The view is disabled as soon as the subscription starts, so it cannot be
                        // tapped again during the countdown.
                        view.setEnabled(false);
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Shows the remaining seconds in the form "N秒后重试".
                        view.setText(String.format("%s秒后重试", integer.toString()));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This runs only on normal completion. Disposing the returned Disposable
                        // early skips it, so the view then stays disabled and keeps its countdown
                        // text.
                        view.setEnabled(true);
                        view.setText(text);
                    }
                })
                .subscribe();
    }

    /**
     * Same as the four-argument form, with no hint.
     */
    public static void showInputDialog(String content, final ConfirmListener confirmListener, Context mContext) {
        showInputDialog(null, content, confirmListener, mContext);
    }

    /**
     * The dialog is shown before its views are looked up. The lookups go through the inflated
     * view, so this order still works.
     */
    public static void showInputDialog(String hint, String content, final ConfirmListener confirmListener, final Context mContext) {
        View view = View.inflate(mContext, R.layout.dia_user_memo, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.show();
        final EditText editText = (EditText) view.findViewById(R.id.et_user_memo);
        editText.setText(content);
        // Moves the cursor to the end of the preset content.
        editText.setSelection(editText.getText().length());
        // A null or empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setSelection(editText.getText().length());
        TextView completeView = (TextView) view.findViewById(R.id.tv_complete);
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input travels to the listener as the clicked view's tag, so
                // confirm() should read v.getTag() as a String. The dialog is dismissed only after
                // confirm() returns.
                v.setTag(editText.getText().toString().trim());
                confirmListener.confirm(v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog that always shows the cancel button.
     */
    public static void showConfirmDialog(String content, final ConfirmListener confirmListener, Context mContext) {
        showDialog(content, true, confirmListener, mContext);
    }

    /**
     * When showBtnNo is false the No button is removed, which gives a single-button notice.
     */
    public static void showDialog(String content, boolean showBtnNo, final ConfirmListener confirmListener, final Context mContext) {
        View view = View.inflate(mContext, R.layout.dia_confirm, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_des)).setText(content);
        TextView tvNo = (TextView) view.findViewById(R.id.btn_no);
        tvNo.setVisibility(showBtnNo ? View.VISIBLE : View.GONE);
        TextView tvYes = (TextView) view.findViewById(R.id.btn_yes);
        // No only dismisses and never calls the listener.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Yes calls the listener first and then closes the dialog.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.confirm(v);
                dialog.dismiss();
            }
        });
    }


    /**
     * A result of 1 shows the success icon, and any other value shows the error icon. The returned
     * dialog is already showing.
     */
    public static Dialog showResultDialog(String content, int result, final Context mContext) {
        View view = View.inflate(mContext, R.layout.dia_result, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.show();
        // The transparent window background lets only the layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A tap anywhere on the content closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_msg)).setText(content);
        ImageView resultView = (ImageView) view.findViewById(R.id.iv_result);
        if (result == 1) {
            resultView.setImageResource(R.mipmap.ic_success);
        } else {
            resultView.setImageResource(R.mipmap.ic_error);
        }
        return dialog;
    }

    /**
     * Callback for the dialog buttons. It receives the clicked view, which in the input dialog
     * carries the entered text as its tag.
     */
    public interface ConfirmListener {
        void confirm(View view);
    }

    /**
     * Appends one RadioBtn per item: index i, label from FValue2, value from FValue1, checked when
     * the value equals checkId. Existing children are not removed, so calling this twice on the
     * same group adds duplicates. checkId must be non-null because equals is called on it.
     */
    public static void initRadioGroup(List<ValueVo> list, RadioGroup radioGroup, int textColor, int text_bg, String checkId, Context mContext) {
        //保存 有没选中项
        int has = 0;
        for (int i = 0; i < list.size(); i++) {
            RadioBtn cb = new RadioBtn<>(mContext);
            // Counts the matches in has so the fallback below knows whether anything was checked.
            boolean check = checkId.equals(list.get(i).getFValue1());
            if (check) {
                has++;
            }
            cb.init(i
                    , textColor
                    , text_bg
                    , 0
                    , list.get(i).getFValue2()
                    , list.get(i).getFValue1()
                    , check);
            radioGroup.addView(cb);
        }
        //当默认值 不为空 并且 没选中项时
        if (has == 0) {//默认选中第一个
            // Fallback applies only when nothing matched and checkId is non-empty. For example,
            // values "A","B" with checkId "C" check the first button, while checkId "" checks
            // none.
            if (radioGroup.getChildCount() > 0 && !TextUtils.isEmpty(checkId)) {
                ((RadioBtn) radioGroup.getChildAt(0)).setChecked(true);
            }
        }
    }

    /**
     * Uses the yellow text colour and yellow bordered background as defaults.
     */
    public static void initRadioGroup(List<ValueVo> list, RadioGroup radioGroup, String checkId, Context mContext) {
        initRadioGroup(list, radioGroup, R.color.check_text_yellow, R.drawable.check_yellow_5_border, checkId, mContext);
    }

    /**
     * Selects the view at the given index among the arguments and deselects the rest. A position
     * outside the range leaves none selected.
     */
    public static void selectView(int position, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == position);
        }
    }

    /**
     * Selects by identity, so only the very view passed as parent becomes selected.
     */
    public static void selectView(View parent, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(views[i] == parent);
        }
    }

    /**
     * Same as selecting by index, but over the group's direct children.
     */
    public static void selectView(int position, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Compares only direct children, so a view nested deeper clears every child.
     */
    public static void selectView(View selectView, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(parent.getChildAt(i) == selectView);
        }
    }

    /**
     * Walks the view tree recursively. Gray text uses #999999, and gray images use a colour matrix
     * with saturation 0.
     */
    public static void setGray(ViewGroup parent, boolean gray) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // GrayTextView is restored to its own stored initial colour.
            if (view instanceof GrayTextView) {
                GrayTextView textView = (GrayTextView) view;
                if (gray) {
                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    textView.setTextColor(textView.getInitialColor());
                }
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (gray) {
                    textView.setTextColor(Color.parseColor("#999999"));
                } else if (textView.getTag() != null) {
                    textView.setTextColor(Color.parseColor(textView.getTag().toString()));
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (gray) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
                } else {
                    // Removes the filter, which brings back the image's original colours.
                    imageView.clearColorFilter();
                }
            } else if (view instanceof GoodsInputView) {
                continue;
            } else if (view instanceof ViewGroup) {
                // Other containers are entered, so text and images at any depth change.
                setGray((ViewGroup) view, gray);
            }
        }
    }

    /**
     * Shows the page's messages one after another. The dismiss listener removes the shown message
     * from the page's list and calls this method again, and the empty-list check ends the chain.
     * For example, with three messages, each close shows the next, and the fourth call finds the
     * list empty.
     */
    public static void showAd(final PushMsgPageVo vo, final Context mContext) {
        if (vo.getFValue2().size() == 0) {
            return;
        }
        final PushMsgVo data = vo.getFValue2().get(0);
        // For a type 5 message this is the coupon dialog, which is returned before it shows. The
        // listener still applies because it is set on that same dialog.
        showAd(data, mContext).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vo.getFValue2().remove(data);
                showAd(vo, mContext);
            }
        });
    }

    /**
     * Copies a push payload into a message (content to FText, title to FTile, plus id, promotion
     * and type) and shows it. The returned dialog is not kept.
     */
    public static void showAd(PushVo data, Context mContext) {
        PushMsgVo msgVo = new PushMsgVo();
        msgVo.setFText(data.getContent());
        msgVo.setFTile(data.getTitle());
        msgVo.setId(data.getId());
        msgVo.setPromotionId(data.getPromotionId());
        msgVo.setTypeId(data.getTypeId());
        showAd(msgVo, mContext);
    }

    public static Dialog showAd(final PushMsgVo data, final Context mContext) {
        View view = null;
        // Types 1 and 2 use one ad layout, type 5 delegates to the coupon sheet, and every other
        // type uses the default ad layout.
        if (data.getTypeId() == 1 || data.getTypeId() == 2) {
            view = View.inflate(mContext, R.layout.dia_home_ad_1, null);
        } else if (data.getTypeId() == 5) {
            return showCoupon(mContext);
        } else {
            view = View.inflate(mContext, R.layout.dia_home_ad, null);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvDetails = (TextView) view.findViewById(R.id.tv_details);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvTitle.setText(data.getFTile());
        tvContent.setText(data.getFText());
        final Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // The close icon only dismisses.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A tap on the rest of the content runs the message's action through Helper.action and
        // then closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.action(mContext, data);
                dialog.dismiss();
            }
        });
        // A touch outside does not close the ad.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 显示在中间
        // The dialog is centred with a transparent background so only the ad artwork shows.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * The dialog is created but shown only inside the success callback, and it is returned at once
     * so callers can attach listeners. In this code, nothing shows it if doSuccess never runs.
     */
    public static Dialog showCoupon(final Context mContext) {
        final View view = View.inflate(mContext, R.layout.dia_coupon, null);
        final Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        Helper.handleNet(Api.getApiService().couponPush(), new NetCallBack<List<CouponVo.ItemPushList>>(mContext) {
            @Override
            public void doSuccess(List<CouponVo.ItemPushList> vo) {
                // Flattens the groups. Each group contributes a limit row followed by its coupons.
                // The limit row holds the formatted maximum and the sum of value × quantity over
                // coupons already claimed.
                List<CouponVo.ItemPush> dataList = new ArrayList<>();
                for (int i = 0; i < vo.size(); i++) {
                    CouponVo.ItemPushList itemPush = vo.get(i);
                    CouponVo.ItemPush limitItem = new CouponVo.ItemPush();
                    limitItem.setMaxOffset(BigDecimalUtils.getFormat(itemPush.getFValue2()));
                    limitItem.setOffset("0");
                    for (int j = 0; j < itemPush.getFValue1().size(); j++) {
                        CouponVo.ItemPush coupon = itemPush.getFValue1().get(j);
                        if (coupon.getFCheck() == 1) {
                            // For example, with max 100, a claimed coupon worth 10 with qty 2 and
                            // an unclaimed one worth 20, the offset is 0 + 10×2 = 20.
                            limitItem.setOffset(BigDecimalUtils.string2BigDecimal0(limitItem.getOffset()).add(BigDecimalUtils.string2BigDecimal0(coupon.getFValue()).multiply(new BigDecimal(coupon.getFQty()))).toString());
                        }
                    }
                    dataList.add(limitItem);
                    dataList.addAll(vo.get(i).getFValue1());
                }

                RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
                ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                final BaseMultiAdapter baseMultiAdapter = new BaseMultiAdapter<CouponVo.ItemPush>(null) {
                    {
                        // Type 1 renders a coupon card, and type 2 renders the limit row with its
                        // claimed total and maximum.
                        addItemType(1, R.layout.item_coupon_4_3);
                        addItemType(2, R.layout.item_coupon_4_4);
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, CouponVo.ItemPush item) {
                        switch (item.getItemType()) {
                            case 1:
                                TextView statusView = helper.getView(R.id.tv_status);
                                TextView titleView = helper.getView(R.id.tv_title);
                                TextView amountView = helper.getView(R.id.tv_amount);
                                TextView amountSymbolView = helper.getView(R.id.tv_amount_symbol);
                                TextView desView = helper.getView(R.id.tv_des);
                                TextView timeView = helper.getView(R.id.tv_time);
                                TextView qtyView = helper.getView(R.id.tv_qty);
                                ImageView lineView = helper.getView(R.id.iv_line);
                                ImageView backgroundView = helper.getView(R.id.iv_background);

                                // The quantity shows only above 1, for example "x3". Otherwise the
                                // text is cleared.
                                qtyView.setText(item.getFQty() > 1 ? "x" + item.getFQty() : null);
                                titleView.setText(item.getFOwner());
                                amountView.setText(item.getFValue());
                                desView.setText(item.getFCouponText());
                                timeView.setText(item.getFLimitDate());
                                // An unclaimed coupon (FCheck 0) gets the red palette with "立即领取".
                                // Any other value gets the gray palette with "已领取".
                                if (item.getFCheck() == 0) {
                                    statusView.setText("立即领取");
                                    statusView.setTextColor(Color.parseColor("#d81622"));
                                    titleView.setTextColor(Color.parseColor("#d81622"));
                                    amountView.setTextColor(Color.parseColor("#F0503C"));
                                    amountSymbolView.setTextColor(Color.parseColor("#F0503C"));
                                    qtyView.setTextColor(Color.parseColor("#EE2F06"));
                                    desView.setTextColor(Color.parseColor("#EE2F06"));
                                    timeView.setTextColor(Color.parseColor("#D81622"));
                                    backgroundView.setImageResource(R.mipmap.img_bg_coupon_1);
                                    lineView.setImageResource(R.mipmap.img_line_1);
                                } else {
                                    statusView.setText("已领取");
                                    statusView.setTextColor(Color.parseColor("#999999"));
                                    titleView.setTextColor(Color.parseColor("#FFFFFF"));
                                    amountView.setTextColor(Color.parseColor("#999999"));
                                    amountSymbolView.setTextColor(Color.parseColor("#999999"));
                                    qtyView.setTextColor(Color.parseColor("#999999"));
                                    desView.setTextColor(Color.parseColor("#999999"));
                                    timeView.setTextColor(Color.parseColor("#999999"));
                                    backgroundView.setImageResource(R.mipmap.img_bg_coupon_3);
                                    lineView.setImageResource(R.mipmap.img_line_2);
                                }
                                break;
                            case 2:
                                // The maximum block is visible only when the maximum text is not
                                // exactly "0".
                                helper.setGone(R.id.ll_amount_max, !"0".equals(item.getMaxOffset()));
                                helper.setText(R.id.tv_amount_max, item.getMaxOffset());
                                helper.setText(R.id.tv_amount, item.getOffset());
                                break;
                        }
                    }
                };
                baseMultiAdapter.bindToRecyclerView(rvList);
                baseMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Clicks on limit rows are ignored. Clicks on claimed coupons skip the
                        // block below and do nothing.
                        final CouponVo.ItemPush item = (CouponVo.ItemPush) baseMultiAdapter.getItem(position);
                        switch (item.getItemType()) {
                            case 2:
                                return;
                        }
                        if (item.getFCheck() == 0) {
                            // Walks back from the clicked row. Coupon rows hit continue, and the
                            // first limit row found is checked, after which break ends the loop.
                            // That row is the limit of the clicked coupon's group.
                            for (int i = position; i >= 0; i--) {
                                CouponVo.ItemPush it = (CouponVo.ItemPush) baseMultiAdapter.getData().get(i);
                                switch (it.getItemType()) {
                                    case 2:
                                        BigDecimal offset = BigDecimalUtils.string2BigDecimal0(it.getOffset()).add(BigDecimalUtils.string2BigDecimal0(item.getFValue()).multiply(new BigDecimal(item.getFQty())));
                                        BigDecimal maxOffset = BigDecimalUtils.string2BigDecimal0(it.getMaxOffset());
                                        // A maximum of 0 or less means no limit. For example,
                                        // offset 20, max 30 and a coupon worth 10×2 gives 40 > 30,
                                        // so a toast blocks it; 10×1 gives exactly 30 and is
                                        // allowed.
                                        if(maxOffset.doubleValue()>0&&offset.compareTo(maxOffset)>0){
                                            ToastManager.show(String.format("超过限领额度"));
                                            return;
                                        }
                                        break;
                                    default:
                                        continue;
                                }
                                break;
                            }
                            // The coupon is marked claimed and redrawn before the save request.
                            // The limit row's total rises only when the save succeeds, so a later
                            // check counts this coupon only after that.
                            item.setFCheck(1);
                            baseMultiAdapter.notifyItemChanged(position);

                            Helper.handleNet(Api.getApiService().couponPushSave(item.getFRowKey(), item.getFQty()), new NetCallBack<Object>() {
                                @Override
                                public void doSuccess(Object vo) {
                                    // Repeats the walk-back, adds this coupon's value × quantity
                                    // to the nearest limit row above it, redraws that row and
                                    // stops.
                                    for (int i = position; i >= 0; i--) {
                                        CouponVo.ItemPush it = (CouponVo.ItemPush) baseMultiAdapter.getData().get(i);
                                        switch (it.getItemType()) {
                                            case 2:
                                                it.setOffset(BigDecimalUtils.string2BigDecimal0(it.getOffset()).add(BigDecimalUtils.string2BigDecimal0(item.getFValue()).multiply(new BigDecimal(item.getFQty()))).toString());
                                                baseMultiAdapter.notifyItemChanged(i);
                                                return;
                                        }
                                    }

                                }
                            });

                            return;
                        }
                    }
                });
                // The data is set after the adapter and listeners are in place.
                baseMultiAdapter.setNewData(dataList);
                baseMultiAdapter.addFootEmpty(mContext);


                // The sheet shows only after its data is bound. It spans the screen width at the
                // bottom and uses the white background drawable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ScreenUtils.getScreenWidth(); // 宽度
                dialogWindow.setBackgroundDrawableResource(R.drawable.img_bg_white_15_half);
                dialogWindow.setGravity(Gravity.BOTTOM); // 显示在底部
                dialogWindow.setAttributes(lp);
                // The close icon just dismisses the sheet.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return dialog;
    }
}
