/*
 * Shows one level of goods categories at a time and walks down the tree with a stack of the
 * parents entered. A tap on a category with children pushes it and reloads, a leaf opens the goods
 * list for its group id, and the back icon pops one level. initPage takes the title, the back
 * icon's visibility and the request's parent id from the stack top, and uses 0 and the fixed title
 * at the root.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;
import java.util.Stack;

/**
 * 分类界面：逐级进入下级分类，末级分类进入商品列表
 */
public class Class2Fra extends ListFra<ClassAdapter> {

    private TextView barTitle;
    private View ivBack;
    /**
     * Lives on the fragment rather than the view, so a recreated view reopens at the same depth.
     */
    private final Stack<ClassVo> parents = new Stack<>();//进入的上级分类

    @Override
    protected ClassAdapter initAdapter() {
        return new ClassAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar((Toolbar) view.findViewById(R.id.toolbar));
        barTitle = view.findViewById(R.id.bar_title);
        ivBack = view.findViewById(R.id.iv_back);
        // The back icon is visible only while the stack is non-empty, so pop() always has an entry
        // to remove.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parents.pop();
                initPage();
            }
        });
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassVo vo = listAdapter.getData().get(position);
                // Only FHasChild == 1 drills down; any other value, including 0, is treated as a
                // leaf.
                if (vo.getFHasChild() == 1) {
                    parents.push(vo);
                    initPage();
                } else {
                    GoodsSearchListAct.action(vo.getFGroupID(), "", "", getContext());
                }
            }
        });
        // Must run after barTitle and ivBack are assigned, since initPage writes to both.
        initPage();
    }

    @Override
    protected void initPage() {
        barTitle.setText(parents.empty() ? "分类" : parents.peek().getFGroupName());
        ivBack.setVisibility(parents.empty() ? View.GONE : View.VISIBLE);
        // Example: after entering group 12 the request is listGoodsClass(12); at the root it is
        // listGoodsClass(0).
        handleNet(Api.getApiService().listGoodsClass(parents.empty() ? 0 : parents.peek().getFGroupID()), new NetCallBack<List<ClassVo>>(loadLayout) {
            @Override
            public void doSuccess(List<ClassVo> vo) {
                initData(vo);
            }
        });
    }
}
