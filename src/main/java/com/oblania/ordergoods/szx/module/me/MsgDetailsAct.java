/*
 * Lists the messages of one category page by page and lets long ones be expanded in place. action
 * starts the screen with the type ID under "flag" and the title under "title". onCreate reads both
 * before initPage, so every request uses that type. initPage fetches page 0 and replaces the data,
 * while loadMorePage fetches the page that pageNo points at and appends it. Both advance pageNo
 * only on success.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgDetailsAct extends ListLoadMoreAct<BaseAdapter<MsgDetailsVo>> {

    private int type;

    public static void action(int type, String title, Context context) {
        Intent intent = new Intent(context, MsgDetailsAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the type is 0.
        type = getIntent().getIntExtra("flag", 0);
        setTitle(getIntent().getStringExtra("title"));

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgDetailsVo vo = listAdapter.getData().get(position);
                // Each item gets this screen's type before Helper.action receives it.
                vo.setTypeId(type);
                Helper.action(mActivity,vo);
            }
        });

        initPage();
    }

    @Override
    protected BaseAdapter<MsgDetailsVo> initAdapter() {
        return new BaseAdapter<MsgDetailsVo>(R.layout.item_msg_details) {
            // 已展开的消息
            private final Set<MsgDetailsVo> expanded = new HashSet<>();

            @Override
            protected void convert(final BaseViewHolder helper, final MsgDetailsVo item) {
                helper.setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_title, item.getFTitle())
                        .setText(R.id.tv_content, item.getFText());

                final TextView tv_content = helper.getView(R.id.tv_content);
                final TextView tv_more = helper.getView(R.id.tv_more);
                // Collapsed rows show three lines, and rows in the expanded set show all lines.
                tv_content.setMaxLines(expanded.contains(item) ? Integer.MAX_VALUE : 3);

                // The more link shows only for text longer than 60 characters. The next check
                // hides it again for expanded rows. INVISIBLE keeps its space in the layout.
                tv_more.setVisibility(tv_content.getText().length() > 60 ? View.VISIBLE : View.INVISIBLE);

                if (tv_content.getMaxLines() == Integer.MAX_VALUE) {
                    tv_more.setVisibility(View.INVISIBLE);
                }
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is recorded before notifyDataSetChanged, so the rebind keeps it
                        // expanded.
                        expanded.add(item);
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_more.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                });

            }
        };
    }

    @Override
    protected void initPage() {
        // pageNo is reset so a reload starts again from page 0. After a successful load pageNo is
        // 1, and the next loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listMsgDetails(type,pageNo), new NetCallBack<List<MsgDetailsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // This uses the current pageNo, so once pages 0 and 1 have loaded it requests page 2.
        handleNet(Api.getApiService().listMsgDetails(type,pageNo), new NetCallBack<List<MsgDetailsVo>>() {
            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
