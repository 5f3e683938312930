/*
 * Lets the user pick province, city, area and street as a chain of pickers filled from the AMap
 * REST host, then returns the four names to the caller. action passes the current names in as
 * extras and onCreate shows them. Each row tap calls getAmap with the parent level's text as
 * keyword. On success, getAmap either opens a picker for that level or, when no child districts
 * come back, hides that row and every deeper one. A changed choice clears deeper texts, and every
 * choice requests the next level right away, so one tap can walk down to the street. Confirm
 * checks only the rows still visible.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.launch.vo.AmapVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.pickerview.OptionsPickerView;

import java.util.List;

/**
 * 选择地址
 */
public class AddressSelectAct extends BaseAct {

    /**
     * The four extra keys must match those read in onCreate. A null argument shows as empty text,
     * which the row checks treat as not yet chosen.
     */
    public static void action(String province, String city, String area, String street, Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressSelectAct.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("street", street);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Filled by AddressSelectAct_ViewBinding. Each tv* field shows a chosen name, and each ll* row
     * is both the click target and the visibility switch for its level.
     */
    AppCompatTextView tvProvince;
    LinearLayout llProvince;
    AppCompatTextView tvCity;
    LinearLayout llCity;
    AppCompatTextView tvArea;
    LinearLayout llArea;
    AppCompatTextView tvStreet;
    LinearLayout llStreet;
    TextView tvConfirm;

    @Override
    protected int getContentView() {
        return R.layout.act_address_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("所在地区");
        tvProvince.setText(getIntent().getStringExtra("province"));
        tvCity.setText(getIntent().getStringExtra("city"));
        tvArea.setText(getIntent().getStringExtra("area"));
        tvStreet.setText(getIntent().getStringExtra("street"));
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_province:
                // The province search uses an empty keyword, and the children of the first
                // returned district fill the list.
                getAmap("", "省份", 1);

                break;
            case R.id.ll_city:
                // Each lower level searches by the text of the level above it, so an empty parent
                // ends here with a toast and no request.
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    toastFail("请先选择省份");
                    return;
                }

                getAmap(tvProvince.getText().toString(), "城市", 2);

                break;
            case R.id.ll_area:
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    toastFail("请先选择城市");
                    return;
                }
                getAmap(tvCity.getText().toString(), "县区", 3);
                break;
            case R.id.ll_street:
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    toastFail("请先选择县区");
                    return;
                }
                getAmap(tvArea.getText().toString(), "街道", 4);
                break;
            case R.id.tv_confirm:
                // An empty level blocks confirmation only while its row is visible. Rows hidden by
                // getAmap are skipped, so an empty street with llStreet gone still returns. The
                // checks run top-down, so only the highest missing level is reported.
                if (TextUtils.isEmpty(tvProvince.getText().toString()) && llProvince.getVisibility() == View.VISIBLE) {
                    toastFail("请先选择省份");
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString()) && llCity.getVisibility() == View.VISIBLE) {
                    toastFail("请先选择城市");
                    return;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString()) && llArea.getVisibility() == View.VISIBLE) {
                    toastFail("请先选择县区");
                    return;
                }
                if (TextUtils.isEmpty(tvStreet.getText().toString()) && llStreet.getVisibility() == View.VISIBLE) {
                    toastFail("请先选择街道");
                    return;
                }
                // All four texts are returned, including those of hidden rows.
                Intent intent = new Intent();
                intent.putExtra("province", tvProvince.getText().toString());
                intent.putExtra("city", tvCity.getText().toString());
                intent.putExtra("area", tvArea.getText().toString());
                intent.putExtra("street", tvStreet.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * @param type 1省级 2市级 3区级 4街道级
     */
    private void getAmap(String keyWords, final String title, final int type) {
        // type must be 1 to 4. Any other value shows and hides no row, yet a non-empty result
        // still opens a picker whose choice does nothing.
        handle(Api.getApiTempService("https://restapi.amap.com/").getAmap(1, "YOUR_AMAP_KEY", keyWords), new NetCallBack<AmapVo>(mActivity) {
            @Override
            public void doSuccess(AmapVo amapVo) {
                // Goes on only if the first top-level district exists and has a non-empty child
                // list. Only that first match's children are used.
                if (amapVo.getDistricts() != null && amapVo.getDistricts().size() > 0 && amapVo.getDistricts().get(0).getDistricts() != null && amapVo.getDistricts().get(0).getDistricts().size() > 0) {
                    switch (type) {
                        case 1:
                            llProvince.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            llCity.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            llArea.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            llStreet.setVisibility(View.VISIBLE);
                            break;
                    }
                    final List<AmapVo.Districts> districtsList = amapVo.getDistricts().get(0).getDistricts();
                    // preselect the entry matching the current text
                    int def = 0;
                    // The loop never breaks, so when names repeat the last match wins. With no
                    // match, def stays 0 and the picker opens on the first entry. Example: current
                    // city "B" in [A, B, C] gives def 1.
                    for (int i = 0; i < districtsList.size(); i++) {
                        AmapVo.Districts districts = districtsList.get(i);
                        switch (type) {
                            case 1:
                                if (tvProvince.getText().toString().equals(districts.getName())) {
                                    def = i;
                                }
                                break;
                            case 2:
                                if (tvCity.getText().toString().equals(districts.getName())) {
                                    def = i;
                                }
                                break;
                            case 3:
                                if (tvArea.getText().toString().equals(districts.getName())) {
                                    def = i;
                                }
                                break;
                            case 4:
                                if (tvStreet.getText().toString().equals(districts.getName())) {
                                    def = i;
                                }
                                break;
                        }

                    }
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            // options1 indexes the districtsList captured when this picker was
                            // built, so later requests cannot shift it.
                            String val = districtsList.get(options1).getName();
                            switch (type) {
                                case 1:
                                    // Changing a level blanks every level below it, so a child
                                    // from the old parent is not returned with the new one.
                                    // Picking the same name keeps the lower levels.
                                    if (!tvProvince.getText().toString().equals(val)) {
                                        tvProvince.setText(val);
                                        tvCity.setText(null);
                                        tvArea.setText(null);
                                        tvStreet.setText(null);
                                    }
                                    // Runs even when the choice is unchanged, so the city picker
                                    // opens as soon as the response arrives.
                                    getAmap(tvProvince.getText().toString(), "城市", 2);
                                    break;
                                case 2:
                                    if (!tvCity.getText().toString().equals(val)) {
                                        tvCity.setText(val);
                                        tvArea.setText(null);
                                        tvStreet.setText(null);
                                    }

                                    getAmap(tvCity.getText().toString(), "县区", 3);
                                    break;
                                case 3:
                                    if (!tvArea.getText().toString().equals(val)) {
                                        tvArea.setText(val);
                                        tvStreet.setText(null);
                                    }
                                    getAmap(tvArea.getText().toString(), "街道", 4);
                                    break;
                                case 4:
                                    if (!tvStreet.getText().toString().equals(val)) {
                                        tvStreet.setText(val);

                                    }
                                    // Street is the last level, so no further request follows.
                                    break;

                            }


                        }
                    }).setTitleText(title).setSelectOptions(def).build();

                    pvOptions.setPicker(districtsList);
                    pvOptions.show();
                } else {
                    // With no children, this row and every deeper one are hidden, which also
                    // exempts them from the confirm checks. Their texts are not cleared here.
                    switch (type) {
                        case 1:
                            llProvince.setVisibility(View.GONE);
                            llCity.setVisibility(View.GONE);
                            llArea.setVisibility(View.GONE);
                            llStreet.setVisibility(View.GONE);
                            break;
                        case 2:
                            llCity.setVisibility(View.GONE);
                            llArea.setVisibility(View.GONE);
                            llStreet.setVisibility(View.GONE);
                            break;
                        case 3:
                            llArea.setVisibility(View.GONE);
                            llStreet.setVisibility(View.GONE);
                            break;
                        case 4:
                            llStreet.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });

    }


}
