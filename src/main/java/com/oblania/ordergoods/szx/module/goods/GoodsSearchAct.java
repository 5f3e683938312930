/*
 * Search entry screen: the user types a keyword or taps a history or hot keyword, and every path
 * ends in search. On creation it wires the input, the search button and the clear-history button,
 * builds two chip lists and fetches both keyword sets in one request. search either hands the
 * keyword back to the caller when flag is 1 or opens the result list, and it closes this screen
 * either way.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.goods.adapter.KeyWordsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 商品搜索：历史搜索、热门搜索
 * flag 为 1 时把关键词作为结果（value）返回，否则打开搜索结果列表
 */
public class GoodsSearchAct extends BaseAct {

    private EditText etSearch;
    private KeyWordsAdapter historyAdapter;
    private KeyWordsAdapter hotAdapter;
    /**
     * 1 means return the keyword as a result; any other value, 0 by default, opens the result
     * list.
     */
    private int flag;

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("flag", 0);
        etSearch = findViewById(R.id.et_search);
        // The keyboard's search key and the search button both send the trimmed text; an empty
        // string is passed on as is.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server-side clear comes first; the local history list is emptied only after
                // it succeeds.
                handleNet(Api.getApiService().clearSearchKeyWords(), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        historyAdapter.setNewData(null);
                    }
                });
            }
        });
        // History chips and hot chips differ only in their background drawable.
        historyAdapter = initKeyWords((RecyclerView) findViewById(R.id.rv_history), R.drawable.round_line_grey_bg);
        hotAdapter = initKeyWords((RecyclerView) findViewById(R.id.rv_hot), R.drawable.round_line_red_bg);

        // FValue1 fills the history chips and FValue2 fills the hot chips.
        handleNet(Api.getApiService().getSearchKeyWords(etSearch.getText().toString().trim()), new NetCallBack<SearchKeyWordsVo>() {
            @Override
            public void doSuccess(SearchKeyWordsVo vo) {
                historyAdapter.setNewData(vo.getFValue1());
                hotAdapter.setNewData(vo.getFValue2());
            }
        });
    }

    private KeyWordsAdapter initKeyWords(RecyclerView recyclerView, int resBg) {
        // Keywords wrap as chips, with scrolling turned off in the chip list.
        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build());
        final KeyWordsAdapter adapter = new KeyWordsAdapter(resBg);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tapped chip searches with that chip's FValue and bypasses the input box.
                search(adapter.getData().get(position).getFValue());
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    private void search(String key) {
        if (flag == 1) {
            // The keyword goes back under value, which is the extra GoodsSearchListAct reads in
            // onActivityResult.
            setResult(RESULT_OK, new Intent().putExtra("value", key));
        } else {
            // Group 0 and an empty brand, so the results come from a keyword-only search.
            GoodsSearchListAct.action(0, key, "", mActivity);
        }
        // Closes in both cases, so going back from the results skips this screen.
        finish();
    }
}
