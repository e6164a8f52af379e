/*
 * Shows one student's attendance records as date and attended rows, and lets the user add a record
 * or flip the attended flag of the selected one. A selection listener keeps the asistencia field
 * in step with the highlighted row by parsing its date and yes/no cells and looking the record up
 * through Search. The Cambiar button then writes the negated flag through ExNihilo and reloads the
 * table. Adding opens AñadirAsistencia with this frame as parent.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Asistencia;
import orm.Estudiante;

public class VerAsistencias extends JFrame{
    private JPanel mainPanel;
    private JTable table;
    private JButton cambiarButton;
    private JButton salirButton;
    private JLabel errorSeleccionar;
    private JButton crearButton;

    private Estudiante estudiante;
    /**
     * Record behind the selected row, refreshed on each selection event; null when no row is
     * selected or the date cell cannot be parsed.
     */
    private Asistencia asistencia = null;

    public VerAsistencias(Estudiante estudiante){
        this.estudiante = estudiante;
        $$$setupUI$$$();

        setTitle("Ver Asistencias");

        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
        setLocationRelativeTo(null);

        // The frame is shown before init(), so listeners and rows are added to an already visible
        // window.
        setVisible(true);

        init();
    }

    private void init(){
        setListeners();
        fillTable();
    }

    private void setListeners(){
        crearButton.addActionListener(e -> {
            errorSeleccionar.setVisible(false);

            new AñadirAsistencia(this, estudiante);
            pack();
        });

        cambiarButton.addActionListener(e -> {
            errorSeleccionar.setVisible(false);

            // Relies on the selection listener having already resolved the record; no lookup
            // happens at click time.
            if( asistencia != null )
            {
                // Only the attendance flag gets a new value, the negation of the current one; the
                // second and fourth arguments are passed as null.
                ExNihilo.modificarAsistencia(asistencia, null, !asistencia.getAsistio(), null);

                fillTable();
            }
            else
                errorSeleccionar.setVisible(true);
            pack();
        });

        // Fires on every selection change, so asistencia always follows the highlighted row.
        table.getSelectionModel().addListSelectionListener(e -> {
            setAsistencia();
        });

        salirButton.addActionListener(e -> dispose());
    }

    private void setAsistencia(){
        asistencia = null;
        // Column 0 is parsed as day-month-year separated by dashes; a cell in another form raises
        // ParseException.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        if( table.getSelectedRow() >= 0)
        {
            try {
                Date date = format.parse((String) table.getValueAt(table.getSelectedRow(), 0));
                // Column 1 maps to true only for the exact text "Si"; any other text counts as not
                // attended.
                boolean asistio = table.getValueAt(table.getSelectedRow(),1).equals("Si");

                asistencia = (Search.buscarAsistencia(estudiante, date, asistio));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public so other windows can reload it; it clears all rows first, adds one row per entry, and
     * leaves the table empty when the list is null.
     */
    public void fillTable(){
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        model.setRowCount(0);
        String[][] lista = Listas.listaAsistencia(estudiante);

        if(lista != null)
        {
            for( String[] asistencia : lista)
            {
                model.addRow(asistencia);
            }
        }
    }
    private void createUIComponents() {
        // Created before layout by $$$setupUI$$$(), with two columns, Fecha and ¿Asistio?, and no
        // initial rows.
        table = new JTable(new DefaultTableModel(new String[]{"Fecha", "¿Asistio?"}, 0));
    }

    // Builds the form layout (GUI designer generated)
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // 4 rows by 2 columns: error label on row 0, Crear and Cambiar side by side on row 1, the
        // table on row 2 and Salir on row 3.
        mainPanel.setLayout(new GridLayoutManager(4, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        JScrollPane scrollPane = new JScrollPane();
        // The scroll pane spans both columns with a preferred size of 200 by 200 and may grow or
        // shrink in both directions.
        mainPanel.add(scrollPane, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(200, 200), null));
        scrollPane.setViewportView(table);

        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));

        errorSeleccionar = new JLabel();
        errorSeleccionar.setEnabled(true);
        Font labelFont = errorSeleccionar.getFont();
        if (labelFont != null) {
            errorSeleccionar.setFont(new Font(labelFont.getName(), labelFont.getStyle(), labelFont.getSize()));
        }
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Seleccione una asistencia*");
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        cambiarButton = new JButton();
        cambiarButton.setText("Cambiar");
        mainPanel.add(cambiarButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
