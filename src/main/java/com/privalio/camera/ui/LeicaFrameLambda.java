/*
 * Casts the single argument to B_2 and forwards it to drawFrame.
 */
package com.privalio.camera.ui;

import V.B_2;

public final class LeicaFrameLambda implements T2.c_2 {
    @Override
    public final Object invoke(Object obj) {
        return PrivalioCameraAppKt$LeicaViewfinderFrame$1.drawFrame((B_2) obj);
    }
}
