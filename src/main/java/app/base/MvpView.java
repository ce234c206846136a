package app.base;

/**
 * Marker for the screens a presenter drives: presenters hold their view as an MvpView and cast it
 * to the screen's own view contract.
 */
public interface MvpView {
}
