/*
 * Re-exports the attribute arrays and attribute indexes of two custom views' styleables, so code
 * reading their TypedArrays can refer to them from this package.
 */
package app.lock.core;

import com.smart.phone.cleaner.R;

/** styleable resource ids read by the code, taken from aapt's R. */
public final class StyleableResources {
    private StyleableResources() {
    }

    /**
     * BackView is the array passed to obtainStyledAttributes; each BackView_ constant is an index
     * into the resulting TypedArray, not a resource id.
     */
    public static final int[] BackView = R.styleable.BackView;
    public static final int BackView_icon_visible = R.styleable.BackView_icon_visible;
    public static final int BackView_right_text = R.styleable.BackView_right_text;
    public static final int BackView_right_text_size = R.styleable.BackView_right_text_size;
    public static final int BackView_right_text_visible = R.styleable.BackView_right_text_visible;
    public static final int BackView_right_text_width = R.styleable.BackView_right_text_width;
    public static final int BackView_right_wrapper_layout = R.styleable.BackView_right_wrapper_layout;
    public static final int BackView_text = R.styleable.BackView_text;
    public static final int[] ReLockModeRadioButton = R.styleable.ReLockModeRadioButton;
    public static final int ReLockModeRadioButton_text = R.styleable.ReLockModeRadioButton_text;
}
