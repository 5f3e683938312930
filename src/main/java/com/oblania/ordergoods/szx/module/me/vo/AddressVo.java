/*
 * Delivery address that can travel in an Intent or Bundle as a Parcelable. The parcel constructor
 * and writeToParcel must keep the same field order (FID, receiver, phone, address, FDefault), or
 * values land in the wrong fields. Every field except FID has a setter, so callers can edit an
 * address while its id stays fixed.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressVo implements Parcelable {

    private int FID;
    private String FAttacher; // 收货人
    private String FPhone;
    private String FAddress;
    private int FDefault; // 1 默认地址

    public AddressVo() {
    }

    /**
     * Reads an int, three Strings, then an int, exactly as writeToParcel writes them. A new field
     * must go at the same spot in both.
     */
    protected AddressVo(Parcel in) {
        FID = in.readInt();
        FAttacher = in.readString();
        FPhone = in.readString();
        FAddress = in.readString();
        FDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(FID);
        dest.writeString(FAttacher);
        dest.writeString(FPhone);
        dest.writeString(FAddress);
        dest.writeInt(FDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AddressVo> CREATOR = new Creator<AddressVo>() {
        @Override
        public AddressVo createFromParcel(Parcel in) {
            return new AddressVo(in);
        }

        @Override
        public AddressVo[] newArray(int size) {
            return new AddressVo[size];
        }
    };

    public int getFID() {
        return FID;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public int getFDefault() {
        return FDefault;
    }

    public void setFDefault(int FDefault) {
        this.FDefault = FDefault;
    }
}
