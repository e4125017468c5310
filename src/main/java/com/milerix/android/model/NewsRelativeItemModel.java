package com.milerix.android.model;

/** One recommended item that a detail page lists under its content. */
public class NewsRelativeItemModel {
}
