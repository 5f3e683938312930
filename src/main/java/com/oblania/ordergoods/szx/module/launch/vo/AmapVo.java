/*
 * Maps the district lookup reply from Amap (AutoNavi). Each district has a name and may contain a
 * list of child districts, so provinces, cities and counties nest in one tree.
 */
package com.oblania.ordergoods.szx.module.launch.vo;

import java.util.List;

/**
 * 高德行政区查询结果
 */
public class AmapVo {
    private List<Districts> districts;

    public List<Districts> getDistricts() {
        return districts;
    }

    public static class Districts {
        private String name;
        /**
         * Uses the same type as its parent, so the depth is set by the reply. The lowest level may
         * come back null or empty.
         */
        private List<Districts> districts;

        public String getName() {
            return name;
        }

        public List<Districts> getDistricts() {
            return districts;
        }

        // 选择器显示名称
        @Override
        public String toString() {
            return name;
        }
    }
}
