package com.selmetix.peacall.live.subtitle.api.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle line the user reports as wrong: the caption it belongs to, its text as shown and its
 * time span in the recording (milliseconds).
 */
public class CorrectionBean implements Parcelable {
    public int captionId;
    public String content;
    public long startTime;
    public long endTime;

    public CorrectionBean() {
    }

    protected CorrectionBean(Parcel in) {
        captionId = in.readInt();
        content = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(captionId);
        dest.writeString(content);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CorrectionBean> CREATOR = new Creator<CorrectionBean>() {
        @Override
        public CorrectionBean createFromParcel(Parcel in) {
            return new CorrectionBean(in);
        }

        @Override
        public CorrectionBean[] newArray(int size) {
            return new CorrectionBean[size];
        }
    };
}
