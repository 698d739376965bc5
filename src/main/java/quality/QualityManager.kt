package quality

/**
 * App-wide quality manager that App holds from the graph (ProviderFactory id 86). No code calls a
 * member of it.
 */
class QualityManager
