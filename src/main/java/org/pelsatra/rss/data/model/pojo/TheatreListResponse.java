package org.pelsatra.rss.data.model.pojo;

import java.util.ArrayList;

/**
 * Model response json theatre list dari pelsatra
 */

public class TheatreListResponse implements IResponse {

    public String account_code;
    public ArrayList<Bioskop> bioskop;

    public static class Bioskop {
        public String id;
        public String nama_bioskop;
    }
}
