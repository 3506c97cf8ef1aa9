/*
 * Re-exports the styleable attribute arrays and their index constants from R.styleable for the
 * Base_Dot_loading, Base_Slide_Switch and Base_State_Scale_Button attribute sets, plus the Header
 * array. Each array is what a view passes to obtainStyledAttributes, and each index reads one
 * attribute from the TypedArray that call returns.
 */
package app.resources.color;

import com.smart.phone.cleaner.R;

/** Styleable attribute arrays and indexes of the base custom views. */
public final class HeaderStyleables {
    /**
     * No instance can be created; the fields are read statically.
     */
    private HeaderStyleables() {
    }

    /**
     * The array shares its object with R.styleable rather than copying it, so writing into its
     * elements would change it for every reader.
     */
    public static final int[] Base_Dot_loading = R.styleable.Base_Dot_loading;
    /**
     * Indexes such as this one are valid only in a TypedArray obtained with Base_Dot_loading; used
     * with another set's TypedArray they point at an unrelated attribute.
     */
    public static final int Base_Dot_loading_dl_bg_color = R.styleable.Base_Dot_loading_dl_bg_color;
    public static final int Base_Dot_loading_dl_dot_num = R.styleable.Base_Dot_loading_dl_dot_num;
    public static final int Base_Dot_loading_dl_dot_size = R.styleable.Base_Dot_loading_dl_dot_size;
    public static final int Base_Dot_loading_dl_fg_color = R.styleable.Base_Dot_loading_dl_fg_color;
    public static final int Base_Dot_loading_dl_gap_width = R.styleable.Base_Dot_loading_dl_gap_width;
    /**
     * The Base_Slide_Switch indexes that follow cover its shape, padding, open state, shadow
     * toggle and separate open and close colours for the background, the block and the block
     * shadow.
     */
    public static final int[] Base_Slide_Switch = R.styleable.Base_Slide_Switch;
    public static final int Base_Slide_Switch_base_shape = R.styleable.Base_Slide_Switch_base_shape;
    /**
     * The corcle_padding_top spelling follows the generated R field and must stay as it is.
     */
    public static final int Base_Slide_Switch_corcle_padding_top = R.styleable.Base_Slide_Switch_corcle_padding_top;
    public static final int Base_Slide_Switch_isBlockShadow = R.styleable.Base_Slide_Switch_isBlockShadow;
    public static final int Base_Slide_Switch_isOpen = R.styleable.Base_Slide_Switch_isOpen;
    public static final int Base_Slide_Switch_padding_left = R.styleable.Base_Slide_Switch_padding_left;
    public static final int Base_Slide_Switch_padding_top = R.styleable.Base_Slide_Switch_padding_top;
    public static final int Base_Slide_Switch_slide_bg_close_color = R.styleable.Base_Slide_Switch_slide_bg_close_color;
    public static final int Base_Slide_Switch_slide_bg_open_color = R.styleable.Base_Slide_Switch_slide_bg_open_color;
    public static final int Base_Slide_Switch_slide_block_close_color = R.styleable.Base_Slide_Switch_slide_block_close_color;
    public static final int Base_Slide_Switch_slide_block_close_shadow_color = R.styleable.Base_Slide_Switch_slide_block_close_shadow_color;
    public static final int Base_Slide_Switch_slide_block_open_color = R.styleable.Base_Slide_Switch_slide_block_open_color;
    public static final int Base_Slide_Switch_slide_block_open_shadow_color = R.styleable.Base_Slide_Switch_slide_block_open_shadow_color;
    /**
     * Base_State_Scale_Button has a single attribute, scalefactor, at the index below.
     */
    public static final int[] Base_State_Scale_Button = R.styleable.Base_State_Scale_Button;
    public static final int Base_State_Scale_Button_scalefactor = R.styleable.Base_State_Scale_Button_scalefactor;
    /**
     * The Header array is exposed without any index constants in this class.
     */
    public static final int[] Header = R.styleable.Header;
}
