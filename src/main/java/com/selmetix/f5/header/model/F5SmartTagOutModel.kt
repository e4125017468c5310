package com.selmetix.f5.header.model

/** A security's smart tags as answered for a SmartTagInModel; null when no answer came. */
class F5SmartTagOutModel(val tags: List<String>?)
