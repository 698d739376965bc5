package holder

/** Config holder of the graph (id 81). No code reads it. */
class ConfigHolder
