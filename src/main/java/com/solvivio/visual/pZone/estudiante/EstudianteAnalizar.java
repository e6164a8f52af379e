/*
 * Shows the students of one course in a window and lets the user pick one to delete or to open its
 * grades, attendance or notes windows. The course combo is filled with "nivel-letra" strings from
 * Listas.listaCursos, the chosen course is looked up again from that string, and its students fill
 * a two-column table of name and rut. Every action that needs a student first reads the selected
 * row's rut and looks the student up, showing a red warning label when no row is selected. Closing
 * the window or pressing Salir opens PZone and disposes this frame.
 */
package com.solvivio.visual.pZone.estudiante;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.solvivio.visual.pZone.PZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

import orm.Curso;
import orm.Estudiante;

/**
 * A frame that builds, fills and shows itself from its constructor, so creating it is enough to
 * open it.
 */
public class EstudianteAnalizar extends JFrame
{
    private JPanel mainPanel;
    private JComboBox<String> cursoBox;
    private JTable estudiantes;
    private JButton crearButton;
    private JButton eliminarButton;
    private JButton notasButton;
    private JButton asistenciasButton;
    private JButton anotacionesButton;
    private JButton salirButton;
    private JLabel errorNoSeleccionado;

    /**
     * The course currently chosen in the combo, or null when the combo is empty; fillTable reads
     * it.
     */
    private Curso curso;
    /**
     * The student of the selected row as last looked up by comprobar; it is cleared on every
     * check, so it never keeps an earlier selection.
     */
    private Estudiante estudiante;

