package maplegend;

/**
 * The view component LegendView casts its generated component to (the graph's ScopedComponentImpl
 * implements it).
 */
public interface GeneratedComponent {
}
