/*
 * Joins list items into a comma-separated string, and can map each item through a callback first.
 */
package com.jalrovex.common.utils;

import java.util.List;

public class ListUtils {

    /**
     * 用逗号连接，如 [1, 2] -> "1,2"
     */
    public static <T> String list2String(List<T> list) {
        return list2String(list, new CallBack<T>() {
            @Override
            public Object getValue(T item) {
                return item;
            }
        });
    }

    /**
     * 用逗号连接每项经callBack取得的值
     */
    public static <T> String list2String(List<T> list, CallBack<T> callBack) {
        StringBuilder sb = new StringBuilder();
        // There is no separator before the first item. An empty list gives "", and null values
        // print as "null".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(callBack.getValue(list.get(i)));
        }
        return sb.toString();
    }

    public interface CallBack<T> {
        Object getValue(T item);
    }
}
