package com.selmetix.template.arch.anotations

/**
 * Marks a business method that handles a page's event: its one parameter's type is the event
 * class that it takes (AbstractBusiness.dispatch).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class HandleEvent
