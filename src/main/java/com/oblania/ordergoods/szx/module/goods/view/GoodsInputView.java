/*
 * Cart-quantity control for one goods row that swaps between a round add button, an expand-more
 * button and a minus/amount/plus input box. The GoodsInputVo handed to show or showMore is the
 * state that every handler reads and mutates, so it must be set before the user touches the view.
 * Typed or stepped amounts are checked against stock and the minimum order quantity, then saved
 * through CallBack.save after 500 ms without further edits. setCallBack detaches the listeners
 * installed by initListener, so initListener has to run after setCallBack for edits to be saved.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Function :购物车购买数量
 * 展示加号、展示更多、展示数字输入框、展示购物车
 */
public class GoodsInputView extends FrameLayout implements View.OnTouchListener {


    /**
     * Assigned by GoodsInputView_ViewBinding when the constructor calls ButterKnife.bind, and set
     * back to null by unbind.
     */
    AppCompatImageView iv_circular_add;
    LinearLayout ll_input;
    AppCompatImageButton ib_subtraction;
    AppCompatEditText et_amount;
    AppCompatImageButton ib_addition;
    LinearLayout ll_open_more;
    AppCompatTextView tv_amount;
    AppCompatImageView iv_open_more;
    LinearLayout ll_disable;
    AppCompatImageView iv_cart;
    TextView tvTips;

    /**
     * countObserver performs the repeated add or subtract while a button is held; timeObserver
     * fires once after the hold delay and starts it.
     */
    private DisposableObserver countObserver;
    private DisposableObserver timeObserver;
    private long lastOnTouchActionDownTime;
    /**
     * The pending delayed save; lastEditTime is compared against it to cancel a save that a newer
     * edit within 500 ms replaces.
     */
    private DisposableObserver saveTimeObserver;
    private long lastEditTime = 0;

    private CallBack callBack;
    /**
     * Row state set by show or showMore; the text and focus listeners read it without a null
     * check.
     */
    private GoodsInputVo goods;

    /**
     * The show methods are called after the matching layout swap, save receives the new quantity
     * string, and hasFocusView receives the amount box when it gains focus.
     */
    public interface CallBack {
        void showAdd();

        void showInput();

        void showMore();

        void showShopping();

        void save(String text);

        void hasFocusView(View view);

    }

