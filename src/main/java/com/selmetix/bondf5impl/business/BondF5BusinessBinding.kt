/*
 * Runtime annotation naming the business class that serves a model.
 */
package com.selmetix.bondf5impl.business

import f5business.BaseBusiness
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class BondF5BusinessBinding(val value: KClass<out BaseBusiness>)
