/*
 * A Swing window that lists the header keywords of files under a chosen folder. Scan clears the
 * table, disables itself and starts a new FCSFinder on its own thread. Each file the finder
 * reports is queried, and every keyword is posted to the event thread as a table row; done
 * re-enables Scan. Cancel reaches the most recently started finder through fFinder, and every
 * table and button change happens on the event thread.
 */
package com.zaldaza.fensaza.application.fcsscan;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The FCS scanner window: a folder, Scan and Cancel, and a table of each file's header keywords.
 */
public class FCSScanController
{
	private final JFrame fFrame = new JFrame("FCS Scanner");
	private final JTextField fFolder = new JTextField(30);
	private final JButton fScan = new JButton("Scan");
	private final DefaultTableModel fModel = new DefaultTableModel(new Object[] { "File", "Keyword", "Value" }, 0);
	/**
	 * Null until the first scan, so Cancel does nothing before then.
	 */
	private FCSFinder fFinder;

	/**
	 * Opens the window on the event thread; with exitOnClose, closing it ends the program.
	 */
	public static void open(Window owner, boolean exitOnClose)
	{
		// The constructor, and with it every component, runs on the event thread, where Swing
		// expects components to be created.
		SwingUtilities.invokeLater(() -> new FCSScanController(owner, exitOnClose));
	}

	private FCSScanController(Window owner, boolean exitOnClose)
	{
		JButton browse = new JButton("Browse\u2026");
		browse.addActionListener(e -> browse());
		fScan.addActionListener(e -> scan());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e ->
		{
			if (fFinder != null)
				fFinder.cancel();
		});
		JPanel top = new JPanel();
		top.add(fFolder);
		top.add(browse);
		top.add(fScan);
		top.add(cancel);
		fFrame.add(top, BorderLayout.NORTH);
		fFrame.add(new JScrollPane(new JTable(fModel)), BorderLayout.CENTER);
		fFrame.setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
		fFrame.pack();
		fFrame.setLocationRelativeTo(owner);
		fFrame.setVisible(true);
	}

	private void browse()
	{
		JFileChooser chooser = new JFileChooser(fFolder.getText());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(fFrame) == JFileChooser.APPROVE_OPTION)
		{
			fFolder.setText(chooser.getSelectedFile().getPath());
		}
	}

	/**
	 * Walks the folder on a worker thread; each keyword reaches the table on the event thread.
	 */
	private void scan()
	{
		// Clears the previous scan's rows, so results from two folders never mix.
		fModel.setRowCount(0);
		// Disabled so a second scan cannot start while this one runs; done turns it back on.
		fScan.setEnabled(false);
		FCSFinder finder = new FCSFinder();
		finder.addFCSFileProcessor(new FCSFileProcessor()
		{
			@Override
			public void processFile(File f)
			{
				// Rows follow the column order File, Keyword, Value, so the path comes first.
				finder.executeQuery(f, (key, value, path) -> SwingUtilities.invokeLater(() -> fModel.addRow(new Object[] { path, key, value })));
			}

			@Override
			public void done()
			{
				SwingUtilities.invokeLater(() -> fScan.setEnabled(true));
			}
		});
		// Assigned only after the processor is attached, so Cancel always targets this scan.
		fFinder = finder;
		File folder = new File(fFolder.getText());
		// The folder text is read on the event thread, and the walk runs on a separate thread so
		// the window stays responsive.
		new Thread(() -> finder.processFileOrDirectory(folder), "FCS scan").start();
	}
}
