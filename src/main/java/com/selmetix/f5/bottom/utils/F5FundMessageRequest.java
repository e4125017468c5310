package com.selmetix.f5.bottom.utils;

/**
 * Posted on the message channel when a fund page's list reaches its first tab's rows: the fund
 * detail adapter that receives it asks for that tab's rows.
 */
public class F5FundMessageRequest {
}
