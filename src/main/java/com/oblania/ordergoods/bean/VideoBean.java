/*
 * Holds a video list reply: a success string, a message and a list of VideoData entries, each with
 * a caption, a cover image address and a video address, read through getters only.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 视频专区的视频（旧接口）
 */
public class VideoBean {
    private String success;
    private String message;
    private List<VideoData> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VideoData> getResult() {
        return result;
    }

    public static class VideoData {
        private String FCaption;
        private String FImageUrl;
        private String FVideoUrl;

        public String getFCaption() {
            return FCaption;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public String getFVideoUrl() {
            return FVideoUrl;
        }
    }
}
