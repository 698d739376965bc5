/*
 * Lookup table from purchase button type ordinals to the case numbers 1 to 3, used for switches
 * over Text, TwoPain and Sale.
 */
package billing.view;

import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig;

/**
 * Ordinal lookup table for switches over purchase button types.
 */
public abstract class PurchaseButtonTypeSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$pro$buttons$PurchaseButtonConfig$Type;

    static {
        // Ordinals without an entry, or constants that have gone missing and so raise
        // NoSuchFieldError, stay 0, which matches no case.
        int[] mapping = new int[PurchaseButtonConfig.Type.values().length];
        try {
            mapping[PurchaseButtonConfig.Type.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseButtonConfig.Type.TwoPain.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseButtonConfig.Type.Sale.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$pro$buttons$PurchaseButtonConfig$Type = mapping;
    }
}
