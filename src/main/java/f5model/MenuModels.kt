package f5model

/**
 * The F9/F5 series menu models are menu.GroupModel2 / menu.ChildModel; F9 screens name them
 * under this package.
 */
typealias GroupModel2 = menu.GroupModel2
typealias ChildModel = menu.ChildModel
