/*
 * Holds an account code and items kept as one raw String, not a list.
 */
package org.pelsatra.retrofit.pojo;

public class JadwalBolaResponse implements IResponse {

    public String account_code;
    public String items;
}
