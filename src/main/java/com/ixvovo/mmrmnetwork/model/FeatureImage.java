package com.ixvovo.mmrmnetwork.model;

/**
 * An image of an item: its URL and size, or a video link when the type is not "image".
 */
public class FeatureImage {

    private String type;

    private String url;

    private int width;

    private int height;

    private String youtube_video_link;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getYoutube_video_link() {
        return youtube_video_link == null ? "" : youtube_video_link;
    }
}
