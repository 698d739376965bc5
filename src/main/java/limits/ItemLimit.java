package limits;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.social.TimeUtils;
import co.sytalia.windylite.DaggerAppComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import kotlin.ranges.LongRange;
import module.ApplicationModule;

/**
 * Two roles under one name, chosen by the constructor:
 * ItemLimit(application, 19) is the ComponentSupplier that Hilt_App hands to Hilt's
 * ApplicationComponentManager: get() builds the app graph once per manager.
 * ItemLimit(capacity) holds the night time ranges of a forecast (forecast.Times.nightTimes).
 */
public final class ItemLimit implements ComponentSupplier {
    public final Application application;
    public final int kind;
    public final List<LongRange> ranges;

    public ItemLimit(Application application, int kind) {
        this.application = application;
        this.kind = kind;
        this.ranges = new ArrayList<>();
    }

    public ItemLimit(int capacity) {
        this.application = null;
        this.kind = -1;
        this.ranges = new ArrayList<>(capacity);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 19:
                return new DaggerAppComponent(new ApplicationModule(application), new TimeUtils());
            default:
                throw new AssertionError(kind);
        }
    }
}
