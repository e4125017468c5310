package ui.filterview.listener;

import java.util.Map;

import ui.filterview.data.Option;

/**
 * Hears the user change a filter's selection: the filter's key to the option now selected (the
 * first one, for a multiple choice).
 */
public interface IFilterSelectedCallback {
    void onSelected(Map<String, Option> selected);
}
