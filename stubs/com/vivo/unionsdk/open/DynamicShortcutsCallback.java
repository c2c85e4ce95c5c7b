// Stand-in for the vivo union SDK (sign-in and billing service): the answer to setDynamicShortcuts.
package com.vivo.unionsdk.open;

public interface DynamicShortcutsCallback {
    void onDynamicShortcutsStatus(int status);
}
