/*
 * Holds a mutable width and height pair, 1x1 by default, and prints it as width, "x", then height.
 */
package animation;

public final class Dimensions {
    public float width;
    public float height;

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public Dimensions() {
        this(1.0f, 1.0f);
    }
}
