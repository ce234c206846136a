/*
 * Gson model of a cinema's schedule from APIService's getTheatreSchedule. Each entry gives a film
 * with its show times spread over five separate fields.
 */
package org.pelsatra.rss.data.model.pojo;

import java.util.ArrayList;

/**
 * Model response json theatre schedule dari pelsatra
 */

public class TheatreScheduleResponse implements IResponse {

    public String account_code;
    public ArrayList<Schedule> jadwal_film;

    public static class Schedule {
        public String id;
        public String judul_film;
        public String jam1;
        public String jam2;
        public String jam3;
        public String jam4;
        public String jam5;
        public String date_set;
        public String user_id;
        public String publish;
        public String studio;
    }
}
