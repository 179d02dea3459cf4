/*
 * Stand-in for the Mofang SDK's share content (com.imofan.android.develop.sns): what is shared.
 * The real SDK hands it to Weibo, QQ, WeChat and others; the stand-in service uses the title and
 * the text.
 */
package com.imofan.android.develop.sns;

/**
 * Only title and content can be read back; the other setters store values that no getter exposes.
 */
public class MFSnsShareContent {
    private String wapUrl;
    private String title;
    private String url;
    private String image;
    private String description;
    private String content;

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
