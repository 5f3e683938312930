/*
 * Carries the data for a personal page: display name, photo, phone and background image, order
 * counts by status, income and balances, team counts, and int flags named FShow. There is no
 * behavior beyond getters and setters, and every field starts at null or 0 until it is set.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class MePageDataVo {
    private String FMyName;
    /**
     * Income and the four balances are Strings, so they must be parsed before any arithmetic.
     */
    private String FSharedIncome;
    private int FOrderCountDzf;
    /**
     * FShowCz, FShowMyFinance and FShowMyGroup are ints, not booleans, so callers compare them to
     * a number instead of testing them directly.
     */
    private int FShowCz;
    private String FBackGroundImage;
    private int FShowMyFinance;

    private int FShowMyGroup;
    private String FMyPhoto;//头像
    private int FOrderCountDsl;//待受理订单
    private int FOrderCountEval;//待评价

    private String FYfBal;//预付款余额
    private String FCouponBal;//优惠余额
    private String FJfBal;//积分余额

    private String FJdBal;//解冻余额
    /**
     * FJhCount, FFkCount, FNewJoinCount and FMyTeamOrderCount are plain int counts; nothing here
     * bounds them or ties them to each other.
     */
    private int FJhCount;
    private int FFkCount;

    private int FNewJoinCount;
    private int FMyTeamOrderCount;
    public String getFMyName() {
        return FMyName;
    }

    public void setFMyName(String FMyName) {
        this.FMyName = FMyName;
    }


    public String getFSharedIncome() {
        return FSharedIncome;
    }

    public void setFSharedIncome(String FSharedIncome) {
        this.FSharedIncome = FSharedIncome;
    }


    public int getFOrderCountDzf() {
        return FOrderCountDzf;
    }

    public void setFOrderCountDzf(int FOrderCountDzf) {
        this.FOrderCountDzf = FOrderCountDzf;
    }

    public int getFShowCz() {
        return FShowCz;
    }

    public void setFShowCz(int FShowCz) {
        this.FShowCz = FShowCz;
    }

    public String getFBackGroundImage() {
        return FBackGroundImage;
    }

    public void setFBackGroundImage(String FBackGroundImage) {
        this.FBackGroundImage = FBackGroundImage;
    }


    public int getFShowMyFinance() {
        return FShowMyFinance;
    }

    public void setFShowMyFinance(int FShowMyFinance) {
        this.FShowMyFinance = FShowMyFinance;
    }


    public int getFShowMyGroup() {
        return FShowMyGroup;
    }

    public void setFShowMyGroup(int FShowMyGroup) {
        this.FShowMyGroup = FShowMyGroup;
    }


    public String getFMyPhoto() {
        return FMyPhoto;
    }

    public void setFMyPhoto(String FMyPhoto) {
        this.FMyPhoto = FMyPhoto;
    }


    public int getFOrderCountDsl() {
        return FOrderCountDsl;
    }

    public void setFOrderCountDsl(int FOrderCountDsl) {
        this.FOrderCountDsl = FOrderCountDsl;
    }


    public int getFOrderCountEval() {
        return FOrderCountEval;
    }

    public void setFOrderCountEval(int FOrderCountEval) {
        this.FOrderCountEval = FOrderCountEval;
    }


    public String getFYfBal() {
        return FYfBal;
    }

    public void setFYfBal(String FYfBal) {
        this.FYfBal = FYfBal;
    }


    public String getFCouponBal() {
        return FCouponBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }


    public String getFJfBal() {
        return FJfBal;
    }

    public void setFJfBal(String FJfBal) {
        this.FJfBal = FJfBal;
    }


    public String getFJdBal() {
        return FJdBal;
    }

    public void setFJdBal(String FJdBal) {
        this.FJdBal = FJdBal;
    }


    public int getFJhCount() {
        return FJhCount;
    }

    public void setFJhCount(int FJhCount) {
        this.FJhCount = FJhCount;
    }


    public int getFFkCount() {
        return FFkCount;
    }

    public void setFFkCount(int FFkCount) {
        this.FFkCount = FFkCount;
    }


    public int getFNewJoinCount() {
        return FNewJoinCount;
    }

    public void setFNewJoinCount(int FNewJoinCount) {
        this.FNewJoinCount = FNewJoinCount;
    }


    public int getFMyTeamOrderCount() {
        return FMyTeamOrderCount;
    }

    public void setFMyTeamOrderCount(int FMyTeamOrderCount) {
        this.FMyTeamOrderCount = FMyTeamOrderCount;
    }
    /**
     * Kept as a String, so leading zeros or a leading plus sign in the number are not lost.
     */
    private String FPhone;

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }
}
