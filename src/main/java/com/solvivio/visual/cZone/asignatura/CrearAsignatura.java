/*
 * A dialog form that creates an asignatura from a typed name, a course and a teacher picked from
 * two combo boxes, then refreshes the owning AnalizarAsignaturas list and closes. The constructor
 * builds the layout, fills both boxes with nothing selected and wires the create button. Pressing
 * the button runs comprobar, which shows the matching red error labels and, when every check
 * passes, resolves the curso and profesor fields. crear then hands those two fields to ExNihilo,
 * so it must only run after a comprobar call that returned true.
 */
package com.solvivio.visual.cZone.asignatura;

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

import orm.Curso;
import orm.Profesor;

public class CrearAsignatura extends JFrame {
    /**
     * The list window that opened this form; its fillAsignaturas is called after a successful
     * create so the new entry appears there.
     */
    private AnalizarAsignaturas analizarAsignaturas;
    private JPanel mainPanel;
    private JTextField nombreField;
    private JComboBox cursoBox;
    private JComboBox profesorBox;
    private JButton crearButton;
    private JLabel errorVacio1;
    private JLabel errorVacio2;
    private JLabel errorVacio3;
    private JLabel errorExiste;

    /**
     * Resolved inside comprobar from the current selections; both stay null until a validation
     * passes, and crear relies on them.
     */
    private Curso curso;
    private Profesor profesor;

    public CrearAsignatura(AnalizarAsignaturas analizarAsignaturas) {
        this.analizarAsignaturas = analizarAsignaturas;
        $$$setupUI$$$();
        setTitle("Crear Asignatura");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        init();

        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void init() {
        fillCurso();
        // Clearing the selection makes the box start empty, so comprobar reports errorVacio2 until
        // the user actually picks a course instead of silently accepting the first item.
        cursoBox.setSelectedIndex(-1);
        fillProfesor();
        profesorBox.setSelectedIndex(-1);
        setListeners();
    }

    public void setListeners() {
        // Every error label is hidden first so only the problems found by this press stay visible;
        // on failure pack() resizes the window to fit the labels comprobar just showed.
        this.crearButton.addActionListener(evento -> {
            this.errorVacio1.setVisible(false);
            this.errorVacio2.setVisible(false);
            this.errorVacio3.setVisible(false);
            this.errorExiste.setVisible(false);
            if(comprobar()) {
                crear();
                // The parent's list is refreshed before this window closes so it already includes
                // the new asignatura.
                this.analizarAsignaturas.fillAsignaturas();
                this.dispose();
            } else {
                pack();
            }
        });
    }

    public void fillCurso() {
        String[] cursos = Listas.listaCursos();
        // Items are removed first so a second call refills the box instead of appending
        // duplicates; a null list just leaves it empty.
        this.cursoBox.removeAllItems();
        if (cursos != null) {
            for (String curso: cursos) {
                this.cursoBox.addItem(curso);
            }
        }
    }

    public void fillProfesor() {
        String[] profesores = Listas.listaProfesor();
        this.profesorBox.removeAllItems();
        if (profesores != null) {
            for (String profesor: profesores) {
                this.profesorBox.addItem(profesor);
            }
        }
    }

    /**
     * Items are read as nivel-letra, so "3-B" splits into nivel 3 and letra "B" for the lookup; a
     * first part that is not a number makes parseInt throw NumberFormatException.
     */
    public void setCurso() {
        this.curso = null;
        String selected = (String) this.cursoBox.getSelectedItem();
        if (selected != null) {
            int nivel = Integer.parseInt(selected.split("-")[0]);
            String letra = selected.split("-")[1];
            this.curso = Search.buscarCurso(nivel, letra);
        }
    }

    /**
     * The selected text is passed unchanged to the teacher search; with no selection, profesor
     * stays null.
     */
    public void setProfesor() {
        this.profesor = null;
        String selected = (String) this.profesorBox.getSelectedItem();
        if (selected != null) {
            this.profesor = Search.buscarProfesor(selected);
        }
    }

    /**
     * Returns true only when the name is not blank, both boxes have a selection and no asignatura
     * with that name exists in the chosen course. The empty-field labels can show together, one
     * per missing field, while errorExiste is only checked once all three are filled. The profesor
     * is looked up only on the success path, just before returning true.
     */
    public boolean comprobar() {
        boolean vacio1 = this.nombreField.getText().trim().isEmpty();
        boolean vacio2 = this.cursoBox.getSelectedItem() == null;
        boolean vacio3 = this.profesorBox.getSelectedItem() == null;
        if (!(vacio1 || vacio2 || vacio3)) {
            setCurso();
            boolean existe = Search.buscarAsignatura(this.nombreField.getText(), this.curso) != null;
            if (!existe) {
                setProfesor();
                return true;
            } else {
                this.errorExiste.setVisible(true);
            }
        } else {
            if (vacio1) {
                this.errorVacio1.setVisible(true);
            }
            if (vacio2) {
                this.errorVacio2.setVisible(true);
            }
            if (vacio3) {
                this.errorVacio3.setVisible(true);
            }
        }
        return false;
    }

    public void crear() {
        ExNihilo.crearAsignatura(this.nombreField.getText(), this.curso, this.profesor);
    }

    // Builds the form layout
    private void $$$setupUI$$$() {
        // Eight rows by two columns: the three inputs sit in rows 0, 2 and 4 with their captions
        // on the left, each empty-field error takes the row just below its input across both
        // columns, errorExiste uses row 6 and the button row 7.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(8, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        nombreField = new JTextField();
        mainPanel.add(nombreField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        cursoBox = new JComboBox<>();
        mainPanel.add(cursoBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        profesorBox = new JComboBox<>();
        mainPanel.add(profesorBox, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel nombreLabel = new JLabel();
        nombreLabel.setText("Nombre:");
        mainPanel.add(nombreLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel cursoLabel = new JLabel();
        cursoLabel.setText("Curso:");
        mainPanel.add(cursoLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel profesorLabel = new JLabel();
        profesorLabel.setText("Profesor:");
        mainPanel.add(profesorLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(7, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio1 = new JLabel();
        errorVacio1.setForeground(new Color(-65536));
        errorVacio1.setText("*El campo no puede estar vacio*");
        errorVacio1.setVerifyInputWhenFocusTarget(true);
        errorVacio1.setVisible(false);
        mainPanel.add(errorVacio1, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio2 = new JLabel();
        errorVacio2.setForeground(new Color(-65536));
        errorVacio2.setText("*El campo no puede estar vacio*");
        errorVacio2.setVerifyInputWhenFocusTarget(true);
        errorVacio2.setVisible(false);
        mainPanel.add(errorVacio2, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio3 = new JLabel();
        errorVacio3.setForeground(new Color(-65536));
        errorVacio3.setText("*El campo no puede estar vacio*");
        errorVacio3.setVerifyInputWhenFocusTarget(true);
        errorVacio3.setVisible(false);
        mainPanel.add(errorVacio3, new GridConstraints(5, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorExiste = new JLabel();
        errorExiste.setForeground(new Color(-65536));
        errorExiste.setText("*Ya existe esta asignatura*");
        errorExiste.setVerifyInputWhenFocusTarget(true);
        errorExiste.setVisible(false);
        mainPanel.add(errorExiste, new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the panel built by $$$setupUI$$$ for callers that need the form's root component.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
