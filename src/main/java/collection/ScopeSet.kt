package collection

/** Library-internal name: the set of scopes an account request asks for. */
class ScopeSet
