/*
 * Holds an account code and a list of named groups, each listing Kurs entries whose name, buy and
 * sell values are all strings.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class KursResponse implements IResponse {
    public String account_code;
    public ArrayList<KursItem> items;

    public static class KursItem {
        public String name;

        public ArrayList<Kurs> kurs;


    }

    public static class Kurs {
        public String name;
        public String buy;
        public String sell;
    }

}
