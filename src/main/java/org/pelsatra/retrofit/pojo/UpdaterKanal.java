/*
 * Describes a channel whose lipsus and items lists hold the same type, so parents and children
 * share one shape.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class UpdaterKanal {
    public int id;

    public int idprog;

    public String name;

    public ArrayList<UpdaterKanal> lipsus;

    public ArrayList<UpdaterKanal> items;

    public String type;

    public boolean is_new;


}
