/*
 * Holds the data of one notification row, with one public field for each column of
 * tbl_notification, plus setters and a few getters. The fields are public, so callers can read
 * tag, popup and autoid directly even though they have no getter. Nothing is checked, and any
 * String field may be null.
 */
package com.mobile.fosretailer.response;

/**
 * One saved push message, read back from tbl_notification by DBDataSource. It is filled through
 * the setters, not by Gson.
 */
public class NotificationResponse {

    /**
     * Holds the AUTOINCREMENT key and stays 0 until setAutoid is called.
     */
    public int autoid;
    public String title;
    public String message;
    public String tag;
    public String timestamp;
    public String popup;
    public String img;

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
