/*
 * Holds an account code and a list of Schedule entries made of string fields.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class TheatreScheduleResponse implements IResponse {
    public String account_code;
    public ArrayList<Schedule> jadwal_film;

    public static class Schedule {
        public String id;
        public String judul_film;
        public String studio;
        /**
         * Five fixed slots rather than a list, so one entry holds at most five of these values.
         */
        public String jam1;
        public String jam2;
        public String jam3;
        public String jam4;
        public String jam5;
        public String user_id;
        public String date_set;
        public String publish;

    }
}
