/*
 * Parcelable launch settings made up of a relaunch-if-running flag, a language tag, an
 * Android-receiver-compatible flag and optional credentials. The public constructor fills in
 * defaults. The package-private annotated constructor takes all four values, and its parameter ids
 * match the field ids 2 to 5 that writeToParcel writes. Id 1 is reserved and never written.
 * Equality and hashing cover all four fields. The string form leaves out the credentials.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Constructor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Param;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Reserved;

import java.util.Locale;

import castinternal.CastHelper;
import common.ObjectUtils;
import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

@SafeParcelable$Class(creator = "LaunchOptionsCreator")
@SafeParcelable$Reserved({1})
public class LaunchOptions extends BaseSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new LaunchOptionsCreator();
    @SafeParcelable$Field(getter = "getAndroidReceiverCompatible", id = 4)
    private boolean androidReceiverCompatible;
    @Nullable
    @SafeParcelable$Field(getter = "getCredentialsData", id = 5)
    private CredentialsData credentialsData;
    @SafeParcelable$Field(getter = "getLanguage", id = 3)
    private String language;
    @SafeParcelable$Field(getter = "getRelaunchIfRunning", id = 2)
    private boolean relaunchIfRunning;

    // Defaults are no relaunch, no receiver compatibility and no credentials, plus the default
    // locale converted by CastHelper.toLanguageTag. The locale is read at construction, so
    // instances made under different default locales carry different languages.
    public LaunchOptions() {
        this(false, CastHelper.toLanguageTag(Locale.getDefault()), false, null);
    }

    public boolean getAndroidReceiverCompatible() {
        return this.androidReceiverCompatible;
    }

    @Nullable
    public CredentialsData getCredentialsData() {
        return this.credentialsData;
    }

    @NonNull
    public String getLanguage() {
        return this.language;
    }

    public boolean getRelaunchIfRunning() {
        return this.relaunchIfRunning;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions) obj;
        // Compares all four fields; the language and the credentials go through
        // CastHelper.areEqual, while the two flags are compared directly.
        return this.relaunchIfRunning == launchOptions.relaunchIfRunning && CastHelper.areEqual(this.language, launchOptions.language) && this.androidReceiverCompatible == launchOptions.androidReceiverCompatible && CastHelper.areEqual(this.credentialsData, launchOptions.credentialsData);
    }

    @Override
    public int hashCode() {
        // The flags are boxed so that the same four fields compared in equals feed
        // ObjectUtils.hash.
        return ObjectUtils.hash(Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible), this.credentialsData);
    }

    @Override
    @NonNull
    public String toString() {
        // Credentials are deliberately absent from this text; only the two flags and the language
        // appear.
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible));
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 2, getRelaunchIfRunning());
        ParcelWriter.writeString(parcel, 3, getLanguage(), false);
        ParcelWriter.writeBoolean(parcel, 4, getAndroidReceiverCompatible());
        // Credentials are written as a nested parcelable, and the caller's flags are passed
        // through to it.
        ParcelWriter.writeParcelable(parcel, 5, getCredentialsData(), i, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    // All-field constructor marked as the parcel constructor; the public no-argument constructor
    // also delegates to it.
    @SafeParcelable$Constructor
    LaunchOptions(@SafeParcelable$Param(id = 2) boolean relaunchIfRunning, @SafeParcelable$Param(id = 3) String language, @SafeParcelable$Param(id = 4) boolean androidReceiverCompatible, @Nullable @SafeParcelable$Param(id = 5) CredentialsData credentialsData) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.credentialsData = credentialsData;
    }
}
