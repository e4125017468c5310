package login

/** The live lists' follow actions (actions.LoginActions) under the name some callers import. */
typealias LoginActions = actions.LoginActions
