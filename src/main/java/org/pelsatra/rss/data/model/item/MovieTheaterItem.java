/*
 * Declares a theater with an id, a name and its films, all non-null at creation.
 */
package org.pelsatra.rss.data.model.item;

import java.util.ArrayList;

public class MovieTheaterItem {

    public String mStrId = "";
    public String mStrName = "";
    public ArrayList<MovieItem> mMovieItem = new ArrayList<>();
}
