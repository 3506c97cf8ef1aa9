package app.res.drawable;

import com.smart.phone.cleaner.R;

/**
 * The styleable attributes of TextViewDrawable.
 */
public final class Styleable {
    /**
     * This array is the attribute set to pass to obtainStyledAttributes. It is the same array
     * object as R.styleable.TextViewDrawable, final only as a reference, so its elements must not
     * be written.
     */
    public static final int[] TextViewDrawable = R.styleable.TextViewDrawable;
    /**
     * The ints from here on are positions in the TypedArray that obtainStyledAttributes returns
     * for the array above, not attribute ids; each of the four sides gets its own width index and
     * height index.
     */
    public static final int TextViewDrawable_drawableLeftWidth = R.styleable.TextViewDrawable_drawableLeftWidth;
    public static final int TextViewDrawable_drawableTopWidth = R.styleable.TextViewDrawable_drawableTopWidth;
    public static final int TextViewDrawable_drawableRightWidth = R.styleable.TextViewDrawable_drawableRightWidth;
    public static final int TextViewDrawable_drawableBottomWidth = R.styleable.TextViewDrawable_drawableBottomWidth;
    public static final int TextViewDrawable_drawableLeftHeight = R.styleable.TextViewDrawable_drawableLeftHeight;
    public static final int TextViewDrawable_drawableTopHeight = R.styleable.TextViewDrawable_drawableTopHeight;
    public static final int TextViewDrawable_drawableRightHeight = R.styleable.TextViewDrawable_drawableRightHeight;
    public static final int TextViewDrawable_drawableBottomHeight = R.styleable.TextViewDrawable_drawableBottomHeight;
    /**
     * Index of the isAliganCenter attribute, spelled exactly as R generates it.
     */
    public static final int TextViewDrawable_isAliganCenter = R.styleable.TextViewDrawable_isAliganCenter;

    /**
     * Private constructor: the class exists only for its static fields.
     */
    private Styleable() {
    }
}
