/*
 * Builds a two-level class picker: a horizontal strip of top-level classes, with the sub-classes
 * of the chosen class below it. initTree fills the strip from listClass(0), selects the first
 * entry and loads its children through initLeft. Tapping another entry moves the selection and
 * calls initLeft again. initLeft replaces the inherited classTreeVoList and reinitialises
 * classTreeAdapter; when a class has no children, it calls initAttr and hides rvHead.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.ArrayList;
import java.util.List;

public class Class1_1Fra extends Class1Fra {
    /**
     * Adapter for the top strip; the isSelect flag on its items decides which entry shows its
     * line.
     */
    private BaseAdapter<ClassTreeVo> classTopAdapter;

    RecyclerView rvClass;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initTree() {
        rvClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        classTopAdapter = new BaseAdapter<ClassTreeVo>(R.layout.item_view_text_class_top_33) {
            @Override
            protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                // The v_line selected state mirrors the item flag, so the highlight only changes
                // when notifyDataSetChanged rebinds the rows.
                helper.getView(R.id.v_line).setSelected(item.isSelect());
                ((TextView)helper.getView(R.id.tv_key)).setText(item.getTreeName());
            }
        };
        classTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassTreeVo vo = classTopAdapter.getData().get(position);
                initLeft(vo.getTreeId());

                // All flags are cleared before the tapped one is set, so the previous choice loses
                // its highlight. For example, tapping position 2 after position 0 leaves only item
                // 2 selected.
                for (ClassTreeVo vo1:classTopAdapter.getData()){
                    vo1.setSelect(false);
                }
                vo.setSelect(true);
                classTopAdapter.notifyDataSetChanged();
            }
        });
        classTopAdapter.bindToRecyclerView(rvClass);

        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                List<ClassTreeVo> treeVos = new ArrayList<>();
                for (ClassLevelVo vo1:vo){
                    treeVos.add(new ClassTreeVo(vo1.getTreeId(), vo1.getTreeName()));
                }
                // An empty reply leaves the strip and the lower list untouched, and no child
                // request is made.
                if (treeVos.size() > 0) {
                    treeVos.get(0).setSelect(true);
                    classTopAdapter.setNewData(treeVos);
                    initLeft(treeVos.get(0).getTreeId());
                }
            }
        });
    }

    private void initLeft(final int treeId){
        // treeId is final so the callback can pass it to initAttr; each call replaces the lower
        // list when its reply arrives.
        handleNet(Api.getApiService().listClass(treeId, 2), new NetCallBack<ClassTreePageVo>() {
            @Override
            public void doSuccess(ClassTreePageVo vo) {
                // A fresh list is built from FValue2 by copying the id, name and children into
                // ClassLevelVo items, and classTreeAdapter is then reinitialised with it.
                classTreeVoList = new ArrayList<>();
                for (ClassTreeVo vo1:vo.getFValue2()){
                    classTreeVoList.add(new ClassLevelVo(vo1.getTreeId(), vo1.getTreeName(), vo1.getFChild()));
                }
                classTreeAdapter.init(classTreeVoList, elvClass, getPosition());
                if(vo.getFValue2().size() == 0){
                    initAttr(treeId);
                    rvHead.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_tree_1;
    }
}
