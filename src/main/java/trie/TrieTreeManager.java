package trie;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the prefix tree that the search matches typed text against. init() starts it with an
 * empty root; the words are added as their lists arrive.
 */
public class TrieTreeManager {
    private static final TrieTreeManager INSTANCE = new TrieTreeManager();

    private Node root;

    public static TrieTreeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (root == null) {
            root = new Node();
        }
    }

    private static final class Node {
        final Map<Character, Node> children = new HashMap<>();
        boolean word;
    }
}
