// Stand-in for the vivo union SDK (sign-in and billing service): the pages jumpTo can open.
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType { FORUM }
}
