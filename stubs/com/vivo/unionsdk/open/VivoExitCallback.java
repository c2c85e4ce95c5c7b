// Stand-in for the vivo union SDK (sign-in and billing service): the buttons of the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
