/*
 * Holds three text values and two integer counts behind plain getters and setters, with no
 * validation or conversion either way.
 */
package com.oblania.ordergoods.szx.module.me.delivery.vo;

public class CenterVo {
    /**
     * The three FInCome values are kept as String, so any number parsing or formatting is left to
     * the code that sets or reads them.
     */
    private  String FInComeSum;
    private  String   FInComePeriod;
    private  String   FInComeBal;
    /**
     * Primitive counts read as 0 until their setter is called.
     */
    private  int FDshCount;
    private  int      FDthCount;

    public String getFInComeSum() {
        return FInComeSum;
    }

    public void setFInComeSum(String FInComeSum) {
        this.FInComeSum = FInComeSum;
    }

    public String getFInComePeriod() {
        return FInComePeriod;
    }

    public void setFInComePeriod(String FInComePeriod) {
        this.FInComePeriod = FInComePeriod;
    }

    public String getFInComeBal() {
        return FInComeBal;
    }

    public void setFInComeBal(String FInComeBal) {
        this.FInComeBal = FInComeBal;
    }

    public int getFDshCount() {
        return FDshCount;
    }

    public void setFDshCount(int FDshCount) {
        this.FDshCount = FDshCount;
    }

    public int getFDthCount() {
        return FDthCount;
    }

    public void setFDthCount(int FDthCount) {
        this.FDthCount = FDthCount;
    }
}
