/*
 * Pairs an identifier with a list of UpdaterDFPItem positions, which
 * UpdaterResponse.parseDFPPlacement flattens.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.ArrayList;

public class UpdaterDFP {
    /**
     * Starts as an empty list, so a bare instance yields no placements in that loop.
     */
    @a_2
    @c_2(a = "position")
    public ArrayList<UpdaterDFPItem> position = new ArrayList<UpdaterDFPItem>();
    @a_2
    @c_2(a = "identifier")
    public String identifier;


    public UpdaterDFP() {
    }

    @Override
    public String toString() {
        return "UpdaterDFP{" +
                "position=" + position +
                ", identifier='" + identifier + '\'' +
                '}';
    }
}
