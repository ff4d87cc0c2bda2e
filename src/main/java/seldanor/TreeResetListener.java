/*
 * Resets the navigation tree when the watched property changes: each top-level node loses its
 * children and gets one placeholder leaf holding the decoded text, then the panel collapses its
 * branches.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeResetListener implements PropertyChangeListener {
    final NavigationTreePanel owner;
    private static final String strings;

    static {
        // XOR-decodes the placeholder node text
        char[] cArr = "".toCharArray();
        int length = cArr.length;
        int i2 = 0;
        while (length > i2) {
            char c = cArr[i2];
            cArr[i2] = (char) ((i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? 31 : 84 : 85 : 16 : 28) ^ c);
            i2++;
        }
        strings = new String(cArr).intern();
    }

    TreeResetListener(NavigationTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        int debugMode = Settings.mode;
        Enumeration children = NavigationTreePanel.getRootNode().children();
        // Any nonzero Settings.mode returns before a node is touched or the tree collapsed.
        if (debugMode != 0) {
            return;
        }
        if (children != null) {
            while (children.hasMoreElements()) {
                // Every root child must be a DefaultMutableTreeNode or the cast throws; a node
                // that had three children ends with just the placeholder.
                DefaultMutableTreeNode profilesNode = (DefaultMutableTreeNode) children.nextElement();
                if (profilesNode != null) {
                    profilesNode.removeAllChildren();
                    // A new placeholder per parent, because adding a tree node to a second parent
                    // would remove it from the first.
                    profilesNode.add(new DefaultMutableTreeNode(strings));
                }
            }
        }
        this.owner.collapseAll();
    }
}
