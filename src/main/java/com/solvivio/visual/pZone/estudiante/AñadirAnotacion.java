/*
 * Shows a window for creating a new anotacion for a student given by the caller. The constructor
 * builds the components, preselects Positiva and registers one click listener on the Añadir
 * button. Each click copies the radio choice into positiva, hides every error label and validates
 * the rut and description in comprobarDatos. If validation passes, crear looks up the profesor by
 * rut, calls ExNihilo.crearAnotacion, refreshes the parent VerAnotaciones table and disposes the
 * window; if it fails, the window is repacked to show the error.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import logica.ExNihilo;
import logica.Search;
import logica.Utilities;

import orm.Estudiante;
import orm.Profesor;

public class AñadirAnotacion extends JFrame {
    private JPanel mainPanel;
    private JRadioButton positivaRadio;
    private JRadioButton negativaRadio;
    private JTextArea descripcionField;
    private JTextField rutField;
    private JTextField verificador;
    private JButton añadirButton;
    private JLabel errorVacio2;
    private JLabel errorInvalido;
    private JLabel errorNoExiste;
    private JLabel errorVacio1;

    /**
     * Student the new annotation is created for; it is supplied by the caller and not changed in
     * this window.
     */
    private Estudiante estudiante;
    /**
     * Starts true to match the preselected Positiva radio; it is overwritten from the radio on
     * every click before crear reads it.
     */
    private boolean positiva = true;
    /**
     * Parent window whose fillTable is called after a successful creation so the new annotation
     * appears in its table.
     */
    private final VerAnotaciones verAnotaciones;


    public AñadirAnotacion(VerAnotaciones verAnotaciones, Estudiante estudiante){
        super();
        this.verAnotaciones = verAnotaciones;
        this.estudiante = estudiante;
        // Must run first; it creates mainPanel and every field that setContentPane and init use.
        $$$setupUI$$$();

        setTitle("Añadir Anotacion");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
        setLocationRelativeTo(null);
        // Runs after pack and before setVisible, so the window opens with a radio already
        // selected.
        init();
        setVisible(true);
    }

    private void init () {
        // Selecting Positiva ensures that one radio of the exclusive group is selected, so
        // positiva is never left without a user-visible choice.
        positivaRadio.doClick();
        setListeners();

    }


    private void setListeners () {
        añadirButton.addActionListener(event -> {

            // The radio state is read before validation so crear uses the choice shown at the
            // moment of the click.
            setPositiva();

            // All four labels are hidden first, so only the error found in this attempt is
            // displayed.
            errorNoExiste.setVisible(false);
            errorInvalido.setVisible(false);
            errorVacio2.setVisible(false);
            errorVacio1.setVisible(false);

            // On success the annotation is created and the window closed. Otherwise pack enlarges
            // the window to fit the error label that was just shown.
            if (comprobarDatos()) {
                crear();
                this.dispose();
            } else {
                pack();
            }
        });
    }


    private void setPositiva(){
        positiva = positivaRadio.isSelected();
    }

    private boolean comprobarDatos() {
        // Both fields are joined only to test emptiness. The rut-empty error appears only when
        // both fields together are blank; a single filled field goes on to validarRut.
        String rut = rutField.getText() + verificador.getText();
        if(rut.trim().isEmpty()) {
            errorVacio2.setVisible(true);
            return false;
        }
        // validarRut receives the body and the check digit separately, as typed.
        if(!Utilities.validarRut(rutField.getText(), verificador.getText())) {
            errorInvalido.setVisible(true);
            return false;
        }

        // The lookup key is body plus check digit with no separator between them.
        rut = rutField.getText() + verificador.getText();
        Profesor profesor = Search.buscarProfesor(rut);
        boolean profesorExiste = profesor != null;
        // A description containing only whitespace counts as empty.
        boolean descripcionVacia = descripcionField.getText().trim().isEmpty();

        // The checks run in order: empty rut, invalid rut, unknown profesor, then empty
        // description. Only the first failing check shows its label; for example, an unknown
        // profesor with a blank description shows only errorNoExiste.
        if(profesorExiste && !descripcionVacia){
            return true;
        } else if(!profesorExiste) {
            errorNoExiste.setVisible(true);
            return false;
        } else if(descripcionVacia) {
            errorVacio1.setVisible(true);
            return false;
        }else
            return false;
    }

    private void crear () {
        // The description is stored as typed, without the trim used during validation.
        String descripcion = descripcionField.getText();
        // The profesor is searched again with the same concatenated key that comprobarDatos
        // checked just before.
        Profesor profesor = Search.buscarProfesor(rutField.getText() + verificador.getText());

        // The sign comes from positiva, which the listener set on this click.
        ExNihilo.crearAnotacion(positiva, descripcion, estudiante, profesor);
        verAnotaciones.fillTable();
    }

    /**Método de creación de GUI
     *
     */
    private void $$$setupUI$$$ () {
        mainPanel = new JPanel();
        // The grid has 10 rows and 5 columns. Column 0 holds spacers and the error labels, column
        // 1 holds the radios and the rut caption, and columns 2 to 4 hold the description area and
        // the rut fields with the dash between them.
        mainPanel.setLayout(new GridLayoutManager(10, 5, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        Font label1Font = label1.getFont();
        // Copies the current font's name, style and size into a new Font; the null check skips
        // this when the component has no font.
        if (label1Font != null) label1.setFont(new Font(label1Font.getName(), label1Font.getStyle(), label1Font.getSize()));
        label1.setForeground(new Color(-16777216));
        label1.setText("Descripcion:");
        mainPanel.add(label1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        mainPanel.add(spacer1, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        // The description area spans rows 1 to 3 and columns 2 to 4, with a preferred size of 200
        // by 50.
        mainPanel.add(scrollPane1, new GridConstraints(1, 2, 3, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(200, 50), null));
        descripcionField = new JTextArea();
        // Long descriptions wrap at the area's width instead of scrolling horizontally.
        descripcionField.setLineWrap(true);
        scrollPane1.setViewportView(descripcionField);
        positivaRadio = new JRadioButton();
        Font positivaRadioFont = positivaRadio.getFont();
        if (positivaRadioFont != null) positivaRadio.setFont(new Font(positivaRadioFont.getName(), positivaRadioFont.getStyle(), positivaRadioFont.getSize()));
        positivaRadio.setForeground(new Color(-16777216));
        positivaRadio.setOpaque(false);
        positivaRadio.setText("Positiva");
        mainPanel.add(positivaRadio, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        negativaRadio = new JRadioButton();
        Font negativaRadioFont = negativaRadio.getFont();
        if (negativaRadioFont != null) negativaRadio.setFont(new Font(negativaRadioFont.getName(), negativaRadioFont.getStyle(), negativaRadioFont.getSize()));
        negativaRadio.setForeground(new Color(-16777216));
        negativaRadio.setOpaque(false);
        negativaRadio.setText("Negativa");
        mainPanel.add(negativaRadio, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        rutField = new JTextField();
        mainPanel.add(rutField, new GridConstraints(5, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        verificador = new JTextField();
        // verificador is sized for a single column, matching the one check-digit character that
        // the rut ends with.
        verificador.setColumns(1);
        mainPanel.add(verificador, new GridConstraints(5, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        final JLabel label2 = new JLabel();
        label2.setEnabled(true);
        label2.setFont(new Font("Calibri", Font.BOLD, 14));
        label2.setForeground(new Color(-16777216));
        label2.setText("-");
        mainPanel.add(label2, new GridConstraints(5, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        añadirButton = new JButton();
        añadirButton.setText("Añadir");
        mainPanel.add(añadirButton, new GridConstraints(9, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // The error labels start hidden and sit in rows 4, 6, 7 and 8. errorVacio1 is in row 4
        // under the description, and errorVacio2 is in row 6 under the rut.
        errorVacio2 = new JLabel();
        errorVacio2.setEnabled(true);
        errorVacio2.setFont(new Font("Calibri", Font.BOLD, 14));
        errorVacio2.setForeground(new Color(-65536));
        errorVacio2.setText("*El campo no puede estar vacio*");
        errorVacio2.setVisible(false);
        mainPanel.add(errorVacio2, new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorInvalido = new JLabel();
        errorInvalido.setEnabled(true);
        errorInvalido.setFont(new Font("Calibri", Font.BOLD, 14));
        errorInvalido.setForeground(new Color(-65536));
        errorInvalido.setText("*El rut es invalido*");
        errorInvalido.setVisible(false);
        mainPanel.add(errorInvalido, new GridConstraints(7, 0, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorNoExiste = new JLabel();
        errorNoExiste.setEnabled(true);
        errorNoExiste.setFont(new Font("Calibri", Font.BOLD, 14));
        errorNoExiste.setForeground(new Color(-65536));
        errorNoExiste.setText("*El profesor no existe*");
        errorNoExiste.setVisible(false);
        mainPanel.add(errorNoExiste, new GridConstraints(8, 0, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        mainPanel.add(spacer2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer3 = new Spacer();
        mainPanel.add(spacer3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        errorVacio1 = new JLabel();
        errorVacio1.setEnabled(true);
        errorVacio1.setFont(new Font("Calibri", Font.BOLD, 14));
        errorVacio1.setForeground(new Color(-65536));
        errorVacio1.setText("*El campo no puede estar vacio*");
        errorVacio1.setVisible(false);
        mainPanel.add(errorVacio1, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label3 = new JLabel();
        label3.setEnabled(true);
        label3.setForeground(new Color(-16777216));
        label3.setText("Rut Profesor");
        mainPanel.add(label3, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // Makes the two radios exclusive, so reading positivaRadio alone decides the annotation's
        // sign.
        final ButtonGroup buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(positivaRadio);
        buttonGroup1.add(negativaRadio);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$ () {
        // Returns the root panel that $$$setupUI$$$ created.
        return mainPanel;
    }
}
