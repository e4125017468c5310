package ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of an ad slot, as the ad service hands it out: its materials (one per template node; the
 * node tells what the material's url holds, e.g. the ad's text for a language or its position),
 * the position the ad asks for among the words it joins, and the command that opening it runs.
 * It travels between screens in an Intent, so it is Parcelable.
 */
public class OrderAdListBean implements Parcelable {
    public List<Material> adMaterialList = new ArrayList<>();
    public int index;
    public String redirectCommand;

    public OrderAdListBean() {
    }

    protected OrderAdListBean(Parcel in) {
        in.readTypedList(adMaterialList, Material.CREATOR);
        index = in.readInt();
        redirectCommand = in.readString();
    }

    public List<Material> getAdMaterialList() {
        return adMaterialList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRedirectCommand() {
        return redirectCommand;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(adMaterialList);
        dest.writeInt(index);
        dest.writeString(redirectCommand);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderAdListBean> CREATOR = new Creator<OrderAdListBean>() {
        @Override
        public OrderAdListBean createFromParcel(Parcel in) {
            return new OrderAdListBean(in);
        }

        @Override
        public OrderAdListBean[] newArray(int size) {
            return new OrderAdListBean[size];
        }
    };

    /** One material of an ad: the template node it fills and its value (url or text). */
    public static class Material implements Parcelable {
        public int templateNodeId;
        public String url;

        public Material() {
        }

        protected Material(Parcel in) {
            templateNodeId = in.readInt();
            url = in.readString();
        }

        public int getTemplateNodeId() {
            return templateNodeId;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(templateNodeId);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Material> CREATOR = new Creator<Material>() {
            @Override
            public Material createFromParcel(Parcel in) {
                return new Material(in);
            }

            @Override
            public Material[] newArray(int size) {
                return new Material[size];
            }
        };
    }
}
