package windinfo.android.bussiness.home.hotstock.model;

import java.util.List;

/**
 * The hot stock request's reply: retCode 1 on success, with the ranked stocks in data; message
 * tells why otherwise.
 */
public class HotBaseModel {
    private Integer retCode;
    private String message;
    private List<HotItemModel> data;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HotItemModel> getData() {
        return data;
    }

    public void setData(List<HotItemModel> data) {
        this.data = data;
    }
}
