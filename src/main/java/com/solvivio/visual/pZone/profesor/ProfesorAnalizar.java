/*
 * Lists every professor in one table and, in a second table, the subjects listed for the selected
 * professor, with buttons to create or delete a professor. Selecting a row looks up the professor
 * by the Rut in column 1 and stores the result in the profesor field. fillAsignaturas reloads the
 * subjects table from that field. fillProfesores is public so ProfesorCrear can reload the list
 * after adding a professor; the reload also leaves no row selected, which empties the subjects
 * table. Leaving through Salir or the window's close button creates a new PZone and then disposes
 * this window.
 */
package com.solvivio.visual.pZone.profesor;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.solvivio.visual.pZone.PZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Profesor;

public class ProfesorAnalizar extends JFrame
{
    /**
     * Professor list with Nombre and Rut columns; setProfesor reads the Rut column to find the
     * record.
     */
    private JTable profesores;
    private JButton crearButton;
    private JPanel mainPanel;
    private JLabel errorNoSeleccionado;
    private JButton eliminarButton;
    /**
     * Subjects of the selected professor; emptied whenever no professor is selected.
     */
    private JTable asignaturas;
    private JButton salirButton;

    /**
     * Professor behind the selected row, or null when nothing is selected. Both deletion and the
     * subjects table depend on it.
     */
    private Profesor profesor;

    public ProfesorAnalizar()
    {
        $$$setupUI$$$();
        setTitle("Analizar Profesores");

        setContentPane(mainPanel);
        // Closing is handled by the listener below, so the window never goes away without first
        // creating a PZone.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // Same exit path as the Salir button: create the PZone, then dispose this window.
                new PZone();
                dispose();
            }
        });
        setResizable(false);

        // fillProfesores runs before setListeners, so the first load triggers no selection
        // listener, and with no professor selected the subjects table starts empty.
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init()
    {
        fillProfesores();
        setListeners();
    }

    private void setListeners()
    {
        eliminarButton.addActionListener(e ->
        { //Eliminar
            errorNoSeleccionado.setVisible(false);
            // Resolves the row at click time, so pressing Eliminar with nothing selected shows the
            // notice instead of the dialog.
            setProfesor();
            if ( profesor != null )
            {
                int selected = JOptionPane.showConfirmDialog(this, "¿Esta seguro?", "Confirmar", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

                // Any answer other than Yes, including closing the dialog, leaves the professor
                // and the list unchanged.
                if ( selected == JOptionPane.YES_OPTION )
                {
                    ExNihilo.eliminarProfesor(profesor);
                    // The reload also clears the selection, so the deleted professor's subjects no
                    // longer show.
                    fillProfesores();
                }
            }
            else
            {
                errorNoSeleccionado.setVisible(true);
            }
        });

        crearButton.addActionListener(e ->
        { //Crear
            errorNoSeleccionado.setVisible(false);
            // The new window is given this one so it can call fillProfesores after creating a
            // professor.
            new ProfesorCrear(this);
        });

        salirButton.addActionListener(e ->
        {
            new PZone();
            dispose();
        });

        // Runs on every selection event, including those raised while fillProfesores removes rows,
        // so the subjects table follows the current row.
        profesores.getSelectionModel().addListSelectionListener(e ->
        {
            setProfesor();
            fillAsignaturas();
        });
    }

    private void setProfesor()
    {
        profesor = null;
        if ( profesores.getSelectedRow() >= 0 )
        {
            // Column 1 is the Rut; the professor is looked up by it, not by the displayed name.
            String selected = (String) profesores.getValueAt(profesores.getSelectedRow(), 1);
            profesor = Search.buscarProfesor(selected);
        }
    }

    public void fillProfesores()
    {
        String[][] profesores = Listas.listaProfesores();
        DefaultTableModel model = (DefaultTableModel) this.profesores.getModel();

        // Rows are cleared before adding, so each call is a full reload; removing the rows also
        // drops any selection.
        model.setRowCount(0);
        if ( profesores != null ) //Si se encontraron profesores
        {
            for ( String[] profesor : profesores ) //Agregar profesores a model
            {
                model.addRow(profesor); //Ingresar datos a table
            }
        }
        // After a reload no row is selected, so this sets profesor to null, and the following call
        // empties the subjects table.
        setProfesor();
        fillAsignaturas();
    }

    private void fillAsignaturas()
    {
        DefaultTableModel model = (DefaultTableModel) asignaturas.getModel();

        // Cleared even when no professor is selected, so old subjects never stay beside a
        // different or missing selection.
        model.setRowCount(0);
        if ( profesor != null )
        {
            // A null result is treated as no subjects.
            String[][] asignaturas = Listas.listaAsignaturas(profesor);
            if ( asignaturas != null )
            {
                for ( String[] asignatura : asignaturas )
                {
                    model.addRow(asignatura);
                }
            }
        }
    }

    private void createUIComponents()
    {
        // Cells cannot be edited in place, so the Rut that setProfesor reads is the value that was
        // loaded.
        profesores = new JTable(new DefaultTableModel(new String[]{"Nombre", "Rut"}, 0)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        });
        profesores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //Solo se puede seleccionar una fila

        asignaturas = new JTable(new DefaultTableModel(new String[]{"Nombre", "Curso"}, 0)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        });
        asignaturas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //Solo se puede seleccionar una fila
    }

    private void $$$setupUI$$$()
    {
        // Must run first, because both scroll panes below are given the tables it creates.
        createUIComponents();
        mainPanel = new JPanel();
        // Six rows by three columns: buttons in column 0 on rows 1 to 3, the professors and
        // subjects tables side by side in columns 1 and 2 over rows 0 to 4, and the notice on row
        // 5.
        mainPanel.setLayout(new GridLayoutManager(6, 3, new Insets(20, 20, 20, 20), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(0, 1, 5, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, new Dimension(-1, 100), null, 0, false));
        scrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Profesores", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        scrollPane1.setViewportView(profesores);
        errorNoSeleccionado = new JLabel();
        errorNoSeleccionado.setEnabled(true);
        Font errorNoSeleccionadoFont = errorNoSeleccionado.getFont();
        if ( errorNoSeleccionadoFont != null ) errorNoSeleccionado.setFont(new Font(errorNoSeleccionadoFont.getName(), errorNoSeleccionadoFont.getStyle(), errorNoSeleccionadoFont.getSize()));
        errorNoSeleccionado.setForeground(new Color(-65536));
        errorNoSeleccionado.setText("*Debe seleccionar un profesor*");
        errorNoSeleccionado.setVisible(false);
        mainPanel.add(errorNoSeleccionado, new GridConstraints(5, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JScrollPane scrollPane2 = new JScrollPane();
        mainPanel.add(scrollPane2, new GridConstraints(0, 2, 5, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, null, null, 0, false));
        scrollPane2.setBorder(BorderFactory.createTitledBorder(null, "Asignaturas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        scrollPane2.setViewportView(asignaturas);
        eliminarButton = new JButton();
        eliminarButton.setText("Eliminar");
        mainPanel.add(eliminarButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        // The spacer on row 4 takes the spare height below the buttons.
        mainPanel.add(spacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null, 0, false));
        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$()
    {
        return mainPanel;
    }
}
