package com.selmetix.sky.business.category;

import com.selmetix.sky.business.model.CategoryData;

import java.util.List;

/**
 * The category service's answer: the entries it adds, changes and removes for the asked codes.
 * CategoryApi handles the three lists the same way.
 */
public class CategoryResponse {
    public List<CategoryData> addList_WindcodeData;
    public List<CategoryData> modifyList_WindcodeData;
    public List<CategoryData> removeList_WindcodeData;
}
