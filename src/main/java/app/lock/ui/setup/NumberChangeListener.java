package app.lock.ui.setup;

/**
 * Told about each change of the PIN typed on the number keyboard. isInput is true once the PIN is
 * complete (all digits entered); a shorter PIN, after a digit or a delete, comes with false.
 */
public interface NumberChangeListener {
    void onNumberChanged(String pin, boolean isInput);
}
