package components;

/** component.GeneratedComponentHolder under another name. */
public interface ComponentHolder extends component.GeneratedComponentHolder {
}
