/*
 * A small form that changes the value of an existing Nota. It shows the current value, checks that
 * the new text is a number from 1.0 to 7.0, saves it through ExNihilo, refreshes the owning
 * VerNotas table and closes. Invalid input keeps the window open with a red message.
 */
package com.solvivio.visual.pZone.estudiante;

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

import orm.Nota;

public class EditarNota extends JFrame {
    private JPanel mainPanel;
    private JTextField notaField;
    private JButton editarButton;
    private JLabel errorInvalida;

    /**
     * The grade being edited, passed in by VerNotas; it is read to prefill the field and handed
     * back to ExNihilo on save.
     */
    private Nota nota;
    private VerNotas verNotas;

    public EditarNota(VerNotas verNotas, Nota nota){
        super();
        this.verNotas = verNotas;
        this.nota = nota;
        $$$setupUI$$$();

        setTitle("Editar Nota");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        // The field starts with the stored value as String.valueOf prints it, for example 5.0
        // becomes "5.0", so pressing Editar without changes saves the same value.
        notaField.setText(String.valueOf(nota.getValor()));
        setListener();
    }

    private void setListener(){
        editarButton.addActionListener(event -> {
            // The label is hidden first so it only shows if this press fails; pack() on failure
            // makes room for it.
            errorInvalida.setVisible(false);

            if(comprobar()) {
                // The text is parsed again, which cannot throw because comprobar accepted the same
                // trimmed text a moment before.
                ExNihilo.modificarNota(nota, Double.parseDouble(notaField.getText().trim()), null, null);
                verNotas.fillTable();
                this.dispose();
            } else {
                pack();
            }
        });
    }

    /**
     * Same inclusive range as when adding a grade: " 4 " trims and parses to 4.0 and passes, while
     * "8", "abc" or an empty field fail and show errorInvalida.
     */
    private boolean comprobar() {
        boolean valida;
        try {
            double valor = Double.parseDouble(notaField.getText().trim());
            valida = valor >= 1.0 && valor <= 7.0;
        } catch (NumberFormatException e) {
            valida = false;
        }
        if(!valida)
            errorInvalida.setVisible(true);
        return valida;
    }

    // Builds the form layout: grade field, hidden error label and the edit button
    private void $$$setupUI$$$ () {
        mainPanel = new JPanel();
        // Three rows by two columns: the grade row, its error label, and the button spanning both
        // columns.
        mainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(20, 20, 20, 20), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        label1.setText("Nota:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        notaField = new JTextField();
        mainPanel.add(notaField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        errorInvalida = new JLabel();
        errorInvalida.setForeground(new Color(-65536));
        errorInvalida.setText("*La nota debe ser un numero entre 1.0 y 7.0*");
        errorInvalida.setVisible(false);
        mainPanel.add(errorInvalida, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        editarButton = new JButton();
        editarButton.setText("Editar");
        mainPanel.add(editarButton, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$ () {
        return mainPanel;
    }
}
