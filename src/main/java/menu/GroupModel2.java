package menu;

/**
 * One group of an F9/F5 series menu, holding its entries (ChildModel). The fields are added as
 * their readers come into the build.
 */
public class GroupModel2 {
}
