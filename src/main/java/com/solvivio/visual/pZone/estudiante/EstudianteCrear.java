/*
 * Shows a non-resizable form that registers a new student from a name, the student's rut (split
 * into digits and check digit fields), a course picked from a combo box and the guardian's rut.
 * The constructor builds the layout, fills the combo from Listas.listaCursos and wires the Crear
 * button. Each click resolves the selected course through Search, hides every error label, then
 * runs the validation chain. Validation stops at the first failing rule, reveals only that rule's
 * red label and repacks the window. On success the student is stored through ExNihilo, the
 * EstudianteAnalizar that opened the form refreshes its table, and this window is disposed.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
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
import logica.Utilities;

import orm.Apoderado;
import orm.Curso;

public class EstudianteCrear extends JFrame{
    /**
     * Parent window whose fillTable() is called after a successful creation so the new student
     * appears there.
     */
    private EstudianteAnalizar estudianteAnalizar;

    private JPanel mainPanel;
    private JTextField nombreField;
    private JComboBox cursoBox;
    private JButton crearButton;
    /**
     * rutField1 and verField1 hold the student's rut digits and check digit; they are joined with
     * no separator wherever the rut is used as a key.
     */
    private JTextField rutField1;
    private JTextField verField1;
    /**
     * rutField2 and verField2 hold the guardian's rut in the same split form, and the joined value
     * must already match a stored Apoderado.
     */
    private JTextField rutField2;
    private JTextField verField2;
    /**
     * Hidden red labels, one per rule in comprobar(); clearError() hides all of them before each
     * check, so at most one is visible after a click.
     */
    private JLabel errorVacio1;
    private JLabel errorVacio2;
    private JLabel errorSinSeleccionar;
    private JLabel errorVacio3;
    private JLabel errorNoValido1;
    private JLabel errorNoValido2;
    private JLabel errorIngresado;
    private JLabel errorNoExiste;
    private JLabel errorIguales;

    /**
     * Course resolved from the combo box on each click by setCurso(); null when the combo has no
     * selection.
     */
    private Curso selectedCurso;

    public EstudianteCrear(EstudianteAnalizar estudianteAnalizar){
        // Must run first: it creates mainPanel and every field that the calls below and init()
        // use.
        $$$setupUI$$$();
        setTitle("Crear Estudiante");

        this.estudianteAnalizar = estudianteAnalizar;

        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Sizes the frame to the layout with all error labels hidden; later pack() calls let it
        // grow when a label appears.
        pack();
        setLocationRelativeTo(null);

        // Listeners and combo items are in place before the frame becomes visible.
        init();

        setVisible(true);
    }

    private void init() {
        fillCurso();

        setListener();
    }

    private void setListener() {
        // setCurso runs before comprobar because the course rule reads selectedCurso; clearError
        // runs before it so a label from an earlier click does not linger.
        crearButton.addActionListener(e -> {
            setCurso();
            clearError();

            if(comprobar()){
               crear();
            } else {
                // The frame is not resizable, so pack() is what makes room for the error label
                // that comprobar() just made visible.
                pack();
            }
        });
    }

    private void clearError() {
        errorIngresado.setVisible(false);
        errorNoExiste.setVisible(false);
        errorSinSeleccionar.setVisible(false);
        errorNoValido2.setVisible(false);
        errorNoValido1.setVisible(false);
        errorVacio1.setVisible(false);
        errorVacio2.setVisible(false);
        errorVacio3.setVisible(false);
        errorIguales.setVisible(false);
    }

    private void setCurso() {
        // Reset first so a course from an earlier click never survives when the combo is empty or
        // parsing fails.
        selectedCurso = null;
        Object item = cursoBox.getSelectedItem();
        // No course available: leave selectedCurso null so comprobar() reports it
        if(item == null){
            return;
        }
        // Items are split on "-": for "3-A", curso[0] is "3", giving nivel 3, and curso[1] is "A".
        // A first part that is not an integer makes Integer.valueOf throw NumberFormatException.
        String[] curso = ((String)item).split("-");
        int nivel = Integer.valueOf(curso[0]);
        String letra = curso[1];
        selectedCurso = Search.buscarCurso(nivel, letra);
    }

    /**
     * Returns true only if every rule passes, checked in fixed priority: empty fields (name,
     * student rut, guardian rut), then valid ruts (student, guardian), a selected course,
     * different ruts, an existing guardian and finally a student rut not yet in use. The first
     * failure shows its label and returns false.
     */
    private boolean comprobar(){
        boolean vacio1 = nombreField.getText().trim().isEmpty();
        // Digits and check digit are joined before trimming, so a rut counts as empty only when
        // both of its fields are blank or whitespace.
        boolean vacio2 = (rutField1.getText()+ verField1.getText()).trim().isEmpty();
        boolean vacio3 = (rutField2.getText()+ verField2.getText()).trim().isEmpty();

        if( !(vacio1 || vacio2 || vacio3))
        {
            // Validity is tested only once all three fields have text; Utilities.validarRut
            // receives the digits and the check digit separately.
            boolean valido1 = Utilities.validarRut(rutField1.getText(), verField1.getText());
            boolean valido2 = Utilities.validarRut(rutField2.getText(), verField2.getText());
            boolean boxSelected = selectedCurso != null;

            if( valido1 && valido2 && boxSelected )
            {
                // Compared as joined raw text: "12345678" with "9" in both pairs gives "123456789"
                // on each side, which trips this rule.
                boolean iguales = (rutField1.getText()+ verField1.getText()).equals(rutField2.getText() + verField2.getText());
                if(iguales)
                {
                    errorIguales.setVisible(true);
                    return false;
                }

                // Both lookups use the joined rut as key; a non-null result means a matching
                // record exists.
                boolean usado = Search.buscarEstudiante(rutField1.getText()+ verField1.getText()) != null;
                boolean existe = Search.buscarApoderado(rutField2.getText() + verField2.getText()) != null;

                if( !usado && existe )
                {
                    return true;
                }
                else {
                    // When both problems apply, the missing guardian is reported and the duplicate
                    // student is not shown.
                    if(!existe){
                        errorNoExiste.setVisible(true);
                        return false;
                    }
                    if(usado){
                        errorIngresado.setVisible(true);
                        return false;
                    }
                }
            }else{
                if(!valido1){
                    errorNoValido1.setVisible(true);
                    return false;
                }
                if( !valido2 ){
                    errorNoValido2.setVisible(true);
                    return false;
                }
                if( !boxSelected ){
                    errorSinSeleccionar.setVisible(true);
                    return false;
                }
            }
        }else{
            if(vacio1){
                errorVacio1.setVisible(true);
                return false;
            }
            if(vacio2){
                errorVacio2.setVisible(true);
                return false;
            }
            if(vacio3){
                errorVacio3.setVisible(true);
                return false;
            }
        }
        // The branches above return in every combination of the checked flags, so this line is not
        // reached in practice.
        return false;
    }

    private void crear(){
        String nombre = nombreField.getText();
        String rut = rutField1.getText()+ verField1.getText();
        // The guardian is looked up again by its joined rut; comprobar() has just confirmed that
        // it exists.
        Apoderado apoderado = Search.buscarApoderado(rutField2.getText() + verField2.getText());

        // selectedCurso is still the value set by setCurso() for this same click.
        ExNihilo.crearEstudiante(nombre, rut, selectedCurso, apoderado);

        // Refresh the parent's table before closing so it lists the new student.
        estudianteAnalizar.fillTable();

        dispose();
    }

    private void fillCurso() {
        // If Listas returns null the combo stays empty, setCurso() then leaves selectedCurso null,
        // and comprobar() reports that no course is selected.
        String[] cursos = Listas.listaCursos();

        if(cursos != null)
        {
            for(String curso : cursos)
            {
                ((DefaultComboBoxModel)cursoBox.getModel()).addElement(curso);
            }
        }
    }

    // Builds the form layout (GUI designer generated)
    private void $$$setupUI$$$() {
        // Grid of 14 rows by 4 columns: column 0 holds captions, and each rut is split into digits
        // in column 1, a dash in column 2 and the check digit in column 3; every error label sits
        // in a row below the input it refers to.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(14, 4, new Insets(10, 10, 10, 10), -1, -1, false, false));

        nombreField = new JTextField();
        mainPanel.add(nombreField, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JLabel nombreLabel = new JLabel();
        nombreLabel.setText("Nombre:");
        mainPanel.add(nombreLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        cursoBox = new JComboBox<>();
        mainPanel.add(cursoBox, new GridConstraints(6, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel cursoLabel = new JLabel();
        cursoLabel.setText("Curso:");
        mainPanel.add(cursoLabel, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(13, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        verField1 = new JTextField();
        mainPanel.add(verField1, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        JLabel guionLabel1 = new JLabel();
        guionLabel1.setText("-");
        mainPanel.add(guionLabel1, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        rutField1 = new JTextField();
        mainPanel.add(rutField1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JLabel rutLabel = new JLabel();
        rutLabel.setText("Rut:");
        mainPanel.add(rutLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        rutField2 = new JTextField();
        mainPanel.add(rutField2, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JLabel guionLabel2 = new JLabel();
        guionLabel2.setText("-");
        mainPanel.add(guionLabel2, new GridConstraints(8, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        verField2 = new JTextField();
        mainPanel.add(verField2, new GridConstraints(8, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        JLabel rutApoderadoLabel = new JLabel();
        rutApoderadoLabel.setText("Rut Apoderado:");
        mainPanel.add(rutApoderadoLabel, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio1 = new JLabel();
        // -65536 is red (0xFFFF0000); every error label uses it and starts hidden.
        errorVacio1.setForeground(new Color(-65536));
        errorVacio1.setText("*El campo no puede estar vacio*");
        errorVacio1.setVisible(false);
        mainPanel.add(errorVacio1, new GridConstraints(1, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio2 = new JLabel();
        errorVacio2.setForeground(new Color(-65536));
        errorVacio2.setText("*El campo no puede estar vacio*");
        errorVacio2.setVisible(false);
        mainPanel.add(errorVacio2, new GridConstraints(3, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorSinSeleccionar = new JLabel();
        errorSinSeleccionar.setForeground(new Color(-65536));
        errorSinSeleccionar.setText("*No hay ningun curso seleccionado*");
        errorSinSeleccionar.setVisible(false);
        mainPanel.add(errorSinSeleccionar, new GridConstraints(7, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorVacio3 = new JLabel();
        errorVacio3.setForeground(new Color(-65536));
        errorVacio3.setText("*El campo no puede estar vacio*");
        errorVacio3.setVisible(false);
        mainPanel.add(errorVacio3, new GridConstraints(9, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorNoValido1 = new JLabel();
        errorNoValido1.setForeground(new Color(-65536));
        errorNoValido1.setText("*El rut no es valido*");
        errorNoValido1.setVisible(false);
        mainPanel.add(errorNoValido1, new GridConstraints(4, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorNoValido2 = new JLabel();
        errorNoValido2.setForeground(new Color(-65536));
        errorNoValido2.setText("*El rut no es valido*");
        errorNoValido2.setVisible(false);
        mainPanel.add(errorNoValido2, new GridConstraints(10, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorIngresado = new JLabel();
        errorIngresado.setForeground(new Color(-65536));
        errorIngresado.setText("*El rut ya esta ingresado*");
        errorIngresado.setVisible(false);
        // Unlike the other error labels, this one spans only column 1, under the student rut
        // digits.
        mainPanel.add(errorIngresado, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorNoExiste = new JLabel();
        errorNoExiste.setForeground(new Color(-65536));
        errorNoExiste.setText("*No existe apoderado con ese rut*");
        errorNoExiste.setVisible(false);
        mainPanel.add(errorNoExiste, new GridConstraints(11, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorIguales = new JLabel();
        errorIguales.setForeground(new Color(-65536));
        errorIguales.setText("*Los ruts no pueden ser iguales*");
        errorIguales.setVisible(false);
        mainPanel.add(errorIguales, new GridConstraints(12, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
