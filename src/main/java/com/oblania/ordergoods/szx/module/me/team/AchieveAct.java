/*
 * Reuses MemberGoodsRecordAct's record list, shows its search bar, and reloads through initPage
 * when the search button is tapped. This override handles no other click.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.view.View;

import com.oblania.ordergoods.R;

/**
 * 团队业绩：全部成员的进货记录，可按名称搜索
 */
public class AchieveAct extends MemberGoodsRecordAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("团队业绩");
        llSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_search) {
            initPage();
        }
    }
}
