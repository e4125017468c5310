package formatting

/** The live lists' heat format (hotvalue.HotDegreeFormatter) under the name some callers import. */
typealias HotDegreeFormatter = hotvalue.HotDegreeFormatter
