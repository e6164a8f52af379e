/*
 * Asks for a whole-number percentage between 0 and 100 and, on Generar, writes the low-attendance
 * report with that threshold, then shows a confirmation. The report can be generated several times
 * with different values without reopening the frame. Closing the frame disposes only this window.
 */
package com.solvivio.visual.rZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import logica.reportes.ReporteAsistenciaBajo;

public class ReporteBajaAsistenciaFrame extends JFrame{
    private JPanel mainPanel;
    private JSpinner spinner1;
    private JButton generarButton;

    public ReporteBajaAsistenciaFrame() {
        // Creates spinner1 and generarButton, so it must run before init sets the spinner model
        // and adds the listener.
        $$$setupUI$$$();
        setTitle("Generar Reporte Profesor");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        // Starts at 0, is bounded to 0 through 100 and steps by 1. Because all three values are
        // int, the model holds Integer values, which is what the cast in the listener relies on.
        spinner1.setModel(new SpinnerNumberModel(0,0,100,1));
        setListener();
    }

    private void setListener(){
        generarButton.addActionListener(a -> {
            // The model keeps values inside its bounds, so porcentaje is always between 0 and 100.
            // For example, if the user sets 75, the listener creates ReporteAsistenciaBajo(75) and
            // generates it.
            int porcentaje = (int) spinner1.getValue();
            ReporteAsistenciaBajo rab = new ReporteAsistenciaBajo(porcentaje);
            rab.generar(new File("files/xslt"),true,true,true,true,true);
            JOptionPane.showMessageDialog(this,"El reporte a sido generado");
        });
    }

    // Builds the form layout
    private void $$$setupUI$$$(){
        mainPanel = new JPanel();
        // A 2 by 2 grid: the label and spinner share row 0, and the button spans both columns in
        // row 1.
        mainPanel.setLayout(new GridLayoutManager(2, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        spinner1 = new JSpinner();
        mainPanel.add(spinner1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));

        generarButton = new JButton();
        generarButton.setText("Generar");
        mainPanel.add(generarButton, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel porcentajeLabel = new JLabel();
        porcentajeLabel.setText("Porcentaje minimo:");
        mainPanel.add(porcentajeLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$(){
        return mainPanel;
    }
}
