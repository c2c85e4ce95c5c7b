/*
 * Device facts the format adapters read.
 */
package com.drateno.mas.utils;

import android.content.Context;

public class Yodo1MasSystemUtil {
    /**
     * The current orientation as Configuration gives it: 1 portrait, 2 landscape, 0 undefined.
     */
    public static int getCurOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
