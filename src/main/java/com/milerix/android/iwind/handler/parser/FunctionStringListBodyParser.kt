package com.milerix.android.iwind.handler.parser

/**
 * The fields of a function message (type 10) of one kind, as a list (body[0] the kind, then the
 * kind's own fields, still Base64 as sent); null for a message of another kind.
 */
class FunctionStringListBodyParser(messageType: Int, subType: Int) :
    ListMessageParser<List<String>>(messageType, subType, { it })
