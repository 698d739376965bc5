package co.sytalia.windylite.ui.rateus;

/**
 * Maps ReviewType ordinals to switch cases: InApp gives 1, Store gives 2, and an unmapped entry
 * stays 0.
 */
public abstract class ReviewTypeSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$rateus$ReviewType;

    static {
        int[] iArr = new int[ReviewType.values().length];
        // A constant may be missing at runtime; it is then left unmapped.
        try {
            iArr[ReviewType.InApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReviewType.Store.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$co$sytalia$windylite$ui$rateus$ReviewType = iArr;
    }
}
