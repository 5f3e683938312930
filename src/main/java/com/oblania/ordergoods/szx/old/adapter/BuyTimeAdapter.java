/*
 * Binds a list of BuyOnTimeData items to rows inflated from item_buy_time, and reuses recycled
 * rows through a ViewHolder kept as each row's tag. getView fills in the title, price, unit, memo,
 * icon and a status label, and sizes a bar view from the item's rate next to a percentage label.
 * The previous price is shown struck through only when the item has one.
 */
package com.oblania.ordergoods.szx.old.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyTimeDataBean.BuyOnTimeData;
import com.smart.library.util.FrescoUtils;
import com.jalrovex.common.utils.DimenUtils;

import java.util.List;

public class BuyTimeAdapter extends BaseAdapter {

	private Context mContext;
	private List<BuyOnTimeData> mList;
	private String status;

	/**
	 * Layout params of the bar view in the row being bound. They are fetched again on every
	 * getView call, so they always belong to the current row.
	 */
	private ViewGroup.LayoutParams sp;

	public BuyTimeAdapter(Context context, List<BuyOnTimeData> list, String status) {
		mContext = context;
		mList = list;
		this.status = status;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private ViewHolder holder;
	private BuyOnTimeData topDatas;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Runs only when there is no recycled row; the lookups below are done once per row and
			// cached in the holder.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_time, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_buy_time_title);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_item_buy_time_percent);
			holder.tvTopNum = (TextView) convertView.findViewById(R.id.tv_item_buy_time_sale_percent);
			holder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money);
			holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money_min);
			holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money_before);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_buy_time_icon);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_item_buy_time_status);
			holder.tvFmemo = (TextView) convertView.findViewById(R.id.tv_item_buy_time_sale_femo);

			// setFlags replaces the paint's flags with strike-through alone. It is applied once at
			// creation, and recycled rows keep it.
			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		topDatas = mList.get(position);

		sp = holder.tvTopNum.getLayoutParams();

		holder.tvStatus.setText(topDatas.getFCaption());
		// Only the exact string "1" picks the red background; anything else is grey. A null flag
		// throws here.
		if (topDatas.getFEnabled().equals("1")) {
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_red_bg);
		} else {
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_grey_bg);
		}

		// A rate of exactly -1 hides both the bar and the number view. Any other rate shows them.
		if (topDatas.getFCplRate()==-1){
			holder.tvTopNum.setVisibility(View.INVISIBLE);
			holder.tvNum.setVisibility(View.INVISIBLE);
		}else{
			holder.tvTopNum.setVisibility(View.VISIBLE);
			holder.tvNum.setVisibility(View.VISIBLE);
		}

		// The width is the rate times the pixel value DimenUtils.dp2px returns for 120, truncated
		// to an int. For example, if that value is 360, a rate of 0.25 gives 90.
		sp.width = (int) (DimenUtils.dp2px(120) * topDatas.getFCplRate());

		holder.tvTopNum.setLayoutParams(sp);
		// The percentage is truncated, not rounded: 0.999 shows as 99%.
		holder.tv_percent.setText(((int) (topDatas.getFCplRate() * 100)) + "%");
		holder.tvFmemo.setText(topDatas.getFMemo());
		holder.tvTitle.setText(topDatas.getFName());
		holder.tvMoney.setText(topDatas.getFPrice());
		holder.tvMoneyMin.setText(topDatas.getFUnit());

		// An empty string hides the old price, and any other value is shown after a yuan sign. A
		// null value throws at this equals call.
		if (topDatas.getFBzkPrice().equals("")) {
			holder.tvMoneyBefore.setVisibility(View.INVISIBLE);
		} else {
			holder.tvMoneyBefore.setText("¥"+topDatas.getFBzkPrice());
			holder.tvMoneyBefore.setVisibility(View.VISIBLE);
		}
		
		// The image URL goes through FrescoUtils.setUri before it reaches the Fresco view.
		holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));

		return convertView;
	}

	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvNum;
		public TextView tvTopNum;

		public TextView tv_percent;

		public TextView tvMoney;
		public TextView tvMoneyMin;
		public TextView tvMoneyBefore;

		public TextView tvFmemo;

		SimpleDraweeView ivIcon;
		public TextView tvStatus;//状态
	}
}
