/*
 * Holds the builders factory that getBuilderFactory hands out, along with a status monitor kept
 * from construction.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

public class BuilderContext implements au.com.obbetix.datafactory.smart.builder.BuilderContext {
    private StatusMonitor statusMonitor;

    private IBuildersFactory factory;

    public BuilderContext(StatusMonitor statusMonitor) {
        super();
        this.statusMonitor = statusMonitor;
    }

    @Override
    public IBuildersFactory getBuilderFactory() {
        // Returns null until setBuilderFactory has been called, so the factory must be set before
        // builders ask for it.
        return factory;
    }

    public void setBuilderFactory(IBuildersFactory factory) {
        this.factory = factory;
    }
}
