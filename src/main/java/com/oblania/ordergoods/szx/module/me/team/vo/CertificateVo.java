/*
 * Read-only record of an id, name, phone, address and background image value, plus a list of
 * ValueStrVo entries in FPPList. None of its fields has a setter.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class CertificateVo {

    private String FID;
    private String FName;
    private String FPhone;
    private String FAddress;
    private String FBackImage;
    private List<ValueStrVo> FPPList; // 授权品牌

    public String getFID() {
        return FID;
    }

    public String getFName() {
        return FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public String getFAddress() {
        return FAddress;
    }

    public String getFBackImage() {
        return FBackImage;
    }

    public List<ValueStrVo> getFPPList() {
        return FPPList;
    }
}
