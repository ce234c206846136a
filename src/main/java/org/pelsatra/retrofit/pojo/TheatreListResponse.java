/*
 * Holds an account code and a list of Bioskop entries, each an id and a name, both strings.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class TheatreListResponse implements IResponse {
    public String account_code;
    public ArrayList<Bioskop> bioskop;

    public static class Bioskop {
        public String id;
        public String nama_bioskop;

    }
}
