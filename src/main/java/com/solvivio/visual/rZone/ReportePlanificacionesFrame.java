/*
 * Lists apoderados by rut, shows the name of the one selected, and on Generar writes the planning
 * report for that apoderado, then shows a confirmation. The apoderado field holds the result of
 * each selection lookup and is what generar uses. The frame receives a Reporte from its caller.
 * Closing the frame disposes only this window.
 */
package com.solvivio.visual.rZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logica.Listas;
import logica.Search;
import logica.reportes.Reporte;
import logica.reportes.ReportePlanificaciones;

import orm.Apoderado;

public class ReportePlanificacionesFrame extends JFrame {
    protected JComboBox<String> apoderadoBox;
    private JButton generarButton;
    private JPanel mainPanel;
    private JTextField nombreField;

    /**
     * Null when no apoderados are listed or Search.buscarApoderado finds nothing. generar passes
     * it on unchanged.
     */
    private Apoderado apoderado;
    private Reporte reporte;
    public ReportePlanificacionesFrame(Reporte reporte){
        this.reporte = reporte;
        $$$setupUI$$$();
        setTitle("Generar Reporte de Planificaciones");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        // Filling first lets setApoderado read the initial selection. The listeners are added
        // last, so filling the box here does not trigger the handler.
        fillApoderado();
        setApoderado();
        setListeners();
    }


    private void setListeners(){
        apoderadoBox.addActionListener(a -> setApoderado());
        // Each press builds a new ReportePlanificaciones for whichever apoderado is current at
        // that moment.
        generarButton.addActionListener(a -> {
            generar();
        });
    }

    private void generar() {
        ReportePlanificaciones rp = new ReportePlanificaciones(apoderado);
        rp.generar(new File("files/xslt"),true,true,true,true,true);
        JOptionPane.showMessageDialog(this,"El reporte a sido generado");
    }

    public void fillApoderado(){
        String[][] apoderados = Listas.listaApoderados();
        // Clears old items before adding new ones, and a null result leaves the box empty. Only
        // element 1 of each row is shown, and that string is the key passed to
        // Search.buscarApoderado.
        apoderadoBox.removeAllItems();
        if (apoderados != null){
            for (String[]apoderado : apoderados){
                apoderadoBox.addItem(apoderado[1]);
            }
        }
    }

    public void  setApoderado(){
        // Both the field and the text box are reset before the lookup, so a failed lookup shows an
        // empty name rather than the previous one.
        apoderado = null;
        nombreField.setText("");
        String selected = (String) apoderadoBox.getSelectedItem();
        if (selected != null){
            apoderado = Search.buscarApoderado(selected);
        }
        if (apoderado != null ){
            nombreField.setText(apoderado.getNombre());
        }
    }

    // Builds the form layout
    private void $$$setupUI$$$(){
        mainPanel = new JPanel();
        // A 3 by 2 grid: the labels fill row 0, the rut box and the read-only name field fill row
        // 1, and the button spans both columns in row 2.
        mainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        apoderadoBox = new JComboBox<>();
        mainPanel.add(apoderadoBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        generarButton = new JButton();
        generarButton.setText("Generar");
        mainPanel.add(generarButton, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        nombreField = new JTextField();
        // Read-only, because its text comes only from setApoderado.
        nombreField.setEditable(false);
        mainPanel.add(nombreField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        JLabel rutLabel = new JLabel();
        rutLabel.setText("Rut Apoderado");
        mainPanel.add(rutLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel nombreLabel = new JLabel();
        nombreLabel.setText("Nombre");
        mainPanel.add(nombreLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$(){
        return mainPanel;
    }
}
