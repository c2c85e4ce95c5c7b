// Stand-in for the vivo union SDK (sign-in and billing service): the answer to a payment (0 paid,
// -1 cancelled, else failed).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int retCode, OrderResultInfo orderResultInfo);
}
