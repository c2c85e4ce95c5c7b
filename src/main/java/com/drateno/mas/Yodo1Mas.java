/*
 * The ad types the mediation layer serves to the game.
 */
package com.drateno.mas;

public class Yodo1Mas {
    public enum AdType {
        Reward, Interstitial, AppOpen
    }
}
