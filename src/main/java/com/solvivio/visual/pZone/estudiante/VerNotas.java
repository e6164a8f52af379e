/*
 * Shows one student's grades for a single subject chosen in a combo box, with their average below,
 * and lets the user add, edit or delete a grade. The subjects come from the student's course.
 * Choosing one resolves it into the asignatura field, and fillTable then loads this student's
 * grades for it and recomputes the average. The selected table row is resolved into the nota field
 * by its value, and the edit and delete buttons act on that field. AñadirNota and EditarNota
 * receive this window, and fillTable is public, so the list can be refreshed from outside.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;
import logica.Utilities;

import orm.Asignatura;
import orm.Estudiante;
import orm.Nota;

public class VerNotas extends JFrame
{
    /**
     * The student whose grades are shown. Its course id picks the subjects, and it is passed to
     * each grade lookup, listing and add window.
     */
    private final Estudiante estudiante;

    private JPanel mainPanel;

    private JTable table;
    private JButton editarButton;
    private JButton salirButton;
    private JButton eliminarButton;
    private JComboBox<String> asignaturaBox;
    private JTextField promedioField;
    /**
     * Red notice shown by Editar or Eliminar when no row resolves to a grade, and by setAsignatura
     * when the combo box has no selection. It is hidden again at the start of every button action
     * except Salir.
     */
    private JLabel errorSeleccionar;
    private JButton añadirButton;

    /**
     * Subject currently chosen in the combo box, or null until a subject has been selected.
     */
    private Asignatura asignatura;
    /**
     * Grade behind the selected row. setNota recomputes it on each selection change and again
     * right before an edit or delete.
     */
    private Nota nota;

    public VerNotas(Estudiante estudiante)
    {
        this.estudiante = estudiante;

        // The UI must exist before init, because init attaches listeners to the components that
        // $$$setupUI$$$ creates and fills them.
        $$$setupUI$$$();
        setTitle("Ver notas");

        setContentPane(mainPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        // init runs before pack, so the combo box and table already hold their rows when the
        // window is sized.
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init()
    {
        // Listeners go on before fillBox. Adding the first item to an empty DefaultComboBoxModel
        // selects it, which fires the combo box listener, so the first subject becomes asignatura
        // without a click.
        setListeners();
        fillBox();
        // Runs even if fillBox added nothing; in that case asignatura is still null, and
        // setPromedio still fills the average field from whatever rows the listing returns.
        fillTable();
    }

    private void setListeners()
    {
        asignaturaBox.addActionListener(e ->
        {
            // The subject must be resolved before fillTable, which lists grades for the current
            // asignatura field.
            setAsignatura();
            fillTable();
        });

        // Fires on every selection change, including when fillTable removes a selected row, so
        // nota falls back to null whenever rows are reloaded.
        table.getSelectionModel().addListSelectionListener(e -> setNota());

        salirButton.addActionListener(e -> dispose());

        añadirButton.addActionListener(e ->
        {
            errorSeleccionar.setVisible(false);
            new AñadirNota(this, estudiante);
        });

        editarButton.addActionListener(e ->
        {
            errorSeleccionar.setVisible(false);
            // Re-resolves the row at click time instead of relying on the value left by the
            // selection listener.
            setNota();

            if ( nota != null )
            {
                new EditarNota(this, nota);
            }
            else
            {
                errorSeleccionar.setVisible(true);
            }
        });

        eliminarButton.addActionListener(e ->
        {
            errorSeleccionar.setVisible(false);
            setNota();

            if ( nota != null )
            {
                // The delete only happens if the user confirms inside eliminar; the table is
                // reloaded either way, which also clears the selection.
                eliminar();
                fillTable();
            }
            else
            {
                errorSeleccionar.setVisible(true);
            }
        });
    }

    private void setAsignatura()
    {
        // Cleared first so that an empty selection leaves no subject from an earlier choice.
        asignatura = null;

        String selected = (String) asignaturaBox.getSelectedItem();

        if ( selected != null )
        {
            // Looks the subject up by its displayed name within the student's course, so two
            // subjects with the same name in one course cannot be told apart here.
            asignatura = Search.buscarAsignatura(selected, estudiante.getCurso_id_fk());
        }
        else
        {
            errorSeleccionar.setVisible(true);
        }
    }

    private void setNota()
    {
        nota = null;

        if ( table.getSelectedRow() >= 0 )
        {
            // Column 0 holds the grade as text; it is parsed back into a number for the search.
            String selected = (String) table.getValueAt(table.getSelectedRow(), 0);

            // The grade is found only by student, subject and value. For example, two rows that
            // both read 5.5 lead to the same lookup, whichever one is selected.
            nota = Search.buscarNota(estudiante, asignatura, Double.parseDouble(selected));
        }
    }

    private void setPromedio()
    {
        double promedio = 0;
        // The pattern "#.#" keeps at most one decimal and drops a trailing zero, so an average of
        // 5.67 shows as 5.7 and 6.0 shows as 6.
        DecimalFormat format = new DecimalFormat("#.#");

        // With no rows the average stays 0, so calcularPromedio is never given an empty array.
        if ( table.getRowCount() > 0 )
        {
            double[] notas = new double[table.getRowCount()];

            for ( int x = 0; x < table.getRowCount(); x++ )
            {
                // The values are rebuilt from the table's text cells, so the average always
                // matches what is displayed.
                notas[x] = Double.valueOf((String) table.getValueAt(x, 0));
            }

            promedio = Utilities.calcularPromedio(notas);
        }

        promedioField.setText(format.format(promedio));
    }

    public void fillTable()
    {
        // The cast holds because createUIComponents installs a DefaultTableModel.
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        // Clearing first makes each call a full reload instead of appending to earlier rows.
        model.setRowCount(0);

        String[][] notas = Listas.listaNotas(estudiante, asignatura);

        // A null result is treated as no grades, which leaves the table empty.
        if ( notas != null )
        {
            for ( String[] nota : notas )
            {
                model.addRow(nota);
            }
        }

        // The average is recomputed after every reload, so it never lags behind the rows.
        setPromedio();
    }

    private void fillBox()
    {
        // Subjects come from the student's course, not from the grades already recorded.
        String[] asignaturas = Listas.listaAsignaturas(estudiante.getCurso_id_fk());

        if ( asignaturas != null )
        {
            for ( String asignatura : asignaturas )
            {
                ((DefaultComboBoxModel) asignaturaBox.getModel()).addElement(asignatura);
            }
        }
    }

    private void eliminar()
    {
        // Any answer other than Yes, including closing the dialog, skips the deletion.
        int selected = JOptionPane.showConfirmDialog(this, "¿Esta seguro?", "Confirmar", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

        if ( selected == JOptionPane.YES_OPTION )
        {
            ExNihilo.eliminarNota(nota);
        }
    }

    private void createUIComponents()
    {
        // Built before the layout code runs, so the table already has its one-column Nota model
        // with no rows when it is placed in the scroll pane.
        table = new JTable(new DefaultTableModel(new String[]{"Nota"}, 0)); //Table model settings
    }

    private void $$$setupUI$$$()
    {
        // Must come first, because the scroll pane below is given the table this call creates.
        createUIComponents();
        mainPanel = new JPanel();
        // Eight rows by three columns: the notice on row 0, the subject picker on row 1, the table
        // across columns 0 and 1 of rows 2 to 6, the buttons in column 2, and the average on row
        // 7.
        mainPanel.setLayout(new GridLayoutManager(8, 3, new Insets(20, 20, 20, 20), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.setHorizontalScrollBarPolicy(30);
        mainPanel.add(scrollPane1, new GridConstraints(2, 0, 5, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, new Dimension(50, 107), null, 0, false));
        scrollPane1.setViewportView(table);
        promedioField = new JTextField();
        promedioField.setColumns(3);
        promedioField.setEditable(false);
        // Read-only, because its value is always written by setPromedio.
        mainPanel.add(promedioField, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null, 0, false));
        errorSeleccionar = new JLabel();
        errorSeleccionar.setEnabled(true);
        Font errorSeleccionarFont = errorSeleccionar.getFont();
        if ( errorSeleccionarFont != null ) errorSeleccionar.setFont(new Font(errorSeleccionarFont.getName(), errorSeleccionarFont.getStyle(), errorSeleccionarFont.getSize()));
        errorSeleccionar.setForeground(new Color(-65536));
        errorSeleccionar.setText("*Debe seleccionar una nota*");
        // Starts hidden; only the listeners show it, when a selection is missing.
        errorSeleccionar.setVisible(false);
        mainPanel.add(errorSeleccionar, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Promedio:");
        mainPanel.add(label1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Asignatura:");
        mainPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        asignaturaBox = new JComboBox<>();
        mainPanel.add(asignaturaBox, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        añadirButton = new JButton();
        añadirButton.setText("Añadir");
        mainPanel.add(añadirButton, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        editarButton = new JButton();
        editarButton.setText("Editar");
        mainPanel.add(editarButton, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        eliminarButton = new JButton();
        eliminarButton.setText("Eliminar");
        mainPanel.add(eliminarButton, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(6, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        // The spacer on row 5 takes the spare height, which pushes Salir to the bottom of the
        // button column.
        mainPanel.add(spacer1, new GridConstraints(5, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null, 0, false));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$()
    {
        return mainPanel;
    }
}
