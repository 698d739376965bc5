package hilt;

/** component.GeneratedComponentHolder under another name. */
public interface GeneratedComponentHolder extends component.GeneratedComponentHolder {
}
