package com.jalrovex.common.utils;

import java.util.List;

public class ListUtils {

    /**
     * 用逗号连接，如 [1, 2] -> "1,2"
     */
    public static String list2String(List<?> list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            if (sb.length() > 0) sb.append(",");
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * 用逗号连接每项经callBack取得的值
     */
    public static <T> String list2String(List<T> list, CallBack<T> callBack) {
        StringBuilder sb = new StringBuilder();
        for (T item : list) {
            if (sb.length() > 0) sb.append(",");
            sb.append(callBack.getValue(item));
        }
        return sb.toString();
    }

    public interface CallBack<T> {
        Object getValue(T item);
    }
}
