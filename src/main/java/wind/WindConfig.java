package wind;

/**
 * The host config's switch for the chat module's extra pages: whether the heroes list (英雄榜) is
 * offered in the chat page's menu.
 */
public interface WindConfig {
    boolean isEnabled();
}
