/*
 * An error the mediation layer reports: a MAS code such as -600202 and a message.
 */
package com.drateno.mas.error;

public class Yodo1MasError {
    public final int code;
    public final String message;

    public Yodo1MasError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
