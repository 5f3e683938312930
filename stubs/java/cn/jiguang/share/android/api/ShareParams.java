// Stand-in for the JShare SDK's ShareParams: what to share, kept by name for tests to read with toMap().
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ShareParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> toMap() {
        return params;
    }

    public void setShareType(int shareType) {
        params.put("shareType", shareType);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setFilePath(String filePath) {
        params.put("filePath", filePath);
    }

    public void setMiniProgramPath(String path) {
        params.put("miniProgramPath", path);
    }

    public void setMiniProgramUserName(String userName) {
        params.put("miniProgramUserName", userName);
    }

    public void setMiniProgramType(int type) {
        params.put("miniProgramType", type);
    }
}
