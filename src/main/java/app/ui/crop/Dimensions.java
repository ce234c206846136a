/*
 * Immutable width and height pair compared by value, used for preview, view, scan and frame sizes.
 */
package app.ui.crop;

public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Dimensions) {
            Dimensions size = (Dimensions) obj;
            return width == size.width && height == size.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Rotates height by 16 bits before the XOR, so swapped pairs differ: (1,0) hashes to 1 and
        // (0,1) to 65536.
        return (width ^ ((height << 16) | (height >>> 16)));
    }

    @Override
    public String toString() {
        return "(" + width + "; " + height + ")";
    }
}
