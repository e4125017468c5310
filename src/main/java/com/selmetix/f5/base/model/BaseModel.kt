package com.selmetix.f5.base.model

/**
 * Common base of the F5 page's request and result models: the business tables map a model's class
 * to the business that handles it, so every in/out model of the F5 page derives from this type.
 */
open class BaseModel
