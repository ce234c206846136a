/*
 * Holds a public constant array of four attribute resource ids.
 */
package app.attrs;

public final class ResourceIds {
   public static final int[] attributeIds = new int[]{
      2130968842, 2130968843, 2130968844, 2130968845
   };
}
