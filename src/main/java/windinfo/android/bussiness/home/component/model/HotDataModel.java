package windinfo.android.bussiness.home.component.model;

import java.util.List;

import windinfo.android.bussiness.setting.FindViewModel;

/**
 * A reply of FindViewModel, posted on the message channel to the home news cards: the items of
 * one kind of list (live titles, news or important news), or isOverLimit when the server refused
 * the request for going over the user's limit.
 */
public class HotDataModel {
    public FindViewModel.DataType type;
    public List<?> list;
    public boolean isOverLimit;

    public HotDataModel() {
    }

    public HotDataModel(FindViewModel.DataType type, List<?> list) {
        this.type = type;
        this.list = list;
    }
}
