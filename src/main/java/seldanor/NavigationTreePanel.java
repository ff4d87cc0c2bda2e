/*
 * Builds a single-instance Swing panel whose JTree shows the names from LogbookModel.getNames()
 * under a shared static root and fills deeper levels only when a node is expanded. Each name node
 * starts with one placeholder child so it is expandable; expanding it replaces that child with the
 * column's distinct values, and expanding a value replaces its child with the matching numbers.
 * Selecting a node drives the table in ColumnTablePanel: a number scrolls to its row, a name
 * selects its column, and a value selects every row whose formatted value matches. Behaviour below
 * is described for Settings.flowState equal to 0, which gates most paths. The static accessors at
 * the end give other package classes, such as the listeners built here, access to the private
 * tree, root and helpers.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeSelectionModel;

/**
 * Panel holding the navigation tree.
 */
public class NavigationTreePanel extends JPanel implements TreeSelectionListener, TreeWillExpandListener {

    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static NavigationTreePanel instance;
    private JTree tree;
    private JScrollPane scrollPane;
    /**
     * Static so setRootNode and getRootNode can swap it; the listeners compare path components
     * against it by identity to tell the first tree level apart.
     */
    private static DefaultMutableTreeNode rootNode;

    /**
     * Synchronized so two threads calling at once cannot each build a panel. When flowState is not
     * 0 it returns the current field unchanged, which is null if no panel was built yet.
     */
    static synchronized NavigationTreePanel getInstance() {
        if (!(seldanor.Settings.flowState == 0)) return instance;
        if (instance == null) {
            //Construct the instance
            instance = new NavigationTreePanel();
        }

        return instance;
    }

    /**
     * The root must be filled before buildUi, because buildUi wraps it in the tree model, and
     * buildUi must run before the selection mode and tree listeners are set, since it creates the
     * tree.
     */
    private NavigationTreePanel() {
        rootNode = new DefaultMutableTreeNode(Settings.getRootLabel());
        addChildNodes(rootNode);
        buildUi();

        // Add listeners
        PropertyChangeRegistry.getInstance().addListener(strings[0], propertyListener);
        // propertyListener and modelListener are already set here because field initializers run
        // before the constructor body.
        PropertyChangeRegistry.getInstance().addListener(strings[3], propertyListener);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(this);
        tree.addTreeWillExpandListener(this);

        PropertyChangeRegistry.getInstance().addListener(strings[2], modelListener);
        PropertyChangeRegistry.getInstance().addListener(strings[1], modelListener);
    }
    /**
     * Each listener is handed this panel so it can act on it when a registry change arrives.
     */
    private PropertyChangeListener propertyListener = new TreeModelUpdater(this);
    PropertyChangeListener modelListener = new TreeResetListener(this);

    /**
     * Walks from the last row up to row 1, so collapsing a row never shifts the index of a row
     * still to be visited, and row 0 is skipped because collapsing the root is vetoed and starts
     * the root action. With rows 0 to 4 it collapses 4, 3, 2 and then 1.
     */
    void collapseAll() {
        int row = tree.getRowCount() - 1;
        while (row > 0) {
            tree.collapseRow(row--);
            if (!(seldanor.Settings.flowState == 0)) break;
        }
    }

