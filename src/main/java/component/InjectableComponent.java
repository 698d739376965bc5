package component;

/** A component whose bindings inject fields; component.GeneratedComponent under another name. */
public interface InjectableComponent extends GeneratedComponent {
}
