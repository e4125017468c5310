package windinfo.android.bussiness.fundcomparison.fund.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fund picked for comparison: its code and name, or for a manager or company comparison the
 * manager's and the company's names. Handed to the comparison page in the intent's
 * "FundList" (so it is Parcelable).
 */
public class FundModel implements Parcelable {
    private String windCode;
    private String name;
    private String managerName;
    private String companyName;

    public FundModel() {
    }

    public FundModel(String windCode, String name) {
        this.windCode = windCode;
        this.name = name;
    }

    protected FundModel(Parcel in) {
        windCode = in.readString();
        name = in.readString();
        managerName = in.readString();
        companyName = in.readString();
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

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(windCode);
        dest.writeString(name);
        dest.writeString(managerName);
        dest.writeString(companyName);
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
