/*
 * A small form that adds a grade for one student. It lists the asignaturas of the student's
 * course, checks that one is selected and that the typed grade is a number from 1.0 to 7.0, then
 * creates the Nota through ExNihilo, refreshes the owning VerNotas table and closes. The parent
 * VerNotas and the student come from the constructor and are kept for the whole life of the
 * window.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Estudiante;

public class AñadirNota extends JFrame {
    private JPanel mainPanel;
    private JComboBox<String> asignaturaBox;
    private JTextField notaField;
    private JButton añadirButton;
    private JLabel errorSeleccionar;
    private JLabel errorInvalida;

    /**
     * The student receiving the grade; its course id drives both the subject list and the subject
     * lookup on save.
     */
    private Estudiante estudiante;
    private VerNotas verNotas;

    public AñadirNota(VerNotas verNotas, Estudiante estudiante){
        super();
        this.verNotas = verNotas;
        this.estudiante = estudiante;
        $$$setupUI$$$();

        setTitle("Añadir Nota");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        fillBox();
        setListener();
    }

    private void setListener(){
        // Errors are hidden first so only the current failures show; on failure pack() resizes the
        // window for the labels comprobar made visible.
        añadirButton.addActionListener(event -> {
            errorSeleccionar.setVisible(false);
            errorInvalida.setVisible(false);

            if(comprobar()) {
                // The text is parsed again here, which cannot fail because comprobar already
                // parsed the same trimmed text.
                ExNihilo.crearNota(Double.parseDouble(notaField.getText().trim()),
                        Search.buscarAsignatura((String) asignaturaBox.getSelectedItem(), estudiante.getCurso_id_fk()), estudiante);
                // The parent table is refreshed before dispose so the new grade appears there at
                // once.
                verNotas.fillTable();
                this.dispose();
            } else {
                pack();
            }
        });
    }

    private void fillBox(){
        // Only subjects of the student's course are offered; since adding to an empty combo box
        // selects the first item, errorSeleccionar only appears when this list is null or empty.
        String[] asignaturas = Listas.listaAsignaturas(estudiante.getCurso_id_fk());
        if (asignaturas != null) {
            for (String asignatura : asignaturas) {
                asignaturaBox.addItem(asignatura);
            }
        }
    }

    /**
     * Both checks run independently, so both error labels can show after a single press. Example:
     * " 6.5 " trims to 6.5 and passes, while "0.9" is below range, "7,0" throws
     * NumberFormatException and "NaN" fails both comparisons. The bounds are inclusive, so 1.0 and
     * 7.0 pass.
     */
    private boolean comprobar() {
        boolean seleccionada = asignaturaBox.getSelectedItem() != null;
        boolean valida;
        try {
            double nota = Double.parseDouble(notaField.getText().trim());
            valida = nota >= 1.0 && nota <= 7.0;
        } catch (NumberFormatException e) {
            valida = false;
        }
        if(!seleccionada)
            errorSeleccionar.setVisible(true);
        if(!valida)
            errorInvalida.setVisible(true);
        return seleccionada && valida;
    }

    // Builds the form layout: asignatura box, grade field, hidden error labels and the add button
    private void $$$setupUI$$$ () {
        mainPanel = new JPanel();
        // Five rows by two columns: the subject row, its error row, the grade row, its error row,
        // then the button across both columns.
        mainPanel.setLayout(new GridLayoutManager(5, 2, new Insets(20, 20, 20, 20), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        label1.setText("Asignatura:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        asignaturaBox = new JComboBox<>();
        mainPanel.add(asignaturaBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorSeleccionar = new JLabel();
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Debe seleccionar una asignatura*");
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("Nota:");
        mainPanel.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        notaField = new JTextField();
        mainPanel.add(notaField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        errorInvalida = new JLabel();
        errorInvalida.setForeground(new Color(-65536));
        errorInvalida.setText("*La nota debe ser un numero entre 1.0 y 7.0*");
        errorInvalida.setVisible(false);
        mainPanel.add(errorInvalida, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        añadirButton = new JButton();
        añadirButton.setText("Añadir");
        mainPanel.add(añadirButton, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$ () {
        return mainPanel;
    }
}
