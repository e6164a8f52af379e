/*
 * Presents the same type and date form as the create dialog, but prefilled from an existing
 * activity, and on a valid submit passes the edited values to ExNihilo.modificarActividad. init
 * copies the activity's date and type into the inputs before attaching the button handler, so the
 * form opens ready to submit unchanged. After a successful change, the calling AnalizarAsignaturas
 * window refreshes its planning view and this dialog closes. Invalid input keeps the dialog open
 * with red labels shown.
 */
package com.solvivio.visual.cZone.asignatura;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logica.ExNihilo;

import org.jdesktop.swingx.JXDatePicker;

import orm.Actividad;

public class ActividadModificar extends JFrame{
    /**
     * Activity being edited; it is read to prefill the form and passed back to ExNihilo on submit.
     */
    private Actividad actividad;
    private AnalizarAsignaturas analizarAsignaturas;

    private JXDatePicker picker;
    private JPanel mainPanel;
    private JButton modificarButton;
    private JTextField tipoField;
    private JLabel errorVacio1;
    private JLabel errorVacio2;

    public ActividadModificar(Actividad actividad,AnalizarAsignaturas analizarAsignaturas) {
        this.actividad = actividad;
        this.analizarAsignaturas = analizarAsignaturas;
        $$$setupUI$$$();
        setTitle("Modificar Actividad");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void init(){
        // If the stored date is null, the picker starts empty, and comprobar then rejects the form
        // until a date is chosen.
        picker.setDate(actividad.getFecha());
        tipoField.setText(actividad.getTipo());
        setListeners();
    }

    public void setListeners(){
        modificarButton.addActionListener(action -> {
            // Hiding both labels first keeps only the errors found on this click.
            errorVacio1.setVisible(false);
            errorVacio2.setVisible(false);
            if(comprobar()){
                modificar();
                analizarAsignaturas.fillPlanificacion();
                dispose();
            } else {
                // Re-pack so the fixed-size frame grows to fit any labels just made visible.
                this.pack();
            }
        });
    }

    public boolean comprobar(){
        // The text is trimmed only for this check: a type of only spaces fails, while modificar
        // keeps the text as typed.
        boolean vacio1 = tipoField.getText().trim().isEmpty();
        boolean vacio2 = picker.getDate() == null;

        // Both flags are set before the return, so both labels can show together.
        if(vacio1 || vacio2){
            if(vacio1) errorVacio1.setVisible(true);
            if(vacio2) errorVacio2.setVisible(true);
            return false;
        }
        return true;
    }

    public void modificar(){
        Date fecha = picker.getDate();
        String tipo = tipoField.getText();
        // The edited date and type come from the form and are sent along with the original
        // activity object.
        ExNihilo.modificarActividad(actividad,fecha,tipo,null);
    }

    // Builds the form layout: type field, date picker, hidden error labels and the modify button
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        mainPanel = panel;
        // Same five-row grid as the create form, except that the button occupies only column 1 of
        // row 4 and the captions are centred rather than right-aligned.
        panel.setLayout(new GridLayoutManager(5, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));
        JXDatePicker picker = new JXDatePicker();
        this.picker = picker;
        panel.add(picker, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JButton button = new JButton();
        modificarButton = button;
        button.setText("Modificar");
        panel.add(button, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label = new JLabel();
        label.setText("Fecha:");
        panel.add(label, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label1 = new JLabel();
        label1.setText("Tipo:");
        panel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JTextField field = new JTextField();
        tipoField = field;
        panel.add(field, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JLabel label2 = new JLabel();
        errorVacio1 = label2;
        label2.setForeground(new Color(-65536));
        label2.setText("*El campo no puede estar vacio*");
        label2.setVisible(false);
        panel.add(label2, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label3 = new JLabel();
        errorVacio2 = label3;
        label3.setForeground(new Color(-65536));
        label3.setText("*El campo no puede estar vacio*");
        label3.setVisible(false);
        panel.add(label3, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
