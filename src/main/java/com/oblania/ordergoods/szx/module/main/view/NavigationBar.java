/*
 * Bottom navigation with four fixed slots filled from a list of MainNavVo. Each visible slot
 * carries its item as its tag, and getItem and onViewClicked work from that tag. init fills or
 * hides the slots and clicks the first one, and onViewClicked lets the registered listener veto a
 * selection by returning false.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;

import java.util.List;

/**
 * 首页底部导航栏，最多四项，项的 tag 为其 MainNavVo
 */
public class NavigationBar extends LinearLayout {

    ImageView oneImg;
    TextView oneText;
    LinearLayout one;
    ImageView twoImg;
    TextView twoText;
    LinearLayout two;
    ImageView threeImg;
    TextView threeText;
    LinearLayout three;
    ImageView fourImg;
    TextView fourText;
    LinearLayout four;
    ImageView main;

    private ClickListener clickListener;

    public interface ClickListener {
        /**
         * @return true 选中该项
         */
        boolean onClick(View view);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this layout before binding, so the views exist to be found.
        inflate(context, R.layout.view_navigation_bar, this);
        ButterKnife.bind(this);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void init(List<MainNavVo> list) {
        LinearLayout[] items = {one, two, three, four};
        ImageView[] imgs = {oneImg, twoImg, threeImg, fourImg};
        TextView[] texts = {oneText, twoText, threeText, fourText};
        for (int i = 0; i < items.length; i++) {
            // Items past the fourth are ignored; unused slots are hidden and their tag is cleared.
            if (i < list.size()) {
                MainNavVo vo = list.get(i);
                items[i].setVisibility(VISIBLE);
                items[i].setTag(vo);
                imgs[i].setImageDrawable(vo.getDrawable());
                texts[i].setText(vo.getName());
                // The selected state is listed first because a ColorStateList uses the first entry
                // that matches, and the empty set is the fallback. Color.parseColor throws on a
                // malformed color string.
                texts[i].setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{Color.parseColor(vo.getSelectColor()), Color.parseColor(vo.getColor())}));
            } else {
                items[i].setVisibility(GONE);
                items[i].setTag(null);
            }
        }
        main.setVisibility(GONE);
        if (list.size() > 0) {
            // Runs the first slot's click handling so it starts out selected; an empty list leaves
            // nothing selected.
            one.performClick();
        }
    }

    public View getItem(String type) {
        for (LinearLayout item : new LinearLayout[]{one, two, three, four}) {
            // Hidden slots have no tag and are skipped; returns null when no visible item has the
            // type.
            if (item.getTag() != null && ((MainNavVo) item.getTag()).getType().equals(type)) {
                return item;
            }
        }
        return null;
    }

    public void onViewClicked(View view) {
        // Hidden slots carry no tag, so taps on them do nothing.
        if (view.getTag() == null) {
            return;
        }
        // With no listener every tap selects. Otherwise a tap selects only when onClick returns
        // true, and then only the tapped slot stays selected.
        if (clickListener == null || clickListener.onClick(view)) {
            for (LinearLayout item : new LinearLayout[]{one, two, three, four}) {
                item.setSelected(item == view);
            }
        }
    }
}
