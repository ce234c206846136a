/*
 * Immutable left/top/right/bottom insets with value equality, convertible to and from the platform
 * android.graphics.Insets. The factory of returns the shared NONE instance for all-zero values,
 * while the public constructor always builds a new object, so identity comparison with NONE is not
 * reliable and equals should be used.
 */
package app.graphics;

import android.graphics.Insets;

public final class InsetsCompat {
    public final int bottom;
    public final int left;
    public final int right;
    /**
     * Shared all-zero instance returned by of and fromPlatformInsets whenever all four values are
     * 0.
     */
    public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);
    public final int top;

    /**
     * Calls the platform Insets.of, which is only present from API level 29, so toPlatformInsets
     * must only run on such devices.
     */
    public static final class Api29Impl {
        public static Insets of(int l, int t, int r, int b) {
            return Insets.of(l, t, r, b);
        }
    }

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Copies the four platform fields through of, so zero platform insets map to NONE.
     */
    public static InsetsCompat fromPlatformInsets(Insets insets) {
        return InsetsCompat.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public android.graphics.Insets toPlatformInsets() {
        return InsetsCompat.Api29Impl.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Two instances are equal only when all four sides match.
        if (object != null && InsetsCompat.class == object.getClass()) {
            InsetsCompat insetsCompat = (InsetsCompat) object;
            if (this.bottom != insetsCompat.bottom) {
                return false;
            } else if (this.left != insetsCompat.left) {
                return false;
            } else if (this.right != insetsCompat.right) {
                return false;
            } else if (this.top != insetsCompat.top) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines left, top, right, bottom with multiplier 31; (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        int i = this.left;
        int i2 = this.top;
        int result = i * 31;
        int result2 = (((result + i2) * 31) + this.right) * 31;
        return this.bottom + result2;
    }

    @Override
    public String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
