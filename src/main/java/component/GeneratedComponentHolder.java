package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds a generated component: the application, an activity, a fragment or a view. Extends Hilt's
 * GeneratedComponentManager, so Hilt's EntryPoints and view-model factories find the component.
 * hilt., componentsupport., components. and app.components.GeneratedComponentHolder and
 * components.ComponentHolder are this interface under other names.
 */
public interface GeneratedComponentHolder extends GeneratedComponentManager<Object> {
    @Override
    Object generatedComponent();
}
