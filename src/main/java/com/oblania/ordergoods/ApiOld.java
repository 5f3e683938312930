/*
 * Builds relative request paths by putting the arguments into the query string exactly as given,
 * with no encoding, so each value must already be in query-string form.
 */
package com.oblania.ordergoods;

/**
 * 旧接口的路径(不带开头的 /)，调用方拼在供货商服务地址(以 / 结尾)之后，用 OkHttpClientManager 请求
 */
public class ApiOld {

    /**
     * 上传图片(表单字段 image)
     */
    public static String setCustomerImage(String ydhId) {
        return "ydhupload/uploadimage?_ydhid=" + ydhId;
    }

    /**
     * 限时抢购的时间段
     */
    public static String getBuyTime(String orgaId, String ydhId) {
        return "ydhcxpage/buyontimelist?_orgaid=" + orgaId + "&_ydhid=" + ydhId;
    }

    /**
     * 某时间段的限时抢购商品
     */
    public static String getBuyTimeData(String orgaId, String httpUrl, String interId, String ydhId) {
        // Parameters appear in the order orgaid, httpurl, interid, ydhid, which matches the
        // method's argument order.
        return "ydhcxpage/buyontimegoods?_orgaid=" + orgaId + "&_httpurl=" + httpUrl
                + "&_interid=" + interId + "&_ydhid=" + ydhId;
    }

    /**
     * 视频专区的视频列表
     */
    public static String getVideoList(String orgaId, String ydhId) {
        return "ydhhomepage/videolist?_orgaid=" + orgaId + "&_ydhid=" + ydhId;
    }
}
