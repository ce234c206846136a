/*
 * Always calls the J constructor with 1 and adds no state.
 */
package app.ui.layout;

import O0.J;

public final class OneColumnLayoutSpec extends J {
    public OneColumnLayoutSpec() {
        super(1);
    }
}
