/*
 * Holds a placement string, an ad id and a size list.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.ArrayList;

public class UpdaterDFPItem {
    @a_2
    @c_2(a = "placement")
    public String placement;
    /**
     * Here the c_2 string ad_id differs from the field name adId.
     */
    @a_2
    @c_2(a = "ad_id")
    public String adId;
    @a_2
    @c_2(a = "size")
    public ArrayList<UpdaterDFPSizes> size = new ArrayList<UpdaterDFPSizes>();
}
