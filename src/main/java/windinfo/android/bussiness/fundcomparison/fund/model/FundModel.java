package windinfo.android.bussiness.fundcomparison.fund.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fund picked for comparison: its code and name. Handed to the comparison page in the intent's
 * "FundList" (so it is Parcelable).
 */
public class FundModel implements Parcelable {
    private String windCode;
    private String name;

    public FundModel() {
    }

    protected FundModel(Parcel in) {
        windCode = in.readString();
        name = in.readString();
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(windCode);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FundModel> CREATOR = new Creator<FundModel>() {
        @Override
        public FundModel createFromParcel(Parcel in) {
            return new FundModel(in);
        }

        @Override
        public FundModel[] newArray(int size) {
            return new FundModel[size];
        }
    };
}
