package map.controls.ext;

/** Entry-point marker of a component of the app graph; it declares no members. */
public interface LayerButtonComponent {
}
