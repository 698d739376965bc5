/*
 * Immutable holder of four int ids (image, title, subtitle, button text), with equality, hashing
 * and toString all built from those four values.
 */
package co.sytalia.windylite.ui.onboarding.pages.values;

import app.layout.util.CommonUtils;

public final class ValuesContentData {
    public final int imageResId;
    public final int titleResId;
    public final int subtitleResId;
    public final int buttonTextResId;

    public ValuesContentData(int imageResId, int titleResId, int subtitleResId, int buttonTextResId) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.buttonTextResId = buttonTextResId;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendIntChar(new StringBuilder("ValuesContentData(imageResId=").append(this.imageResId).append(", titleResId=").append(this.titleResId)
                .append(", subtitleResId=").append(this.subtitleResId).append(", buttonTextResId="), this.buttonTextResId, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof ValuesContentData)) {
            return false;
        }
        ValuesContentData valuesContentData = (ValuesContentData) obj;
        if (this.imageResId != valuesContentData.imageResId || this.titleResId != valuesContentData.titleResId || this.subtitleResId != valuesContentData.subtitleResId || this.buttonTextResId != valuesContentData.buttonTextResId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash over the four ids in field order. For ids 1, 2, 3 and
        // 4: ((1*31+2)*31+3)*31+4 = 31810. Large ids make the int multiply wrap, which is
        // acceptable for a hash.
        return (((((this.imageResId * 31) + this.titleResId) * 31) + this.subtitleResId) * 31) + this.buttonTextResId;
    }
}
