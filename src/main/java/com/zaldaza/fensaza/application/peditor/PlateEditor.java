package com.zaldaza.fensaza.application.peditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import com.zaldaza.fensaza.application.peditor.view.Plate;
import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.application.peditor.view.PlateWell;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonFrame;
import com.zaldaza.fensaza.application.workspace.SampleMgr;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * The plate editor: a window showing the current one of the workspace's plate templates, a staging
 * area and the keywords used on the plate (the selected ones filter what the plate shows). Its
 * ribbon runs the actions of its PEActionManager.
 */
public class PlateEditor {
    private static final ErrorKey CannotOpen = new ErrorKey("plate.info.cannotopen");
    private static final ErrorKey CannotSave = new ErrorKey("plate.info.cannotsave");
    private static final String kGroupKeyword = "PLATE GROUP";

    private final Workspace fWorkspace;
    private final Group fGroup;
    private final PEActionManager fActionManager = new PEActionManager(this);
    private final Plate fPlate = new Plate(this);
    private final StagingArea fStagingArea = new StagingArea();
    private final DefaultListModel<String> fKeywords = new DefaultListModel<String>();
    private final JList<String> fKeywordList = new JList<String>(fKeywords);
    private final PERibbonFrame fFrame = new PERibbonFrame(fActionManager);
    private PlateModel fCurPlate;

    /** Opens the editor's window on the workspace; the group may be null. */
    public PlateEditor(Workspace workspace, Group group) {
        fWorkspace = workspace;
        fGroup = group;
        if (getTemplates().isEmpty())
            getTemplates().add(newPlate());
        fKeywordList.addListSelectionListener(e -> {
            fCurPlate.getKeywordFilter().clear();
            fCurPlate.getKeywordFilter().addAll(fKeywordList.getSelectedValuesList());
            fPlate.repaint();
        });
        JPanel side = new JPanel(new GridLayout(2, 1));
        side.add(titled(fKeywordList, "pe.keywords"));
        side.add(titled(fStagingArea, "pe.staging"));
        fFrame.getContentPane().add(new JScrollPane(fPlate), BorderLayout.CENTER);
        fFrame.getContentPane().add(side, BorderLayout.EAST);
        setCurPlate(getTemplates().get(0));
        fFrame.reloadRibbonTasks(workspace);
        fFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        fFrame.setSize(1200, 780);
        fFrame.setLocationRelativeTo(workspace.getJFrame());
        fFrame.setVisible(true);
    }

    private static JComponent titled(JComponent c, String key) {
        JScrollPane pane = new JScrollPane(c);
        pane.setBorder(BorderFactory.createTitledBorder(DictKey.lookup(key)));
        pane.setPreferredSize(new Dimension(240, 300));
        return pane;
    }

    private List<PlateModel> getTemplates() {
        return fWorkspace.getPlateTemplates();
    }

    private PlateModel newPlate() {
        return new PlateModel("Plate " + (getTemplates().size() + 1), 8, 12);
    }

    private void setCurPlate(PlateModel plate) {
        fCurPlate = plate;
        plate.setListener(this::refresh);
        fKeywordList.clearSelection();
        refresh();
    }

