/*
 * Picker for trial industries. initPage fetches a test-supplier list and shows it as a two-column
 * grid of image and name. Tapping an entry with a non-empty FYdhID builds a SupplierVo and a
 * UserVo from that entry. The supplier is appended to the shared list, the user is set directly in
 * UserModel with no login request, and MainAct opens while this screen finishes. The click
 * listener is registered before initPage runs, at the end of onCreate.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public class ExperienceAct extends ListAct<BaseAdapter<SupplierTestVo>> {


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The two columns here are why initPage pads the list to an even length.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择行业");

        listView.setBackgroundResource(R.color.white);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplierTestVo vo = (SupplierTestVo) adapter.getItem(position);
                // Blank padding items and any entry without an id are ignored here, so nothing is
                // added and no user is set.
                if (TextUtils.isEmpty(vo.getFYdhID())) {
                    return;
                }
                SupplierVo supplier = new SupplierVo();
                supplier.setSupplierId(vo.getFYdhID());
                supplier.setServiceUrl(vo.getFServerUrl());
                supplier.setFName(vo.getFName());
                supplier.setFPhone(vo.getFPhone());

                // The supplier is only appended; the current supplier position is left as it was.
                UserModel.getSuppliers().add(supplier);

                UserVo userVo = new UserVo();
                userVo.setServiceUrl(vo.getFServerUrl());
                userVo.setId(vo.getFOrgaID());
                userVo.setUserName(vo.getFOrgaName());
                userVo.setSupplierId(vo.getFYdhID());
                // The temp-user flag, group type, logo and FXcxProgID are copied as they come from
                // the test entry, so MainAct sees the same values the server returned.
                userVo.setIsTempUser(vo.getFTempUser());
                userVo.setFGroupType(vo.getFGroupType());

                userVo.setFLogoImageUrl(vo.getFLogoImageUrl());
                userVo.setFXcxProgID(vo.getFXcxProgID());
                UserModel.setUser(userVo);

                MainAct.action(mActivity);
                // Finishing removes the picker from the back stack, so pressing back from MainAct
                // does not return here.
                finish();
            }
        });
        initPage();
    }


    @Override
    protected BaseAdapter<SupplierTestVo> initAdapter() {
        return new BaseAdapter<SupplierTestVo>(R.layout.item_img_text_h) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierTestVo item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                TextView tv_text = helper.getView(R.id.tv_text);
                // Padding items have no image URL or name set, so their cell is filled from an
                // empty SupplierTestVo.
                ImgLoad.loadImg(item.getFImageUrl(), iv_img);
                tv_text.setText(item.getFName());

            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiCommonService().listTestSupplier(), new NetCallBack<List<SupplierTestVo>>(this) {
            @Override
            public void doSuccess(List<SupplierTestVo> vo) {
                // pad to an even count so the two-column grid stays filled
                if (vo.size() % 2 != 0) {
                    // For example, five entries become six, and the sixth is an empty
                    // SupplierTestVo whose missing FYdhID makes the click handler ignore it.
                    vo.add(new SupplierTestVo());
                }

                initData(vo);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_experience;
    }
}
