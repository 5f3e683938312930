/*
 * Process-wide static state shared between pages; it resets to 0 when the process restarts.
 */
package com.oblania.ordergoods.szx;

public class Constant {
    // 当前选中的分类 id，再次进入分类页时选中它
    public static int classCurrentId;
}
