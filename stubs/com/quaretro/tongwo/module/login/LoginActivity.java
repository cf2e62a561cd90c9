// Transitional placeholder, not a library stand-in: lets app.network.LoginRedirectRunnable compile until the login
// area's real com.quaretro.tongwo.module.login.LoginActivity comes into the build; deleted then.
package com.quaretro.tongwo.module.login;

public final class LoginActivity extends app.base.BaseActivity {
}
