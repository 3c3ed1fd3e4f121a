/*
 * Modal dialog that edits a chart figure's settings, which are held as an SElement. jbInit builds
 * the sample and population labels, then a tabbed pane of specify, annotate and fonts panels, plus
 * a legend panel only for FigChartBox parents, then a footer of help, apply, OK and cancel
 * actions. jbInit must run before install, which copies the element, loads each panel from it and
 * restores the last selected tab. Apply extracts the panels back into the element, records an
 * undoable chart edit, applies differences to the focused figures and reinstalls from the
 * controller's element. The selected tab index is static, so it carries over from one dialog to
 * the next.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.bric.image.transition.Transition2D;
import com.bric.image.transition.vanilla.PushTransition2D;
import com.bric.swing.TransitionTabbedPane;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FigChartBoxInfo extends FJDialog implements ActionListener, StringDefs {
	private static final long serialVersionUID = 1L;
	private static final boolean debug = false;

	private TransitionTabbedPane fTabbedPanel;

	private GraphSpecPanel jPanelSpecify;
	private AnnotationPanel jPanelAnnotate;
	private LegendPanel jPanelLegend;
	private FontPanel jPanelFonts;

	private FJLabel fSampleLabel;
	private FJLabel fPopLabel;

	private final int HEIGHT = 550;
	/**
	 * Package-visible, and also used as the width of both header labels.
	 */
	static final int WIDTH = 375;

	private static final DictKey TITLE = new DictKey("le.fig.chartboxinfo.title");
	private static final DictKey SPECIFY = new DictKey("le.fig.chartboxinfo.tab.specify");
	private static final DictKey ANNOTATE = new DictKey("le.fig.chartboxinfo.tab.annotate");
	private static final DictKey FONTS = new DictKey("le.fig.chartboxinfo.tab.fonts");
	private static final DictKey LEGEND = new DictKey("le.fig.chartboxinfo.tab.legend");

	private String ITEMS = new DictKey("fj.string.items").lookup();

	protected FigLightweightChartBox fParent;
	private SElement fElement;
	/**
	 * Copy of the element as it was installed; exportState passes it to applyDiffs together with
	 * the edited element.
	 */
	private SElement fOriginal;
	/**
	 * Shared by all dialogs. A saved index of 3 from a legend tab is skipped by install when the
	 * next parent is not a FigChartBox, because that dialog has only three tabs.
	 */
	public static int sCurrentPanelIndex = 0;

	public AnnotationPanel getAnnotationPanel()
	{
		return jPanelAnnotate;
	}
	
	public LegendPanel getLegendPanel()
	{
		return jPanelLegend;
	}
	
	/**
	 * Only sets modality and size; jbInit must be called afterwards to build the content.
	 */
	public FigChartBoxInfo(JFrame parent) {
		super(parent, true);
		setSize(WIDTH, HEIGHT);
	}

	public void jbInit(FigLightweightChartBox parent) {
		fParent = parent;
		assert fParent.getNode() != null;
		try {
			Container cp = getContentPane();
			cp.setLayout(new BorderLayout());
			setTitle(TITLE.lookup());
			setResizable(false);

			PopNode pn = fParent.getPopNode();

			JPanel pathPanel = new JPanel();
			pathPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

			// Labels stay blank when there is no population node or it has no sample.
			String sampleName = "";
			String popName = "";

			if (pn != null && pn.getSample() != null) {
				sampleName = pn.getSample().getName();
				popName = pn.getAnalysisPathString();
			}
			fSampleLabel = new FJLabel(sampleName);
			fSampleLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
			GuiFactory.setSizes(fSampleLabel, new Dimension(WIDTH, 15));

			fPopLabel = new FJLabel(" " + popName);
			fPopLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
			GuiFactory.setSizes(fPopLabel, new Dimension(WIDTH, 15));

			// setNSelected must be called before jbInit for this to apply; with 3 selected the
			// title gets "  (3 items)" appended, using the looked-up word.
			if (getNSelected() > 1) {
				setTitle(getTitle() + "  (" + getNSelected() + " " + ITEMS + ")");
			}

			pathPanel.add(fSampleLabel);
			pathPanel.add(fPopLabel);
			cp.add(pathPanel, BorderLayout.NORTH);

			fTabbedPanel = buildTabbedPane();
			cp.add(fTabbedPanel, BorderLayout.CENTER);

			JPanel buttonPanel = makeButtonRow();
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
			cp.add(buttonPanel, BorderLayout.SOUTH);
		}
		catch (Exception e) {
			// A failure while building plays a failure sound and prints the trace, which may leave
			// the dialog partly built.
			SoundUtil.failure();
			e.printStackTrace();
		}
	}

	private TransitionTabbedPane buildTabbedPane() {
		fTabbedPanel = new TransitionTabbedPane() {
			private static final long serialVersionUID = 1L;

			@Override
			protected Transition2D getTransition2D(int from, int to) {
				// Moving to a later tab and moving to an earlier tab use different push
				// directions.
				return new PushTransition2D(from < to ? 1 : 2);
			}
		};
		fTabbedPanel.setTransitionDuration(0.2f);
		fTabbedPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 2, 2, new Color(255, 255, 235)));

		jPanelSpecify = new GraphSpecPanel();
		jPanelSpecify.initComponents(fParent, this);
		fTabbedPanel.add(jPanelSpecify, SPECIFY.lookup());

		jPanelAnnotate = new AnnotationPanel();
		jPanelAnnotate.initComponents(fParent, this);
		fTabbedPanel.add(jPanelAnnotate, ANNOTATE.lookup());

		jPanelFonts = new FontPanel();
		jPanelFonts.initComponents();
		fTabbedPanel.add(jPanelFonts, FONTS.lookup());

		if (fParent instanceof FigChartBox) {
			jPanelLegend = new LegendPanel((FigChartBox) fParent);
			fTabbedPanel.add(jPanelLegend, LEGEND.lookup());
			SwingUtil.setHeight(382, jPanelLegend.getContentBox());
		}
		return fTabbedPanel;
	}

	/**
	 * Listens for actions
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the y-scale type combo takes the special path; every other action just re-adjusts
		// the panels.
		if ("YAutoType".equals(e.getActionCommand()))
			setYAxis(e);
		else
			adjust();
	}

	private void setYAxis(ActionEvent e) {
		JComboBox cb = (JComboBox) e.getSource();
		String val = cb.getSelectedItem().toString();
		// When manual scaling is chosen and no maximum is set yet, the maximum is seeded as count
		// / 100 using integer division. A count of 25000 gives 250, and a count below 100 gives 0.
		if (YAxisPanel.YScaleType.MANUAL.match(val)) {
			if (jPanelSpecify.getYMax() == 0) {
				int defaultYmax = fParent.getNode().getCount() / 100;
				jPanelSpecify.setManualYAxis(defaultYmax);
			}
		}
		adjust();
	}

	/**
	 * Makes buttons for Help, Apply, OK, and Cancel dialog box
	 * 
	 * @return the footer panel holding the buttons
	 */
	private JPanel makeButtonRow() {
		final FJAction helpAction = new LEGraphDefAction(LECommand.HELP, this);
		final FJAction applyAction = new LEGraphDefAction(LECommand.APPLY, this);
		final FJAction okAction = new LEGraphDefAction(LECommand.OK, this);
		final FJAction cancelAction = new LEGraphDefAction(LECommand.CANCEL, this);

		return GuiFactory.makeStd4Footer(new FJAction[] { helpAction, applyAction, okAction, cancelAction });
	}

	/**
	 * Refreshes the header labels from the figure's node, prefixing both with two spaces; the
	 * labels keep their old text when there is no node or no sample.
	 */
	private void install() {
		GraphNode popNode = fParent.getNode();
		if (popNode != null && popNode.getSample() != null) {
			String name = popNode.getSample().getName();
			String popName = popNode.getAnalysisPathString();
			fSampleLabel.setText("  " + name);
			fPopLabel.setText("  " + popName);
		}
	}

	public void install(SElement figElem) {
		// A null element is ignored, so the previously installed state remains.
		if (figElem == null)
			return;
		fElement = figElem;
		fOriginal = new SElement(fElement);

		install();
		jPanelSpecify.install(figElem);
		jPanelAnnotate.install(figElem);
		jPanelFonts.install(figElem);
		if (jPanelLegend != null)
			jPanelLegend.install(figElem);

		// Guarded because the tab count depends on whether a legend tab was added.
		if (sCurrentPanelIndex < fTabbedPanel.getTabCount())
			fTabbedPanel.setSelectedIndex(sCurrentPanelIndex);
	}

	/**
	 * Adjusts the panel elements to the current settings
	 */
	public void adjust() {
		jPanelSpecify.adjust();
		jPanelAnnotate.adjust();
		if (jPanelLegend != null)
			jPanelLegend.adjust();
	}

	/**
	 * Requires a prior install. Each panel writes into fElement in place, and the same object is
	 * returned.
	 */
	public SElement extract() {
		assert (fParent != null && fElement != null);

		jPanelSpecify.extract(fElement);
		jPanelAnnotate.extract(fElement);
		jPanelFonts.extract(fElement);

		if (jPanelLegend != null)
			jPanelLegend.extract(fParent.getController(), fElement);
		sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();

		return fElement;
	}

	private Workspace getWorkspace() {
		return fParent.getParentEditor().getWorkspace();
	}

	private void exportState(SElement figNodeElem) {
		Editor editor = fParent.getParentEditor();

		FigList selectedFigs = editor.getFocusedFigs();

		fParent.resetCoordinateTransformer();
		// Created before the model receives the new PopModelList element and closed with
		// captureEndState afterwards, so the edit brackets that model change.
		LEChartEdit edit = new LEChartEdit(fParent);

		SElement popModelListElem = figNodeElem.getChild("PopModelList");
		fParent.getModel().setElement(popModelListElem);

		edit.captureEndState(fParent);

		fParent.getParentEditor().getUndoMgr().addEdit(edit);
		// Adds the edited figure so the differences also reach it when it is not among the focused
		// figures.
		if (!selectedFigs.contains(fParent))
			selectedFigs.add(fParent);

		if (selectedFigs.size() > 0) {
			selectedFigs.applyDiffs(figNodeElem, fOriginal);
		}
		editor.setFocusFig(fParent, false);
	}

	static boolean kAskForGroupApply = false;

	/**
	 * Reinstalling from the controller's element after export makes fElement and fOriginal match
	 * what the figure now uses, so a later apply compares against the applied state.
	 */
	protected void apply(ActionEvent e, boolean allowable) {
		sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();
		SElement figElement = extract();

		Editor editor = fParent.getParentEditor();
		exportState(figElement);

		// get back the actual figElement that is being used
		install(fParent.getController().getElement(null));

		// The undo edit is closed before the drawing is resized and repainted.
		editor.getUndoMgr().endCurrentEdit();
		editor.updateDrawingSize();
		editor.repaint();
	}

	protected void okay(ActionEvent e) {
		// OK is an apply followed by closing the dialog.
		apply(e, true);
		dispose();
	}

	protected void save(ActionEvent e) {
		fElement = extract();
		// Works on a copy so that removing the x, y and stroke attributes leaves fElement intact;
		// the copy is tagged with section "Chart" and stored in the workspace preferences.
		SElement elem = new SElement(fElement);
		elem.removeAttribute("x");
		elem.removeAttribute("y");
		elem.removeAttribute("stroke");
		elem.setAttribute("section", "Chart");
		getWorkspace().getPrefs().saveState(elem);
	}

	private int nSelected;

	/**
	 * Read by jbInit to add the item count to the title.
	 */
	public void setNSelected(int whichCurrent) {
		nSelected = whichCurrent;
	}

	public int getNSelected() {
		return nSelected;
	}

	private void describe() {
		ParseUtil.dumpElement(fElement);
		Log.debug(fParent.describe(0));

	}

}
