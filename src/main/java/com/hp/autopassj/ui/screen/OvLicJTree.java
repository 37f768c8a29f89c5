package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The Class OvLicJTree.
 */
public class OvLicJTree extends JTree
{

	/** Message resource bundle. */
	private static ResourceBundle rb = ResourceBundle.getBundle(
			"Locale_resource",
			ConfigurationManager.getUserLocale());

	/** The nodes. */
	//Declare the object array to hold the nodes of the tree structure.
	private static Object[] nodes =
	{ rb.getString("License_Management"),
		new Object[]
		{ rb.getString("Install_License_Key") ,
				rb.getString("Retrieve/Install_License_Key"),
				rb.getString("Install/Restore_License_Key_from_file")},
				rb.getString("Report_License_Key"),
				rb.getString("Backup_License_File"),
				rb.getString("Remove_License_Key") ,
				rb.getString("Recover_License_Key")
	};

	/** The nodes_oem. */
	private static Object[] nodes_OEM =
	{ rb.getString("License_Management"),
		new Object[]
		{ rb.getString("Install_License_Key") , 
				rb.getString("Install/Restore_License_Key_from_file")},
				rb.getString("Report_License_Key"),
				rb.getString("Backup_License_File"), 
				rb.getString("Remove_License_Key"), 
				rb.getString("Recover_License_Key")
	};

	/** The tree. */
	private static OvLicJTree tree;

	/** The root. */
	private static DefaultMutableTreeNode root;
	
	public OvLicJTree(DefaultMutableTreeNode root)
	{
	}

	/**
	 * This method creates and defines the Tree . It Sets the Foreground,background color of the Tree and sets  the values present in the Object Array tree ,customizes the  hierarchy and also sets the selection mode.
	 * 
	 * @param nodeToBeSelected the node to be selected
	 * @param disableOtherNodes the disable other nodes
	 * 
	 * @return OvLicJTree
	 * 
	 * @throws Exception the exception
	 */
	public static OvLicJTree createTree(int nodeToBeSelected,
			boolean disableOtherNodes) throws Exception
			{

		if (!disableOtherNodes)
		{
			if (nodeToBeSelected == 101)
			{
				root = ProcessNodes(nodes_OEM);
			}
			else
			{
				root = ProcessNodes(nodes);
			}
		}
		else
		{
			root = addEnabledNodes(nodeToBeSelected);
		}

		tree = new OvLicJTree(root);

		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		renderer.setTextNonSelectionColor(Color.black);
		renderer.setBackgroundNonSelectionColor(Color.white);

		tree.setCellRenderer(renderer);
		tree.setFont(new Font("SansSerif", Font.PLAIN, 12));
		tree.setBackground(Color.white);
		tree.setForeground(Color.white);
		tree.setEditable(false);

		//Attach the nodes to the tree.
		tree.setModel(new DefaultTreeModel(root));
		tree.setExpandsSelectedPaths(true);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		NodeSelector(nodeToBeSelected, disableOtherNodes);

		// The listener is attached after NodeSelector has made the initial selection, so that
		// first selection does not paint a screen.
		OvLicJTreeActionListener.AddSelectionListener(tree);
		tree.setVisible(true);

		return tree;
			}

	/**
	 * Process nodes.
	 * 
	 * @param nodes the nodes
	 * 
	 * @return the default mutable tree node
	 */
	private static DefaultMutableTreeNode ProcessNodes(Object[] nodes)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodes[0]);
		DefaultMutableTreeNode child;
		for (int i = 1; i < nodes.length; i++)
		{
			Object nodeSpecifier = nodes[i];

			if (nodeSpecifier instanceof Object[])
			{ // an Array means we 
				// have a sub-branch
				child = ProcessNodes((Object[]) nodeSpecifier);// recursive
			}
			else
			{
				child = new DefaultMutableTreeNode(nodeSpecifier); // Leaf
			}
			node.add(child);
		}
		return (node);
	}

	/**
	 * Adds the enabled nodes.
	 * 
	 * @param nodeToBeSelected the node to be selected
	 * 
	 * @return the default mutable tree node
	 */
	private static DefaultMutableTreeNode addEnabledNodes(int nodeToBeSelected)
	{
		DefaultMutableTreeNode tempNode;
		root = new DefaultMutableTreeNode(rb.getString("License_Management"));
		String nodeName = "";

		if (nodeToBeSelected == 101 || nodeToBeSelected == 3)
		{
			nodeName = rb.getString("Install/Restore_License_Key_from_file");
		}

		if (nodeToBeSelected == 5)
		{
			nodeName = rb.getString("Report_License_Key");
		}

		if (nodeToBeSelected == 6)
		{
			nodeName = rb.getString("Backup_License_File");
		}

		if (nodeToBeSelected == 7)
		{
			nodeName = rb.getString("Remove_License_Key");
		}

		if (nodeToBeSelected == 8)
		{
			nodeName = rb.getString("Recover_License_Key");
		}

		if (nodeToBeSelected == 1 || nodeToBeSelected == 2
				|| nodeToBeSelected == 4)
		{
			nodeName = rb.getString("Install_License_Key");
		}

		tempNode = new DefaultMutableTreeNode(nodeName);
		root.add(tempNode);

		if (nodeToBeSelected == 1 || nodeToBeSelected == 2
				|| nodeToBeSelected == 4)
		{
			addSubNodes(tempNode);
		}

		return root;
	}

	/**
	 * Adds the sub nodes.
	 * 
	 * @param mainNode the main node
	 * 
	 * @return the default mutable tree node
	 */
	private static DefaultMutableTreeNode addSubNodes(
			DefaultMutableTreeNode mainNode)
	{
		DefaultMutableTreeNode tempNode;
		String[] nodeNames =
		{ rb.getString("Retrieve/Install_License_Key") ,
				rb.getString("Install/Restore_License_Key_from_file")};
		for (int i = 0; i < nodeNames.length; i++)
		{
			tempNode = new DefaultMutableTreeNode(nodeNames[i]);
			mainNode.add(tempNode);
		}
		return mainNode;
	}

	/**
	 * Node selector.
	 * 
	 * @param nodeToBeSelected the node to be selected
	 * @param disableOtherNodes the disable other nodes
	 * 
	 * @return the oV lic j tree
	 */
	private static OvLicJTree NodeSelector(int nodeToBeSelected,
			boolean disableOtherNodes)
	{
		// Row numbers count visible rows with the root as row 0. For code 101 in the OEM tree with
		// row 1 expanded, row 2 is Install/Restore_License_Key_from_file.
		if (!disableOtherNodes)
		{
			if (nodeToBeSelected == 1 || nodeToBeSelected == 2
					|| nodeToBeSelected == 3 || nodeToBeSelected == 4
					|| nodeToBeSelected == 101)
			{
				tree.expandRow(1);
			}

			if (nodeToBeSelected == 101)
			{
				tree.setSelectionRow(2);
			}
			else
			{
				tree.setSelectionRow(nodeToBeSelected);
			}
		}
		else
		{
			if ((nodeToBeSelected == 1) || (nodeToBeSelected == 2)
					|| (nodeToBeSelected == 4))
			{
				tree.expandRow(1);
				tree.setSelectionRow(nodeToBeSelected);
			}
			else
			{
				// In the reduced tree, row 1 is the single child node.
				tree.setSelectionRow(1);
			}
		}
		return tree;
	}

}
