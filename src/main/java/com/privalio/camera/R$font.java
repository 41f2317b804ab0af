/*
 * Holds integer resource identifiers for two bundled fonts as public static fields.
 */
package com.privalio.camera;

public abstract class R$font {
    public static int jost_variable=2131230720;
    public static int leica_lg1056=2131230721;
}
