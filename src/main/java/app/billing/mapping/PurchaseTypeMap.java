/*
 * Builds, once when the class loads, a table from each PurchaseType ordinal to a case number
 * (Month 1, Year 2, Month6 3, Month3 4, Forever 5), and switch code over PurchaseType reads that
 * table.
 */
package app.billing.mapping;

import app.windy.analytics.domain.event.PurchaseType;

// Maps PurchaseType constants to the case indices used by switch statements.
public abstract class PurchaseTypeMap {
    public static final int[] $SwitchMap$app$windy$analytics$domain$event$PurchaseType;

    static {
        // The array is sized by the enum's current constant count, so any ordinal not assigned
        // below keeps 0, which matches no case.
        int[] indices = new int[PurchaseType.values().length];
        // Constants that are missing at runtime are skipped.
        try {
            indices[PurchaseType.Month.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[PurchaseType.Year.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[PurchaseType.Month6.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[PurchaseType.Month3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[PurchaseType.Forever.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$windy$analytics$domain$event$PurchaseType = indices;
    }
}