    public EstudianteAnalizar()
    {
        // The components are created here, so this must run before mainPanel is used as the
        // content pane or any component field is touched.
        $$$setupUI$$$();
        setTitle("Analizar Estudiantes");

        setContentPane(mainPanel);
        // Closing is handled by the listener below instead of by default, so the window's close
        // button does the same as Salir: open PZone and dispose this frame.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                new PZone();
                dispose();
            }
        });
        setResizable(false);

        // Filled before pack so the combo items and table rows count when the frame is sized.
        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * The order matters: the combo must have items before setCurso reads its selection, and curso
     * must be set before fillTable uses it. Listeners are added last, so adding the combo items
     * cannot fire them.
     */
    private void init()
    {
        fillCursos();
        setCurso();
        fillTable();
        setListeners();
    }

    private void setListeners()
    {
        // Choosing another course re-reads curso and reloads the table for it.
        cursoBox.addActionListener(e ->
        {
            setCurso();
            fillTable();
        });

        crearButton.addActionListener(e ->
        { //Crear
            // Any warning left from an earlier action is hidden, since creating needs no selected
            // student.
            errorNoSeleccionado.setVisible(false);
            new EstudianteCrear(this);
        });

        eliminarButton.addActionListener(e ->
        { //Eliminar
            // Nothing is asked or deleted unless a row is selected and its student was found.
            if ( comprobar() )
            {
                int selected = JOptionPane.showConfirmDialog(this, "¿Esta seguro?", "Confirmar", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

                if ( selected == JOptionPane.YES_OPTION )
                {
                    ExNihilo.eliminarEstudiante(estudiante);
                    // The table is reloaded from the data so the deleted student's row disappears.
                    fillTable();
                }
            }
        });

        notasButton.addActionListener(e ->
        {
            // Each viewer gets the student found for the selected row; with no selection only the
            // warning is shown.
            if ( comprobar() ) new VerNotas(estudiante);
        });

        asistenciasButton.addActionListener(e ->
        {
            if ( comprobar() ) new VerAsistencias(estudiante);
        });

        anotacionesButton.addActionListener(e ->
        {
            if ( comprobar() ) new VerAnotaciones(estudiante);
        });

        salirButton.addActionListener(e ->
        {
            new PZone();
            dispose();
        });
    }

    //Busca el estudiante seleccionado; si no hay, muestra el error
    private boolean comprobar()
    {
        // A fresh lookup on each call means the selection at the time of the click is used; the
        // warning's visibility follows the result, so it hides again once a student is found.
        setEstudiante();
        errorNoSeleccionado.setVisible(estudiante == null);
        return estudiante != null;
    }

    private void setEstudiante()
    {
        // Cleared first so that with no selected row (index -1) the field stays null.
        estudiante = null;
        if ( estudiantes.getSelectedRow() >= 0 )
        {
            // Column 1 is "Rut" in the model built by createUIComponents, filled with the rut
            // Listas.listaEstudiantes puts second. No row sorter is set, so the view row index is
            // also the model row.
            String selected = (String) estudiantes.getValueAt(estudiantes.getSelectedRow(), 1);
            estudiante = Search.buscarEstudiante(selected);
        }
    }

    private void setCurso()
    {
        // For an empty combo getSelectedItem gives null and curso stays null, which fillTable
        // turns into an empty table.
        curso = null;
        String selected = (String) cursoBox.getSelectedItem();
        if ( selected != null )
        {
            // Splits the "nivel-letra" text built by Listas.listaCursos: "3-B" gives level 3 as an
            // Integer and letter "B".
            curso = Search.buscarCurso(Integer.valueOf(selected.split("-")[0]), selected.split("-")[1]);
        }
    }

    private void fillCursos()
    {
        String[] cursos = Listas.listaCursos();
        if ( cursos != null )
        {
            for ( String curso : cursos )
            {
                cursoBox.addItem(curso);
            }
        }
    }

    /**
     * Public, so the table can be reloaded from outside this class. The model is cleared first so
     * rows of the previous course never remain, and a null list (no course, or nothing found)
     * leaves it empty.
     */
    public void fillTable()
    {
        String[][] estudiantes = Listas.listaEstudiantes(curso);
        DefaultTableModel model = (DefaultTableModel) this.estudiantes.getModel();

        model.setRowCount(0);
        if ( estudiantes != null ) //Si se encontraron estudiantes
        {
            for ( String[] estudiante : estudiantes )
            {
                model.addRow(estudiante);
            }
        }
    }

    /**
     * Called at the start of $$$setupUI$$$ because the table must exist before it is placed in the
     * scroll pane. The model starts with the Nombre and Rut columns and no rows, and no cell can
     * be edited, so the rut read by setEstudiante is the one that was loaded.
     */
    private void createUIComponents()
    {
        estudiantes = new JTable(new DefaultTableModel(new String[]{"Nombre", "Rut"}, 0)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        });
        estudiantes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //Solo se puede seleccionar una fila
    }

    private void $$$setupUI$$$()
    {
        createUIComponents();
        mainPanel = new JPanel();
        // A 9-row by 2-column grid with 20-pixel margins: label and combo in row 0, the buttons in
        // column 0 rows 1 to 6 beside the table, which spans rows 1 to 7 of column 1, a spacer in
        // row 7 and the warning across both columns in row 8.
        mainPanel.setLayout(new GridLayoutManager(9, 2, new Insets(20, 20, 20, 20), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        label1.setText("Curso:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cursoBox = new JComboBox<>();
        mainPanel.add(cursoBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 1, 7, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, new Dimension(-1, 100), null, 0, false));
        scrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Estudiantes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        scrollPane1.setViewportView(estudiantes);
        crearButton = new JButton();
        crearButton.setText("Crear");
        mainPanel.add(crearButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        eliminarButton = new JButton();
        eliminarButton.setText("Eliminar");
        mainPanel.add(eliminarButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        notasButton = new JButton();
        notasButton.setText("Notas");
        mainPanel.add(notasButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        asistenciasButton = new JButton();
        asistenciasButton.setText("Asistencias");
        mainPanel.add(asistenciasButton, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        anotacionesButton = new JButton();
        anotacionesButton.setText("Anotaciones");
        mainPanel.add(anotacionesButton, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        salirButton = new JButton();
        salirButton.setText("Salir");
        mainPanel.add(salirButton, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        mainPanel.add(spacer1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null, 0, false));
        errorNoSeleccionado = new JLabel();
        errorNoSeleccionado.setForeground(new Color(-65536));
        errorNoSeleccionado.setText("*Debe seleccionar un estudiante*");
        // Hidden at start; comprobar shows it only while no student is selected, and Crear hides
        // it.
        errorNoSeleccionado.setVisible(false);
        mainPanel.add(errorNoSeleccionado, new GridConstraints(8, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$()
    {
        // Returns the panel built by $$$setupUI$$$, the same one used as the frame's content pane.
        return mainPanel;
    }
}
