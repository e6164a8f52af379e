/*
 * A form that creates a professor from a name and a Rut, typed as a number plus a separate
 * verifier field. Pressing Crear hides all error labels, then comprobar checks the fields. Only
 * when the check passes does crear store the professor; the parent ProfesorAnalizar then reloads
 * its list and this window closes. When a check fails, the matching red labels become visible and
 * the window is re-packed to make room for them.
 */
package com.solvivio.visual.pZone.profesor;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logica.ExNihilo;
import logica.Search;
import logica.Utilities;

public class ProfesorCrear extends JFrame
{
    /**
     * The window that opened this form; its professor list is reloaded after a successful create.
     */
    private ProfesorAnalizar profesorAnalizar;

    private JPanel mainPanel;

    private JTextField nombreField;
    private JTextField rutField;
    private JTextField veriField;
    private JButton crearButton;
    private JLabel errorUsado;
    private JLabel errorInvalido;
    private JLabel errorVacio2;
    private JLabel errorVacio1;

    public ProfesorCrear(ProfesorAnalizar profesorAnalizar)
    {
        this.profesorAnalizar = profesorAnalizar;

        $$$setupUI$$$();
        setTitle("Crear Profesor");

        setContentPane(mainPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        // The error labels need no setup here, since $$$setupUI$$$ already creates them hidden.
        setListeners();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void setListeners()
    {
        crearButton.addActionListener(e ->
        {
            // Hides labels from an earlier attempt so only the current failures show.
            clearError();

            if ( comprobar() )
            {
                crear();
                // Reloads the parent list before closing, so the new professor appears at once.
                profesorAnalizar.fillProfesores();
                dispose();
            } else {
                // The user cannot resize the window, so pack is what grows it to fit the labels
                // comprobar just made visible.
                pack();
            }
        });
    }

    /**
     * Hides all four error labels; called before each validation.
     */
    public void clearError()
    {
        errorInvalido.setVisible(false);
        errorUsado.setVisible(false);

        errorVacio1.setVisible(false);
        errorVacio2.setVisible(false);
    }

    public void crear()
    {
        // The professor is always attached to the school found under this fixed name. The Rut is
        // stored as number and verifier joined with no separator, so 12345678 and 5 become
        // "123456785".
        ExNihilo.crearProfesor(Search.buscarColegio("Colegio San Francisco"), nombreField.getText(), rutField.getText() + veriField.getText());
    }

    public boolean comprobar()
    {
        // A field that holds only whitespace counts as empty.
        boolean vacio1 = nombreField.getText().trim().isEmpty();
        // The Rut counts as empty if either its number or its verifier is blank; both cases share
        // the errorVacio2 label.
        boolean vacio2 = rutField.getText().trim().isEmpty() || veriField.getText().trim().isEmpty();

        // Checks run in stages: emptiness, then Rut validity, then whether the Rut is taken. Only
        // the first failing stage shows its labels.
        if ( !vacio1 && !vacio2 )
        {
            boolean valido = Utilities.validarRut(rutField.getText(), veriField.getText());

            if ( valido )
            {
                // The joined Rut must not already belong to a student, a professor or an
                // apoderado, so one Rut identifies at most one person across these three kinds.
                boolean utilizado = Search.buscarEstudiante(rutField.getText() + veriField.getText()) != null || Search.buscarProfesor(rutField.getText() + veriField.getText()) != null || Search.buscarApoderado(rutField.getText() + veriField.getText()) != null;

                if ( !utilizado )
                {
                    return true;
                }
                else
                {
                    errorUsado.setVisible(true);
                }
            }
            else
            {
                errorInvalido.setVisible(true);
            }
        }
        else
        {
            // Both emptiness labels can show at once, because the two checks are independent.
            if ( vacio1 )
            {
                errorVacio1.setVisible(true);
            }

            if ( vacio2 )
            {
                errorVacio2.setVisible(true);
            }
        }

        // Reached on every failure path; true comes only from the stage where the Rut is valid and
        // unused.
        return false;
    }

    private void $$$setupUI$$$()
    {
        mainPanel = new JPanel();
        // Seven rows by four columns: the name on row 0, the Rut number, dash and verifier on row
        // 2, the four error labels on rows 1, 3, 4 and 5, and Crear across row 6.
        mainPanel.setLayout(new GridLayoutManager(7, 4, new Insets(10, 10, 10, 10), -1, -1, false, false));
        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(6, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Nombre:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Rut:");
        mainPanel.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        nombreField = new JTextField();
        mainPanel.add(nombreField, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        rutField = new JTextField();
        mainPanel.add(rutField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        veriField = new JTextField();
        // Preferred width 30 keeps the verifier narrow beside the 150-wide number field.
        mainPanel.add(veriField, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setText("-");
        mainPanel.add(label3, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        errorVacio1 = new JLabel();
        errorVacio1.setForeground(new Color(-65536));
        errorVacio1.setText("*El campo no puede estar vacio*");
        errorVacio1.setVisible(false);
        mainPanel.add(errorVacio1, new GridConstraints(1, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        errorInvalido = new JLabel();
        errorInvalido.setForeground(new Color(-65536));
        errorInvalido.setText("*El rut es invalido*");
        errorInvalido.setVisible(false);
        mainPanel.add(errorInvalido, new GridConstraints(4, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        errorUsado = new JLabel();
        errorUsado.setForeground(new Color(-65536));
        errorUsado.setText("*El rut ya esta utilizado*");
        errorUsado.setVisible(false);
        mainPanel.add(errorUsado, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        errorVacio2 = new JLabel();
        errorVacio2.setForeground(new Color(-65536));
        errorVacio2.setText("*El campo no puede estar vacio*");
        errorVacio2.setVisible(false);
        mainPanel.add(errorVacio2, new GridConstraints(3, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$()
    {
        return mainPanel;
    }
}
