/*
 * A window for listing, creating, modifying and deleting courses, each shown in a one-column table
 * as nivel-letra text. Selecting a row resolves the matching Curso into the curso field and copies
 * its nivel and letra into the spinner and text field, which the create and modify buttons then
 * read back. Each button handler first hides all error labels, validates through comprobar where
 * needed, calls ExNihilo, reloads the table through fillCursos and finally packs the window so any
 * shown labels fit. Closing the window or pressing Salir opens a new CZone and disposes this one.
 */
package com.solvivio.visual.cZone.curso;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.solvivio.visual.cZone.CZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Curso;

public class AnalizarCursos extends JFrame {
    private JPanel mainPanel;
    private JTable cursosTable;
    private JSpinner nivelSpinner;
    private JTextField letraField;
    private JButton crearButton;
    private JButton modificarButton;
    private JButton eliminarButton;
    private JButton salirButton;
    private JLabel errorSeleccionar;
    private JLabel errorVacio;
    private JLabel errorExiste;

    /**
     * The course behind the selected row, or null when nothing is selected; modify and delete act
     * on it, and comprobar uses its id to tell the course being edited apart from a real
     * duplicate.
     */
    private Curso curso;

    public AnalizarCursos() {
        $$$setupUI$$$();
        setTitle("Analizar Cursos");
        setContentPane(mainPanel);
        // The default close is disabled so the listener below decides what closing does, which is
        // returning to the CZone menu.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                new CZone();
                dispose();
            }
        });
        setResizable(false);

        init();

        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void init() {
        // Starts at 1 with a minimum of 1, no maximum and a step of 1, so the spinner holds
        // Integer values and the (int) casts in the handlers hold.
        nivelSpinner.setModel(new SpinnerNumberModel(1, 1, null, 1));
        setListeners();
        fillCursos();
    }

    public void setListeners() {
        // Runs on every selection change, including the clearing caused when fillCursos empties
        // the table, so after any refresh curso goes back to null and a row must be picked again.
        cursosTable.getSelectionModel().addListSelectionListener(evento -> {
            clearError();
            setCurso();
        });

        salirButton.addActionListener(evento -> {
            new CZone();
            dispose();
        });

        crearButton.addActionListener(evento -> {
            clearError();
            if (comprobar()) {
                // comprobar() acepta el curso seleccionado, que para crear tambien es un duplicado
                if (ExNihilo.crearCurso((int) nivelSpinner.getValue(), letraField.getText(), Search.buscarColegio("Colegio San Francisco")))
                    fillCursos();
                else
                    errorExiste.setVisible(true);
            }
            // Packing after every press lets the window grow or shrink to fit whichever error
            // labels are now visible.
            pack();
        });

        // A row must be selected first; comprobar then lets the unchanged nivel and letra of that
        // same course pass, so only a clash with another course is rejected.
        modificarButton.addActionListener(evento -> {
            clearError();
            if (this.curso != null) {
                if (comprobar()) {
                    ExNihilo.modificarCurso(this.curso, (int) nivelSpinner.getValue(), letraField.getText(), null);
                    fillCursos();
                }
            } else {
                errorSeleccionar.setVisible(true);
            }
            pack();
        });

        // Deleting needs both a selected row and a Yes in the confirmation dialog; answering No or
        // closing the dialog leaves the course untouched.
        eliminarButton.addActionListener(evento -> {
            clearError();
            if (this.curso != null) {
                int selected = JOptionPane.showConfirmDialog(
                        this,
                        "¿Esta seguro?",
                        "Confirmar",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                if (selected == JOptionPane.YES_OPTION) {
                    ExNihilo.eliminarCurso(this.curso);
                    fillCursos();
                }
            } else {
                errorSeleccionar.setVisible(true);
            }
            pack();
        });
    }

    /**
     * Called at the start of each handler and on each selection change so errors from an earlier
     * action never linger.
     */
    public void clearError() {
        errorSeleccionar.setVisible(false);
        errorVacio.setVisible(false);
        errorExiste.setVisible(false);
    }

    //Un curso con el mismo nivel y letra solo puede ser el curso seleccionado
    public boolean comprobar() {
        // A blank or spaces-only letra fails before any lookup; the nivel cannot be empty because
        // the spinner always holds a number.
        if (letraField.getText().trim().isEmpty()) {
            errorVacio.setVisible(true);
            return false;
        }
        Curso existente = Search.buscarCurso((int) nivelSpinner.getValue(), letraField.getText());
        // Example: with course id 4 (2-A) selected, entering 2-A again finds id 4 and passes,
        // while entering 2-B when course id 7 already is 2-B fails; with nothing selected, any
        // match fails.
        if (existente != null && (this.curso == null || existente.getId_pk() != this.curso.getId_pk())) {
            errorExiste.setVisible(true);
            return false;
        }
        return true;
    }

    public void fillCursos() {
        String[] cursos = Listas.listaCursos();
        // The row count is reset to zero before adding, so each call rebuilds the table from the
        // current Listas result; a null result leaves the table empty.
        DefaultTableModel model = (DefaultTableModel) cursosTable.getModel();
        model.setRowCount(0);
        if (cursos != null) {
            for (String curso: cursos) {
                model.addRow(new String[]{curso});
            }
        }
    }

    private void setCurso() {
        this.curso = null;
        // getSelectedRow is -1 when nothing is selected, which leaves curso null and the inputs
        // unchanged.
        if (cursosTable.getSelectedRow() >= 0) {
            // The cell text is split on "-", so "2-A" gives nivel 2 and letra "A"; if the search
            // finds no course, the inputs are not overwritten.
            String[] selected = ((String) cursosTable.getValueAt(cursosTable.getSelectedRow(), 0)).split("-");
            this.curso = Search.buscarCurso(Integer.parseInt(selected[0]), selected[1]);
        }
        if (this.curso != null) {
            nivelSpinner.setValue(this.curso.getNivel());
            letraField.setText(this.curso.getLetra());
        }
    }

    /**
     * Cells cannot be edited, so the table serves only for selection, and single selection
     * guarantees that getSelectedRow names the one course every action uses.
     */
    private void createUIComponents() {
        cursosTable = new JTable(new DefaultTableModel(new String[]{"Curso"},0){
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        cursosTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // Builds the form layout: buttons, the courses table, the nivel and letra fields and hidden error labels
    private void $$$setupUI$$$() {
        // The custom table must exist before the scroll pane below is given it as its view.
        createUIComponents();
        mainPanel = new JPanel();
        // Eight rows by four columns: buttons in column 0, the table in column 1 spanning rows 0
        // to 4, the nivel and letra inputs in columns 2 and 3, and the three error labels in rows
        // 5 to 7 across all columns.
        mainPanel.setLayout(new GridLayoutManager(8, 4, new Insets(20, 20, 20, 20), -1, -1, false, false));

        JScrollPane cursosPane = new JScrollPane();
        mainPanel.add(cursosPane, new GridConstraints(0, 1, 5, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(150, 200), null));
        cursosPane.setBorder(BorderFactory.createTitledBorder(null, "Cursos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        cursosPane.setViewportView(cursosTable);

        crearButton = new JButton();
        crearButton.setText("Crear curso");
        mainPanel.add(crearButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        modificarButton = new JButton();
        modificarButton.setText("Modificar curso");
        mainPanel.add(modificarButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        eliminarButton = new JButton();
        eliminarButton.setText("Eliminar curso");
        mainPanel.add(eliminarButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // The spacer takes the spare height under the buttons so they stay grouped at the top
        // while the table grows.
        mainPanel.add(new Spacer(), new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        JLabel nivelLabel = new JLabel();
        nivelLabel.setText("Nivel:");
        mainPanel.add(nivelLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        nivelSpinner = new JSpinner();
        mainPanel.add(nivelSpinner, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));

        JLabel letraLabel = new JLabel();
        letraLabel.setText("Letra:");
        mainPanel.add(letraLabel, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        letraField = new JTextField();
        mainPanel.add(letraField, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));

        // A second spacer under the inputs, over rows 2 to 4 of columns 2 and 3, keeps them at the
        // top beside the table.
        mainPanel.add(new Spacer(), new GridConstraints(2, 2, 3, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        errorSeleccionar = new JLabel();
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Debe seleccionar un curso*");
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio = new JLabel();
        errorVacio.setForeground(new Color(-65536));
        errorVacio.setText("*El campo no puede estar vacio*");
        errorVacio.setVisible(false);
        mainPanel.add(errorVacio, new GridConstraints(6, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorExiste = new JLabel();
        errorExiste.setForeground(new Color(-65536));
        errorExiste.setText("*Ya existe este curso*");
        errorExiste.setVisible(false);
        mainPanel.add(errorExiste, new GridConstraints(7, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
