/*
 * Builds one DispatchAdapter when the class is first initialized: a new ConfigBuilder is
 * configured through ProfileFetcher.connectorHandler, then wrapped with 20.
 */
package app.util;

import app.bridge.DispatchAdapter;

import app.config.ConfigBuilder;

import app.social.ProfileFetcher;

public abstract class PerformanceHolder {
    public static final DispatchAdapter performanceConfig;

    static {
        ConfigBuilder configBuilder = new ConfigBuilder();
        ProfileFetcher.connectorHandler.configure(configBuilder);
        performanceConfig = new DispatchAdapter(configBuilder, 20);
    }
}
