/*
 * Shows a window for editing an existing anotacion for a student. The constructor builds the
 * components, fills them from the annotation and registers a single click listener on the Editar
 * button. On each click the listener reads the radio choice into positiva, hides every error label
 * and runs comprobarDatos. If the checks pass, modificar looks up the profesor again, hands the
 * new values to ExNihilo.modificarAnotacion, refreshes the parent VerAnotaciones table and
 * disposes the window. The student is not editable here; it is taken from the original annotation.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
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

import orm.Anotacion;
import orm.Estudiante;
import orm.Profesor;

public class AnotacionEditar extends JFrame {
    private JTextArea descripcionField;
    private JRadioButton positivaRadio;
    private JRadioButton negativaRadio;
    private JButton editarButton;
    private JTextField rutField;
    private JTextField verificador;
    private JLabel errorVacio1;
    private JLabel errorVacio2;
    private JLabel errorInvalido;
    private JLabel errorNoExiste;
    private JPanel mainPanel;

    /**
     * Student taken from the annotation in the constructor and passed unchanged to
     * modificarAnotacion, so an edit never moves the annotation to another student.
     */
    private Estudiante estudiante;
    private Anotacion anotacion;
    /**
     * Copied from positivaRadio on each Editar click; modificar reads it, so it must be set before
     * the data is saved.
     */
    private boolean positiva;
    /**
     * Parent window whose table is refilled after a successful edit so the list shows the new
     * values.
     */
    private VerAnotaciones verAnotaciones;

    /**Constructor
     *
     * @param verAnotaciones ventana de la cual procede el editar
     * @param anotacion anotacion seleccionada en la tabla
     */
    public AnotacionEditar(VerAnotaciones verAnotaciones, Anotacion anotacion){
        super();
        this.verAnotaciones = verAnotaciones;
        this.anotacion = anotacion;
        // Creates every component and mainPanel; it must run before setContentPane and init,
        // because both use fields that are null until it runs.
        $$$setupUI$$$();

        estudiante = anotacion.getEstudiante_id_fk();
        setTitle("Añadir Anotacion");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Sizes the window to the preferred size of the components while all error labels are
        // still hidden.
        pack();
        setLocationRelativeTo(null);

        // Runs after pack, so prefilled text does not affect the initial window size, and before
        // setVisible, so the user never sees empty fields.
        init();
        setVisible(true);
    }

    /**Llena los campos con los datos de la anotacion y establece los listeners
     *
     */
    private void init(){
        descripcionField.setText(anotacion.getDescripcion());
        // The stored rut is one string with the check digit as its last character. All characters
        // except the last go to rutField, and the last goes to verificador; for example 12345678K
        // becomes 12345678 and K. An empty stored rut would make substring throw
        // StringIndexOutOfBoundsException.
        rutField.setText(anotacion.getProfesor_id_fk().getRut().substring(0,anotacion.getProfesor_id_fk().getRut().length()-1));
        verificador.setText(anotacion.getProfesor_id_fk().getRut().substring(anotacion.getProfesor_id_fk().getRut().length()-1));
        // doClick selects the radio that matches the stored flag, and the button group deselects
        // the other radio.
        if(anotacion.getPositiva())
            positivaRadio.doClick();
        else
            negativaRadio.doClick();
        setListeners();
    }

    /**Encargado de establecer todos los listeners en los diferentes componentes
     *
     */
    private void setListeners(){
        editarButton.addActionListener(event -> {
            // The radio state is captured before validation, so positiva holds this click's choice
            // by the time modificar runs.
            setPositiva();
            // Every label is hidden first, so only the error from this attempt stays visible.
            errorNoExiste.setVisible(false);
            errorInvalido.setVisible(false);
            errorVacio2.setVisible(false);
            errorVacio1.setVisible(false);

            // On success the data is saved and the window closed. On failure pack resizes the
            // window so the newly shown error label fits.
            if(comprobarDatos()){
                modificar();
                this.dispose();
            } else {
                pack();
            }
        });
    }

    /**Encargado de setear la variable positiva al estado del radio asociado
     *
     */
    private void setPositiva(){
        positiva = positivaRadio.isSelected();
    }

    /**Se encarga de comprobar que todos los datos sean correctos
     *
     * @return true si todo es correcto, false si no lo es
     */
    private boolean comprobarDatos() {
        // Concatenates both fields only to test emptiness. The empty error appears only when both
        // fields hold just whitespace; if only one field is filled, the check falls through to
        // validarRut.
        String rut = rutField.getText() + verificador.getText();
        if(rut.trim().isEmpty()) {
            errorVacio2.setVisible(true);
            return false;
        }
        // validarRut receives the body and the check digit as separate strings.
        if(!Utilities.validarRut(rutField.getText(), verificador.getText())) {
            errorInvalido.setVisible(true);
            return false;
        }

        // The lookup key is body plus check digit with no separator, the same format that init
        // splits.
        rut = rutField.getText() + verificador.getText();
        Profesor profesor = Search.buscarProfesor(rut);
        boolean profesorExiste = profesor != null;
        // A description made only of whitespace counts as empty.
        boolean descripcionVacia = descripcionField.getText().trim().isEmpty();

        // The checks run in a fixed order, so one attempt shows at most one label. For example, an
        // unknown profesor with an empty description shows only errorNoExiste; the description
        // error appears on a later click.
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

    /**Modifica una anotacion enviando los datos a la base de dato
     *
     */
    private void modificar(){
        // The description is saved as typed, without trimming, even though validation trimmed it.
        String descripcion = descripcionField.getText();
        // The profesor is searched again with the same key that comprobarDatos used, rather than
        // reusing that earlier result.
        Profesor profesor = Search.buscarProfesor(rutField.getText()+verificador.getText());
        // The original anotacion object is passed together with the new sign, description, student
        // and profesor.
        ExNihilo.modificarAnotacion(anotacion,positiva,descripcion,estudiante,profesor);
        verAnotaciones.fillTable();
    }




    /**Método de creación de GUI
     *
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        // The grid has 9 rows and 4 columns. Row 0 holds the description label; rows 1 and 2 hold
        // the radios and the description area; row 3 holds the description error; row 4 holds the
        // rut; rows 5 to 7 hold the rut errors; and row 8 holds the button.
        mainPanel.setLayout(new GridLayoutManager(9, 4, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 1, 2, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        descripcionField = new JTextArea();
        scrollPane1.setViewportView(descripcionField);
        positivaRadio = new JRadioButton();
        positivaRadio.setText("Positiva");
        mainPanel.add(positivaRadio, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        negativaRadio = new JRadioButton();
        negativaRadio.setText("Negativa");
        mainPanel.add(negativaRadio, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Descripcion");
        mainPanel.add(label1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        editarButton = new JButton();
        editarButton.setText("Editar");
        mainPanel.add(editarButton, new GridConstraints(8, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("Rut Profesor:");
        mainPanel.add(label2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        rutField = new JTextField();
        mainPanel.add(rutField, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        verificador = new JTextField();
        mainPanel.add(verificador, new GridConstraints(4, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        final JLabel label3 = new JLabel();
        label3.setText("-");
        mainPanel.add(label3, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorVacio1 = new JLabel();
        // Each error label starts hidden and is shown only by comprobarDatos.
        errorVacio1.setForeground(new Color(-65536));
        errorVacio1.setText("*El campo descripcion no puede estar vacio*");
        errorVacio1.setVisible(false);
        mainPanel.add(errorVacio1, new GridConstraints(3, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorVacio2 = new JLabel();
        errorVacio2.setForeground(new Color(-65536));
        errorVacio2.setText("*El campo rut no puede estar vacio*");
        errorVacio2.setVisible(false);
        mainPanel.add(errorVacio2, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorInvalido = new JLabel();
        errorInvalido.setForeground(new Color(-65536));
        errorInvalido.setText("*El rut ingresado no es valido*");
        errorInvalido.setVisible(false);
        mainPanel.add(errorInvalido, new GridConstraints(6, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorNoExiste = new JLabel();
        errorNoExiste.setForeground(new Color(-65536));
        errorNoExiste.setText("*El rut ingresado no esta asociado a ningun profesor");
        errorNoExiste.setVisible(false);
        mainPanel.add(errorNoExiste, new GridConstraints(7, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // The group makes the radios exclusive, so setPositiva only needs to read positivaRadio.
        final ButtonGroup buttonGroup1;
        buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(negativaRadio);
        buttonGroup1.add(negativaRadio);
        buttonGroup1.add(positivaRadio);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the root panel that $$$setupUI$$$ built.
        return mainPanel;
    }
}
