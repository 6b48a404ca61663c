/*
 * Immutable parcelable pairing an optional credentials string with an optional credentials type.
 * Both values are set once in the annotated constructor and are exposed through getters. Equality
 * and hashing use exactly these two fields. writeToParcel stores them under field ids 1 and 2,
 * which match the parameter ids on the constructor so they can be read back.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Constructor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Param;

import common.ObjectUtils;
import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

@SafeParcelable$Class(creator = "CredentialsDataCreator")
public class CredentialsData extends BaseSafeParcelable {
    // Creator named in the class annotation, used by the parcel framework to rebuild instances.
    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<CredentialsData> CREATOR = new CredentialsDataCreator();
    // Field id 1 in the parcel; it may be null, as may the type at id 2.
    @Nullable
    @SafeParcelable$Field(getter = "getCredentials", id = 1)
    private final String credentials;
    @Nullable
    @SafeParcelable$Field(getter = "getCredentialsType", id = 2)
    private final String credentialsType;

    @VisibleForTesting
    @SafeParcelable$Constructor
    public CredentialsData(@Nullable @SafeParcelable$Param(id = 1) String credentials, @Nullable @SafeParcelable$Param(id = 2) String credentialsType) {
        this.credentials = credentials;
        this.credentialsType = credentialsType;
    }

    @Nullable
    public String getCredentials() {
        return this.credentials;
    }

    @Nullable
    public String getCredentialsType() {
        return this.credentialsType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CredentialsData)) {
            return false;
        }
        CredentialsData credentialsData = (CredentialsData) o;
        // Compared field by field through ObjectUtils.equal, so two instances are equal exactly
        // when their credentials and credential types match.
        return ObjectUtils.equal(this.credentials, credentialsData.credentials) && ObjectUtils.equal(this.credentialsType, credentialsData.credentialsType);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects produce equal hashes.
        return ObjectUtils.hash(this.credentials, this.credentialsType);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The returned start position is needed by finishHeader after both strings are written, so
        // the header can be completed once the body size is known.
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getCredentials(), false);
        ParcelWriter.writeString(parcel, 2, getCredentialsType(), false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
