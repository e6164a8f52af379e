/*
 * Shows a window for recording whether a student attended on a chosen date. The constructor builds
 * the components, registers the Ingresar listener and preselects Si. Each click hides both error
 * labels, stores the radio choice in asistencia and runs comprobar. comprobar requires a date and
 * rejects it if a present or absent record already exists for that student and day. On success
 * crearAsistencia saves the record through ExNihilo, the parent VerAsistencias table is refilled
 * and the window is disposed.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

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

import logica.ExNihilo;
import logica.Search;

import org.jdesktop.swingx.JXDatePicker;

import orm.Estudiante;

public class AñadirAsistencia extends JFrame {
    private JPanel mainPanel;
    private JRadioButton siRadio;
    private JRadioButton noRadio;
    private JXDatePicker datePicker;
    private JButton ingresarButton;
    private JLabel errorExiste;
    private JLabel errorSeleccionar;

    /**
     * Copied from siRadio on each click; true means the student attended. crearAsistencia reads it
     * when saving.
     */
    private boolean asistencia;
    /**
     * Student whose attendance is checked and recorded; it is supplied by the caller.
     */
    private Estudiante estudiante;
    /**
     * Parent window refreshed with fillTable after a record is created.
     */
    private VerAsistencias verAsistencias;



    public AñadirAsistencia(VerAsistencias verAsistencias, Estudiante estudiante){
        super();
        this.verAsistencias = verAsistencias;
        this.estudiante = estudiante;
        // Creates mainPanel and every component; it must precede setContentPane and init.
        $$$setupUI$$$();

        setTitle("Añador Asistencia");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
        setLocationRelativeTo(null);
        init();
        setVisible(true);
    }

    private void init(){
        setListener();
        // Preselects Si so one radio of the exclusive group is always chosen when the window
        // opens.
        siRadio.doClick();
    }

    private void setListener(){
        ingresarButton.addActionListener(event -> {
            errorExiste.setVisible(false);
            errorSeleccionar.setVisible(false);
            // Reads the radio before validation so the stored value matches the choice at click
            // time.
            setAsistencia();

            // On success the record is saved, the parent table is refilled and the window is
            // closed; otherwise pack resizes the window to fit the visible error label.
            if(comprobar()) {
                crearAsistencia();
                verAsistencias.fillTable();
                this.dispose();
            } else {
                pack();
            }
        });
    }

    private void setAsistencia(){
        asistencia = siRadio.isSelected();
    }

    private boolean comprobar() {
        // getDate returns null when no date is picked, which leads to errorSeleccionar.
        java.util.Date searchDate = datePicker.getDate();
        if (searchDate != null) {
            final boolean existePresente, existeAusente;
            // The first search looks for a present record on that date. The second search, for an
            // absent record, runs only if the first finds nothing, because && short-circuits. For
            // example, when a present record exists, existePresente is true, the second search is
            // skipped and errorExiste is shown.
            existePresente = Search.buscarAsistencia(estudiante, searchDate, true) != null;
            existeAusente = !existePresente && Search.buscarAsistencia(estudiante, searchDate, false) != null;
            // Only a date with no record of either kind passes, so a student gets at most one
            // attendance record per day through this window.
            if(!existePresente && !existeAusente)
                return true;
            errorExiste.setVisible(true);
            return false;
        }
        errorSeleccionar.setVisible(true);
        return false;
    }

    private void crearAsistencia(){
        // The date is read again from the picker at save time; it is the same value comprobar just
        // checked, since both run in the same click handler.
        java.util.Date date = datePicker.getDate();
        ExNihilo.crearAsistencia(date,asistencia,estudiante);
    }



    //<editor-fold defaultstate="collapsed" desc="Código generado automaticamente">
    /**Método de creación de GUI
     *
     */
    private void $$$setupUI$$$ () {
        mainPanel = new JPanel();
        // The grid has 5 rows and 3 columns: the date in row 0, the two error labels in rows 1 and
        // 2, the radios in row 3 and the button in row 4.
        mainPanel.setLayout(new GridLayoutManager(5, 3, new Insets(20, 20, 20, 20), -1, -1, false, false));
        datePicker = new JXDatePicker();
        mainPanel.add(datePicker, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        siRadio = new JRadioButton();
        Font siRadioFont = siRadio.getFont();
        if (siRadioFont != null) siRadio.setFont(new Font(siRadioFont.getName(), siRadioFont.getStyle(), siRadioFont.getSize()));
        siRadio.setForeground(new Color(-16777216));
        siRadio.setOpaque(false);
        siRadio.setText("Si");
        mainPanel.add(siRadio, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        noRadio = new JRadioButton();
        Font noRadioFont = noRadio.getFont();
        if (noRadioFont != null) noRadio.setFont(new Font(noRadioFont.getName(), noRadioFont.getStyle(), noRadioFont.getSize()));
        noRadio.setForeground(new Color(-16777216));
        noRadio.setOpaque(false);
        noRadio.setText("No");
        mainPanel.add(noRadio, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        ingresarButton = new JButton();
        ingresarButton.setText("Ingresar");
        mainPanel.add(ingresarButton, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        errorExiste = new JLabel();
        errorExiste.setForeground(new Color(-65536));
        errorExiste.setText("*Ya existe una asistencia para ese dia*");
        // Both error labels start hidden and are shown only by comprobar.
        errorExiste.setVisible(false);
        mainPanel.add(errorExiste, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        errorSeleccionar = new JLabel();
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Debe seleccionar una fecha*");
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Fecha:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("¿Asistio?");
        mainPanel.add(label2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // Makes Si and No exclusive, so setAsistencia only needs to read siRadio.
        final ButtonGroup buttonGroup1;
        buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(noRadio);
        buttonGroup1.add(siRadio);
    }
    //</editor-fold>

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$ () {
        // Returns the root panel built by $$$setupUI$$$.
        return mainPanel;
    }
}
