/*
 * Shows a paged goods list driven by a category browser: a left expandable list of top-level
 * categories, a horizontal row of the chosen category's children, and drop-down popups for deeper
 * levels. Picking a category stores its id and loads its attribute filters into the search bar.
 * The bar's load callback then sets sort, price and attribute fields and calls initPage for the
 * first page. The pageType field picks the endpoint that both initPage and loadMorePage call, and
 * pageNo is advanced after each successful page so load-more asks for the next one. Scanner and
 * search-screen results, the search buttons and the action popup's list choices also switch
 * pageType and reload.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTopAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.view.HideViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.recycleview.DividerItemDecoration;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：商品列表
 */

public class Class1Fra extends ListLoadMoreFra<GoodsAdapter> implements ExpandableListView.OnGroupClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them and only
     * acts when the result is RESULT_OK.
     */
    private final static int REQUEST_SCAN = 1000;
    private final static int REQUEST_SEARCH = 1001;

    /**
     * Besides the listed values, 7 is also used: delSearchKey, the two search buttons and the
     * filter callback set it to search the current left category with the typed text.
     */
    private int pageType;//0 条件搜索 1 常购历史 2 上次购买历史 3我的浏览 4我的收藏 5名字搜索 6最新上架
    /**
     * Written only by initAttr and sent as the category argument of pageType 0 requests;
     * initAttr(-1) from a search result stores -1 here.
     */
    private int groupId;//类 id
    /**
     * Set to 2 whenever filters are applied, a scan result arrives or search chips remain, and
     * reset to 1 only when the last chip is removed or the fuzzy button is pressed.
     */
    private int searchType = 1;//1 模糊搜索 2 精确搜索 默认模糊搜索
    private int sort;//0 默认1 销量 2 起批量
    /**
     * Both bounds come from the search bar as strings and are parsed with Integer.parseInt in
     * initAttr's load callback, so non-numeric or empty text throws there.
     */
    private int minPrice;//筛选条件 价格区间
    private int maxPrice;//筛选条件 价格区间
    private String attrJson;//属性json 格式{"属性ID1":["属性值1","属性值2"],"属性ID2":["属性值1","属性值2"]}

    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.elv_class)
    ExpandableListView elvClass;
    @BindView(R.id.gsb_header)
    GoodsSearchBar gsbHeader;
    @BindView(R.id.iv_gradient_divider)
    AppCompatImageView ivGradientDivider;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.iv_scan)
    AppCompatImageView ivScan;
    @BindView(R.id.et_hint)
    AppCompatEditText etHint;//搜索框
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;//搜索提示
    @BindView(R.id.iv_del)
    AppCompatImageView ivDel;
    @BindView(R.id.iv_search_all)
    AppCompatImageView ivSearchAll;//全部商品搜索
    @BindView(R.id.iv_ic_search)
    AppCompatImageView ivIcSearch;//模糊搜索
    @BindView(R.id.iv_action)
    AppCompatImageView ivAction;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.v_mask_all)
    View vMaskAll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    protected ClassTreeAdapter classTreeAdapter;
    protected List<ClassLevelVo> classTreeVoList;
    private ChipsLayoutManager topClassLayoutManager;//一级分类的 流式布局
    private ClassTopAdapter currentTopClassAdapter;
    private BaseAdapter<String> searchAdapter;//搜索关键字adapter
    private MorePop level2Pop;//二级类弹窗
    private MorePop level3Pop;//三级类弹窗
    private ActionPop actionPop;
    /**
     * Updated by the goods adapter's hasFocusView callback; the keyboard listener reads its
     * on-screen position to decide how far to scroll the list.
     */
    private View currentHasFocusView;//当前输入得焦点 主要用来处理展示键盘后滚动逻辑
    /**
     * Index into classTreeAdapter.getData() recorded by onGroupClick; pageType 7 requests read the
     * tree id at this index, and the more button reads its child level.
     */
    private int currentGroupPosition;//当前选中得 左侧分类的 position

    @Override
    protected GoodsAdapter initAdapter() {
        return new GoodsAdapter(R.layout.item_goods_input);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapters must exist before the network callbacks that use them run: classTreeAdapter
        // is built before initTree's request, and initTopClass creates currentTopClassAdapter,
        // which onGroupClick fills.
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        listView.addItemDecoration(new DividerItemDecoration());
        initSearch();
        elvClass.setOnGroupClickListener(this);
        classTreeAdapter = new ClassTreeAdapter(getContext(),false);
        elvClass.setAdapter(classTreeAdapter);
        //获取左侧 一级分类数据
        initTree();
        initTopClass();
        listAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void amountChange(GoodsVo goodsVo, int pos) {

                // Every quantity change posts event 1004 with no payload; the item and position
                // arguments are not forwarded.
                RxBus.getInstance().post(new MsgEvent(1004));
            }

            @Override
            public void del(GoodsVo goodsVo, int pos) {
            }

            @Override
            public void hasFocusView(View view) {
                currentHasFocusView = view;
            }
        });
        KeyBoardUtil.setKeyboardChangedListener(getActivity(), new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            // Kept across callbacks so that hiding the keyboard scrolls back by exactly the amount
            // applied when it was shown, and only if a scroll was applied.
            private boolean isShow;
            private int scrollY;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                // The full-screen mask is visible only while the keyboard is up; tapping it
                // reaches onViewClicked, which closes the keyboard.
                if (visible) {
                    vMaskAll.setVisibility(View.VISIBLE);
                } else {
                    vMaskAll.setVisibility(View.GONE);
                }
                if (visible && currentHasFocusView != null) {
                    int[] location = new int[2];
                    currentHasFocusView.getLocationOnScreen(location);
                    // The visible limit is the screen height minus the keyboard minus a 50dp
                    // margin. For example, a 1920px screen with an 800px keyboard, where 50dp is
                    // 150px, gives 970. A focused field at y=1100 then scrolls the list up by 130,
                    // and that 130 is undone on hide.
                    int bottom = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);
                    if (location[1] > bottom) {
                        scrollY = location[1] - bottom;
                        listView.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else if (isShow) {
                    listView.scrollBy(0, -scrollY);
                    isShow = false;
                }

            }
        });
        // Event 1002 carries an item id as its key and a cart quantity as its value.
        // Integer.parseInt throws on a non-numeric key, and only the first item with that id is
        // updated.
        handle(RxBus.getInstance().register(1002), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFItemID() == Integer.parseInt(vo.getKey())) {
                        listAdapter.getData().get(i).setFShoppingQtyV(vo.getValue());
                        break;
                    }
                }
                // The whole list is refreshed even when no item matched the key.
                listAdapter.notifyDataSetChanged();
            }
        });
        // Event 1003 reloads the first page using whatever pageType is current.
        handle(RxBus.getInstance().register(1003), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                initPage();
            }
        });
        // With no movement method and no key listener the box cannot be typed into; its text is
        // only set from code, by onActivityResult and by initPage clearing it.
        etHint.setMovementMethod(null);//禁止点击搜索
        etHint.setKeyListener(null);
        etHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the hint label in step with the box, so clearing the text in initPage
                // brings the hint back.
                if (TextUtils.isEmpty(etHint.getText())) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // All popups and the search bar's own popup are closed before the hidden state is handled,
        // so none stays over another screen.
        dismissDia(0);
        super.onHiddenChanged(hidden);
    }

    private void initSearch() {
        // Search keywords show as chips in a non-scrolling flow layout with 5px horizontal
        // spacing.
        rvSearch.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build());
        rvSearch.addItemDecoration(new SpacingItemDecoration(5, 0));
        searchAdapter = new BaseAdapter<String>(R.layout.item_view_text_2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip removes that keyword; delSearchKey then chooses the search mode
                // from the chips that remain and reloads.
                searchAdapter.remove(position);
                delSearchKey();
            }
        });
        searchAdapter.bindToRecyclerView(rvSearch);
    }

    private void delSearchKey() {
        // With no chips left the list returns to the plain category listing in fuzzy mode. Any
        // remaining chip switches to exact search within the current left category.
        if (searchAdapter.getData().size() == 0) {
            ivDel.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            pageType = 0;
            searchType = 1;
        } else {
            pageType = 7;//根据左侧分类 + 当前输入条件 搜索
            searchType = 2;
        }
        initPage();
    }

    private String getSearchKey() {
        // Returns the trimmed text of the read-only box, which can be empty but not null.
        return etHint.getText().toString().trim();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Skips the reload when the shared category id still equals the id last given to initAttr.
        // Otherwise it simulates a click on the selected left row, passing getPosition as the list
        // position so that the group click handler runs again.
        if (Constant.classCurrentId == groupId) {
            return;
        }
        elvClass.performItemClick(null, getPosition(), 0);
    }

    //当前选中的 左侧分类 位置
    protected int getPosition() {
        // Returns the first group flagged selected, or 0 when none is. It needs initTree's
        // response, because classTreeVoList stays null until that arrives.
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).isSelect()) {
                return i;
            }
        }
        return 0;
    }

    //获取左侧 一级分类的数据
    protected void initTree() {
        // Category request with argument 0 supplies the left column. The returned list is kept for
        // getPosition and handed to the adapter with the index to select.
        handleNet(Api.getApiService()
                .listClass(0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                classTreeVoList = vo;
                classTreeAdapter.init(vo, elvClass, getPosition());
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_tree;
    }

    @Override
    protected void initPage() {
        // Paging restarts at 0; each success below increments pageNo, so a following loadMorePage
        // asks for page 1.
        pageNo = 0;
        // The default listing closes every popup. Other types use dismissDia(1), which creates the
        // action popup if needed without closing it, so it stays open after one of its entries is
        // chosen.
        if (pageType == 0) {
            dismissDia(0);
        } else {
            dismissDia(1);
        }
        switch (pageType) {
            case 0://条件搜索
                // The plain listing clears the typed text and all chips, and sends an empty
                // keyword with the stored group, sort, price range and attribute JSON.
                gsbHeader.setVisibility(View.VISIBLE);
                etHint.setText(null);
                searchAdapter.setNewData(null);
                handleNet(Api.getApiService()
                        .listGoods(groupId, "", searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);

                    }
                });
                break;
            case 1://常购历史
                // History, favourites and newest lists hide the child-category row and the filter
                // bar, because those lists are not filtered by category.
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService()
                        .listGoodsOften(2, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 2://上次购买
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService()
                        .listGoodsOften(1, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 3://我的浏览
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService()
                        .listCollectGoods(1, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 4://我的收藏
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService()
                        .listCollectGoods(2, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 5://名字搜索
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                // Uses the first chip as the keyword in exact mode, with no category, a 0 to 0
                // price range and an empty attribute array. This needs at least one chip;
                // onActivityResult puts the scanned value there before selecting this type.
                handleNet(Api.getApiService()
                        .listGoods(0, searchAdapter.getData().get(0), 2, sort, pageNo, 1, 0, 0, "[]"), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 6://最新上架
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService()
                        .listGoodsNew(pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 7://根据左侧分类 + 当前输入条件 搜索
                gsbHeader.setVisibility(View.VISIBLE);
                // Searches within the current left category using the typed text and the stored
                // filters. The tree id is read from the group recorded by onGroupClick.
                handleNet(Api.getApiService()
                        .listGoods(classTreeAdapter.getData().get(currentGroupPosition).getTreeId(), getSearchKey(), searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);

                    }
                });
                break;
        }
    }

    @Override
    protected void loadMorePage() {
        // Mirrors initPage with the same arguments but appends with addData; pageNo already points
        // past the pages loaded so far.
        switch (pageType) {
            case 0://条件搜索
                handleNet(Api.getApiService()
                        .listGoods(groupId, getSearchKey(), searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);

                    }
                });
                break;
            case 1://常购历史
                handleNet(Api.getApiService()
                        .listGoodsOften(2, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 2://上次购买
                handleNet(Api.getApiService()
                        .listGoodsOften(1, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 3://我的浏览
                handleNet(Api.getApiService()
                        .listCollectGoods(1, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 4://我的收藏
                handleNet(Api.getApiService()
                        .listCollectGoods(2, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 5://名字搜索
                // The single-code search returns one page only, so load-more is ended at once
                // without a request.
                listAdapter.loadMoreEnd();
                break;
            case 6://最新上架
                handleNet(Api.getApiService().listGoodsNew(pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 7://根据左侧分类 + 当前输入条件 搜索
                handleNet(Api.getApiService()
                        .listGoods(classTreeAdapter.getData().get(currentGroupPosition).getTreeId(), getSearchKey(), searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);

                    }
                });
                break;
        }
    }

    //获取筛选的属性  分类 value3为0 的值返回后设置
    protected void initAttr(final int groupId) {
        // The field stores the id for pageType 0 requests. The anonymous callbacks below read
        // groupId as this call's parameter, so the check for -1 uses the value this call received
        // even if a later call has changed the field.
        Class1Fra.this.groupId = groupId;
        handleNet(Api.getApiService()
                .listGoodsAttr(groupId, getSearchKey()), new NetCallBack<List<GoodsSearchBar.ValueVo1>>() {
            @Override
            public void doSuccess(List<GoodsSearchBar.ValueVo1> vo) {
                gsbHeader.init(vo, false, new GoodsSearchBar.SimpleCallback() {
                    @Override
                    public void load(int sort, String attrJson, String minPriceStr, String maxPriceStr) {
                        Class1Fra.this.sort = sort;
                        Class1Fra.this.attrJson = attrJson;
                        Class1Fra.this.minPrice = Integer.parseInt(minPriceStr);
                        Class1Fra.this.maxPrice = Integer.parseInt(maxPriceStr);
                        // A -1 group comes from a returned search keyword, so the reload searches
                        // the current left category with that text; any real id gives the plain
                        // category listing.
                        if (groupId == -1) {
                            //点击这里是根据左侧分类 + 当前输入条件 搜索
                            pageType = 7;
                        } else {
                            pageType = 0;
                        }
                        // Applying filters always switches to exact mode, whatever mode was set
                        // before.
                        searchType = 2;
                        initPage();
                    }

                    @Override
                    public void showPop(PopupWindow popupWindow) {
                        // While the filter popup is open the dim mask shows, and dismissDia(4)
                        // closes the category and action popups but leaves the filter popup itself
                        // open.
                        vMask.setVisibility(View.VISIBLE);
                        dismissDia(4);
                    }

                    @Override
                    public void dismissPop() {
                        vMask.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, final long id) {
        // Recorded before the request so that the more button and pageType 7 searches refer to
        // this group.
        currentGroupPosition = groupPosition;
        final ClassLevelVo classLevelVo = classTreeAdapter.getData().get(groupPosition);
        final int treeId = classLevelVo.getTreeId();
        // Stored in the shared Constant so that onShow can tell whether the selection has changed.
        Constant.classCurrentId = treeId;//设置分类 id 主要用来 再次到 该页面是选中 该 分类
        // The second argument asks for child levels. The response's child list is attached to the
        // clicked group, and the group's child level is set from it.
        handleNet(Api.getApiService().listClass(treeId, 2), new NetCallBack<ClassTreePageVo>() {
            @Override
            public void doSuccess(ClassTreePageVo vo) {
                List<ClassTreeVo> all = vo.getFValue2();
                classLevelVo.setFChild(all);
                // The level is 1 when there are children and 2 as soon as any child has its own
                // children. For example, three children with none below them give 1, and the more
                // button then opens the level-2 popup.
                if (all != null && all.size() > 0) {
                    classLevelVo.setFChildLevel(1);//有子级
                    for (int i = 0; i < all.size(); i++) {//检测子级是否还有子级
                        if (all.get(i).getFChild() != null && all.get(i)
                                .getFChild().size() > 0) {
                            classLevelVo.setFChildLevel(2);//有三级
                            break;
                        }
                    }
                    rvHead.setVisibility(View.VISIBLE);
                    // Leftover selection flags from an earlier visit are cleared on two levels,
                    // and -1 marks that no top item is selected.
                    clearSelectStatus(all);
                    currentTopClassAdapter.setNewData(all);
                    currentTopClassAdapter.setCurrentSelectPosition(-1);//无选中
                    rvHead.smoothScrollToPosition(0);
                    // canScrollHorizontally needs the new items laid out, so the check is posted.
                    // The more button and its divider show when the row overflows or a third level
                    // exists.
                    ivMore.post(new Runnable() {
                        @Override
                        public void run() {
                            ivMore.setVisibility(rvHead.canScrollHorizontally(1) || classLevelVo.getFChildLevel() == 2 ?
                                    View.VISIBLE : View.GONE);//横向不能滑动 则不显示更多
                            ivGradientDivider.setVisibility(ivMore.getVisibility());
                        }
                    });
                } else {
                    rvHead.setVisibility(View.GONE);
                    currentTopClassAdapter.setNewData(null);
                }
            }
        });
        // Popups close and the attribute request starts without waiting for the child request; the
        // two responses can arrive in either order.
        dismissDia(0);
        //获取属性参数
        initAttr(treeId);
        // Returning false lets the list carry out its default handling of the group click.
        return false;
    }

    //初始化顶部分类 横向列表
    private void initTopClass() {
        // The top row is a single horizontal line, so overflow is shown by the more button.
        rvHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        currentTopClassAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top, 5555);
        currentTopClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                if (view.getId() == R.id.tv_key) {
                    final ClassTreeVo vo = currentTopClassAdapter.getData().get(position);
                    // An item with its own children opens the level-3 popup listing only that
                    // item, anchored to the more button. Its selection flag is set first through
                    // resetTopHead.
                    if (vo.getFChild() != null && vo.getFChild().size() > 0) {
                        dismissDia(3);
                        resetTopHead(currentTopClassAdapter.getData(), position);
                        level3Pop.show(ivMore, position);
                    } else {
                        // A leaf item becomes the single selected top item, the row scrolls to it,
                        // and its id reloads the filters and, through the bar's callback, the
                        // list.
                        dismissDia(0);//关闭其他 弹窗
                        //重新设置 头部列表
                        clearSelectStatus(currentTopClassAdapter.getData());
                        currentTopClassAdapter.setCurrentSelectPosition(position);
                        vo.setSelect(true);
                        currentTopClassAdapter.notifyDataSetChanged();
                        rvHead.smoothScrollToPosition(position);//滚到 当前选中得 位置
                        initAttr(vo.getTreeId());
                    }
                }
            }
        });
        currentTopClassAdapter.bindToRecyclerView(rvHead);
    }

    //未使用：流式布局版本的表头
    private void initTopClass1() {
        topClassLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .setRowBreaker(new IRowBreaker() {
                    @Override
                    public boolean isItemBreakRow(int position) {
                        return false;
                    }
                })
                .setRowStrategy(4)
                .withLastRow(true)
                .build();
        rvHead.setLayoutManager(topClassLayoutManager);
        currentTopClassAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top_11, 1);
        currentTopClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                if (view.getId() == R.id.tv_key) {
                    final ClassTreeVo vo = currentTopClassAdapter.getData().get(position);
                    if (vo.getTreeId() == -1) {
                        if (classTreeAdapter.getData().get(currentGroupPosition).getFChildLevel() == 1) {
                            dismissDia(2);
                            level2Pop.show(toolbar, Integer.MAX_VALUE);
                        } else {
                            dismissDia(3);
                            if (level3Pop.isShowing()) {
                                level3Pop.dismiss();
                            } else {
                                level3Pop.show(rvHead, Integer.MAX_VALUE);
                            }
                        }
                    } else if (vo.getTreeId() == -2) {
                        dismissDia(0);//关闭其他 弹窗
                    } else if (vo.getFChild() != null && vo.getFChild().size() > 0) {
                        dismissDia(3);
                        resetTopHead(currentTopClassAdapter.getData(), position);
                        level3Pop.show(rvHead, position);
                    } else {
                        dismissDia(0);//关闭其他 弹窗
                        //重新设置 头部列表
                        clearSelectStatus(currentTopClassAdapter.getData());
                        currentTopClassAdapter.setCurrentSelectPosition(position);
                        vo.setSelect(true);
                        currentTopClassAdapter.notifyDataSetChanged();
                        initAttr(vo.getTreeId());
                    }
                }
            }
        });
        currentTopClassAdapter.bindToRecyclerView(rvHead);
    }

    //重新设置 更多的 状态
    private void resetTopHead(List<ClassTreeVo> all, int position) {
        // Clears all flags in the list, then flags the item at position when it is 0 or more; -1
        // leaves nothing selected and does not scroll.
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setSelect(false);
        }
        if (position >= 0) {
            all.get(position).setSelect(true);
            rvHead.smoothScrollToPosition(position);//滚到 当前选中得 位置
        }
        currentTopClassAdapter.notifyDataSetChanged();
    }

    //清除所有得子集的 状态
    private void clearSelectStatus(List<ClassTreeVo> all) {
        // Clears flags on the given items and on their direct children only; deeper levels are not
        // touched.
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setSelect(false);
            ClassTreeVo vo = all.get(i);
            if (vo.getFChild() != null) {
                for (int j = 0; j < vo.getFChild().size(); j++) {
                    (vo.getFChild().get(j)).setSelect(false);
                }
            }
        }
    }

    //按类型关闭其他弹窗 1 操作弹窗 2 二级分类 3 三级分类 会先创建对应弹窗
    private void dismissDia(int position) {
        // The level and action popups are created lazily here, so show() on level2Pop, level3Pop
        // or actionPop is only called after the matching case 1, 2 or 3 has run. Their widths are
        // read from ivAction or gsbHeader when first created.
        switch (position) {
            case 0://全部关闭
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            case 1://关闭 二级 三级 属性
                if (actionPop == null) {
                    actionPop = new ActionPop(View.inflate(getContext(), R.layout.dia_goods_record_type, null), ivAction.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            case 2://关闭 操作弹窗 属性
                if (level2Pop == null) {
                    level2Pop = new MorePop(View.inflate(getContext(), R.layout.dia_list_1, null), gsbHeader.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                }
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            case 3://关闭 操作弹窗 属性
                if (level3Pop == null) {
                    level3Pop = new MorePop(View.inflate(getContext(), R.layout.dia_list_1, null), gsbHeader.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                }
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            // Leaves the search bar's popup open, because this case is called while that popup is
            // being shown.
            case 4:///过滤属性筛选中 如果弹层打开则关闭
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_action, R.id.iv_scan, R.id.iv_ic_search, R.id.iv_search_all, R.id.fl_search, R.id.iv_del, R.id.iv_more, R.id.v_mask_all, R.id.v_mask})
    public void onViewClicked(View view) {
        // A single handler covers all bound views.
        switch (view.getId()) {
            case R.id.iv_action:
                // Creating the action popup if needed and closing the others comes first, so the
                // toggle below can use actionPop.
                dismissDia(1);
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.show(ivAction);
                }
                break;
            case R.id.v_mask:
                dismissDia(0);
                break;
            case R.id.iv_more:
                // Chooses the popup from the current group's child level: the flow-layout popup
                // for level 1, otherwise the row list. Integer.MAX_VALUE tells show to list every
                // top item.
                if (classTreeAdapter.getData().get(currentGroupPosition).getFChildLevel() == 1) {
                    dismissDia(2);
                    if (level2Pop.isShowing()) {
                        level2Pop.dismiss();
                    } else {
                        level2Pop.show(ivMore, Integer.MAX_VALUE);
                    }
                } else {
                    dismissDia(3);
                    if (level3Pop.isShowing()) {
                        level3Pop.dismiss();
                    } else {
                        level3Pop.show(ivMore, Integer.MAX_VALUE);
                    }
                }
                break;
            case R.id.iv_scan:
                // The scanner result arrives in onActivityResult under REQUEST_SCAN.
                ScanAct.action(this, REQUEST_SCAN);
                break;
            case R.id.iv_ic_search://模糊搜索
                // Both buttons search the current left category with the typed text; they differ
                // only in the search mode sent, 1 for fuzzy and 2 for exact.
                searchType = 1;
                pageType = 7;//根据左侧分类 + 当前输入条件 搜索
                initPage();
                break;
            case R.id.iv_search_all://精确搜索
                searchType = 2;
                pageType = 7;//根据左侧分类 + 当前输入条件 搜索
                initPage();
                break;
            case R.id.iv_del:
                // Removing every chip makes delSearchKey fall back to the plain category listing.
                searchAdapter.setNewData(null);
                delSearchKey();
                break;
            case R.id.fl_search:
                dismissDia(0);//关闭其他 弹窗
                Intent intent = new Intent(getContext(), GoodsSearchAct.class);
                // The search screen's result comes back under REQUEST_SEARCH.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.v_mask_all:
                KeyBoardUtil.closeKeyboard(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the adapter's own list, so changes made to it are shown after the adapter is
        // refreshed.
        List<String> datas = searchAdapter.getData();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    // A scanned code replaces every existing chip, so the single-code search in
                    // initPage reads it as the first chip.
                    datas.clear();
                    datas.add(data.getStringExtra("value"));
                    searchAdapter.setNewData(datas);
                    pageType = 5;
                    searchType = 2;
                    initPage();
                    break;
                case REQUEST_SEARCH:
                    // A returned keyword is added to the chips and put in the box, which hides the
                    // hint. initAttr(-1) reloads the filters, and the list is requested later from
                    // the bar's load callback as pageType 7.
                    datas.add(data.getStringExtra("value"));
                    searchAdapter.notifyDataSetChanged();
                    etHint.setText(data.getStringExtra("value"));
                    initAttr(-1);//精确搜索
                    break;

            }
        }
    }

    /**
     * Menu popup under the action icon. Each entry sets pageType and reloads the list, and the
     * icon's selected state shows while the menu is open.
     */
    public class ActionPop extends PopupWindow {
        @BindView(R.id.tv_new)
        AppCompatTextView tvNew;
        @BindView(R.id.tv_often)
        AppCompatTextView tvOften;
        @BindView(R.id.tv_last)
        AppCompatTextView tvLast;
        @BindView(R.id.tv_history)
        AppCompatTextView tvHistory;
        @BindView(R.id.tv_collect)
        AppCompatTextView tvCollect;
        @BindView(R.id.ll_parent)
        LinearLayout llParent;

        public ActionPop(View contentView, int width, int height) {
            super(contentView, width, height);
            ButterKnife.bind(this, contentView);
            // Focusable and outside-touchable with a background drawable, so a tap outside the
            // menu closes it and the dismiss listener clears the icon's selected state.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable());
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivAction.setSelected(false);
                }
            });
        }

        public void show(View view) {
            showAsDropDown(view);
            ivAction.setSelected(true);
        }

        @OnClick({R.id.tv_new, R.id.tv_often, R.id.tv_last, R.id.tv_history, R.id.tv_collect})
        public void onViewClicked(View view) {
            // The indices passed to ViewHelper.selectView are not in entry order: the newest-goods
            // entry uses 4 and the frequent-purchase entry uses 0.
            switch (view.getId()) {
                case R.id.tv_new:
                    pageType = 6;
                    ViewHelper.selectView(4, llParent);
                    initPage();
                    break;
                case R.id.tv_often:
                    pageType = 1;
                    ViewHelper.selectView(0, llParent);
                    initPage();
                    break;
                case R.id.tv_last:
                    pageType = 2;
                    ViewHelper.selectView(1, llParent);
                    initPage();
                    break;
                case R.id.tv_history:
                    pageType = 3;
                    ViewHelper.selectView(2, llParent);
                    initPage();
                    break;
                case R.id.tv_collect:
                    pageType = 4;
                    ViewHelper.selectView(3, llParent);
                    initPage();
                    break;
            }
        }
    }

    /**
     * Drop-down for deeper categories; level 2 shows children as chips, and any other level shows
     * rows with nested chips. lastPosition records how the popup was opened, so a click can map
     * back to the top-row item to select.
     */
    public class MorePop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {

        RecyclerView rvAttr;
        private int level;
        private BaseQuickAdapter<ClassTreeVo, HideViewHolder> adapter;
        /**
         * Either Integer.MAX_VALUE, when all top items are listed, or the top-row index of the
         * single item shown.
         */
        private int lastPosition;

        public void show(View view, int position) {
            // Nothing is shown until initTopClass has created the top adapter.
            if (currentTopClassAdapter == null) {
                return;
            }
            // In all-items mode the popup gets the top list itself with the current selection
            // re-marked, and a title replaces the row while it is open. The drop-down is shifted
            // 81dp to the right.
            if (position == Integer.MAX_VALUE) {
                //重置更多的状态
                resetTopHead(currentTopClassAdapter.getData(), currentTopClassAdapter.getCurrentSelectPosition());
                adapter.setNewData(currentTopClassAdapter.getData());
                ivMore.setSelected(true);
                tvHeadTitle.setVisibility(View.VISIBLE);
                rvHead.setVisibility(View.INVISIBLE);
                showAsDropDown(view, DimenUtils.dp2px(81), 0);
            } else {
                // Single-item mode wraps one top item in a new list, so rows in this popup are
                // indexed from 0.
                List<ClassTreeVo> ts = new ArrayList<>();
                ts.add(currentTopClassAdapter.getData().get(position));
                adapter.setNewData(ts);
                showAsDropDown(view);
            }
            gsbHeader.dismiss();
            vMask.setVisibility(View.VISIBLE);
            lastPosition = position;
        }

        public MorePop(View contentView, int width, int height, int level) {
            super(contentView, width, height);
            ButterKnife.bind(this, contentView);
            // Closing in either mode restores the mask, the more button, the title and the row,
            // and re-marks the top item stored as selected.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    vMask.setVisibility(View.GONE);
                    ivMore.setSelected(false);
                    tvHeadTitle.setVisibility(View.GONE);
                    rvHead.setVisibility(View.VISIBLE);
                    resetTopHead(currentTopClassAdapter.getData(), currentTopClassAdapter.getCurrentSelectPosition());
                }
            });
            this.level = level;
            if (level == 2) {
                rvAttr.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setScrollingEnabled(false)
                        .build());
                adapter = new ClassTopAdapter(R.layout.item_view_text_class_top_11, 2);
            } else {
                rvAttr.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new BaseQuickAdapter<ClassTreeVo, HideViewHolder>(R.layout.item_list_title_all_click) {
                    @Override
                    protected void convert(HideViewHolder helper, final ClassTreeVo item) {
                        // Rows with a negative tree id are passed false, the hidden state of
                        // HideViewHolder.
                        if (item.getTreeId() < 0) {//分隔线全部
                            helper.setVisibility(false, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else {
                            helper.setVisibility(true, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        final TextView tvValue1 = helper.getView(R.id.tv_title);
                        TextView tvAll = helper.getView(R.id.tv_all);
                        tvValue1.setTextColor(getResources().getColorStateList(R.color.select_text_gray_yellow));
                        tvValue1.setText(item.getTreeName());
                        tvValue1.setSelected(item.isSelect());
                        helper.addOnClickListener(R.id.ll_all);
                        // Captured when the row is bound, so the nested chip handler can report
                        // which top item this row stands for in all-items mode.
                        final int parentPosition = helper.getAdapterPosition();
                        if (item.getFChild() != null && item.getFChild().size() > 0) {
                            tvAll.setText("全部  >");
                            RecyclerView rvSubAttr = helper.getView(R.id.rv_sub_attr);
                            rvSubAttr.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                                    .setScrollingEnabled(false)
                                    .build());
                            // Rows with their own children get a nested chip list. A chip click
                            // clears the top selection, flags both the chip and its row, loads
                            // that chip's filters and closes the popup.
                            ClassTopAdapter subAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top_11, 0);
                            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    if (view.getId() == R.id.tv_key) {
                                        clearSelectStatus(currentTopClassAdapter.getData());
                                        ClassTreeVo vo = (ClassTreeVo) baseQuickAdapter.getData().get(position);
                                        vo.setSelect(true);
                                        item.setSelect(true);
                                        MorePop.this.adapter.notifyDataSetChanged();
                                        // In all-items mode the row's position is the top index;
                                        // in single-item mode the row is always at 0, so the
                                        // stored top index is used instead.
                                        currentTopClassAdapter.setCurrentSelectPosition(MorePop.this.lastPosition == Integer.MAX_VALUE ? parentPosition : MorePop.this.lastPosition);
                                        initAttr(vo.getTreeId());
                                        MorePop.this.dismiss();
                                    }
                                }
                            });
                            subAdapter.bindToRecyclerView(rvSubAttr);
                            subAdapter.setNewData(item.getFChild());
                        } else {
                            tvAll.setText("      >");
                        }
                    }
                };
            }
            adapter.setOnItemChildClickListener(this);
            adapter.bindToRecyclerView(rvAttr);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Rows with a negative id only close the popup.
            ClassTreeVo vo = (ClassTreeVo) adapter.getData().get(position);
            if (vo.getTreeId() < 0) {//分隔线全部
                dismiss();
                return;
            }
            //重新设置 头部列表
            clearSelectStatus(currentTopClassAdapter.getData());
            vo.setSelect(true);
            adapter.notifyDataSetChanged();
            // For example, a level-3 popup opened from top item 4 shows one row at position 0, so
            // lastPosition 4 is selected. The level-2 chips and all-items mode list the top items
            // directly, so position is used.
            currentTopClassAdapter.setCurrentSelectPosition(level != 2 && lastPosition != Integer.MAX_VALUE ? lastPosition : position);
            // Loads the chosen category's filters, and from them the list, before closing; closing
            // then re-marks the selected top item in the row.
            initAttr(vo.getTreeId());
            dismiss();
        }
    }
}
