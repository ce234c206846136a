package org.pelsatra.rss.data.model.pojo;

/**
 * Model json FCM
 */

public class FCMResponse {
    public String result;
    public String error;
}
