/*
 * Holds custom-view attribute sets in the form Android's obtainStyledAttributes and TypedArray
 * getters take. Each int array lists the R.attr ids for one view, and each constant named after it
 * is the position of one attribute in that array. The class is abstract with only static members.
 */
package co.sytalia.windylite;

public abstract class StyleableAttributes {

    /**
     * Index constants must match array positions: cornerRadius is first, so
     * CoreButton_cornerRadius is 0, and text is third, so CoreButton_text is 2. Reordering an
     * array without renumbering its constants reads the wrong attribute.
     */
    public static final int[] CoreButton = new int[]{R.attr.cornerRadius, R.attr.icon, R.attr.text};
    public static final int CoreButton_cornerRadius = 0;
    public static final int CoreButton_icon = 1;
    public static final int CoreButton_text = 2;

    public static final int[] CoreRightArrowButton = new int[]{R.attr.text};
    public static final int CoreRightArrowButton_text = 0;

    public static final int[] DialogView = new int[]{R.attr.dialogButtonText, R.attr.dialogButtonTextColor, R.attr.dialogContentPadding, R.attr.dialogTextSize, R.attr.dialogTitleText, R.attr.dialogTitleTextColor};
    public static final int DialogView_dialogButtonText = 0;
    public static final int DialogView_dialogButtonTextColor = 1;
    public static final int DialogView_dialogContentPadding = 2;
    public static final int DialogView_dialogTextSize = 3;
    public static final int DialogView_dialogTitleText = 4;
    public static final int DialogView_dialogTitleTextColor = 5;

    public static final int[] DotsView = new int[]{R.attr.defaultDotColor, R.attr.selectedDotColor};
    public static final int DotsView_defaultDotColor = 0;
    public static final int DotsView_selectedDotColor = 1;

    public static final int[] ForecastBackgroundView = new int[]{R.attr.cornerRadius, R.attr.useAsScrollObserver};
    public static final int ForecastBackgroundView_cornerRadius = 0;
    public static final int ForecastBackgroundView_useAsScrollObserver = 1;

    public static final int[] HintLayout = new int[]{R.attr.layout};
    public static final int HintLayout_layout = 0;

    /**
     * R.attr.text is index 1 here but 2 in CoreButton and 0 in CoreRightArrowButton, so an index
     * constant is valid only with its own array.
     */
    public static final int[] HurricaneMapSimpleButton = new int[]{R.attr.icon, R.attr.text};
    public static final int HurricaneMapSimpleButton_icon = 0;
    public static final int HurricaneMapSimpleButton_text = 1;

    public static final int[] LayerSelectableButton = new int[]{R.attr.layerType};
    public static final int LayerSelectableButton_layerType = 0;

    public static final int[] LegendView = new int[]{R.attr.fixedHeight, R.attr.hideUnits, R.attr.itemsCount, R.attr.legendTextSize, R.attr.roundedCorners, R.attr.unitsPadding};
    public static final int LegendView_fixedHeight = 0;
    public static final int LegendView_hideUnits = 1;
    public static final int LegendView_itemsCount = 2;
    public static final int LegendView_legendTextSize = 3;
    public static final int LegendView_roundedCorners = 4;
    public static final int LegendView_unitsPadding = 5;

    public static final int[] RoundedFrameLayout = new int[]{R.attr.cornerRadius};
    public static final int RoundedFrameLayout_cornerRadius = 0;

    public static final int[] RoundedImageView = new int[]{R.attr.cornerRadius};
    public static final int RoundedImageView_cornerRadius = 0;

    public static final int[] TypeSelectableButton = new int[]{R.attr.coverType};
    public static final int TypeSelectableButton_coverType = 0;
}
