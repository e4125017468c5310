package navigator;

/**
 * navigation.ChatNavigator (the news module's page opener, found through ServiceLocator) under the
 * name the home news card imports; it adds nothing.
 */
public interface ChatNavigator extends navigation.ChatNavigator {
}
