/*
 * Holds the outcome of one ApiTask request; body may be null, or may be kept, when failed is true.
 */
package app.net;

public final class ApiResult {

    public byte[] body;
    public boolean failed;
}
