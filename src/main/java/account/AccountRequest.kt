package account

import android.accounts.Account
import collection.ScopeSet
import signin.SignInConfig

/** Library-internal name: the client settings of an account request. */
class AccountRequest(
    val account: Account?,
    val scopes: ScopeSet?,
    val optionalScopes: Any?,
    val realClientPackageName: String?,
    val realClientClassName: String?,
    val signInConfig: SignInConfig?
)
