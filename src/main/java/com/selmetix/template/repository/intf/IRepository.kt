package com.selmetix.template.repository.intf

/** The data source of a business; cancelAll drops its requests when the page goes away. */
interface IRepository {
    fun cancelAll()
}
