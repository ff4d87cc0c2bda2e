/*
 * Any property change, whatever its name, rebuilds the navigation tree. A new root labelled from
 * Settings goes through setRootNode into addChildNodes, and the owner's tree then receives a fresh
 * DefaultTreeModel built on getRootNode().
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class TreeModelUpdater implements PropertyChangeListener {
		final NavigationTreePanel owner;
		
		TreeModelUpdater(NavigationTreePanel owner) {
			this.owner = owner;
		}
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			NavigationTreePanel.addChildNodes(owner, NavigationTreePanel.setRootNode(new DefaultMutableTreeNode(Settings.getRootLabel())));
			NavigationTreePanel.getTree(owner).setModel(new DefaultTreeModel(NavigationTreePanel.getRootNode()));
		}
	}
