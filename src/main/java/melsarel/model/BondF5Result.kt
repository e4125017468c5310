package melsarel.model

/** The active bond of a bond index's page: its code and its name (null when none was found). */
class BondF5Result(val windCode: String, val name: String?)
