/*
 * Models the update states as a set of final nested classes. Idle, Checking, Latest and Failed are
 * singletons. Available carries an UpdateInfo, Downloading carries progress and speed, and Ready
 * carries a File. The singletons compare by type and return fixed hash constants. The
 * data-carrying classes compare field by field and derive hashCode from the same fields, so equal
 * states hash alike.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.data.UpdateManager;

import java.io.File;

public interface UpdateUiState {

    /**
     * Wraps an UpdateInfo; instances with equal info are equal.
     */
    @StabilityInferred(parameters = 1)
    final class Available implements UpdateUiState {
        private final UpdateManager.UpdateInfo info;

        /**
         * The info argument goes through Intrinsics.checkNotNullParameter before it is stored.
         */
        public Available(UpdateManager.UpdateInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        @Override
        public boolean equals(Object obj) {
            // An identity check comes first, then a type check; instanceof also rejects null.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Available)) {
                return false;
            }
            // Equality depends only on info under Intrinsics.areEqual, so hashCode uses info's hash to stay
            // consistent with it.
            if (!Intrinsics.areEqual(this.info, ((Available) obj).info)) {
                return false;
            }
            return true;
        }

        public final UpdateManager.UpdateInfo getInfo() {
            return this.info;
        }

        @Override
        public int hashCode() {
            // No null branch is needed because the constructor rejects a null info.
            return this.info.hashCode();
        }

        @Override
        public String toString() {
            // Shows the nested info through that object's own toString.
            return "Available(info=" + this.info + ")";
        }
    }

    /**
     * The private constructor means code outside this class obtains Checking only through
     * INSTANCE.
     */
    @StabilityInferred(parameters = 1)
    final class Checking implements UpdateUiState {
        public static final Checking INSTANCE = new Checking();

        private Checking() {
        }

        @Override
        public boolean equals(Object obj) {
            // Type-based equality keeps any Checking equal to INSTANCE, which matches the constant
            // hashCode.
            return this == obj || (obj instanceof Checking);
        }

        @Override
        public int hashCode() {
            return -1405081650;
        }

        @Override
        public String toString() {
            return "Checking";
        }
    }

    /**
     * Carries progress as an int and speed as a long; neither is range-checked, so any values are
     * stored as given.
     */
    @StabilityInferred(parameters = 1)
    final class Downloading implements UpdateUiState {
        private final int progress;
        private final long speedBytesPerSec;

        public Downloading(int progress, long speedBytesPerSec) {
            this.progress = progress;
            this.speedBytesPerSec = speedBytesPerSec;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Downloading)) {
                return false;
            }
            Downloading downloading = (Downloading) obj;
            // Both fields must match; for example (50, 1000) equals (50, 1000) but not (50, 999).
            if (this.progress != downloading.progress) {
                return false;
            }
            return this.speedBytesPerSec == downloading.speedBytesPerSec;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final long getSpeedBytesPerSec() {
            return this.speedBytesPerSec;
        }

        @Override
        public int hashCode() {
            // Combines as 31 * hash(progress) + hash(speed); for progress 2 and speed 5 that gives
            // 62 + 5 = 67.
            int result = Integer.hashCode(this.progress) * 31;
            return Long.hashCode(this.speedBytesPerSec) + result;
        }

        @Override
        public String toString() {
            // Speed is printed as the raw long, with no unit conversion.
            return "Downloading(progress=" + this.progress + ", speedBytesPerSec=" + this.speedBytesPerSec + ")";
        }
    }

    /**
     * A singleton like Checking: reached through INSTANCE, equal to any Failed, and hashed to a
     * fixed constant.
     */
    @StabilityInferred(parameters = 1)
    final class Failed implements UpdateUiState {
        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Failed);
        }

        @Override
        public int hashCode() {
            return -654871759;
        }

        @Override
        public String toString() {
            return "Failed";
        }
    }

    /**
     * A singleton reached through INSTANCE; equality is by type and the hash is a fixed constant.
     */
    @StabilityInferred(parameters = 1)
    final class Idle implements UpdateUiState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Idle);
        }

        @Override
        public int hashCode() {
            return -496677944;
        }

        @Override
        public String toString() {
            return "Idle";
        }
    }

    /**
     * A singleton reached through INSTANCE; every Latest compares equal and shares one hash.
     */
    @StabilityInferred(parameters = 1)
    final class Latest implements UpdateUiState {
        public static final Latest INSTANCE = new Latest();

        private Latest() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Latest);
        }

        @Override
        public int hashCode() {
            return -482775429;
        }

        @Override
        public String toString() {
            return "Latest";
        }
    }

    /**
     * Holds a File; the constructor rejects null, so hashCode and toString need no null check.
     */
    @StabilityInferred(parameters = 0)
    final class Ready implements UpdateUiState {
        private final File file;

        /**
         * The file argument goes through Intrinsics.checkNotNullParameter before it is stored.
         */
        public Ready(File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Ready)) {
                return false;
            }
            // Delegates to File equality, so two Ready states are equal when their File objects
            // compare equal.
            if (!Intrinsics.areEqual(this.file, ((Ready) obj).file)) {
                return false;
            }
            return true;
        }

        public final File getFile() {
            return this.file;
        }

        @Override
        public int hashCode() {
            // Matches equals by using the File's own hash.
            return this.file.hashCode();
        }

        @Override
        public String toString() {
            return "Ready(file=" + this.file + ")";
        }
    }
}
