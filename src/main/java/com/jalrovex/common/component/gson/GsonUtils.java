/*
 * Holds two Gson instances created once at class load: a default one, and one that reads and
 * writes only fields annotated with @Expose. Gson instances are thread-safe, so callers share
 * these rather than building new ones.
 */
package com.jalrovex.common.component.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final Gson GSON = new Gson();
    // 只处理带@Expose的字段
    private static final Gson GSON_EXPOSE = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGsonExcludeFields() {
        return GSON_EXPOSE;
    }
}
