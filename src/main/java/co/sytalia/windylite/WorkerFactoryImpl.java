package co.sytalia.windylite;

import work.WorkerFactory;

/**
 * Pairs the shared WorkerFactories with an id. Both are fixed at construction.
 */
public final class WorkerFactoryImpl implements WorkerFactory {
    public final int id;

    public final WorkerFactories factories;

    public WorkerFactoryImpl(WorkerFactories factories, int id) {
        this.id = id;
        this.factories = factories;
    }
}
