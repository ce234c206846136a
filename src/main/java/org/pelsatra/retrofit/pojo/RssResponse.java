/*
 * Wraps one list of RssItem entries in the item field.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.c_2;

import java.util.ArrayList;

public class RssResponse implements IResponse {
    @c_2(a = "item")
    public ArrayList<RssItem> item;
}
