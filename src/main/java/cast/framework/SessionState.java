/*
 * Parcelable session snapshot made of an optional media load request and optional custom JSON
 * data. Instances come from SessionStateBuilder or the package constructor. The JSON object is not
 * itself a parcel field; writeToParcel turns it into text in jsonString just before writing. The
 * parcel therefore carries the load request at id 2 and the JSON text at id 3, with id 1 reserved.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable$Reserved;

import org.json.JSONObject;

import common.ObjectUtils;
import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;
import util.JsonHelper;

@SafeParcelable$Class(creator = "SessionStateCreator")
@SafeParcelable$Reserved({1})
public class SessionState extends BaseSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<SessionState> CREATOR = new SessionStateCreator();
    @Nullable
    @SafeParcelable$Field(getter = "getLoadRequestData", id = 2)
    private final MediaLoadRequestData loadRequestData;
    // Not final because writeToParcel refreshes it from customData on every write. For instances
    // built here, it stays null until the first write.
    @SafeParcelable$Field(id = 3)
    @Nullable
    String jsonString;
    // Carries no field annotation, so it reaches the parcel only as text through jsonString.
    @Nullable
    private final JSONObject customData;

    SessionState(@Nullable MediaLoadRequestData loadRequestData, @Nullable JSONObject customData) {
        this.loadRequestData = loadRequestData;
        this.customData = customData;
    }

    @Nullable
    public MediaLoadRequestData getLoadRequestData() {
        return this.loadRequestData;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionState)) {
            return false;
        }
        SessionState sessionState = (SessionState) obj;
        // The JSON is compared with JsonHelper.areEquivalent instead of JSONObject.equals, which
        // org.json does not override and so would only check identity.
        return JsonHelper.areEquivalent(this.customData, sessionState.customData) && ObjectUtils.equal(this.loadRequestData, sessionState.loadRequestData);
    }

    @Override
    public int hashCode() {
        // The JSON is hashed through its string form because JSONObject has no value-based
        // hashCode; a null object hashes as the text "null".
        return ObjectUtils.hash(this.loadRequestData, String.valueOf(this.customData));
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The custom data is parcelled as its JSON text.
        JSONObject data = this.customData;
        // A null customData yields a null string at field 3.
        this.jsonString = data == null ? null : data.toString();
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, getLoadRequestData(), i, false);
        ParcelWriter.writeString(parcel, 3, this.jsonString, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    // Builder that exposes only a load-request setter. customData is never set, so every state it
    // builds has no custom JSON.
    public static class SessionStateBuilder {
        @Nullable
        private MediaLoadRequestData loadRequestData;
        @Nullable
        private JSONObject customData;

        @NonNull
        public SessionState build() {
            return new SessionState(this.loadRequestData, this.customData);
        }

        @NonNull
        public SessionStateBuilder setLoadRequestData(@Nullable MediaLoadRequestData loadRequestData) {
            this.loadRequestData = loadRequestData;
            return this;
        }
    }
}
