/*
 * Converts VersionedParcelable objects to and from Parcelable form by wrapping them in ParcelImpl.
 * writeToBundle stores the wrapper in a nested Bundle under key "a" and puts that Bundle under the
 * caller's key. readFromBundle reverses both steps, so the two methods must be used as a pair.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

/**
 * Helper methods to interact with {@link androidx.versionedparcelable.VersionedParcelable}
 */
public class ParcelUtils {
    private ParcelUtils() {
    }

    /**
     * Reads a VersionedParcelable from a parcel.
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedParcelable> T readFromParcel(Parcelable p) {
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        ParcelImpl parcelImpl = (ParcelImpl) p;
        return parcelImpl.getVersionedParcel();
    }


    @Nullable
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public static <T extends VersionedParcelable> T readFromBundle(@NonNull Bundle bundle, @NonNull String key) {
        try {
            Bundle b = bundle.getParcelable(key);
            if (b == null) {
                return null;
            }
            // Setting this class's loader before reading lets the ParcelImpl inside be unparceled
            // when the Bundle came back from a Parcel.
            b.setClassLoader(ParcelUtils.class.getClassLoader());
            return readFromParcel(b.getParcelable("a"));
        } catch (RuntimeException re) {
            return null;
        }
    }

    public static void writeToBundle(@NonNull Bundle bundle,
                                     @NonNull String key,
                                     @Nullable VersionedParcelable versionedParcelable) {
        // A null value leaves the bundle unchanged rather than clearing the key.
        if (versionedParcelable == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putParcelable("a", toParcelable(versionedParcelable));
        bundle.putParcelable(key, b);
    }

    /**
     * Converts a VersionedParcelable to a parcel.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Parcelable toParcelable(VersionedParcelable versionedParcelable) {
        return new ParcelImpl(versionedParcelable);
    }
}
