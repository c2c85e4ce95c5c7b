/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: a location the app may hand
 * to the SDK.
 */
package com.vivo.mobilead.model;

public class VLocation {
}