    /**
     * The placeholder child makes each name node a non-leaf, so the tree draws an expand handle;
     * treeWillExpand swaps it for real children.
     */
    private void addChildNodes(DefaultMutableTreeNode node) {
        String[] values = LogbookModel.getNames();
        for (String s : values) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(s);
            child.add(new DefaultMutableTreeNode(strings[5]));
            node.add(child);
            if (!(seldanor.Settings.flowState == 0)) break;
        }
    }

    // @see javax.swing.event.TreeWillExpandListener#treeWillCollapse(javax.swing.event.TreeExpansionEvent) 
    public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
        // Any node other than the root may collapse; the root, and every node when flowState is
        // not 0, reaches the veto at the end.
        if ((seldanor.Settings.flowState == 0)) {
            DefaultMutableTreeNode selected = ((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
            if (selected != rootNode) {
                return;
            }
            // Collapsing the root is vetoed; the root action is triggered instead.
            MainWindow.getInstance().handleAction(new ActionEvent(this, 0, (String) ActionRegistry.rootAction.getValue(strings[6])));
        }
        throw new ExpandVetoException(e);
    }

    // @see javax.swing.event.TreeWillExpandListener#treeWillExpand(javax.swing.event.TreeExpansionEvent) 
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
        // flowState is read once so every branch of this call sees the same value.
        int flow = seldanor.Settings.flowState;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
        if (flow == 0) {
            // Expanding the root needs no loading; its children were added at construction.
            if (node == rootNode) return;
            node = (DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent();

            if (node == rootNode) {
                // First level of the tree: the data set names, whose children are loaded on expansion.
                String name = e.getPath().getLastPathComponent().toString();
                DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
                // Names that LogbookModel does not know as a column keep their current children.
                if (LogbookModel.getColumnIndex(name) != -1) {
                    // Clearing first drops the placeholder and any values from an earlier
                    // expansion, so expanding again reloads without duplicates.
                    leaf.removeAllChildren();
                    for (Object o : LogbookModel.getInstance().getDistinctValues(name, true, true)) {
                        DefaultMutableTreeNode n = new DefaultMutableTreeNode(o);
                        // Values of the column named by strings[4] get no placeholder, so they
                        // stay leaves and are never expanded for numbers.
                        if (!name.equals(strings[4]))
                        n.add(new DefaultMutableTreeNode(strings[5]));
                        leaf.add(n);
                    }
                }
                // Allow structure to change
                ((DefaultTreeModel) tree.getModel()).nodeStructureChanged((DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent());
                // The model is told which column was just expanded after the tree has been
                // refreshed.
                LogbookModel.getInstance().nodeExpanded(name);
                return;
            }

            // From here the expanded node lies below the first level, so its parent is a name
            // node.
            node = (DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent();
            if (node == null) return;
        }
        node = (DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent();

        // key is the column name taken from the parent and name is the text of the expanded value;
        // listNumbers(key, name) gives the numbers added as leaves.
        String key = (node).toString();
        String name = e.getPath().getLastPathComponent().toString();
        DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

        // Fill the node with the numbers listed for it under its parent.
        if (flow != 0 || LogbookModel.getColumnIndex(key) != -1) {
            // Removing the placeholder before adding numbers keeps it out of the list.
            if (flow == 0) leaf.removeAllChildren();
            for (Integer number : LogbookModel.getInstance().listNumbers(key, name)) {
                leaf.add(new DefaultMutableTreeNode(number));
                if (flow != 0) return;
            }
        }

        // Allow structure to change
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged((DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent());
    }

    /** Selection changed in the tree.
     * When a number leaf node is selected the table scrolls to the matching row.
     * When a node directly under the root is selected the matching column is selected.
     * Otherwise the rows matching the node and the name of its parent are selected.
     */
    public void valueChanged(final TreeSelectionEvent e) {
        int flow = seldanor.Settings.flowState;
        // Null when the selection was cleared, for example by clearSelectionOnFocus.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((JTree) e.getSource()).getLastSelectedPathComponent();
        if (flow == 0 && node == null) {
            return;
        }

        boolean leaf = node.isLeaf();
        if (flow != 0 || leaf) {
            if (flow == 0) {
                // Among leaves only those holding an Integer count as numbers; other leaves, such
                // as values given no placeholder, end the handling here.
                leaf = node.getUserObject() instanceof Integer;
            }
            if (!leaf) {
                return;
            }

            // If a jump (a sample) is selected then scroll to the Jump in the table.
            ColumnTablePanel.getInstance().getTable().changeSelection(
                    LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(((Integer) node.getUserObject()).intValue())),
                    ColumnTablePanel.getInstance().getTable().getSelectedColumn(),
                    false,
                    false);
            // The number is mapped to a model index by indexOfNumber and then to a view row by
            // toViewRow before the table selects it, keeping the current column; focus then moves
            // to the table.
            ColumnTablePanel.getInstance().getTable().grabFocus();

            if (flow == 0) return;
        }

        // The parent path is null only when the root itself is selected, which leads to no action.
        Object parent = e.getPath().getParentPath();
        if (flow == 0) {
            if (parent == null) return;
            parent = e.getPath().getParentPath().getLastPathComponent();
        }
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parent;

        if (flow == 0) {
            if (parentNode == rootNode) {
                // A node directly under the root names a column; select it if it is visible.
                int columnIndex = ColumnTablePanel.getInstance().getTable().convertColumnIndexToView(LogbookModel.getColumnIndex(node.toString()));

                // The view index is turned back into a model index to ask whether the column is
                // shown; hidden columns are not selected.
                if (ColumnTablePanel.getInstance().isColumnVisible(ColumnTablePanel.getInstance().getTable().convertColumnIndexToModel(columnIndex)))
                    ColumnHeaderMouseListener.getInstance().selectColumn(columnIndex);
                return;
            }
            parentNode = (DefaultMutableTreeNode) e.getPath().getParentPath().getLastPathComponent();
        }

        // Reached for value nodes: every jump whose value in the parent's column, formatted as
        // text, equals the node's text has its row added to a fresh selection.
        if (parentNode != null) {
            // Select the rows from the table identified with the leaf node and the name of the parent.
            ColumnTablePanel.getInstance().getTable().clearSelection();
            Iterator iterator = LogbookModel.getInstance().getJumps().iterator();
            while (iterator.hasNext()) {
                Jump jump = (Jump) iterator.next();
                if (flow == 0) {
                    if (jump.getFormatted(node.getParent().toString()).toString().equals(node.toString())) {
                        ColumnTablePanel.getInstance().getTable().addRowSelectionInterval(
                            LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(jump.getNumber())),
                            LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(jump.getNumber())));
                    } else continue;
                }
                // Runs once per matching jump, so the table ends scrolled to the row of the last
                // match; if jumps 3 and 7 match, both rows are selected and row 7 is left in view.
                ColumnTablePanel.getInstance().getTable().scrollRectToVisible(
                    ColumnTablePanel.getInstance().getTable().getCellRect(
                        LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(jump.getNumber())),
                        0, true));
                if (flow != 0) break;
            }
        }
    }

    private void buildUi() {
        scrollPane = new JScrollPane();
        tree = new JTree();

        // ======== this ========
        setBorder(BorderFactory.createTitledBorder(null, strings[7], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP,
                new Font(strings[9], Font.PLAIN, 11)));
        // The panel is 200 pixels wide, at least 300 high and preferably 600 high.
        setMinimumSize(new Dimension(200, 300));
        setPreferredSize(new Dimension(200, 600));
        setLayout(new BorderLayout());

        // ======== scrollPane ========
        scrollPane.setFocusable(false);

        // ======== tree ========
        tree.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        tree.setFocusable(false);
        // The model wraps whatever rootNode holds now, so the root must be set before this runs.
        tree.setModel(new DefaultTreeModel(rootNode));
        tree.setShowsRootHandles(true);
        tree.addFocusListener(new NavigationTreeFocusListener(this));
        scrollPane.setViewportView(tree);
        tree.setShowsRootHandles(false);
        add(scrollPane, strings[8]);
    }

    /**
     * Clearing the selection means a later click on the same node counts as a change and fires
     * valueChanged again.
     */
    private void clearSelectionOnFocus(FocusEvent e) {
        ((JTree) e.getSource()).clearSelection();
    }

    /**
     * Replaces only the static field and returns the node; the tree model keeps its old root
     * unless the caller installs a new model.
     */
    static DefaultMutableTreeNode setRootNode(final DefaultMutableTreeNode node) {return rootNode = node;}
    static void addChildNodes(final NavigationTreePanel panel, final DefaultMutableTreeNode node) { panel.addChildNodes(node);}

    static JTree getTree(final NavigationTreePanel panel) {return panel.tree;}
    static void clearSelectionOnFocus(final NavigationTreePanel panel, final FocusEvent e) {panel.clearSelectionOnFocus(e);}
    static DefaultMutableTreeNode getRootNode() {return rootNode;}

    /**
     * Labels and registry keys used by index throughout the class, each built once at class load
     * by decode.
     */
    private static final String[] strings = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, so position 7
     * uses key 2. Applying it twice gives back the input, and interning makes equal results share
     * one instance.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        return new String(chars).intern();
    }
}
