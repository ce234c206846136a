/*
 * Immutable rectangle given by four int edges and compared by value, so equal edges mean equal
 * objects and equal hash codes. CameraUtils and FrameDecoder pass it between preview, view and
 * frame coordinates.
 */
package app.ui.crop;

public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Bounds) {
            Bounds size = (Bounds) obj;
            return left == size.left && top == size.top && right == size.right && bottom == size.bottom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the edges in the order left, top, right, bottom with multiplier 31, so swapping
        // values between edges usually changes the hash: (0,0,1,0) gives 31 while (0,0,0,1) gives
        // 1.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "[(" + left + "; " + top + ") - (" + right + "; " + bottom + ")]";
    }
}
