/*
 * Gson model of the reply to APIService's postComment. It holds a top-level error flag and
 * message, plus an optional nested error object with its own message and code.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentPostResponse implements IResponse{

    @SerializedName("error_flag")
    @Expose
    public Integer error_flag;

    @SerializedName("error_msg")
    @Expose
    public String error_msg;

    @SerializedName("error")
    @Expose
    public Error error;

    public static class Error{

        @SerializedName("message")
        @Expose
        public String message;

        @SerializedName("code")
        @Expose
        public Integer code;

    }

}
