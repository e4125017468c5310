package app.fusion

/**
 * One basket index of a basket index card: the view that shows it, its id and its name.
 */
class BasketIndexItem(val view: String, val id: String, val name: String)
