package com.selmetix.base.config.news;

import java.io.Serializable;

/**
 * Common type of the items of the news, notice and report lists that the pages hand on to the
 * detail pages.
 */
public interface ICommTitleModel extends Serializable {
}