    /**
     * Plus and minus get touch listeners for hold-to-repeat, while their single clicks reach
     * onViewClicked through the binding.
     */
    public GoodsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_goods_input, this);
        ButterKnife.bind(this);
        ib_addition.setOnTouchListener(this);
        ib_subtraction.setOnTouchListener(this);
    }

    /**
     * An empty string clears the box; any other value, null included, goes through
     * BigDecimalUtils.getFormat, and the cursor is moved to the end. The new text passes through
     * the text watcher, so each call can trigger validation and a save.
     */
    public void setAmount(Object o) {
        if (o instanceof String && TextUtils.isEmpty(o.toString())) {
            et_amount.setText("");
        } else {
            et_amount.setText(BigDecimalUtils.getFormat(o));
            et_amount.setSelection(et_amount.getText().length());
        }
    }


    public void setEditViewTypeInteger() {
        et_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private View.OnFocusChangeListener onFocusChangeListener;
    private TextWatcher textWatcher;

    public void initListener() {
        // On focus loss, an empty or zero amount collapses back to the round add button unless the
        // goods is in edit status. Edit status is cleared on every focus loss.
        onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String trim = et_amount.getText().toString().trim();
                if (hasFocus) {
                    if (callBack != null) {
                        callBack.hasFocusView(v);
                    }
                } else {
                    if ((TextUtils.isEmpty(trim) || BigDecimalUtils.string2BigDecimal0(trim).compareTo(new BigDecimal("0")) == 0) && !goods.isEditStatus()) {
                        showAdd();
                    }
                    goods.setEditStatus(false);
                }
            }
        };
        et_amount.setOnFocusChangeListener(onFocusChangeListener);
        textWatcher = new TextWatcher() {
            // Text before the change, used both to skip no-op changes and to restore the box when
            // the stock limit is exceeded.
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                if (amount.equals(beforeStr)) {
                    return;
                }
                // Clearing the box, or leaving a lone ".", counts as 0, so deleting the amount
                // saves a zero quantity. A negative value is replaced through setAmount(null)
                // without being saved.
                if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                    amount = "0";
                } else if (new BigDecimal(amount).compareTo(new BigDecimal(0)) < 0) {
                    setAmount(null);
                    return;
                }
                // If the amount exceeds the stock, the previous text is put back and the
                // over-stock message is posted, so it is shown after the current text change has
                // finished.
                String stock = goods.getFStockQtyCheck();
                if (new BigDecimal(amount).compareTo(new BigDecimal(stock)) > 0) {
                    setAmount(beforeStr);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.show(goods.getFOverQtyActionText());
                        }
                    });
                    return;
                }
                showTip(amount);
                // A save is scheduled only when a callback is set, the amount differs from the
                // stored quantity, and it is either at least the minimum order quantity or exactly
                // "0". For example, with a minimum of 5, typing 3 saves nothing, 6 saves, and 0
                // saves a removal.
                if (callBack != null && !amount.equals(goods.getFShoppingQtyV()) && (new BigDecimal(amount).compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) >= 0 || "0".equals(amount))) {
                    GoodsAdapter.addCompleteCount();
                    PLog.e(GoodsAdapter.getCompleteCount() + " giv + 1");
                    goods.setSubmit(false);
                    goods.setFShoppingQtyV(amount);
                    // Debounce: drop the pending save if edits come in quickly
                    if (System.currentTimeMillis() - lastEditTime < 500 && saveTimeObserver != null && !saveTimeObserver.isDisposed()) {
                        GoodsAdapter.subCompleteCount();
                        PLog.e(GoodsAdapter.getCompleteCount() + " giv - 1");
                        saveTimeObserver.dispose();
                    }
                    saveTimeObserver = new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long integer) {
                            // Reads the quantity when the timer fires rather than when it was
                            // scheduled, then posts bus event 1004.
                            callBack.save(goods.getFShoppingQtyV());
                            RxBus.getInstance().post(new MsgEvent(1004));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(saveTimeObserver);
                }
                // Updated for every change that passed the stock check, even when no save was
                // scheduled.
                lastEditTime = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_amount.addTextChangedListener(textWatcher);
    }

    /**
     * The tip appears when a positive limit is smaller than amount × exchange. For example, with a
     * limit of 10, an exchange of 6 and an amount of 2, 12 exceeds 10, so the tip shows and the
     * goods is flagged. Otherwise the tip is hidden and the flag cleared.
     */
    private void showTip(String amount) {
        if (BigDecimalUtils.string2BigDecimal0(goods.getFCxLimitQty()).doubleValue() > 0 && BigDecimalUtils.string2BigDecimal0(goods.getFCxLimitQty()).compareTo(BigDecimalUtils.string2BigDecimal0(amount).multiply(new BigDecimal(goods.getFExchange()))) < 0) {
            goods.setSubmitCxLimitQtyText(true);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(goods.getFCxLimitQtyText());
        } else {
            goods.setSubmitCxLimitQtyText(false);
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * Receives debounced clicks from the binding. The round add button opens the input at the
     * minimum order quantity, or 1 when the minimum is 0. The open-more button fetches the item's
     * goods list and shows it in a GoodsListPopup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_addition:
                add();
                break;
            case R.id.ib_subtraction:
                subtraction();
                break;
            case R.id.iv_circular_add:
                et_amount.requestFocus();
                showInput();
                setAmount(goods.getFOrderMinQty() == 0 ? 1 : goods.getFOrderMinQty());
                break;
            case R.id.iv_open_more:
                Helper.handleNet(Api.getApiService().listGoods(goods.getFItemID()),
                        new NetCallBack<List<GoodsVo>>(getContext()) {
                            @Override
                            public void doSuccess(List<GoodsVo> vo) {
                                new GoodsListPopup(GoodsInputView.this.getContext(), vo).show(goods);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * The step is the minimum order quantity when the minimum is nonzero and either the box is at
     * or below 0 or FOrderMinQtyReal is not negative; otherwise it is 1. With a minimum of 5 and a
     * non-negative real value, 0 becomes 5 and then 10; with a negative real value, 5 becomes 6. A
     * result above stock only shows the message, and a result below the minimum is raised to it.
     */
    protected void add() {
        String amount = et_amount.getText().toString().trim();
        et_amount.requestFocus();
        BigDecimal add = BigDecimalUtils.string2BigDecimal0(amount).add(new BigDecimal((goods.getFOrderMinQty() != 0 && (BigDecimalUtils.string2BigDecimal0(amount).compareTo(new BigDecimal(0)) <= 0 || goods.getFOrderMinQtyReal() >= 0) ? "" + goods.getFOrderMinQty() : "1")));
        if (add.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {
            ToastManager.show(goods.getFOverQtyActionText());
        } else {
            setAmount(add.compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) < 0 ? goods.getFOrderMinQty() : add.toString());
        }
    }

    /**
     * The step is the minimum when the minimum is nonzero and either the amount is at or below the
     * minimum or FOrderMinQtyReal is not negative; otherwise it is 1. A result that is zero or
     * below the minimum clears the box, which the watcher saves as 0. For example, with a minimum
     * of 5, 5 goes to 0, which clears the box and saves "0".
     */
    protected void subtraction() {
        String amount = et_amount.getText().toString().trim();
        et_amount.requestFocus();
        BigDecimal sub = BigDecimalUtils.string2BigDecimal0(amount).subtract(new BigDecimal(goods.getFOrderMinQty() != 0 && (BigDecimalUtils.string2BigDecimal0(amount).compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) <= 0 || goods.getFOrderMinQtyReal() >= 0) ? "" + goods.getFOrderMinQty() : "1"));
        if (sub.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {
            setAmount(null);
        } else {
            setAmount(sub.doubleValue() != 0
                    && sub.compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) >= 0 ? sub.toString() : "");
        }
    }

    /**
     * Hides all four groups, leaving the host to draw the cart state through showShopping.
     */
    public void showShopping() {
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null) {
            callBack.showShopping();
        }
    }

    /**
     * Stores the goods and shows only the expand button, using a different arrow icon when the
     * stored quantity is exactly "0".
     */
    public void showMore(GoodsInputVo vo) {
        this.goods = vo;
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(VISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if ("0".equals(vo.getFShoppingQtyV())) {
            iv_open_more.setImageResource(R.mipmap.ic_circular_arrow_down);
        } else {
            iv_open_more.setImageResource(R.mipmap.ic_circular_arrow_down_1);
        }
        if (callBack != null) {
            callBack.showMore();
        }
    }

    private void showAdd() {
        iv_circular_add.setVisibility(VISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null) {
            callBack.showAdd();
        }
    }

    private void showInput() {
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(VISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null) {
            callBack.showInput();
        }
    }

    /**
     * The box is editable only when FOrderMinQtyReal is at most 0 or the exchange is at least the
     * minimum order quantity. The input layout is shown for a nonzero quantity or when in edit
     * status, and the add button otherwise.
     */
    public void show(GoodsInputVo vo) {
        this.goods = vo;
        showTip(vo.getFShoppingQtyV());
        et_amount.setFocusable(goods.getFOrderMinQtyReal() <= 0 || goods.getFExchange() >= goods.getFOrderMinQty());
        et_amount.setFocusableInTouchMode(et_amount.isFocusable());
        setAmount(vo.getFShoppingQtyV());
        if (!TextUtils.isEmpty(vo.getFShoppingQtyV()) && new BigDecimal(vo.getFShoppingQtyV()).compareTo(new BigDecimal("0")) != 0) {
            showInput();
        } else if (goods.isEditStatus()) {
            showInput();
        } else {
            showAdd();
        }
    }

    /**
     * Removing the watcher and focus listener here means any earlier initListener no longer has an
     * effect; call initListener again afterwards.
     */
    public void setCallBack(CallBack callBack) {
        if (textWatcher != null) {
            et_amount.removeTextChangedListener(textWatcher);
            et_amount.setOnFocusChangeListener(null);
        }
        this.callBack = callBack;
    }

    // Holding the +/- button repeats the action every 200ms after a 350ms delay
    @Override
    public boolean onTouch(final View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastOnTouchActionDownTime = System.currentTimeMillis();
            countObserver = new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    switch (v.getId()) {
                        case R.id.ib_addition:
                            add();
                            break;
                        case R.id.ib_subtraction:
                            subtraction();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            timeObserver = new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    Observable.interval(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(countObserver);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            };
            Observable.timer(350, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(timeObserver);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (System.currentTimeMillis() - lastOnTouchActionDownTime < 350 && timeObserver != null && !timeObserver.isDisposed()) {
                timeObserver.dispose();
            }
            if (countObserver != null && !countObserver.isDisposed()) {
                countObserver.dispose();
            }
        }
        return false;
    }

    /**
     * No-op defaults for every callback except save, which each subclass must implement.
     */
    public abstract static class SimpleCallBack implements CallBack {

        @Override
        public void showAdd() {

        }

        @Override
        public void showInput() {

        }

        @Override
        public void showMore() {

        }

        @Override
        public void showShopping() {
        }

        @Override
        public void hasFocusView(View view) {

        }
    }

}
