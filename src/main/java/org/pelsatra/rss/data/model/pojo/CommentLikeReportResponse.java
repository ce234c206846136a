/*
 * Gson model of the reply that APIService's likeComment and reportComment both return: an error
 * flag and its message.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentLikeReportResponse implements IResponse{

    @SerializedName("error_flag")
    @Expose
    public Integer error_flag;

    @SerializedName("error_msg")
    @Expose
    public String error_msg;

}