    /** Lists the plate's keywords, redraws it and names it in the title. */
    private void refresh() {
        for (PlateWell w : fCurPlate.getWells())
            for (Keyword k : w.getAttributes())
                if (!fKeywords.contains(k.getAttribute()))
                    fKeywords.addElement(k.getAttribute());
        fFrame.setTitle(DictKey.lookup("pe.title") + " - " + fCurPlate.getPlateID());
        fPlate.revalidate();
        fPlate.repaint();
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public Group getGroup() {
        return fGroup;
    }

    public Plate getPlate() {
        return fPlate;
    }

    public PlateModel getCurPlate() {
        return fCurPlate;
    }

    public StagingArea getStagingArea() {
        return fStagingArea;
    }

    public PERibbonFrame getRibbonFrame() {
        return fFrame;
    }

    public PEActionManager getActionManager() {
        return fActionManager;
    }

    /** Asks for one text per label key; null when cancelled. */
    public static String[] ask(String... labels) {
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        JTextField[] fields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            panel.add(new JLabel(DictKey.lookup(labels[i])));
            panel.add(fields[i] = new JTextField(12));
        }
        if (JOptionPane.showConfirmDialog(null, panel, null, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return null;
        String[] answers = new String[labels.length];
        for (int i = 0; i < labels.length; i++)
            answers[i] = fields[i].getText().trim();
        return answers;
    }

    /** Asks for a file to open or save; null when cancelled. */
    public static File chooseFile(boolean save) {
        JFileChooser chooser = new JFileChooser();
        int answer = save ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    public void doOpen() {
        File file = chooseFile(false);
        if (file == null)
            return;
        SElement root = JdomUtil.read(file, false);
        if (root == null) {
            SDialogs.notify(CannotOpen + file.toString());
            return;
        }
        PlateModel plate = new PlateModel(root);
        plate.setFile(file);
        getTemplates().add(plate);
        setCurPlate(plate);
    }

    /** Writes the plate to its file, asked for on the first save. */
    public void doSave() {
        if (fCurPlate.getFile() == null)
            fCurPlate.setFile(chooseFile(true));
        try {
            if (fCurPlate.getFile() != null)
                JdomUtil.write(fCurPlate.getElement(), fCurPlate.getFile());
        } catch (IOException e) {
            SDialogs.notify(CannotSave + fCurPlate.getFile().toString());
        }
    }

    public void doClose() {
        fFrame.dispose();
    }

    /** Writes a tab-separated row per well with keywords: its name, then a column per keyword. */
    public void doSaveAsTable() {
        File file = chooseFile(true);
        if (file == null)
            return;
        List<String> names = new ArrayList<String>();
        for (PlateWell w : fCurPlate.getWells())
            for (Keyword k : w.getAttributes())
                if (!names.contains(k.getAttribute()))
                    names.add(k.getAttribute());
        StringBuilder sb = new StringBuilder("Well");
        for (String name : names)
            sb.append('\t').append(name);
        for (PlateWell w : fCurPlate.getWells()) {
            if (w.getAttributes().isEmpty())
                continue;
            sb.append('\n').append(w.getName());
            for (String name : names) {
                String value = w.getAttributes().getKeywordValue(name);
                sb.append('\t').append(value == null ? "" : value);
            }
        }
        try {
            Files.writeString(file.toPath(), sb.append('\n'));
        } catch (IOException e) {
            SDialogs.notify(CannotSave + file.toString());
        }
    }

    /** The selected wells' keywords become one new staging well. */
    public void addStagingWell() {
        KeywordList keywords = new KeywordList();
        for (PlateWell w : fCurPlate.getSelectedPlateWells())
            for (Keyword k : w.getAttributes())
                keywords.setKeyword(k.getAttribute(), k.getValue());
        if (!keywords.isEmpty())
            fStagingArea.addStagingWell(keywords);
    }

    /** The selected wells become a new template plate. */
    public void saveSelection() {
        PlateModel plate = new PlateModel(fCurPlate.getElement());
        for (PlateWell w : fCurPlate.getWells())
            if (!w.isSelected())
                plate.getWell1(w.getColumn() + 1, w.getRow() + 1).getAttributes().clear();
        getTemplates().add(plate);
    }

    /** The sample at the well on this plate, else at that well on any plate, or null. */
    private Sample findSample(PlateWell w) {
        SampleMgr mgr = fWorkspace.getSampleMgr();
        Sample s = mgr.findSampleByWell(new Point(w.getColumn(), w.getRow()), fCurPlate.getPlateID());
        return s != null ? s : mgr.findSampleByWell(w.getRow(), w.getColumn());
    }

    /** A workspace group of the samples found at the selected wells, which get its name as a keyword. */
    public void makeGroup() {
        String name = DictKey.lookup("pe.group") + " " + (fWorkspace.getGroupMgr().getGroups().size() + 1);
        for (PlateWell w : fCurPlate.getSelectedPlateWells()) {
            Sample s = findSample(w);
            if (s != null)
                s.getKeywordList().setKeyword(kGroupKeyword, name);
        }
        fWorkspace.getGroupMgr().addGroup(new Group(fWorkspace, name, new KeywordCriterion(kGroupKeyword, name)));
        fWorkspace.getGroupMgr().recheckGroups(kGroupKeyword);
    }

    /** Each well takes the keywords of the workspace sample found at it. */
    public void fillWellsFromWorkspace() {
        for (PlateWell w : fCurPlate.getWells()) {
            Sample s = findSample(w);
            if (s != null)
                w.setAttributes(s.getKeywordList());
        }
        fCurPlate.changed();
    }

    /** The group's samples, in order, fill the selected wells; each sample's well keyword names its well. */
    public void attachSamplesFromGroup() {
        if (fGroup == null)
            return;
        Iterator<Sample> samples = fGroup.getSampleList().iterator();
        for (PlateWell w : fCurPlate.getSelectedPlateWells()) {
            if (!samples.hasNext())
                break;
            Sample s = samples.next();
            s.getKeywordList().setKeyword("$WELLID", w.getName());
            w.setAttributes(s.getKeywordList());
        }
        fCurPlate.changed();
    }

    public void saveAsTemplate() {
        getTemplates().add(new PlateModel(fCurPlate.getElement()));
    }

    public void doNewTemplate() {
        PlateModel plate = newPlate();
        getTemplates().add(plate);
        setCurPlate(plate);
    }

    public void doDuplicateTemplate() {
        PlateModel plate = new PlateModel(fCurPlate.getElement());
        getTemplates().add(plate);
        setCurPlate(plate);
    }

    /** Removes the current template; the previous one becomes current. */
    public void doDeleteTemplate() {
        int i = getTemplates().indexOf(fCurPlate);
        getTemplates().remove(fCurPlate);
        if (getTemplates().isEmpty())
            getTemplates().add(newPlate());
        setCurPlate(getTemplates().get(Math.max(0, i - 1)));
    }

    /** Asks for a keyword, a start value and a dilution factor f; the selected wells, in row order, get start, start/f, start/f²... */
    public void titrate() {
        String[] answers = ask("pe.keyword", "pe.start", "pe.factor");
        if (answers == null || answers[0].isEmpty())
            return;
        try {
            double start = Double.parseDouble(answers[1]), factor = Double.parseDouble(answers[2]);
            List<PlateWell> wells = fCurPlate.getSelectedPlateWells();
            for (int i = 0; i < wells.size(); i++) {
                BigDecimal value = new BigDecimal(start / Math.pow(factor, i), MathContext.DECIMAL32);
                wells.get(i).getAttributes().setKeyword(answers[0], value.stripTrailingZeros().toPlainString());
            }
        } catch (NumberFormatException e) {
            return;
        }
        fCurPlate.changed();
    }

    /** Asks for a keyword and a value and sets it on the selected wells. */
    public void addOneKeyword() {
        String[] answers = ask("pe.keyword", "pe.value");
        if (answers == null || answers[0].isEmpty())
            return;
        for (PlateWell w : fCurPlate.getSelectedPlateWells())
            w.getAttributes().setKeyword(answers[0], answers[1]);
        if (!fKeywords.contains(answers[0]))
            fKeywords.addElement(answers[0]);
        fCurPlate.changed();
    }

    /** Adds the keywords named by a tab-separated file's header to the keyword list. */
    public void addKeywordFile() {
        File file = chooseFile(false);
        if (file == null)
            return;
        try {
            String[] head = PlateModel.readTable(file).get(0);
            for (int i = 1; i < head.length; i++)
                if (!fKeywords.contains(head[i]))
                    fKeywords.addElement(head[i]);
        } catch (IOException e) {
            SDialogs.notify(CannotOpen + file.toString());
        }
    }

    /** Removes the keywords selected in the keyword list from every well. */
    public void deleteSelectedKeywords() {
        for (String name : fKeywordList.getSelectedValuesList()) {
            for (PlateWell w : fCurPlate.getWells())
                w.getAttributes().removeKeyword(name);
            fKeywords.removeElement(name);
        }
        fCurPlate.changed();
    }
}
