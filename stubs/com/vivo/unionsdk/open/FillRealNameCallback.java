// Stand-in for the vivo union SDK (sign-in and billing service): the status answered by
// fillRealNameInfo.
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
