/*
 * Holds one row of a standings table: team, group, logo, win, lose, draw and point counts, and a
 * mode selecting a standing, group or header row.
 */
package org.pelsatra.rss.data.model.item;

public class StandingItem {
    public static final int MODE_STANDING = 0;
    public static final int MODE_GROUP = 1;
    public static final int MODE_HEADER = 2;

    public String mStrTeam = "";
    public String mStrGroup = "";
    public String mStrLogo = "";
    public int mIntWin = 0;
    public int mIntLose = 0;
    public int mIntDraw = 0;
    public int mIntPoint = 0;
    public int mIntMode = MODE_STANDING;
}
