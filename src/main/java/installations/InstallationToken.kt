package installations

/** Library-internal name: the auth token of an installation. */
class InstallationToken
