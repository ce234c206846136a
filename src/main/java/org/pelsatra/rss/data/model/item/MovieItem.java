/*
 * Declares a film with a studio and five show-time slots, which start as null.
 */
package org.pelsatra.rss.data.model.item;

public class MovieItem {

    public String film;
    public String[] time = new String[5];
    public String studio = "";
}
