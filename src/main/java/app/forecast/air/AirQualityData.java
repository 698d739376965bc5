/*
 * Immutable air quality reading with its minimum and maximum, compared and hashed by all three
 * ints.
 */
package app.forecast.air;

import app.layout.util.CommonUtils;

public final class AirQualityData {
    public final int max;
    public final int min;
    public final int value;

    /**
     * The arguments arrive as value, min, max, which differs from the order the fields are
     * declared in.
     */
    public AirQualityData(int i, int i2, int i3) {
        this.value = i;
        this.min = i2;
        this.max = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirQualityData) {
            AirQualityData airQualityData = (AirQualityData) obj;
            if (this.value == airQualityData.value && this.min == airQualityData.min && this.max == airQualityData.max) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31: value 2, min 1, max 5 gives (2*31+1)*31+5 =
        // 1958.
        return (((this.value * 31) + this.min) * 31) + this.max;
    }

    public final String toString() {
        return CommonUtils.appendIntChar(new StringBuilder("AirQualityData(value=").append(this.value).append(", min=")
                .append(this.min).append(", max="), this.max, ')');
    }
}
