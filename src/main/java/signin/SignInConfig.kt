package signin

/** Library-internal name: the sign-in options of an account request; DEFAULT is the preset one. */
class SignInConfig {
    companion object {
        @JvmField
        val DEFAULT = SignInConfig()
    }
}
