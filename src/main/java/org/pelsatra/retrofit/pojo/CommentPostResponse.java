/*
 * Carries a post result's error either as flat error_flag and error_msg fields or as a nested
 * Error with message and code.
 */
package org.pelsatra.retrofit.pojo;

public class CommentPostResponse implements IResponse {
    public Integer error_flag;
    public String error_msg;
    public Error error;

    public static class Error {
        public String message;
        public Integer code;
    }
}
