/*
 * Puts three one-argument callbacks in one class. Kind 0 fills a dropdown menu from the UI state,
 * kind 1 calls drawLutPreview for a grade, and any other kind reports a gallery selection by
 * index. The two stored objects take their meaning from kind and are cast inside invoke.
 */
package lambdas;

import B.x_2;

import T2.c_2;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.camera.filters.FilterGrade;
import com.privalio.camera.lut.LutData;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.gallery.GallerySheetKt;

import X.e_2;

public final class BottomControlsSheetLambda implements c_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    /**
     * Holds a CameraUiState, LutData or MutableState, depending on kind.
     */
    public final Object first;
    public final Object second;

    public BottomControlsSheetLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;

        int index;
        switch (kind) {
            case 0:
                c_2 callback = (c_2) this.second;
                x_2 $this$DropdownMenu = (x_2) arg;
                return BottomControlsKt.stateMenuItems((CameraUiState) first, callback, $this$DropdownMenu);
            case 1:
                FilterGrade grade = (FilterGrade) this.second;
                e_2 $this$selectable = (e_2) arg;
                return BottomControlsKt.drawLutPreview((LutData) first, grade, $this$selectable);
            default:
                // The argument is unboxed to the selected index; a null argument throws
                // NullPointerException here.
                index = (Integer) arg;
                return GallerySheetKt.onMediaSelected((MutableState) first, (MutableState) this.second, index);
        }
    }
}
