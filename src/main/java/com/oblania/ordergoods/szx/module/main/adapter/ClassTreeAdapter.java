/*
 * Backs an ExpandableListView of top-level categories in which one group at a time is marked
 * selected. init swaps in the data, installs expand and collapse listeners that both call select,
 * and then clicks the requested group. The list's toggle fires one of those listeners, so any
 * click, real or simulated, moves the highlight. Children are shown only when showChild is true
 * and the group has a child list.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧分类列表：一级分类为组，点击的组为选中项
 */
public class ClassTreeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final boolean showChild;//是否展开显示下级分类
    /**
     * Replaced by init with the caller's list; getData returns that same list.
     */
    private List<ClassLevelVo> data = new ArrayList<>();

    public ClassTreeAdapter(Context context, boolean showChild) {
        this.context = context;
        this.showChild = showChild;
    }

    /**
     * 设置数据并点击 position 处的分类
     */
    public void init(List<ClassLevelVo> list, ExpandableListView elv, int position) {
        data = list;
        notifyDataSetChanged();
        // Each call replaces any listeners set by an earlier call.
        elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                select(groupPosition);
            }
        });
        elv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                select(groupPosition);
            }
        });
        // Skips the click for an empty list or an out-of-range index. The position is a flat list
        // position, which matches the group index only while no expanded group shows children.
        if (position < list.size()) {
            elv.performItemClick(null, position, 0);
        }
    }

    /**
     * Clears every other group's flag so that only groupPosition stays selected, then redraws.
     */
    private void select(int groupPosition) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == groupPosition);
        }
        notifyDataSetChanged();
    }

    public List<ClassLevelVo> getData() {
        return data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ClassTreeVo> child = data.get(groupPosition).getFChild();
        // A null child list counts as zero, so the list requests no children from it.
        return showChild && child != null ? child.size() : 0;
    }

    @Override
    public ClassLevelVo getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ClassTreeVo getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getFChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so they shift whenever the data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_class_tree, null);
        }
        ClassLevelVo vo = data.get(groupPosition);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(vo.getTreeName());
        // Set on both the row and its text so that state-based backgrounds and text colors switch
        // together.
        convertView.setSelected(vo.isSelect());
        tvName.setSelected(vo.isSelect());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_view_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_key)).setText(getChild(groupPosition, childPosition).getTreeName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
