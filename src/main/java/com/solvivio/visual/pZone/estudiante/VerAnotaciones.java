/*
 * Lists one student's annotations (teacher, description, positive or negative) in a table and lets
 * the user add, edit or delete them. The constructor builds the layout, attaches listeners and
 * loads rows from Listas.listaAnotaciones. Edit and delete map the selected row back to an
 * Anotacion through Search using its three cell values. Adding and editing open separate windows
 * that receive this frame, while deletion asks for confirmation, removes the record via ExNihilo
 * and reloads the table.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Anotacion;
import orm.Estudiante;
import orm.Profesor;

public class VerAnotaciones extends JFrame {
    /**
     * Fixed for the window's lifetime; every listing and lookup is scoped to this student.
     */
    private final Estudiante estudiante;

    private JPanel mainPanel;
    private JTable table;
    private JButton salirButton;
    private JButton añadirButton;
    private JButton modificarButton;
    private JButton eliminarButton;
    private JLabel errorSeleccionar;

    /**
     * Set by setAnotacion() from the current table selection; null when no row is selected or the
     * lookup returns null.
     */
    private Anotacion selectedAnotacion;

    public VerAnotaciones(Estudiante estudiante){
        this.estudiante = estudiante;
        $$$setupUI$$$();
        setTitle("Ver Anotaciones");

        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
        setLocationRelativeTo(null);

        init();

        setVisible(true);
    }

    private void init(){

        setListeners();

        fillTable();
    }

    private void setListeners(){
        salirButton.addActionListener(e -> dispose());

        añadirButton.addActionListener(e -> {
            errorSeleccionar.setVisible(false);

            // The new window receives this frame, which gives it access to the package-visible
            // fillTable().
            new AñadirAnotacion(this, estudiante);
            pack();
        });

        modificarButton.addActionListener(e -> {
            errorSeleccionar.setVisible(false);

            setAnotacion();

            if( selectedAnotacion != null) {
                // The edit window gets the resolved Anotacion, not the raw table row.
                new AnotacionEditar(this, selectedAnotacion);
            }else
                errorSeleccionar.setVisible(true);

            pack();
        });

        eliminarButton.addActionListener(e -> {
            eliminarAnotacion();
            pack();

            fillTable();
        });
    }

    private void eliminarAnotacion() {
        setAnotacion();
        System.out.println(selectedAnotacion);

        if( selectedAnotacion != null ){
            // Deletion happens only on YES; NO or closing the dialog leaves the record untouched.
            int confirm = JOptionPane.showConfirmDialog(this, "¿Esta seguro?", "Eliminar Anotacion", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if( confirm == JOptionPane.YES_OPTION){
                ExNihilo.eliminarAnotacion(selectedAnotacion);
                fillTable();
            }
        }else
            errorSeleccionar.setVisible(true);
    }

    /**
     * Rebuilds the Anotacion from the selected row: column 0 text resolved by
     * Search.buscarProfesor, column 1 as the description, and column 2 as true only for the exact
     * text "Positiva". That triple plus this student is then looked up.
     */
    private void setAnotacion(){
        // Clears the error first so a valid selection hides a message left by an earlier click.
        errorSeleccionar.setVisible(false);
        selectedAnotacion = null;
        if( table.getSelectedRow() >= 0)
        {
            Profesor profesor = Search.buscarProfesor( (String)table.getValueAt(table.getSelectedRow(), 0));
            String descripcion = (String)table.getValueAt(table.getSelectedRow(), 1);
            boolean positiva = table.getValueAt(table.getSelectedRow(), 2).equals("Positiva");

            selectedAnotacion = Search.buscarAnotacion(estudiante, profesor, descripcion, positiva);
        }else
            errorSeleccionar.setVisible(true);
    }

    /**
     * Package-private so windows in this package can refresh it; setRowCount(0) clears old rows so
     * repeated calls replace rather than append, and a null list leaves the table empty.
     */
    void fillTable(){
        String[][] lista = Listas.listaAnotaciones(estudiante);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);

        if( lista != null )
        {
            for( String[] anotacion : lista)
            {
                model.addRow(anotacion);
            }
        }
    }

    private void createUIComponents() {
        // Built here because $$$setupUI$$$() calls this before placing the table; columns are
        // Profesor, Descripcion and Tipo with no initial rows.
        table = new JTable(new DefaultTableModel(new String[]{"Profesor", "Descripcion", "Tipo"}, 0));
    }

    // Builds the form layout (GUI designer generated)
    private void $$$setupUI$$$() {
        // Must precede setViewportView(table) below, which needs the table to exist.
        createUIComponents();
        mainPanel = new JPanel();
        // 6 rows by 2 columns: the table spans rows 1 to 5 of column 0, buttons stack in column 1
        // with a spacer in row 4 pushing Salir to the bottom, and the error label runs across row
        // 0.
        mainPanel.setLayout(new GridLayoutManager(6, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        JScrollPane scrollPane = new JScrollPane();
        mainPanel.add(scrollPane, new GridConstraints(1, 0, 5, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        scrollPane.setViewportView(table);

        añadirButton = new JButton();
        añadirButton.setText("Añadir");
        mainPanel.add(añadirButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        modificarButton = new JButton();
        modificarButton.setText("Modificar");
        mainPanel.add(modificarButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        eliminarButton = new JButton();
        eliminarButton.setText("Eliminar");
        mainPanel.add(eliminarButton, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        mainPanel.add(new Spacer(), new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        errorSeleccionar = new JLabel();
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Debe seleccionar una anotacion*");
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
