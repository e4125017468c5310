package com.selmetix.sky.business.category;

import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.model.IntegerToken;

/**
 * The category service of the main (sky) connection: the type, catalog, names and trading data
 * of securities, asked for by wind code.
 */
public interface ICategory extends IBaseBo {
    IntegerToken queryCategory(String[] windCodes, BaseRequestObjectListener<CategoryResponse> listener);
}
