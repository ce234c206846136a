/*
 * Passes its int argument unchanged to the J constructor and adds nothing else.
 */
package app.ui.layout;

import O0.J;

public final class ColumnLayoutSpec extends J {
    public ColumnLayoutSpec(int i) {
        super(i);
    }
}
