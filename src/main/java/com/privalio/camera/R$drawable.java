/*
 * Holds integer resource identifiers for drawable images as public static fields, which other code
 * can pass where a resource id is expected.
 */
package com.privalio.camera;

public abstract class R$drawable {
    public static int shutter_leica=2131165376;
    public static int wm_leica=2131165386;
    public static int wm_xiaomi_black=2131165459;
    public static int wordmark_privalio=2131165461;
}
