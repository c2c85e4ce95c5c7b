// Stand-in for the vivo union SDK (sign-in and billing service): the account answers of login and
// logout.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String token);

    void onVivoAccountLogout(int retCode);

    void onVivoAccountLoginCancel();
}
