package com.selmetix.bondmarketimpl.debtcalendar.viewmodel

/** A bond calendar request's answer: the rows of its "Data" field (null when it has none). */
class Result<T>(val data: T?)
