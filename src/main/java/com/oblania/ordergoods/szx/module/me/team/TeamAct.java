/*
 * Team management menu screen that sets its title and opens one of three screens depending on
 * which row was tapped.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 团队管理
 */
public class TeamAct extends BaseAct {

    /**
     * These row fields are not read in this class; clicks arrive through onViewClicked, keyed by
     * view id.
     */
    LinearLayout llTeam;
    LinearLayout llDetails;
    LinearLayout llCount;

    @Override
    protected int getContentView() {
        return R.layout.act_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("团队管理");
    }

    @Override
    public void onViewClicked(View view) {
        // A view id that matches none of the cases falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_team://我的团队
                // Opens the team member list with both arguments set to null.
                TeamMemberAct.action(null, null, mActivity);
                break;
            case R.id.ll_details://团队进货明细
                MemberGoodsRecordAct.action("团队", 0, mActivity);
                break;
            case R.id.ll_count://新增成员
                startActivity(new Intent(mActivity, MemberJoinAct.class));
                break;
        }
    }
}
